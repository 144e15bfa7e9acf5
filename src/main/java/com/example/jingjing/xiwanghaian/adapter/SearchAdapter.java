/*
 * Shows a list of store items in a RecyclerView, each row built from the item_store layout with a
 * picture, location, title and price. onCreateViewHolder makes the adapter itself the click
 * listener of every row. onBindViewHolder fills the row and stores the bound DataBean as the row
 * view's tag. onClick reads that tag back and hands it to the registered
 * OnRecyclerViewItemClickListener. updateList replaces the contents of the shared list in place
 * and redraws.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.StoreListBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter  implements View.OnClickListener{


    /**
     * Kept by reference, so updateList changes the caller's list too, and getItemCount reads its
     * size each time it is asked.
     */
    private List<StoreListBean.DataBean> dataList;
    private Context context;
    /**
     * Callback for row taps; it receives the tapped row view and the DataBean bound to that row.
     */
    public interface OnRecyclerViewItemClickListener{
        void onItemClick(View view, StoreListBean.DataBean dataBean);
    }
    private OnRecyclerViewItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        onItemClickListener = listener;
    }
    public SearchAdapter(Context context,List<StoreListBean.DataBean> dataList){
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_store,parent,false);
        // One listener, the adapter, serves every row; which item was tapped is known from the
        // view's tag, set in onBindViewHolder.
        view.setOnClickListener(this);
        ShowPagerItemViewHolder viewHolder = new ShowPagerItemViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShowPagerItemViewHolder showPagerItemViewHolder = (ShowPagerItemViewHolder) holder;
        setShowPageView(position,showPagerItemViewHolder);
        // The tag is rewritten on every bind, so a recycled row reports the item it now shows, not
        // the one it was created for.
        showPagerItemViewHolder.itemView.setTag(dataList.get(position));
    }

    @Override
    public void onClick(View v) {
        // Taps made before a listener is registered are ignored.
        if(onItemClickListener != null){
            onItemClickListener.onItemClick(v,(StoreListBean.DataBean)v.getTag());
        }
    }

    //declaration a class ShowPagerViewHolder
    class ShowPagerItemViewHolder extends RecyclerView.ViewHolder{
        public TextView tv_summary;
        public TextView tv_laoction;
        public ImageView iv_image;
        public TextView tv_price;
        public ShowPagerItemViewHolder(View itemView) {
            super(itemView);
            tv_summary = (TextView) itemView.findViewById(R.id.tv_store_summary);
            tv_laoction = (TextView) itemView.findViewById(R.id.tv_store_loaction);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_store_image);
            tv_price = (TextView) itemView.findViewById(R.id.tv_store_price);
        }
    }

    //the method setShowPageView
    private void setShowPageView(int i,ShowPagerItemViewHolder showPagerHolder) {
        //set the item image
        final String img_url = dataList.get(i).getImg_url();
        // Only a non-empty URL is loaded; Picasso shows blankpic while loading and on failure.
        if(img_url != null && !img_url.equals("")){
            Picasso.with(context)
                    .load(img_url)
                    .placeholder(R.mipmap.blankpic)
                    .error(R.mipmap.blankpic)
                    .into(showPagerHolder.iv_image);
        }else{
            // With a null or empty URL the blankpic resource is set directly instead of going
            // through Picasso.
            if(showPagerHolder.iv_image != null){
                showPagerHolder.iv_image.setImageResource(R.mipmap.blankpic);
            }
        }
        String country = dataList.get(i).getCountry();
        String province = dataList.get(i).getProvince();
        String city = dataList.get(i).getCity();
        // Location is the three fields joined by single spaces, e.g. country "A", province "B",
        // city "C" gives "A B C".
        showPagerHolder.tv_laoction.setText(country+" "+province+" "+city);
        String title = dataList.get(i).getTitle();
        // An empty or null title clears the TextView's text. The same applies to
        // the price below.
        if(title != null && !title.equals("")){
            showPagerHolder.tv_summary.setText(title);
            Log.i("TAG","title"+title);
        }else{
            showPagerHolder.tv_summary.setText("");
        }
        String goods_price= dataList.get(i).getGoods_price();
        if(goods_price != null && !goods_price.equals("")){
            // A non-empty price gets the yen sign prefixed, e.g. "25" shows as "¥25".
            showPagerHolder.tv_price.setText("¥"+goods_price);
        }else{
            showPagerHolder.tv_price.setText("");
        }

    }
    //get real item count
    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than failing.
        if(dataList == null){
            return 0;
        }else {
            return dataList.size();
        }
    }
    //update data list
    public void updateList(List<StoreListBean.DataBean> newDataList){
        // A null argument keeps the current contents but still triggers a full redraw; otherwise
        // the existing list object is emptied and refilled in place.
        if(newDataList != null){
            dataList.clear();
            dataList.addAll(newDataList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, so RecyclerView reuses a holder only for the
        // position it was created for; onCreateViewHolder ignores the type and always inflates
        // item_store.
        return position;
    }
}

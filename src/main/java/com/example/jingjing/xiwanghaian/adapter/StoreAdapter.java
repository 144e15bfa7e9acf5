/*
 * Shows the store list with a fixed header image row first, a footer row last and the store items
 * in between. getItemViewType maps position 0 to type 1 (header), the last position to type 2
 * (footer) and all others to type 3 (item). getItemCount adds two to the list size for those extra
 * rows, so items are read at position minus one. Item rows pass taps to the registered listener
 * with the DataBean stored in the row's tag, and binding the last item asks the LazyLoad for the
 * next page.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.StoreListBean;
import com.example.jingjing.xiwanghaian.utils.LazyLoad;
import com.squareup.picasso.Picasso;

import java.util.List;

public class StoreAdapter extends RecyclerView.Adapter implements View.OnClickListener{


    private boolean hasMore = true;
    private boolean fadeTips = false;


    private Context context;
    /**
     * Kept by reference; updateList clears and refills this same list object.
     */
    List<StoreListBean.DataBean> dataList;
    private LazyLoad lazyLoad;

    public interface OnRecyclerViewItemClickListener{
        void onItemClick(View view, StoreListBean.DataBean dataBean);
    }
    private OnRecyclerViewItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        onItemClickListener = listener;
    }
    public StoreAdapter(Context context,List<StoreListBean.DataBean> dataList){
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch(viewType){
            case 1:
                View view1 = LayoutInflater.from(context).inflate(R.layout.layout_iamge, parent, false);

                holder = new ShowImageViewHolder(view1);
                break;
            case 2:
                View view2 = LayoutInflater.from(context).inflate(R.layout.foot_view, parent, false);
                holder = new ShowFootHolder(view2);
                // Footer visibility is decided when the holder is created, from the list size at
                // that moment, e.g. 7 items hide it and 12 show it.
                if(dataList.size()<10){
                    view2.setVisibility(View.GONE);
                }else{
                    view2.setVisibility(View.VISIBLE);
                }

                break;
            case 3:
                View inflate = LayoutInflater.from(context).inflate(R.layout.item_store,parent,false);
                inflate.setOnClickListener(this);
                holder = new ShowPagerItemViewHolder(inflate);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only item rows are bound; the header and footer carry no data.
        switch(getItemViewType(position)){
            case 3:
                ShowPagerItemViewHolder showPagerItemViewHolder = (ShowPagerItemViewHolder) holder;
                setShowPageView(position,showPagerItemViewHolder);
                // The data index is position minus one because of the header, e.g. position 1 tags
                // dataList.get(0).
                showPagerItemViewHolder.itemView.setTag(dataList.get(position-1));
                if (lazyLoad != null) {
                    // Paging is requested when the last data row (position dataList.size(), after
                    // the header) is bound and the loader reports more pages.
                    if (position == dataList.size()) {
                        if (lazyLoad.hasMore()) {
                            lazyLoad.loadNextPage();
                        }
                    }
                }
                break;
            default:
                break;

        }

    }

    @Override
    public void onClick(View v) {
        // Only item rows get this click listener, so the tag read here is an item's DataBean.
        if(onItemClickListener != null){
            onItemClickListener.onItemClick(v,(StoreListBean.DataBean)v.getTag());
        }
    }
    //declaration a class ShowImageViewHolder
    class ShowImageViewHolder extends RecyclerView.ViewHolder{

        public ShowImageViewHolder(View itemView) {
            super(itemView);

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
    class ShowFootHolder extends RecyclerView.ViewHolder {
        public ShowFootHolder(View itemView) {
            super(itemView);
        }
    }

    //the method setShowPageView
    private void setShowPageView(int i,ShowPagerItemViewHolder showPagerHolder) {
        //set the item image; position 0 is the header, so data index is i-1
        final String img_url = dataList.get(i-1).getImg_url();
        if(img_url != null && !img_url.equals("")){
            Picasso.with(context)
                    .load(img_url)
                    .placeholder(R.mipmap.blankpic)
                    .error(R.mipmap.blankpic)
                    .into(showPagerHolder.iv_image);
        }else{
            if(showPagerHolder.iv_image != null){
                showPagerHolder.iv_image.setImageResource(R.mipmap.blankpic);
            }
        }
        String country = dataList.get(i-1).getCountry();
        String province = dataList.get(i-1).getProvince();
        String city = dataList.get(i-1).getCity();
        // The three location fields are joined with single spaces.
        showPagerHolder.tv_laoction.setText(country+" "+province+" "+city);
        String title = dataList.get(i-1).getTitle();
        if(title != null && !title.equals("")){
            showPagerHolder.tv_summary.setText(title);
        }
        String goods_price= dataList.get(i-1).getGoods_price();

        // The price follows the yen sign and a space, e.g. "25" gives "¥ 25".
        showPagerHolder.tv_price.setText("¥ "+goods_price);
    }
    @Override
    public int getItemViewType(int position) {
        // Example with 3 items: getItemCount is 5, so position 0 is the header, 1 to 3 are items
        // and 4 is the footer. With an empty list the count is 2 and only the header and footer
        // show.
        if(position == 0){
            return 1;
        }else if(position == getItemCount()-1){
            return 2;
        }else{
            return 3;
        }

    }

    //get real item count
    @Override
    public int getItemCount() {
        // Two extra rows: the header at the top and the footer at the bottom.
        return dataList.size()+2;

    }
    public void setLazyLoad(LazyLoad lazyLoad) {
        this.lazyLoad = lazyLoad;
    }
    public void updateList(List<StoreListBean.DataBean> newDataList,boolean hasMore){
        // The list is emptied and refilled in place, so the caller's list object changes too;
        // newDataList must not be null.
        dataList.clear();
        dataList.addAll(newDataList);
        this.hasMore = hasMore;
        notifyDataSetChanged();
    }

    /**
     * Adapter position of the footer row, e.g. 4 for three items.
     */
    public int getRealLastPosition() {
        return getItemCount() - 1;
    }
}

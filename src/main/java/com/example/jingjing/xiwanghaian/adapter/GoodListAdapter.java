/*
 * Shows goods items in a RecyclerView with a title, rounded image, price and location, and reports
 * delete taps to a listener by goods id. When the last item is bound and the LazyLoad helper
 * reports more data, the adapter asks it for the next page, so paging follows scrolling to the
 * end. One Glide RequestManager for the context is created in the constructor and reused for every
 * image.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.example.jingjing.xiwanghaian.CustomView.GlideRoundTransform;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.GoodItemBean;
import com.example.jingjing.xiwanghaian.utils.LazyLoad;

import java.util.List;

public class GoodListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<GoodItemBean.DataBean> dataList;
    private LayoutInflater mInflater;
    private LazyLoad lazyLoad;
    private OnDeleteListener onDeleteListener;
    private RequestManager glideRequest;

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public interface OnDeleteListener {
        void onDelete(int id);
    }

    public GoodListAdapter(Context context, List<GoodItemBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        mInflater = LayoutInflater.from(context);
        glideRequest = Glide.with(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_good, parent, false);
        GoodViewHolder viewHolder = new GoodViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoodViewHolder myViewHolder = (GoodViewHolder) holder;
        final GoodItemBean.DataBean dataBean = dataList.get(position);

        String title = dataBean.getTitle();
        myViewHolder.goodTitleTv.setText(title);

        String img_url = dataBean.getImg_url();
        if (img_url == null || img_url.equals("")) {
            // Clearing cancels any pending load on a recycled view, so an older image cannot
            // replace the blank image set next.
            Glide.clear(myViewHolder.goodPicIv);
            myViewHolder.goodPicIv.setImageResource(R.mipmap.blanksmall);
        } else {
            glideRequest
                    .load(img_url)
                    .error(R.mipmap.blanksmall)
                    .placeholder(R.mipmap.blanksmall)
                    .transform(new GlideRoundTransform(context))
                    .into(myViewHolder.goodPicIv);
        }

        String price = dataBean.getGoods_price();
        myViewHolder.goodPriceTv.setText("￥" + price);

        // Country and province are joined with no separator between them.
        String location = dataBean.getCountry() + dataBean.getProvince();
        myViewHolder.goodLocationTv.setText(location);
        myViewHolder.goodDeleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the goods id rather than the position, so the host can identify the item
                // whatever the list order.
                onDeleteListener.onDelete(dataBean.getGoods_id());
            }
        });
        // Paging is optional: with no LazyLoad set, nothing more is requested. For a list of 20
        // items, binding position 19 while hasMore() is true calls loadNextPage.
        if (lazyLoad != null) {
            if (position == dataList.size() - 1 && lazyLoad.hasMore()) {
                lazyLoad.loadNextPage();
            }
        }
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setLazyLoad(LazyLoad lazyLoad) {
        this.lazyLoad = lazyLoad;
    }

    /**
     * Holds the five views of one goods row, looked up once when the view is inflated.
     */
    private class GoodViewHolder extends RecyclerView.ViewHolder {
        private final TextView goodLocationTv;
        private final TextView goodPriceTv;
        private final TextView goodDeleteTv;
        private final TextView goodTitleTv;
        private final ImageView goodPicIv;

        public GoodViewHolder(View view) {
            super(view);
            goodPicIv = (ImageView) view.findViewById(R.id.iv_good_pic);
            goodTitleTv = (TextView) view.findViewById(R.id.tv_good_title);
            goodLocationTv = (TextView) view.findViewById(R.id.tv_good_location);
            goodPriceTv = (TextView) view.findViewById(R.id.tv_good_price);
            goodDeleteTv = (TextView) view.findViewById(R.id.tv_good_delete);
        }
    }
}

/*
 * Shows account balance detail rows in a RecyclerView, one row per AccountBean.DataBean with its
 * creation time and message. Binding the last row also drives paging: when a LazyLoad is set and
 * reports more data, the adapter asks it for the next page, and the caller replaces the list
 * through setData.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.AccountBean;
import com.example.jingjing.xiwanghaian.utils.LazyLoad;

import java.util.List;

/**
 * 个人中心-账户余额的明细适配器
 */

public class DetailAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<AccountBean.DataBean> list;
    private LazyLoad lazyLoad;

    public DetailAdapter(Context context,List<AccountBean.DataBean> list){
        this.context = context;
        this.list = list;
    }
    /**
     * Swaps in a new list without notifying the RecyclerView, so the caller must call a notify
     * method afterwards or the old row count stays on screen.
     */
    public void setData(List<AccountBean.DataBean> list){
        this.list = list;
    }
    public void setLazyLoad(LazyLoad lazyLoad){
        this.lazyLoad = lazyLoad;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_mingxi,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        AccountBean.DataBean dataBean = list.get(position);
        String date = dataBean.getCreated_at();
        viewHolder.tv_time.setText(date);
        String message = dataBean.getMessage();
        viewHolder.tv_itemName.setText(message);
        // With 20 rows, binding position 19 calls loadNextPage only if hasMore is true; with no
        // LazyLoad set, this adapter never starts paging.
        if (lazyLoad != null) {
            if (position == list.size() - 1 && lazyLoad.hasMore()) {
                lazyLoad.loadNextPage();
            }
        }
    }



    @Override
    public int getItemCount() {
        return list.size();
    }
    class ViewHolder extends RecyclerView.ViewHolder{

        private final TextView tv_time;
        private final TextView tv_itemName;

        public ViewHolder(View view){
            super(view);
            tv_time = (TextView) view.findViewById(R.id.tv_mingxi_time);
            tv_itemName = (TextView) view.findViewById(R.id.tv_mingxi_itemName);
        }
    }
}

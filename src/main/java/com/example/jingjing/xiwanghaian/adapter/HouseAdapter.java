/*
 * Binds a list of written items to RecyclerView rows that show a title, an abstract and an image
 * loaded with Picasso, and opens DetailActivity for the tapped row. Each row's position is stored
 * as a tag on every bind, and the click listener created once per view holder reads it back, so a
 * recycled row opens the item it currently shows. When a LazyLoad has been set, binding the last
 * row asks it for the next page.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.DetailActivity;
import com.example.jingjing.xiwanghaian.bean.WriteListBean;
import com.example.jingjing.xiwanghaian.utils.LazyLoad;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HouseAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<WriteListBean.DataBean> beanList;
    private LayoutInflater mInflater;
    /**
     * Optional pager; while it is null, onBindViewHolder never requests more pages.
     */
    private LazyLoad lazyLoad;

    public HouseAdapter(List<WriteListBean.DataBean> beanList,
                        Context context) {
        this.beanList = beanList;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=mInflater.inflate(R.layout.item_listview_house,parent,false);
        // The listener is attached once per created view, not once per bind, so it reads the
        // position from the tag that onBindViewHolder writes. This relies on the inflated root
        // being the write_item_layout LinearLayout, because the tag is written to that view and
        // read from the clicked root.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position=(int)((LinearLayout)v).getTag();
                WriteListBean.DataBean dataBean=beanList.get(position);
                // Passes the item as string extras: a fixed "writer" type, the id converted with
                // String.valueOf, and the title, image path and detail URL for sharing and for
                // loading the detail page.
                Intent intent=new Intent();
                intent.setClass(context, DetailActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("type","writer");
                bundle.putString("id",String.valueOf(dataBean.getId()));
                bundle.putString("shareTitle",dataBean.getTitle());
                bundle.putString("shareImage",dataBean.getPath());
                bundle.putString("detailUrl",dataBean.getDetailUrl());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder=(ViewHolder)holder;
        WriteListBean.DataBean dataBean=beanList.get(position);
        // Rewritten on every bind so that a recycled row's tag points at its new position.
        viewHolder.layout.setTag(position);
        viewHolder.tv_title.setText(dataBean.getTitle());
        viewHolder.tv_intro.setText(dataBean.getAbstractX());
        String iv_url= dataBean.getPath();
        // An empty path cancels any pending Picasso load for this recycled ImageView and clears
        // it, so an earlier row's image does not stay on screen. Non-empty paths load as RGB_565,
        // which uses 2 bytes per pixel instead of the 4 used by ARGB_8888.
        if(!"".equals(iv_url)){
            Picasso.with(context).load(iv_url).config(Bitmap.Config.RGB_565).into(viewHolder.image);
        }else{
            Picasso.with(context).cancelRequest(viewHolder.image);
            viewHolder.image.setImageDrawable(null);
        }
        if(lazyLoad!=null){
            // Paging starts when the last row is bound: with 20 items, binding position 19 calls
            // loadNextPage if hasMore() returns true.
            if((position==(beanList.size()-1))&&lazyLoad.hasMore())
            {
                lazyLoad.loadNextPage();
            }
        }
    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView image;
        private TextView tv_title;
        private TextView tv_intro;
        private LinearLayout layout;

        public ViewHolder(View itemView) {
            super(itemView);
            image=(ImageView)itemView.findViewById(R.id.iv_house);
            tv_title=(TextView)itemView.findViewById(R.id.tv_house_title);
            tv_intro=(TextView)itemView.findViewById(R.id.tv_house_intro);
            layout=(LinearLayout)itemView.findViewById(R.id.write_item_layout);
        }
    }

    /**
     * 设置分页适配器类
     * @param HouseAdapter
     */
    public void setLazyLoad(LazyLoad HouseAdapter) {
        lazyLoad = HouseAdapter;
    }
}

/*
 * Shows GalleryBean image entries as thumbnails in a RecyclerView. onCreateViewHolder inflates
 * list_item_image, and onBindViewHolder loads each entry's image URL with Picasso at 160 by 160,
 * using the blank picture as placeholder and error image.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.GalleryBean;
import com.squareup.picasso.Picasso;

import java.util.List;

/*
 * 功能：相册展示的adapter
 */

public class AlbumAdapter extends RecyclerView.Adapter {
    private List<GalleryBean.DataBean> imagesList;
    private Context context;

    public AlbumAdapter(List<GalleryBean.DataBean> imagesList, Context context) {
        this.imagesList = imagesList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_image, parent, false);
        return new ShowPagerItemViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShowPagerItemViewHolder holder1 = (ShowPagerItemViewHolder)holder;
        String imgUrl = imagesList.get(position).getImage();      //返回一个String 的图片的地址
        // Null or empty URLs start no Picasso request.
        if (imgUrl != null && !imgUrl.equals("")) {
            Picasso.with(context).load(imgUrl).resize(160, 160).placeholder(R.mipmap.blankpic).error(R.mipmap.blankpic).into(holder1.iv_img);
        }

    }

    @Override
    public int getItemCount() {
        return imagesList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports its own view type, so RecyclerView only hands a holder back for
        // the same position.
        return position;
    }

    /**
     * Caches the single ImageView of a list_item_image row.
     */
    class ShowPagerItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_img;
        public ShowPagerItemViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);

        }
    }
}

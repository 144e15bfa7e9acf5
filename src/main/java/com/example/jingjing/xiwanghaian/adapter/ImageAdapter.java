/*
 * Shows one image per URL as fixed-height grid cells, loading each through Picasso with a blank
 * placeholder and error picture. Cells are plain ImageViews built in code and reused when the grid
 * passes one back.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.jingjing.xiwanghaian.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Grid of image URLs (the goods pictures after the first few).
 */
public class ImageAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> list;

    public ImageAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because getView only ever returns ImageViews.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            // The height is 110 dp in pixels, for example 110 × density 2.0 = 220 px. The width
            // fills the column.
            int size = (int) (110 * context.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // The load runs on every bind so a reused cell switches to this position's URL.
        Picasso.with(context).load(list.get(position)).error(R.mipmap.blankpic)
                .placeholder(R.mipmap.blankpic).into(imageView);
        return imageView;
    }
}

/*
 * Fills a ListView of region names for the district search layout and shows a check image on the
 * chosen row only. It works like the district filter adapter, except that on each bind the chosen
 * row's image also gets new layout parameters that place it at the right edge, centered
 * vertically.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.CountryReginBean;

import java.util.List;

/**
 * 区域筛选 district_search
 */

public class DistrictSearchAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater = null;
    List<CountryReginBean.DataBean.RegionListBean> list;
    private static class ViewHolder{
        private TextView textView;
        private ImageView imageView;
    }
    /**
     * Index of the marked row; 1000 marks no row while the list holds at most 1000 entries, and
     * setSelectPosition changes it without refreshing the list.
     */
    private int selectPosition = 1000;
    public DistrictSearchAdapter(Context context, List<CountryReginBean.DataBean.RegionListBean> list){
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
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
    public void setSelectPosition(int position){
        selectPosition = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.district_search,null);
            viewHolder.textView = convertView.findViewById(R.id.tv_search_item);
            viewHolder.imageView = convertView.findViewById(R.id.iv_search_select);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CountryReginBean.DataBean.RegionListBean message = list.get(position);
        viewHolder.textView.setText(message.getRegionName());
        if (position== selectPosition){
            // These parameters take effect only if the image's parent is a RelativeLayout;
            // setMargins takes pixels, so the 40 gap on the right is not scaled by screen density.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0,0,40,0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
            viewHolder.imageView.setLayoutParams(layoutParams);
            viewHolder.imageView.setVisibility(View.VISIBLE);
        }else {
            // Rows that are not chosen keep whatever parameters they had, which has no visible
            // effect because the image is hidden.
            viewHolder.imageView.setVisibility(View.GONE);
        }

        return convertView;
    }

}

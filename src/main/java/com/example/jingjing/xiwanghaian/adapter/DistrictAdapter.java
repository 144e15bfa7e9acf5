/*
 * Fills a ListView of region names for the district filter and marks one chosen row with a check
 * image. The caller picks that row with setSelectPosition, and rows are reused through a
 * ViewHolder stored as the view tag.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.CountryReginBean;

import java.util.List;

/**
 * 区域筛选适配器
 */
public class DistrictAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater = null;
    List<CountryReginBean.DataBean.RegionListBean> list;
    private static class ViewHolder{
        private TextView textView;
        private ImageView imageView;
    }
    /**
     * Index of the marked row; the start value 1000 marks no row as long as the list holds 1000
     * rows or fewer.
     */
    private int selectPosition = 1000;
    public     DistrictAdapter(Context context, List<CountryReginBean.DataBean.RegionListBean> list){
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
    /**
     * Only stores the index; the caller must refresh the list, for example with
     * notifyDataSetChanged, before the mark moves.
     */
    public void setSelectPosition(int position){
        selectPosition = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_listview_msg,null);
            viewHolder.textView = convertView.findViewById(R.id.tv_massage_item);
            viewHolder.imageView = convertView.findViewById(R.id.iv_select);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CountryReginBean.DataBean.RegionListBean message = list.get(position);
        viewHolder.textView.setText(message.getRegionName());
        // Both branches set visibility, because a reused row may still show the mark from the row
        // it held before.
        if (position== selectPosition){
            viewHolder.imageView.setVisibility(View.VISIBLE);
        }else {
            viewHolder.imageView.setVisibility(View.GONE);
        }

        return convertView;
    }

}

/*
 * Shows a plain list of province names, one TextView per row, taken straight from the String list
 * it is given. The list is read by reference, so it must not be null, and changes to it show after
 * notifyDataSetChanged.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;

import java.util.List;

public class ProvinceAdapter extends BaseAdapter {
    private List<String> mProvinceDatas;
    private Context context;


    public ProvinceAdapter(List<String> provinceDatas,Context context) {

        this.mProvinceDatas = provinceDatas;
        this.context =context;
    }

    @Override
    public int getCount() {
        return mProvinceDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mProvinceDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated without a parent and stores its ViewHolder in the tag; a recycled
        // row reuses that holder, so findViewById runs once per row view.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_province, null);
            viewHolder.tv_province = (TextView) convertView.findViewById(R.id.tv_province_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //设置文字内容
        viewHolder.tv_province.setText(mProvinceDatas.get(position));


        return convertView;
    }

    /**
     * Static because it needs no adapter state; it only caches the row's TextView.
     */
    static class ViewHolder {
        private TextView tv_province;
    }
}

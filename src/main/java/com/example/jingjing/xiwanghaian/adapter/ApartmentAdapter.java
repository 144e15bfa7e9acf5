/*
 * Binds ApartmentBean list entries to item_listview rows, showing each entry's title and loading
 * its image URL into the row's ImageView with Picasso. The list given to the constructor is kept
 * and read directly. addAll appends to that same list and refreshes the view, so the caller's list
 * and the adapter's always hold the same entries.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.ApartmentBean;
import com.squareup.picasso.Picasso;

import java.util.Collection;
import java.util.List;

/*
 * 功能：地产首页的适配器
 */

public class ApartmentAdapter extends BaseAdapter {

    private Context context;
    private List<ApartmentBean.DataBean.ListBean> list;

    public ApartmentAdapter(Context context,List<ApartmentBean.DataBean.ListBean> list) {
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
        // A row is inflated only when there is no view to recycle; its ViewHolder rides on the tag
        // so later binds skip the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview,parent,false);
            convertView.setTag(new ViewHolder(convertView));
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();

        //绑定数据
        ApartmentBean.DataBean.ListBean listBean = list.get(position);
        // Logs every bound entry at info level.
        Log.i("TAG","listBean--------------------------->"+listBean);
        holder.tv_summary.setText(listBean.getTitle());
        Picasso.with(context).load(listBean.getImgUrl()).into(holder.iv_apartment);
        return convertView;
    }

    public void addAll(Collection<? extends ApartmentBean.DataBean.ListBean> collection){
        // Appends to the list object shared with the caller, then notifyDataSetChanged makes the
        // ListView redraw with the new count.
        list.addAll(collection);
        notifyDataSetChanged();
    }

    public static class ViewHolder {
        private ImageView iv_apartment;          //地产图片
        private final TextView tv_summary;         //地产简介

        public ViewHolder(View convertView) {
            iv_apartment = (ImageView) convertView.findViewById(R.id.iv_apartment);
            tv_summary = (TextView) convertView.findViewById(R.id.tv_summary);

        }
    }
}

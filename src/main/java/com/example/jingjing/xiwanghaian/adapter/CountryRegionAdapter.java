/*
 * Shows region names in a list; a row whose isIschild is true gets an arrow, and any other row
 * gets a check mark only when its position equals selectPosition, which the host sets.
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
import com.example.jingjing.xiwanghaian.bean.CountryReginBean;

import java.util.List;

/**
 * 国家选择adapter
 */
public class CountryRegionAdapter extends BaseAdapter{
    private List<CountryReginBean.DataBean.RegionListBean> mProvinceDatas;
    private Context context;
    /**
     * With this starting value, no row shows the check mark in a list of 1000 or fewer entries
     * until setSelectPosition is called.
     */
    private int selectPosition = 1000;

    public CountryRegionAdapter(List<CountryReginBean.DataBean.RegionListBean> mProvinceDatas, Context context) {
        this.mProvinceDatas=mProvinceDatas;
        this.context=context;
    }

    /**
     * Does not redraw; the caller must call notifyDataSetChanged for the check mark to move.
     */
    public void setSelectPosition(int selectPosition){
        this.selectPosition=selectPosition;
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
        View view;
        ViewHolder holder;
        if(convertView ==null){
            holder=new ViewHolder();
            // Inflated with a null parent, so the layout root's own layout params are not applied.
            view= LayoutInflater.from(context).inflate(R.layout.item_listview_province,null);
            holder.tv_province=view.findViewById(R.id.tv_province_item);
            holder.iv_more=view.findViewById(R.id.iv_more);
            holder.iv_select=view.findViewById(R.id.iv_select);
            view.setTag(holder);
        }else{
            view = convertView;
            holder= (ViewHolder) view.getTag();
        }
        CountryReginBean.DataBean.RegionListBean regionListBean = mProvinceDatas.get(position);
        // 省赋值
        holder.tv_province.setText(regionListBean.getRegionName());
        // 父节点右侧选择箭头
        if(!regionListBean.isIschild()){
            holder.iv_more.setVisibility(View.GONE);
            //子节点右侧√ 判断
            if(position==selectPosition){
                holder.iv_select.setVisibility(View.VISIBLE);
            }else{
                holder.iv_select.setVisibility(View.GONE);
            }
        }else{
            holder.iv_more.setVisibility(View.VISIBLE);
            holder.iv_select.setVisibility(View.GONE);
        }

        // Logs each bound region name at info level under the tag "TAG".
        Log.i("TAG","*********"+regionListBean.getRegionName());
        return view;
    }

    static class ViewHolder{
        private TextView tv_province;
        private ImageView iv_more;
        private ImageView iv_select;
    }
}

/*
 * Shows a list of facilities, each as a name with an icon to its left, and draws checked and
 * unchecked entries differently. FacilityBean carries the name, two icon resources and the
 * isChecked flag, and getView reads them directly on each bind. A change to a bean's flag
 * therefore shows up once the list is refreshed.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.FacilityBean;

import java.util.ArrayList;

public class FacilityAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<FacilityBean> dataList;

    public FacilityAdapter(Context context, ArrayList<FacilityBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_facility, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        // Rows are reused, and both branches set the text, color and icon, so nothing from the
        // earlier row remains.
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        FacilityBean facilityBean = dataList.get(position);
        Drawable drawableNo = context.getResources().getDrawable(facilityBean.icon);
        Drawable drawableYes = context.getResources().getDrawable(facilityBean.iconSelector);
        // A checked facility uses iconSelector with colorBackground text; an unchecked one uses
        // icon with colorPrice text.
        if (facilityBean.isChecked) {
            viewHolder.tv_name.setText(facilityBean.name);
            // setCompoundDrawables draws at the drawable's current bounds, so the bounds are set
            // to its minimum size first, or the icon would have no size and not show.
            drawableYes.setBounds(0, 0, drawableYes.getMinimumWidth(), drawableYes.getMinimumHeight());
            viewHolder.tv_name.setCompoundDrawables(drawableYes, null, null, null);
            viewHolder.tv_name.setTextColor(context.getResources().getColor(R.color.colorBackground));
        } else {
            viewHolder.tv_name.setText(facilityBean.name);
            viewHolder.tv_name.setTextColor(context.getResources().getColor(R.color.colorPrice));
            drawableNo.setBounds(0, 0, drawableNo.getMinimumWidth(), drawableNo.getMinimumHeight());
            viewHolder.tv_name.setCompoundDrawables(drawableNo, null, null, null);
        }
        return convertView;
    }

    class ViewHolder {
        private final TextView tv_name;

        public ViewHolder(View view) {
            tv_name = (TextView) view.findViewById(R.id.tv_facility_name);
        }
    }
}

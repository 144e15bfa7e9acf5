/*
 * Fills grid cells from maps that hold a label under "Name" and an image resource id under
 * "Image". A holder kept in each cell's tag avoids looking up the child views again when a cell is
 * reused.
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

import java.util.List;
import java.util.Map;

public class GrideAdapter extends BaseAdapter {

    private List<Map<String, Object>> list;
    private Context context;

    public GrideAdapter(Context context , List<Map<String, Object>> list) {
        this.list = list;
        this.context =context;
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
        ViewHolder viewHolder ;

        // A holder is created and the child views are looked up only for a newly inflated cell. A
        // reused cell reads its holder back from the tag.
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grideview,null);
            viewHolder.iv_logo = (ImageView) convertView.findViewById(R.id.logo);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Map<String,Object> bean = list.get(position);

        // A missing "Name" shows as empty text, and a value that is present must be a String.
        viewHolder.tv_name.setText(bean.get("Name") == null ? "":(String)bean.get("Name"));
        // "Image" must hold an Integer resource id. The cast unboxes it, so a missing entry fails
        // here.
        viewHolder.iv_logo.setImageResource((int) bean.get("Image"));


        return convertView;
    }

    class ViewHolder{
        ImageView iv_logo;
        TextView tv_name;
    }
}

/*
 * Shows a list of strings with a marker image beside at most one row: the row whose index equals
 * selectPosition. Rows reuse their views through a ViewHolder kept in the view's tag. Marker
 * visibility is set on every bind, so a recycled row never keeps another row's marker.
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

public class MessageAdapter extends BaseAdapter {

    private Context context = null;
    private List<String> list = null;
    private LayoutInflater inflater = null;

    public MessageAdapter(Context context, List<String> list){
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int i) {
        return this.list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The list index serves as the id, so an id follows the position rather than the string.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if(view == null){
            holder = new ViewHolder();
            // Inflates with a null parent, so the layout parameters declared on the item's root
            // are not applied.
            view = inflater.inflate(R.layout.item_listview_msg, null);
            holder.textView = (TextView) view.findViewById(R.id.tv_massage_item);
            holder.imageView = (ImageView) view.findViewById(R.id.iv_select);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        holder.textView.setText(this.list.get(i));

        // -1, or any index beyond the list, matches no row, so every marker is hidden.
        if(i == selectPosition){
            holder.imageView.setVisibility(View.VISIBLE);
        }else{
            holder.imageView.setVisibility(View.GONE);
        }

        return view;
    }

    static class ViewHolder{
        private TextView textView;
        private ImageView imageView;
    }


    /**
     * The initial value -1 marks no row.
     * setSelectPosition does not redraw; the change shows on the next getView, e.g. after
     * notifyDataSetChanged.
     */
    private int selectPosition = -1;
    public void setSelectPosition(int position){
        selectPosition = position;
    }

}

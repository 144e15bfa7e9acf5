/*
 * Shows one image per row in a list, loading each ListBean's image URL with Picasso into the
 * item_listview_test layout. The ImageView lookup is cached in a ViewHolder stored on the row's
 * tag. addAll appends to the list given at construction and refreshes the widget.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.TestBean;
import com.squareup.picasso.Picasso;

import java.util.Collection;
import java.util.List;

public class TestAdapter extends BaseAdapter {
    private List<TestBean.DataBean.ListBean> list;
    private Context context;
    public TestAdapter(Context context, List<TestBean.DataBean.ListBean> list) {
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
        // A row view is inflated and given its holder only when no recycled view is offered.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_test,parent,false);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        TestBean.DataBean.ListBean listBean = list.get(position);
        // Picasso loads the URL straight into the row's ImageView, with no placeholder or error
        // image.
        Picasso.with(context).load(listBean.getImgUrl()).into(viewHolder.iv_test_image);
        return convertView;
    }
    public static class ViewHolder{
        private final ImageView iv_test_image;
        public ViewHolder(View view) {
            iv_test_image = (ImageView) view.findViewById(R.id.iv_test_image);
        }
    }
    /**
     * Appends in place to the list passed to the constructor, then redraws every row.
     */
    public void addAll(Collection<? extends TestBean.DataBean.ListBean> datas) {
        list.addAll(datas);
        notifyDataSetChanged();
    }
}

/*
 * Lists rental apartments from ApartmentListBean data in a ListView, reusing the dormitory row
 * layout for the title, price and cover image. Tapping a row opens HomestayDetailActivity with the
 * apartment's id and the type "dormitory", the same extras the dormitory list sends. Rows are
 * reused through a ViewHolder kept as the view tag.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.HomestayDetailActivity;
import com.example.jingjing.xiwanghaian.bean.ApartmentListBean;

import java.util.List;

/**
 * 公寓租房的适配器
 */

public class DormitoryListAdapter extends BaseAdapter {
    private Context context;
    private List<ApartmentListBean.DataBean> dataList;

    public DormitoryListAdapter(Context context,List<ApartmentListBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // Unlike the dormitory list, this adapter has no null check, so the list passed to the
        // constructor must not be null.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_dormitory, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        final ApartmentListBean.DataBean dataBean = dataList.get(position);
        String title = dataBean.getTitle();
        viewHolder.tv_title.setText(title);

        String rent_money = dataBean.getRent_money();
        // The rent text is placed after the ¥ sign unchanged, so "3500" shows as "¥3500".
        viewHolder.tv_price.setText("¥"+rent_money);

        String img_url = dataBean.getImg_url();
        // Only a non-null, non-empty URL is loaded; while the load is pending or after it fails,
        // the row shows blankpic.
        if (img_url!=null
                &&!img_url.equals("")){
            Glide.with(context)
                    .load(img_url)
                    .asBitmap()
                    .error(R.mipmap.blankpic)
                    .placeholder(R.mipmap.blankpic)
                    .into(viewHolder.iv_image);
        } else {
            // Clearing stops any load begun for the previous apartment on this reused row before
            // the blank picture is set.
            Glide.clear(viewHolder.iv_image);
            viewHolder.iv_image.setImageResource(R.mipmap.blankpic);
        }

        // The listener is replaced on every bind, so the captured dataBean always matches the row
        // on screen.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HomestayDetailActivity.class);
                // String.valueOf turns the id into text whatever its type, so the bundle carries a
                // string just as the dormitory adapter's does.
                String idString = String.valueOf(dataBean.getId());
                Bundle bundle = new Bundle();
                bundle.putString("homestayId",idString);
                bundle.putString("type","dormitory");
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    class ViewHolder {
        private final TextView tv_title;
        private final ImageView iv_image;
        private final TextView tv_price;

        public ViewHolder(View view) {
            tv_title = (TextView) view.findViewById(R.id.tv_dormitory_title);
            tv_price = (TextView) view.findViewById(R.id.tv_dormitory_price);
            iv_image = (ImageView) view.findViewById(R.id.iv_dormitory_image);
        }
    }
}

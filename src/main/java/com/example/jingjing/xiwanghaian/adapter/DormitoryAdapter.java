/*
 * Lists dormitory listings in a ListView, each row with a title, cover image and price, and opens
 * HomestayDetailActivity for the tapped listing. getView reuses rows through a ViewHolder kept as
 * the view tag and loads images with Glide. On each bind it also installs a fresh click listener
 * that carries the row's id in a bundle.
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
import com.example.jingjing.xiwanghaian.bean.DormitoryBean;

import java.util.List;

/**
 * 宿舍列表的适配器
 */

public class DormitoryAdapter extends BaseAdapter {
    private Context context;
    private List<DormitoryBean.DataBean.DataListBean> dataList;
    private String rentType;
    private String house;

    public DormitoryAdapter(Context context, List<DormitoryBean.DataBean.DataListBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * A null list counts as zero rows, so the ListView shows nothing instead of failing on size.
     */
    @Override
    public int getCount() {
        if (dataList!=null) {
            return dataList.size();
        }
        return 0;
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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_dormitory, parent, false);
            // The holder is created once per inflated row and is read back from the tag below for
            // both new and reused rows.
            convertView.setTag(new ViewHolder(convertView));
        }
        viewHolder = (ViewHolder) convertView.getTag();
        final DormitoryBean.DataBean.DataListBean dataBean = dataList.get(position);
        String title = dataBean.getTitle();
        viewHolder.tv_title.setText(title);

        String imgUrl = dataBean.getImgUrl();
        // Glide loads only a non-null, non-empty URL; otherwise the row is cleared to blankpic.
        // Both the placeholder and the error image are blankpic.
        if (imgUrl!=null&&!imgUrl.equals("")){
            Glide.with(context)
                    .load(imgUrl)
                    .asBitmap()
                    .error(R.mipmap.blankpic)
                    .placeholder(R.mipmap.blankpic)
                    .into(viewHolder.iv_image);
        } else {
            // Clearing cancels any load started for the row's previous listing, so a late image
            // does not replace the blank picture.
            Glide.clear(viewHolder.iv_image);
            viewHolder.iv_image.setImageResource(R.mipmap.blankpic);
        }
        String rentMoney = dataBean.getRentMoney();

        // The price is shown as the raw text after the ¥ sign, so "1200" becomes "¥1200".
        viewHolder.tv_price.setText("¥"+rentMoney);

        // The listener is set on every bind, so a reused row opens the listing it shows now, not
        // the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HomestayDetailActivity.class);
                String id = dataBean.getId();
                Bundle bundle = new Bundle();
                // The id stays in text form, and the apartment list adapter sends the same two
                // keys, so both lists open the same detail screen with type dormitory.
                bundle.putString("homestayId",id);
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

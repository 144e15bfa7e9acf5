/*
 * Shows homestay beans as rows and starts the detail screen on a tap. getView reuses recycled rows
 * through a ViewHolder kept in the row's tag. It fills in title, price and picture, then installs
 * a fresh click listener. detailType, which a subclass such as HomestaySearchAdapter sets in its
 * constructor, decides whether a "type" extra goes out with the id.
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
import com.example.jingjing.xiwanghaian.bean.HomestayListBean;

import java.util.List;

/**
 * Homestay list: image, title and rent per row (the dormitory row layout). Tapping a row opens
 * HomestayDetailActivity with its id as "homestayId".
 */
public class HomestayAdapter extends BaseAdapter {
    private Context context;
    /**
     * getCount and getView read this list directly on every call, so its contents show after a
     * notifyDataSetChanged.
     */
    private List<HomestayListBean.DataBean> dataList;
    /**
     * "type" extra for the detail screen: null opens it in homestay mode, "dormitory" in apartment
     * mode.
     */
    protected String detailType;

    public HomestayAdapter(Context context, List<HomestayListBean.DataBean> dataList) {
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
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a new row is inflated and given a holder. A recycled row already carries one in its
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_dormitory, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        final HomestayListBean.DataBean dataBean = dataList.get(position);
        viewHolder.tv_title.setText(dataBean.getTitle());
        // The price is the rent with a yen sign in front, for example rent 3500 shows as "¥3500".
        viewHolder.tv_price.setText("¥" + dataBean.getRent_money());
        String img_url = dataBean.getImg_url();
        // A null URL and an empty URL both fall through to the blank picture.
        if (img_url != null && !img_url.equals("")) {
            Glide.with(context).load(img_url).asBitmap().error(R.mipmap.blankpic)
                    .placeholder(R.mipmap.blankpic).into(viewHolder.iv_image);
        } else {
            // Clearing first stops a load started for this recycled row's previous item from
            // replacing the blank picture later.
            Glide.clear(viewHolder.iv_image);
            viewHolder.iv_image.setImageResource(R.mipmap.blankpic);
        }
        // The listener is set on every bind so a reused row opens its current item, not the one it
        // showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HomestayDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("homestayId", String.valueOf(dataBean.getId()));
                // detailType is read at tap time, so a value set in a subclass constructor applies
                // to every row.
                if (detailType != null) {
                    bundle.putString("type", detailType);
                }
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        private final TextView tv_title;
        private final TextView tv_price;
        private final ImageView iv_image;

        public ViewHolder(View view) {
            tv_title = (TextView) view.findViewById(R.id.tv_dormitory_title);
            tv_price = (TextView) view.findViewById(R.id.tv_dormitory_price);
            iv_image = (ImageView) view.findViewById(R.id.iv_dormitory_image);
        }
    }
}

/*
 * Shows the list of seniors on the study guide screen. Each row has an avatar, a nickname, a badge
 * for the user type, an introduction and, for type "2", a location line. getView binds one
 * SeniorListBean.DataBean per row, loads avatars with Picasso, fills empty text with fixed
 * fallback strings and opens MessageActivity with the user's id on tap. addAll appends later pages
 * to the same list the adapter was built with and refreshes the view.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.MessageActivity;
import com.example.jingjing.xiwanghaian.bean.SeniorListBean;
import com.example.jingjing.xiwanghaian.utils.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 留学攻略界面返回的列表数据
 */

public class GonglueAdapter extends BaseAdapter {
    private Context context;

    /**
     * Holds the list passed to the constructor itself, so addAll also grows the caller's
     * ArrayList.
     */
    private List<SeniorListBean.DataBean> list;


    public GonglueAdapter(Context context, ArrayList<SeniorListBean.DataBean> list) {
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

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gonglue, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();

        SeniorListBean.DataBean dataBean = list.get(position);

        String user_logo = dataBean.getUser_logo();
        // The URL is trimmed only for this check, so a URL made only of spaces falls back to
        // default_pic without a request; Picasso scales loaded images to 80 by 80 pixels.
        if (user_logo != null && !"".equals(user_logo.trim())) {
            Picasso.with(context)
                    .load(user_logo)
                    .resize(80, 80)
                    .placeholder(R.mipmap.default_pic)
                    .error(R.mipmap.default_pic)
                    .into(viewHolder.headview);
        } else {
            viewHolder.headview.setImageResource(R.mipmap.default_pic);
        }
        String intro = dataBean.getIntroduce();
        // A null or empty introduction shows a fixed placeholder sentence instead, and the grey
        // color is set on every bind.
        if (intro == null || "".equals(intro)) {
            viewHolder.intro.setText("这个家伙很懒 什么都没有说");
        } else {
            viewHolder.intro.setText(intro);
        }
        viewHolder.intro.setTextColor(context.getResources().getColor(R.color.colorGrey));

        String name = dataBean.getNick_name();
        if (name == null || "".equals(name)) {
            viewHolder.nickName.setText("未命名");
        } else {
            viewHolder.nickName.setText(name);
        }
        viewHolder.nickName.setTextColor(context.getResources().getColor(R.color.colorName));

        // Types "1" and "2" get different badges to the right of the name; any other non-null type
        // removes the badge, so a reused row does not keep the earlier one.
        String userType = dataBean.getUser_type();
        if (userType != null) {
            if (userType.equals("1")) {
                Drawable drawableWle = context.getResources().getDrawable(R.mipmap.biaoqian_hangjia);
                // Bounds are needed because setCompoundDrawables draws at the drawable's bounds,
                // which start empty.
                drawableWle.setBounds(0, 0, drawableWle.getMinimumWidth(), drawableWle.getMinimumHeight());
                viewHolder.nickName.setCompoundDrawables(null, null, drawableWle, null);
            } else if (userType.equals("2")) {
                Drawable drawableXiao = context.getResources().getDrawable(R.mipmap.biaoqian_qianbei);
                //然后要将图片大小进行格式的调整
                drawableXiao.setBounds(0, 0, drawableXiao.getMinimumWidth(), drawableXiao.getMinimumHeight());
                //setCompoundDrawables(左、上、右、下)
                viewHolder.nickName.setCompoundDrawables(null, null, drawableXiao, null);
            } else {
                viewHolder.nickName.setCompoundDrawables(null, null, null, null);
            }
        }
        String field = dataBean.getField();
        String school = dataBean.getSchool();
        String country = dataBean.getStudy_country();

        // Only userType "2" shows the location line, and only if country, school or field is
        // non-empty. Null parts enter the joined text as empty text. For example, country "UK",
        // school null and field "" give "UK  ".
        if ("2".equals(userType)) {
            if ((country != null && !country.equals(""))
                    || (field != null && !field.equals(""))
                    || (school != null && !school.equals(""))) {
                viewHolder.location.setVisibility(View.VISIBLE);
                viewHolder.location.setText((country == null ? "" : country) + " " + (school == null ? "" : school) + " " + (field == null ? "" : field));
                Drawable draw = context.getResources().getDrawable(R.mipmap.location);
                draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
                viewHolder.location.setCompoundDrawables(draw, null, null, null);
            } else {
                viewHolder.location.setVisibility(View.GONE);
            }
        } else {
            viewHolder.location.setVisibility(View.GONE);
        }
        // The position is read again at tap time, so the id comes from the list as it is at that
        // moment.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MessageActivity.class);
                Bundle bundle = new Bundle();
                // getId is turned into text because the "userId" extra is stored as a string.
                String userId = String.valueOf(list.get(position).getId());
                bundle.putString("userId", userId);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * The views are found once, when the row is inflated, and kept in the tag, so getView does no
     * lookups on reuse.
     */
    class ViewHolder {
        private final RoundedImageView headview;
        private final TextView nickName;
        private final TextView intro;
        private final TextView location;

        public ViewHolder(View view) {
            headview = (RoundedImageView) view.findViewById(R.id.rv_gonglue_son_headview);
            nickName = (TextView) view.findViewById(R.id.tv_gonglue_son_nickName);
            intro = (TextView) view.findViewById(R.id.tv_gonglue_son_intro);
            location = (TextView) view.findViewById(R.id.tv_gonglue_son_location);
        }
    }

    /**
     * 加载更多时，此方法用于将下一页的内容填充到原有列表
     * @param list
     */
    public void addAll(Collection<? extends SeniorListBean.DataBean> list){
        // An item is skipped if the list already contains it by equals, which also drops repeats
        // inside the new page: for a page A, B, A added to a list holding B, A is added once and B
        // not at all.
        for (SeniorListBean.DataBean dataBean : list) {
            if (this.list.contains(dataBean)){
                continue;
            }
            this.list.add(dataBean);
        }
        // One refresh after the loop redraws all rows, even when every incoming item was a
        // duplicate.
        notifyDataSetChanged();
    }
}

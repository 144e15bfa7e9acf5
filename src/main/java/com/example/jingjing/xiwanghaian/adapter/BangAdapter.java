/*
 * Shows a ranking of HotPeopleBean users in item_listview_thisweek rows, in the order of the given
 * list. Each row shows the accepted and comment counts, the nickname with a badge chosen by user
 * type, and a circular avatar loaded with Glide. The first three rows also get a rank number and a
 * flower icon. The list can be swapped with setDataList, which leaves refreshing to the caller.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.HotPeopleBean;
import com.example.jingjing.xiwanghaian.utils.GlideCircleTransform;

import java.util.List;

/*
 * 功能： 热点排行展示内容的adapter
 */

public class BangAdapter extends BaseAdapter {

    private int i = 1;
    private Context context;
    private List<HotPeopleBean.DataBean> list;

    public BangAdapter(Context context, List<HotPeopleBean.DataBean> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_thisweek, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();

        //绑定数据
        HotPeopleBean.DataBean bean = list.get(position);

        //设置采纳的次数
        holder.tv_adoptCount.setText(bean.getAccept_num());

        //设置评论的次数
        holder.tv_answer.setText(bean.getComment_num());

        //对昵称进行判断
        String nick_name = bean.getNick_name();
        // Null and empty nicknames show the fixed placeholder name.
        if (nick_name != null && !"".equals(nick_name)) {
            holder.tv_nckName.setText(nick_name);
        } else {
            holder.tv_nckName.setText("未命名");
        }

        //对身份进行判断,在昵称右边设置相应的标示
        String user_type = bean.getUser_type();
        // Types "1" and "2" each get their own badge to the right of the name; any other type
        // clears the badge.
        if (user_type.equals("1")) {
            Drawable rightDrawable = context.getResources().getDrawable(R.mipmap.biaoqian_hangjia);
            // setCompoundDrawables draws with the bounds it is given, so they are set to the
            // drawable's minimum size first; with zero bounds the badge would not appear.
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            holder.tv_nckName.setCompoundDrawables(null, null, rightDrawable, null);
        } else if (user_type.equals("2")) {
            Drawable rightDrawable = context.getResources().getDrawable(R.mipmap.biaoqian_qianbei);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            holder.tv_nckName.setCompoundDrawables(null, null, rightDrawable, null);
        } else {
            // Clearing is needed because a recycled row may still carry another user's badge.
            holder.tv_nckName.setCompoundDrawables(null, null, null, null);

        }

        //对排名前三的用户加上花
        if (position <= 2) {
            // Positions 0 to 2 are ranks 1 to 3, e.g. position 2 shows "3" with the flower. From
            // position 3 on, the number is blank and the flower is INVISIBLE, so the row keeps its
            // shape.
            holder.tv_sort.setText((position + 1) + "");
            holder.iv_flower.setVisibility(View.VISIBLE);
        } else {
            holder.tv_sort.setText("");
            holder.iv_flower.setVisibility(View.INVISIBLE);
        }

        if (!(bean.getUser_logo() == null||"".equals(bean.getUser_logo()))){
            // The avatar is loaded as a bitmap and cropped round by GlideCircleTransform.
            Glide.with(context).load(bean.getUser_logo()).asBitmap().transform(new GlideCircleTransform(context)).placeholder(R.mipmap.default_pic).into(holder.iv_image);
        } else {
            // Clearing the view's Glide request keeps an earlier load for a recycled row from
            // overwriting the default picture.
            Glide.clear(holder.iv_image);
            holder.iv_image.setImageResource(R.mipmap.default_pic);
        }
        return convertView;
    }

    public void setDataList(List<HotPeopleBean.DataBean> dataList) {
        // Only the reference is replaced; the caller must call notifyDataSetChanged for the list
        // to redraw.
        this.list = dataList;
    }

    class ViewHolder {
        private final ImageView iv_image;          //头像
        private final TextView tv_nckName;         //昵称
        private final TextView tv_adoptCount;      //采用的次数
        private final TextView tv_answer;          //回复的次数
        private final TextView tv_sort;             //排名
        private final ImageView iv_flower;          //花

        public ViewHolder(View convertView) {
            iv_image = (ImageView)convertView.findViewById(R.id.iv_bang_image);
            tv_nckName = (TextView) convertView.findViewById(R.id.tv_bang_nickName);
            tv_adoptCount = (TextView) convertView.findViewById(R.id.tv_bang_adoptCount);
            tv_answer = (TextView) convertView.findViewById(R.id.tv_bang_answer);
            tv_sort = (TextView) convertView.findViewById(R.id.tv_flower_sort);
            iv_flower = (ImageView) convertView.findViewById(R.id.iv_flower);
        }
    }
}

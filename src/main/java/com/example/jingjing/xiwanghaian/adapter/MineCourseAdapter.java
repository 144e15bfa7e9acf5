/*
 * Backs a list of course entries: each row shows the poster's avatar, the nickname with an
 * optional badge, and the course title, and tapping a row opens the course detail screen. getView
 * inflates item_listview_course only when no recycled view is given and caches a ViewHolder in
 * that view's tag. It then rebinds every field from the DataBean at the position. Because rows are
 * reused, each branch either sets or clears its widget, so nothing from an earlier position stays
 * on screen.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.ClassDetailActivity;
import com.example.jingjing.xiwanghaian.bean.MyApplyCourse;
import com.example.jingjing.xiwanghaian.utils.GlideCircleTransform;

import java.util.List;

//当前展示：课程的适配器

public class MineCourseAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, read badge drawables, drive Glide and start ClassDetailActivity.
     */
    private Context context;
    /**
     * The adapter keeps the caller's list itself rather than a copy, so changes the caller makes
     * to it appear after notifyDataSetChanged.
     */
    List<MyApplyCourse.DataBean> data;


    public MineCourseAdapter(Context context, List<MyApplyCourse.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id; no stable id is derived from the data.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation happens only for a new row; a recycled view already carries its holder in the
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_course, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }

        //获取数据集合的内容，给每个控件设置相应的内容
        ViewHolder holder =(ViewHolder) convertView.getTag();
        // dataBean is final so the click listener below can capture it; getUser() is used without
        // a null check, so every entry needs a user.
        final MyApplyCourse.DataBean dataBean = data.get(position);
        final MyApplyCourse.DataBean.UserBean userBean = dataBean.getUser();

        //设置昵称
        String nickName = userBean.getNick_name();
        // A null or empty nickname shows the fixed placeholder text instead.
        if (nickName==null || nickName.equals("")){
            holder.nickName.setText("未命名");
        }else {
            holder.nickName.setText(nickName);
        }

        //设置用户头像
        String userLogo = userBean.getUser_logo();
        if(userLogo==null||userLogo.equals("")) {
            // Cancelling Glide's pending request on this view first keeps a load started for the
            // view's previous position from replacing the default picture later.
            Glide.clear(holder.userLogo);
            holder.userLogo.setImageResource(R.mipmap.default_pic);
        }else{
            // The avatar is cropped by GlideCircleTransform, and default_pic shows until the
            // bitmap arrives.
            Glide.with(context)
                    .load(userLogo)
                    .asBitmap()
                    .transform(new GlideCircleTransform(context))
                    .placeholder(R.mipmap.default_pic)
                    .into(holder.userLogo);
        }

        //设置标题
        String title = dataBean.getTitle();
        holder.title.setText(title);

        //设置名字后面的图标
        String user_type = userBean.getUser_type();
        // equals is called on user_type itself, so it must not be null; "1" and "2" pick different
        // badge drawables and any other value clears the badge.
        if(user_type.equals("1")){
            //行家名字后面的图标
            Drawable drawable = context.getResources().getDrawable(R.mipmap.biaoqian_hangjia);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size; without bounds the badge would have zero size and not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.nickName.setCompoundDrawables(null,null,drawable,null);
        }else if(user_type.equals("2")){
            //前辈名字后面的图标
            Drawable drawable = context.getResources().getDrawable(R.mipmap.biaoqian_qianbei);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.nickName.setCompoundDrawables(null,null,drawable,null);
        }else{
            // Clearing is needed because a recycled row may still carry a badge from an earlier
            // position.
            holder.nickName.setCompoundDrawables(null,null,null,null);
        }


        // A new listener is set on every bind, so a tap always refers to the entry currently
        // shown.
        convertView.setOnClickListener(new View.OnClickListener() {  //设置控件的点击事件,跳转到下一个界面
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ClassDetailActivity.class);
                String id = String.valueOf(dataBean.getId());
                Bundle bundle = new Bundle();
                // The id goes as a String under "lessonId", the same key the two notification
                // adapters use for courses.
                bundle.putString("lessonId", id);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        return convertView;
    }




    /**
     * Holds the three child views, looked up once per inflated row and kept in its tag.
     */
    class ViewHolder {
        private final ImageView userLogo;
        private final TextView nickName;
        private final TextView title;


        public ViewHolder(View view) {
            this.userLogo = (ImageView) view.findViewById(R.id.iv_course_apply_userLogo);
            this.nickName = (TextView) view.findViewById(R.id.tv_course_apply_nickName);
            this.title = (TextView) view.findViewById(R.id.tv_course_apply_title);

        }
    }

}

/*
 * Shows the comments on a study guide detail page, each with the writer's avatar, name, badge,
 * optional school line, text and time. Each row binds a CommentListBean.DataBean, and getView
 * reads every field except the content and time from its nested UserBean. addAll merges later
 * pages into the same list and refreshes.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.CommentListBean;
import com.example.jingjing.xiwanghaian.utils.RoundedImageView;

import java.util.List;

/**
 * 攻略详情页面的评论适配器
 */

public class GonglueCommentAdapter extends BaseAdapter {
    public Context context;
    List<CommentListBean.DataBean> list;

    /**
     * The arguments come list first, then context, the reverse of the other adapters here.
     */
    public GonglueCommentAdapter(List<CommentListBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_querydetali, null);
            // The holder is stored in the tag so that reused rows skip the view lookups.
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final CommentListBean.DataBean dataBean = list.get(position);
        String content = dataBean.getContent();
        viewHolder.tv_content.setText(content);
        // The user is read without a null check, so every comment must carry one.
        final CommentListBean.DataBean.UserBean user = dataBean.getUser();
        String nick_name = user.getNick_name();
        if (nick_name == null || nick_name.equals("")) {
            viewHolder.tv_name.setText("未命名");
        } else {
            viewHolder.tv_name.setText(nick_name);
        }

        // The type is an int here, so 1 and 2 pick the badges, and any other value, including 0,
        // removes the badge left on a reused row.
        int user_type = user.getUser_type();
        if (user_type == 1) {
            Drawable drawableWel = context.getResources().getDrawable(R.mipmap.biaoqian_hangjia);
            // Bounds are set to the drawable's minimum size, since setCompoundDrawables uses the
            // bounds as they are.
            drawableWel.setBounds(0, 0, drawableWel.getMinimumWidth(), drawableWel.getMinimumHeight());
            viewHolder.tv_name.setCompoundDrawables(null, null, drawableWel, null);
        } else if (user_type == 2) {
            Drawable drawableXio = context.getResources().getDrawable(R.mipmap.biaoqian_qianbei);
            drawableXio.setBounds(0, 0, drawableXio.getMinimumWidth(), drawableXio.getMinimumHeight());
            viewHolder.tv_name.setCompoundDrawables(null, null, drawableXio, null);
        } else {
            viewHolder.tv_name.setCompoundDrawables(null, null, null, null);
        }
        String country = user.getStudy_country();
        String school = user.getSchool();
        String field = user.getField();

        // Only type 2 shows the message line, and only if at least one part is non-empty. Null
        // parts appear as empty text, so country "UK", school "Oxford" and field null give
        // "UK Oxford ".
        if (user_type == 2) {
            if ((country != null && !country.equals("")) || (field != null && !field.equals("")) ||
                    (school != null && !school.equals(""))) {
                viewHolder.tv_message.setVisibility(View.VISIBLE);
                viewHolder.tv_message.setText((country == null ? "" : country) + " " + (school == null ? "" : school) + " " + (field == null ? "" : field));
            } else {
                viewHolder.tv_message.setVisibility(View.GONE);
            }
        } else {
            viewHolder.tv_message.setVisibility(View.GONE);
        }
        String created = dataBean.getCreated_at();
        // created_at is shown exactly as received, with no formatting.
        viewHolder.tv_addTime.setText(created);

        String user_logo = user.getUser_logo();
        // Glide loads a non-empty URL and shows default_pic while waiting or on error; a null or
        // empty URL sets default_pic at once.
        if (user_logo != null && !user_logo.equals("")) {
            Glide.with(context)
                    .load(user_logo)
                    .asBitmap()
                    .error(R.mipmap.default_pic)
                    .placeholder(R.mipmap.default_pic)
                    .into(viewHolder.iv_icon);
        } else {
            viewHolder.iv_icon.setImageResource(R.mipmap.default_pic);
        }

        return convertView;
    }

    /**
     * 加载更多时，此方法用于将下一页的内容填充到原有列表
     * @param list
     */
    public void addAll(List<CommentListBean.DataBean> list){
        // Items the list already holds by equals are skipped, including repeats within the page:
        // adding C, C to A, B leaves A, B, C.
        for (CommentListBean.DataBean dataBean : list) {
            if (this.list.contains(dataBean)){
                continue;
            }
            this.list.add(dataBean);
        }
        // A single refresh after the merge redraws the list with the new rows.
        notifyDataSetChanged();
    }

    /**
     * Some fields are final and some are not, but all are set once in the constructor and only
     * read afterwards.
     */
    class ViewHolder {
        private RoundedImageView iv_icon;
        private TextView tv_name;
        private TextView tv_content;
        private final TextView tv_addTime;
        private final TextView tv_message;

        public ViewHolder(View view) {
            iv_icon = (RoundedImageView) view.findViewById(R.id.iv_touxiang);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_content = (TextView) view.findViewById(R.id.tv_commentContent);
            tv_addTime = (TextView) view.findViewById(R.id.tv_comment_time);
            tv_message = (TextView) view.findViewById(R.id.tv_queryDetial_message);
        }
    }
}

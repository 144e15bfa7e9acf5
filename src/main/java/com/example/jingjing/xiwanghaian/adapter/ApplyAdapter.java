/*
 * Lists sign-up records from ClassDetailBean, with each item_class_applylist row showing the
 * applicant's avatar, nickname and sign-up time. The user data comes from each record's nested
 * user bean. Empty fields fall back to a fixed placeholder nickname or the default picture.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.ClassDetailBean;
import com.example.jingjing.xiwanghaian.utils.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

/*
 * 功能：ClassDetailActivity中显示的报名列表
 */

public class ApplyAdapter extends BaseAdapter {
    private List<ClassDetailBean.ApplyListBean> applyList;
    private Context context;

    public ApplyAdapter(List<ClassDetailBean.ApplyListBean> applyList, Context context) {
        this.applyList = applyList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return applyList.size();
    }

    @Override
    public Object getItem(int position) {
        return applyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A holder is built with a freshly inflated row and read back from the tag when the row is
        // recycled.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_class_applylist, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ClassDetailBean.ApplyListBean applyListBean = applyList.get(position);
        ClassDetailBean.ApplyListBean.UserBeanX userBean = applyListBean.getUser();

        String nick_name = userBean.getNick_name();
        // Null and empty nicknames both show the fixed placeholder name.
        if (nick_name != null && !nick_name.equals("")) {
            holder.nickName.setText(nick_name);
        } else {
            holder.nickName.setText("未命名");
        }
        String user_logo = userBean.getUser_logo();
        if (user_logo != null && !user_logo.equals("")) {
            // The avatar is scaled to 87 by 87, and the default picture stands in while loading
            // and on error.
            Picasso.with(context).load(user_logo).resize(87, 87).error(R.mipmap.default_pic).placeholder(R.mipmap.default_pic).into(holder.headview);
        } else {
            // Cancelling first stops a load started for this recycled view's earlier row from
            // replacing the default picture later.
            Picasso.with(context).cancelRequest(holder.headview);
            holder.headview.setImageResource(R.mipmap.default_pic);
        }
        String created_at = applyListBean.getCreated_at();
        // The created_at string is shown as received, without formatting.
        holder.addTime.setText(created_at);

        return convertView;
    }

    public class ViewHolder {
        private final RoundedImageView headview;      //头像
        private final TextView nickName;          //昵称
        private final TextView addTime;         //报名时间

        public ViewHolder(View convertView) {
            headview = (RoundedImageView) convertView.findViewById(R.id.rv_applyList_userLog);
            nickName = (TextView) convertView.findViewById(R.id.tv_applyList_nickName);
            addTime = (TextView) convertView.findViewById(R.id.tv_applyList_addTime);

        }
    }
}

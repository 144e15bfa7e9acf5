/*
 * Fills comment rows from comment beans, each of which holds the commenter in a nested user bean.
 * getView reuses rows through a ViewHolder stored in the row's tag. It sets the content, nickname,
 * avatar and creation time. It falls back to fixed values when the nickname or avatar is null or
 * empty. Rows handle no clicks.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.HomestayCommentListBean;
import com.example.jingjing.xiwanghaian.utils.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Comments of a homestay: avatar, nickname, text and time, in the goods comment row layout.
 */
public class HomestayCommentListAdapter extends BaseAdapter {
    private List<HomestayCommentListBean.DataBean> dataList;
    private Context context;

    public HomestayCommentListAdapter(List<HomestayCommentListBean.DataBean> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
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
        // The position serves as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_commodity_conmment, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        HomestayCommentListBean.DataBean dataBean = dataList.get(position);
        // Every comment must carry a user bean, because both the nickname and the avatar are read
        // from it.
        HomestayCommentListBean.DataBean.UserBean user = dataBean.getUser();
        viewHolder.tv_content.setText(dataBean.getContent());
        String nick_name = user.getNick_name();
        // A null or empty nickname shows the fixed placeholder text instead of a blank line.
        viewHolder.tv_nickName.setText(nick_name != null && !nick_name.equals("") ? nick_name : "未命名");
        String user_logo = user.getUser_logo();
        if (user_logo != null && !user_logo.equals("")) {
            Picasso.with(context).load(user_logo).error(R.mipmap.default_pic)
                    .placeholder(R.mipmap.default_pic).into(viewHolder.rv_userLog);
        } else {
            // Cancels any pending avatar load for this recycled view, so an earlier commenter's
            // picture cannot arrive after the default is set.
            Picasso.with(context).cancelRequest(viewHolder.rv_userLog);
            viewHolder.rv_userLog.setImageResource(R.mipmap.default_pic);
        }
        // created_at is shown as received, with no formatting.
        viewHolder.tv_addTime.setText(dataBean.getCreated_at());
        return convertView;
    }

    class ViewHolder {
        private final TextView tv_nickName;
        private final TextView tv_content;
        private final RoundedImageView rv_userLog;
        private final TextView tv_addTime;

        public ViewHolder(View view) {
            tv_nickName = (TextView) view.findViewById(R.id.tv_commodity_nickName);
            tv_content = (TextView) view.findViewById(R.id.tv_commodity_content);
            rv_userLog = (RoundedImageView) view.findViewById(R.id.rv_commodity_userLog);
            tv_addTime = (TextView) view.findViewById(R.id.tv_commodity_addTime);
        }
    }
}

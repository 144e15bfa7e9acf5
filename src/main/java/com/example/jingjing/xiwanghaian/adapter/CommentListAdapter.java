package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.MessageCommentListBean;
import com.example.jingjing.xiwanghaian.utils.GlideCircleTransform;
import com.example.jingjing.xiwanghaian.utils.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for comment messages. A red dot marks unread rows, and refreshRead hides it in place.
 */
public class CommentListAdapter extends BaseAdapter {
    private Context context;
    private List<MessageCommentListBean.DataBean> dataList;
    //小红点标示控制
    private List<ImageView> mRead = new ArrayList<>();


    public CommentListAdapter(Context context, List<MessageCommentListBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * 刷新未读标示符
     *
     * @param position
     */
    public void refreshRead(int position) {
        // Hides the dot only on the row view whose tag equals position. The bean's is_read is not
        // changed, so a later rebind shows the dot again while it is still "0".
        for (ImageView imageView : mRead) {
            if (position == (int) imageView.getTag()) {
                imageView.setVisibility(View.GONE);
            }
        }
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        ViewHolder holder = null;
        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.item_listview_notifiction, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        MessageCommentListBean.DataBean dataBean = dataList.get(position);
        //发送者头像
        String user_logo = dataBean.getSend_user().getUser_logo();
        if (user_logo != null && !"".equals(user_logo)) {
            Glide.with(context).load(user_logo).asBitmap().transform(new GlideCircleTransform(context)).placeholder(R.mipmap.default_pic).into(holder.rv_image);
        } else {
            Glide.clear(holder.rv_image);
            holder.rv_image.setImageResource(R.mipmap.default_pic);
        }

        String title = dataBean.getTitle();
        if (title != null && !title.equals("")) {
            holder.tv_title.setText(title);
        }
        String message_content = dataBean.getMessage_content();
        holder.tv_msg.setText(message_content);
        String created_at = dataBean.getCreated_at();
        holder.tv_time.setText(created_at);

        String is_read = dataBean.getIs_read();
        // "0" shows the dot and "1" hides it. Any other value leaves the view's visibility
        // unchanged.
        if (is_read.equals("0")) {
            holder.iv_point.setVisibility(View.VISIBLE);
        } else if (is_read.equals("1")) {
            holder.iv_point.setVisibility(View.GONE);
        }
        // The tag is set after binding so refreshRead can match this view to its current position.
        holder.iv_point.setTag(position);
        return view;
    }


    class ViewHolder {
        public final RoundedImageView rv_image;
        public final TextView tv_title;
        public final TextView tv_msg;
        public final TextView tv_time;
        public final ImageView iv_point;

        public ViewHolder(View view) {
            rv_image = view.findViewById(R.id.rv_notifiction_type);
            tv_title = view.findViewById(R.id.tv_notifiction_title);
            tv_msg = view.findViewById(R.id.tv_notifiction_msg);
            tv_time = view.findViewById(R.id.tv_notification_time);
            iv_point = view.findViewById(R.id.iv_notifiction_point);
            // Every inflated row adds its dot here, and the list is never cleared.
            mRead.add(iv_point);
        }
    }

    //更新数据
    public void setData(List<MessageCommentListBean.DataBean> dataList) {
        // Only the reference is replaced; call notifyDataSetChanged afterwards.
        this.dataList = dataList;
    }
}

/*
 * Builds rows in code for a list of followed users and reports taps on the follow mark. getView
 * reuses a row and its ViewHolder from createRow, fills in the nickname and avatar from that row's
 * user, and rebinds the mark's click to that row's position and follow_user_id. The listener type
 * comes from GonglueTableAdapter and may be unset, in which case taps on the mark do nothing.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.FocusListBean;
import com.example.jingjing.xiwanghaian.utils.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Users I follow: avatar, nickname and a "已关注" mark. Tapping the mark reports the row and the
 * followed user's id to the focus listener (the host then offers to unfollow).
 */
public class GuanzhuAdapter extends BaseAdapter {
    private Context context;
    private List<FocusListBean.DataBean> dataList;
    private GonglueTableAdapter.OnFocusClickListener focusClickListener;

    public GuanzhuAdapter(Context context, List<FocusListBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setOnFocusClickListener(GonglueTableAdapter.OnFocusClickListener focusClickListener) {
        this.focusClickListener = focusClickListener;
    }

    /**
     * Replaces the list; the caller refreshes with notifyDataSetChanged.
     */
    public void setDateList(List<FocusListBean.DataBean> dataList) {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are created once and then recycled; createRow stores the holder as the row's tag.
        if (convertView == null) {
            convertView = createRow();
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        final FocusListBean.DataBean dataBean = dataList.get(position);
        // getUser() must be non-null for every row; a null or empty nickname shows 未命名.
        String nick_name = dataBean.getUser().getNick_name();
        holder.tv_nickName.setText(nick_name != null && !nick_name.equals("") ? nick_name : "未命名");
        String user_logo = dataBean.getUser().getUser_logo();
        if (user_logo != null && !user_logo.equals("")) {
            Picasso.with(context).load(user_logo).placeholder(R.mipmap.default_pic)
                    .error(R.mipmap.default_pic).into(holder.rv_headview);
        } else {
            // Cancelling matters for recycled rows: a load still pending for an earlier user could
            // otherwise land on this row after the default image is set.
            Picasso.with(context).cancelRequest(holder.rv_headview);
            holder.rv_headview.setImageResource(R.mipmap.default_pic);
        }
        // A new listener is set on each bind, so a recycled row reports its current position and
        // user, not the ones it was created for.
        holder.iv_focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (focusClickListener != null) {
                    focusClickListener.OnFocusClickListener(position, dataBean.getFollow_user_id());
                }
            }
        });
        return convertView;
    }

    private View createRow() {
        // Sizes are in dp; at density 2.0 the padding is 24 px and the avatar is 96 px square.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        ViewHolder holder = new ViewHolder();
        holder.rv_headview = new RoundedImageView(context);
        holder.rv_headview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int size = (int) (48 * density);
        row.addView(holder.rv_headview, new LinearLayout.LayoutParams(size, size));
        holder.tv_nickName = new TextView(context);
        holder.tv_nickName.setTextColor(context.getResources().getColor(R.color.colorName));
        holder.tv_nickName.setPadding(padding, 0, padding, 0);
        // Width 0 with weight 1 lets the name take the space left over, pushing the mark to the
        // right end.
        row.addView(holder.tv_nickName, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        holder.iv_focus = new ImageView(context);
        holder.iv_focus.setImageResource(R.mipmap.yiguanzhu);
        row.addView(holder.iv_focus);
        // getView reads this tag back to reach the views without lookups.
        row.setTag(holder);
        return row;
    }

    class ViewHolder {
        RoundedImageView rv_headview;
        TextView tv_nickName;
        ImageView iv_focus;
    }
}

/*
 * Binds course entries to list rows, filling the title, apply count, cover image, publisher
 * avatar, nickname badge, an optional profile line, and favourite and follow markers. Each
 * ViewHolder adds its favourite TextView and follow Button to shared lists, and getView tags both
 * with the row position. refreshCollect and refreshFocus use those tags to find and redraw the row
 * for a position once the host has finished a request. Tapping a row opens the course detail
 * screen; share, favourite and follow taps go to listeners the host sets, and favourite and follow
 * are forwarded only when GlobalHelper reports a login. After a favourite succeeds, the host can
 * call collection on the tapped view to switch its icon and play the GoodView animation.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.example.jingjing.xiwanghaian.CustomView.GlideRoundTransform;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.ClassDetailActivity;
import com.example.jingjing.xiwanghaian.bean.ClassListBean;
import com.example.jingjing.xiwanghaian.utils.GlideCircleTransform;
import com.example.jingjing.xiwanghaian.utils.GlobalHelper;
import com.wx.goodview.GoodView;

import java.util.ArrayList;
import java.util.List;

public class ClassAdapter extends BaseAdapter {
    /**
     * Backing data, held by reference; setDataList swaps it without calling notifyDataSetChanged.
     */
    private List<ClassListBean.DataBean> list;
    private Context context;
    //分享接口
    private OnShareClickListener shareClickListener;
    //心形收藏接口
    private OnCollectClickListener collectClickListener;

    /**
     * The share callback gets only the row position, so the host looks up the item itself.
     */
    public interface OnShareClickListener {
        void OnShareClickListener(int position);
    }

    /**
     * view is the tapped favourite TextView, which the host can later pass to collection; clickId
     * is the course id as a string.
     */
    public interface OnCollectClickListener {
        void OnCollectClickListener(View view, int position, String clickId);
    }

    /**
     * focusId is the user id of the row's publisher.
     */
    public interface OnFocusClickListener {
        void OnFocusClickListener(int position, String focusId);
    }

    //gallery收藏标识的控制
    private List<TextView> mTVCollect = new ArrayList<>();
    //心形收藏
    private GoodView mGoodView;
    //关注标识的控制
    private List<Button> mBTFocus = new ArrayList<>();
    private OnFocusClickListener focusClickListener;
    private String followId;
    //圆角
    private RequestManager glideRequest;


    /**
     * One RequestManager is built here and reused for every cover image load in getView.
     */
    public ClassAdapter(List<ClassListBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
        mGoodView = new GoodView(context);
        glideRequest = Glide.with(context);
    }

    /***
     * 用于刷新收藏标识的方法
     *
     * @param position
     */
    public void refreshCollect(int position, boolean isCollect) {
        // Rows are recycled, so a view's tag holds the last position it was bound to, and only a
        // view currently showing that position is redrawn; if no tag matches, nothing changes.
        // Only the icon changes, and the bean's is_collect is left as it was, so the next getView
        // for that row draws whatever the bean holds.
        for (TextView textView : mTVCollect) {
            /** 当position找到之后，更改收藏的状态*/
            if (position == (int) textView.getTag()) {
                if (isCollect) {
                    Drawable drawableLeft = context.getResources().getDrawable(R.mipmap.shoucang_sel);
                    // setCompoundDrawables draws nothing useful without bounds, so each drawable
                    // is sized to its minimum width and height first.
                    drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                    textView.setCompoundDrawables(drawableLeft, null, null, null);
                } else {
                    Drawable drawableLeft = context.getResources().getDrawable(R.mipmap.shoucang_nor);
                    drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                    textView.setCompoundDrawables(drawableLeft, null, null, null);
                }
            }
        }
    }


    /***
     * 用于刷新关注标识的方法
     *
     * @param position
     */
    public void refreshFocus(int position, boolean isFollow) {
        for (Button button : mBTFocus) {
            // Matches rows by tag in the same way as refreshCollect; a false isFollow shows the
            // jiaguanzhu background and a true one shows yiguanzhu.
            if (position == (int) button.getTag()) {
                if (!isFollow) {
                    button.setBackgroundResource(R.mipmap.jiaguanzhu);
                } else {
                    button.setBackgroundResource(R.mipmap.yiguanzhu);
                }
            }
        }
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
        // The position also serves as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row gets a ViewHolder, which also registers its widgets in mTVCollect and
        // mBTFocus; a recycled row reuses the holder stored in its tag.
        View view = convertView;
        ViewHolder holder = null;
        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.item_listview_class, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Kept final so the click listeners below capture the item bound at this position, even
        // after the row is recycled and rebound.
        final ClassListBean.DataBean dataBean = list.get(position);
        /*** 布局动态变换*/
        followId = dataBean.getUser_id();
        holder.tv_title.setText(dataBean.getTitle());

        //课程列表收藏控制
        boolean isCollect = dataBean.isIs_collect();
        //gallery收藏
        if (isCollect) {
            // Both branches set the icon explicitly, so a recycled row never keeps the previous
            // item's favourite state.
            Drawable drawableLeft = context.getResources().getDrawable(R.mipmap.shoucang_sel);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            holder.tv_collect.setCompoundDrawables(drawableLeft, null, null, null);
        } else {
            Drawable drawableLeft = context.getResources().getDrawable(R.mipmap.shoucang_nor);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            holder.tv_collect.setCompoundDrawables(drawableLeft, null, null, null);
        }
        //收藏标识的控制
        holder.tv_collect.setTag(position);

        //gallery关注
        holder.btn_focus.setTag(position);
        // The tv_collect and btn_focus tags were just set to this position, which is what
        // refreshCollect and refreshFocus match against while this row shows this item.
        boolean isFollow = dataBean.isIs_follow();
        //刷新标识符要放在两个地方，setTag和关注按管局按钮
        if (!isFollow) {
            holder.btn_focus.setBackgroundResource(R.mipmap.jiaguanzhu);
        } else {
            holder.btn_focus.setBackgroundResource(R.mipmap.yiguanzhu);
        }
        //userBean
        ClassListBean.DataBean.UserBean userBean = dataBean.getUser();
        //gallery昵称
        String nick_name = userBean.getNick_name();
        // A null or empty nickname shows a fixed placeholder label instead.
        if (TextUtils.isEmpty(nick_name)) {
            holder.tv_nickName.setText("未命名");
        } else {
            holder.tv_nickName.setText(nick_name);
        }
        //认证标签样式
        String user_type = userBean.getUser_type();
        // "1" and "2" each put a different badge to the right of the nickname, and any other value
        // clears it so a recycled row loses a stale badge.
        if (user_type.equals("1")) {
            //认证 行家
            Drawable drawableLeft = context.getResources().getDrawable(R.mipmap.biaoqian_hangjia);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            holder.tv_nickName.setCompoundDrawables(null, null, drawableLeft, null);
        } else if (user_type.equals("2")) {
            //认证 前辈
            Drawable drawableLeft = context.getResources().getDrawable(R.mipmap.biaoqian_qianbei);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            holder.tv_nickName.setCompoundDrawables(null, null, drawableLeft, null);
        } else {
            holder.tv_nickName.setCompoundDrawables(null, null, null, null);
        }
        //Gallery描述样式 添加条件-判断是否为前辈
        String study_country = userBean.getStudy_country();
        String school = userBean.getSchool();
        String field = userBean.getField();
        // The profile line appears only for user_type "2" with at least one non-empty part; null
        // parts become empty strings, so country "UK", null school and field "Law" render as "UK
        // Law" with two spaces.
        if (user_type.equals("2")) {
            if (!(study_country == null || study_country.equals("")) || !(field == null || field.equals("")) || !(school == null || school.equals(""))) {
                holder.tv_message.setVisibility(View.VISIBLE);
                holder.tv_message.setText((study_country == null ? "" : study_country) + " " + (school == null ? "" : school) + " " + (field == null ? "" : field));
            } else {
                holder.tv_message.setVisibility(View.GONE);
            }
        }else{
            holder.tv_message.setVisibility(View.GONE);
        }
        //lesson申请人数
        holder.tv_applyNum.setText(dataBean.getApply_num());
        //用户头像
        if (userBean.getUser_logo() != null && !"".equals(userBean.getUser_logo())) {
            // The avatar is loaded as a bitmap with a circular transform, showing default_pic
            // while it loads.
            Glide.with(context).load(userBean.getUser_logo()).asBitmap()
                    .transform(new GlideCircleTransform(context)).placeholder(R.mipmap.default_pic).into(holder.iv_userLogo);
        } else {
            holder.iv_userLogo.setImageResource(R.mipmap.default_pic);
        }
        //课程图片，无图片时显示默认图
        if (dataBean.getLogo_img() != null && !"".equals(dataBean.getLogo_img())) {
            // The cover uses the shared RequestManager with a rounded transform, and blanksmall is
            // shown both while loading and on failure.
            glideRequest.load(dataBean.getLogo_img()).error(R.mipmap.blanksmall).placeholder(R.mipmap.blanksmall).transform(new GlideRoundTransform(context)).into(holder.iv_content);
        } else {
            // Clearing cancels any pending load on this recycled ImageView, so a late result for
            // an earlier item cannot replace the blankpic default.
            Glide.clear(holder.iv_content);
            holder.iv_content.setImageResource(R.mipmap.blankpic);
        }

        //item条目点击事件
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The detail screen receives the course id as lessonId and the publisher id as
                // userId.
                Intent intent = new Intent(context, ClassDetailActivity.class);
                String lessonId = String.valueOf(dataBean.getId());
                String userId = dataBean.getUser_id();
                Bundle bundle = new Bundle();
                bundle.putString("lessonId", lessonId);
                bundle.putString("userId", userId);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        //分享点击事件
        holder.tv_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (shareClickListener != null) {
                    shareClickListener.OnShareClickListener(position);
                }
            }
        });
        //心形收藏点击事件
        holder.tv_collect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Forwarded only when logged in, when a listener is set and when the bean is not
                // yet marked as a favourite, so tapping an item already marked does nothing here.
                if (GlobalHelper.isLoggedIn()) {
                    if (collectClickListener != null && !(dataBean.isIs_collect())) {
                        String lessonId = String.valueOf(dataBean.getId());
                        collectClickListener.OnCollectClickListener(v, position, lessonId);
                    }
                } else {
                    Toast.makeText(context, "请登录", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //关注按钮监听
        holder.btn_focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follow taps are forwarded whatever the current follow state; the listener
                // decides what to do with the user id.
                if (GlobalHelper.isLoggedIn()) {
                    if (focusClickListener != null) {
                        String focusId = dataBean.getUser_id();
                        focusClickListener.OnFocusClickListener(position, focusId);
                    }
                } else {
                    Toast.makeText(context, "请登录", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return view;
    }

    /***
     * 用于改变控件的动画
     *
     * @param view
     */
    public void collection(View view) {
        //更改收藏标识按钮颜色
        Drawable drawableLeft = context.getResources().getDrawable(R.mipmap.shoucang_sel);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        ((TextView) view).setCompoundDrawables(drawableLeft, null, null, null);
        //心形点击动画
        mGoodView.setTextInfo("收藏成功", Color.parseColor("#f86369"), 12);
        // Floats the given text at size 12 in the parsed colour from the tapped view; the icon was
        // already switched to shoucang_sel above.
        mGoodView.show(view);
    }

    //替换数据列表
    public void setDataList(List<ClassListBean.DataBean> dataBeanList) {
        // Only the reference changes; the caller must call notifyDataSetChanged for visible rows
        // to redraw.
        this.list = dataBeanList;
    }

    /**
     * A non-static inner class, so its constructor can add to the adapter's mTVCollect and
     * mBTFocus; those lists gain one entry for each inflated row and nothing removes entries.
     */
    class ViewHolder {
        private final TextView tv_title;
        private final TextView tv_nickName;
        private final TextView tv_applyNum;
        private final ImageView iv_userLogo;
        private final ImageView iv_content;
        private final TextView tv_share;
        private TextView tv_collect;
        private final Button btn_focus;
        private final TextView tv_message;


        public ViewHolder(View view) {
            tv_title = view.findViewById(R.id.tv_class_title);
            tv_nickName = view.findViewById(R.id.tv_class_nickName);
            tv_applyNum = view.findViewById(R.id.tv_class_applyNum);
            iv_userLogo = view.findViewById(R.id.iv_class_userLogo);
            iv_content = view.findViewById(R.id.iv_content);
            tv_share = view.findViewById(R.id.tv_class_share);
            tv_collect = view.findViewById(R.id.tv_class_collect);
            mTVCollect.add(tv_collect);
            btn_focus = view.findViewById(R.id.btn_class_focus);
            mBTFocus.add(btn_focus);
            tv_message = view.findViewById(R.id.tv_class_message);
        }
    }

    /**
     * 供业务层调用事件监听接口
     *
     * @param shareClickListener
     */
    public void setOnShareClickListener(OnShareClickListener shareClickListener) {
        // The three listeners may stay null; each click handler in getView checks for null before
        // calling.
        this.shareClickListener = shareClickListener;
    }

    /**
     * 供业务层调用事件监听接口
     *
     * @param collectClickListener
     */
    public void setOnCollectClickListener(OnCollectClickListener collectClickListener) {
        this.collectClickListener = collectClickListener;
    }

    /**
     * 供业务层调用事件监听接口
     *
     * @param focusClickListener
     */
    public void setOnFocusClickListener(OnFocusClickListener focusClickListener) {
        this.focusClickListener = focusClickListener;
    }
}

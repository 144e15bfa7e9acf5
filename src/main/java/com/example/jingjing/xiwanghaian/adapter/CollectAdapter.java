/*
 * Binds a user's favourited courses to rows split into a left content area and a right action
 * area, whose width is passed to the constructor. getView fills the title, cover, publisher
 * avatar, nickname badge and favourite time. It then wires the left area to open the course detail
 * screen, and the right area to the listener from setOnRightItemClickListener, passing the lesson
 * id. addAll appends new items, skipping ones already in the list, and then redraws.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.example.jingjing.xiwanghaian.CustomView.GlideRoundTransform;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.ClassDetailActivity;
import com.example.jingjing.xiwanghaian.bean.MyCollectListBean;
import com.example.jingjing.xiwanghaian.utils.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.List;

public class CollectAdapter extends BaseAdapter {
    private List<MyCollectListBean.DataBean> list;
    private Context context;
    private RequestManager glideRequest;

    /**
     * width is stored in mRightWidth and used as the fixed pixel width of each row's right area.
     */
    public CollectAdapter(List<MyCollectListBean.DataBean> list, Context context,int width) {
        this.list = list;
        this.context = context;
        this.mRightWidth=width;
        glideRequest = Glide.with(context);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder = null;
        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.item_listview_collect, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final MyCollectListBean.DataBean dataBean = list.get(position);
        /*** 布局内容填充*/
        //lesson的相关赋值
        MyCollectListBean.DataBean.LessonBean lessonBean = dataBean.getLesson();
        String title = lessonBean.getTitle();
        holder.tv_title.setText(title);
        String logo_img = lessonBean.getLogo_img();
        // A non-empty URL loads with rounded corners and blanksmall for loading and error; a null
        // or empty URL shows tu1.
        if (logo_img != null && !logo_img.equals("")) {
            glideRequest.load(logo_img).error(R.mipmap.blanksmall).placeholder(R.mipmap.blanksmall).transform(new GlideRoundTransform(context)).into(holder.iv_cover);
        } else {
            holder.iv_cover.setImageResource(R.mipmap.tu1);
        }
        //发布者
        MyCollectListBean.DataBean.LessonBean.UserBean userBean = dataBean.getLesson().getUser();
        //用户头像
        if (userBean.getUser_logo() != null && !userBean.getUser_logo().equals("")) {
            // The avatar is loaded as a plain bitmap into a RoundedImageView, with no Glide
            // transform.
            Glide.with(context).load(userBean.getUser_logo()).asBitmap().into(holder.rv_avatar);
        } else {
            holder.rv_avatar.setImageResource(R.mipmap.default_pic);
        }

        /** 动态改变item左右侧宽度*/
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        holder.item_left.setLayoutParams(linearParams);
        linearParams = new LinearLayout.LayoutParams(mRightWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        holder.item_right.setLayoutParams(linearParams);

        //昵称
        holder.tv_nickName.setText(userBean.getNick_name());
        //昵称处的标签
        String user_type = userBean.getUser_type();
        // A null, empty or unrecognised type clears the badge, so a recycled row shows no stale
        // one.
        if (user_type != null && !user_type.equals("")) {
            if (user_type.equals("1")) {
                // 认证 行家
                Drawable drawable = context.getResources().getDrawable(R.mipmap.biaoqian_hangjia);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.tv_nickName.setCompoundDrawables(null, null, drawable, null);
            } else if (user_type.equals("2")) {
                // 认证 前辈
                Drawable drawable = context.getResources().getDrawable(R.mipmap.biaoqian_qianbei);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.tv_nickName.setCompoundDrawables(null, null, drawable, null);
            } else {
                holder.tv_nickName.setCompoundDrawables(null, null, null, null);
            }
        } else {
            holder.tv_nickName.setCompoundDrawables(null, null, null, null);
        }

        //收藏时间的处理
        if (dataBean.getAdd_time() != null && !dataBean.getAdd_time().equals("")) {
            // add_time is parsed as seconds and multiplied by 1000 for milliseconds, so
            // "1500000000" becomes 1500000000000; it is formatted in the device's default time
            // zone with a trailing space. A non-numeric value throws NumberFormatException.
            long timestamp = Long.parseLong(dataBean.getAdd_time());
            String _time = new SimpleDateFormat("yyyy-MM-dd HH:mm ").format(Long.valueOf(timestamp * 1000L));
            holder.tv_addTime.setText(_time);
        } else {
            holder.tv_addTime.setText("");
        }
        /*** 初始化事件监听 */
        //右侧删除事件
        holder.item_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // deleteId receives the lesson id string, and the listener decides what
                    // removal means.
                    String dataBeanData = dataBean.getLesson_id();
                    mListener.onRightItemClick(v, position, dataBeanData);
                }
            }
        });

        //左侧item内容 课程详情点击跳转事件
        holder.item_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the course list, only the lessonId extra is passed to the detail screen.
                Intent intent = new Intent(context, ClassDetailActivity.class);
                String lesson_id = dataBean.getLesson_id();
                Bundle bundle = new Bundle();
                bundle.putString("lessonId", lesson_id);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        return view;
    }

    class ViewHolder {
        private final TextView tv_title;
        private final ImageView iv_cover;
        private final RoundedImageView rv_avatar;
        private final TextView tv_nickName;
        private final TextView tv_addTime;
        private final RelativeLayout item_left;
        private final RelativeLayout item_right;


        public ViewHolder(View view) {
            item_left = view.findViewById(R.id.item_collect_left);
            item_right = view.findViewById(R.id.item_colltct_right);
            tv_nickName = view.findViewById(R.id.tv_collect_nickName);
            tv_addTime = view.findViewById(R.id.tv_collect_addTime);
            rv_avatar = view.findViewById(R.id.rv_collect_avatar);
            iv_cover = view.findViewById(R.id.iv_collect_cover);
            tv_title = view.findViewById(R.id.tv_collect_title);
        }
    }

    private int mRightWidth = 0;//右侧向做滑动的长度

    public interface onRightItemClickListener {
        void onRightItemClick(View v, int position, String deleteId);
    }

    private onRightItemClickListener mListener = null;

    /**
     * 设置监听器
     *
     * @param listener
     */
    public void setOnRightItemClickListener(onRightItemClickListener listener) {
        mListener = listener;
    }

    /**
     * 添加数据的方法
     *
     * @param tList
     */
    public void addAll(Collection<? extends MyCollectListBean.DataBean> tList) {
        // contains relies on DataBean.equals, so duplicates inside tList are skipped as well,
        // because an earlier copy is already in list; list must accept add.
        for (MyCollectListBean.DataBean t : tList) {
            if (list.contains(t)) {
                continue;
            }
            list.add(t);
        }
        // Called once after the loop, so the whole batch triggers a single redraw.
        notifyDataSetChanged();
    }
}

/*
 * Binds guide posts to list rows, showing the author with a badge, the post text, comment and like
 * counts, follow and like state, and a row of thumbnail images. Taps are handled in two ways: a
 * row tap opens a detail screen with the post id, while follow, like, image and right-area taps go
 * to listeners set by the host, with follow and like allowed only after login. Each new ViewHolder
 * adds its follow button and like text to shared lists, and getView tags them with the row
 * position. refreshFocus and refreshPrise later find the views whose tag equals a position and
 * update them in place without rebinding the row. addAll appends further pages and skips items
 * already present.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.GonglueTableDetailActivity;
import com.example.jingjing.xiwanghaian.bean.GuideBean;
import com.example.jingjing.xiwanghaian.utils.GlobalHelper;
import com.example.jingjing.xiwanghaian.utils.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GonglueTableAdapter extends BaseAdapter {
    private List<GuideBean.DataBean> list;
    private Context context;
    private onRightItemClickListener mListener = null;
    /**
     * Holds every like TextView created by a ViewHolder, for refreshPrise. Recycled views stay in
     * the list and are matched by whatever position tag they carry now.
     */
    private List<TextView> mTVPrise = new ArrayList<>();
    /**
     * Holds every follow button created by a ViewHolder, searched the same way by refreshFocus.
     */
    private List<Button> mBTFocus = new ArrayList<>();
    private String guideId;
    private OnFocusClickListener focusClickListener;
    private OnLikeClickListener likeClickListener;
    private OnRouteImageViewClickListener imageViewClickListener;
    private boolean isPraise;

    public GonglueTableAdapter(Context context, List<GuideBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }
    /**
     * Updates the like count and icon of the row now showing position, without rebinding it. It
     * scans all registered like views and changes only those whose tag, set in getView, equals
     * position. Example: after a like on row 3 succeeds, refreshPrise(3, true, "12") sets the text
     * "12" and the selected icon on that row.
     */
    public void refreshPrise(int position, boolean isPrise, String praiseNum) {
        for (TextView textView : mTVPrise) {
            if (position == (int) textView.getTag()) {
                textView.setText(praiseNum);
                if (!isPrise) {
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.like_nor);
                    // setCompoundDrawables draws a drawable only within explicit bounds, so the
                    // bounds are set to the drawable's own minimum size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textView.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.like_sel);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textView.setCompoundDrawables(drawable, null, null, null);
                }
            }
        }
    }
    /**
     * Swaps the follow button background for the row tagged with position, using the same tag
     * match as refreshPrise.
     */
    public void refreshFocus(int position, boolean isFollow) {
        for (Button button : mBTFocus) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gonglue_table, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        holder = (ViewHolder) convertView.getTag();
        final GuideBean.DataBean listBean = list.get(position);
        final GuideBean.DataBean.UserBean user = listBean.getUser();
        holder.tv_content.setText(listBean.getContent());
        String nickName = user.getNick_name();
        // A missing or empty nickname shows a fixed placeholder name instead.
        if (nickName == null || nickName.equals("")) {
            holder.tv_nickname.setText("未命名");
        } else {
            holder.tv_nickname.setText(nickName);
        }
        String user_type = user.getUser_type();
        // user_type "1" and "2" each put a badge icon to the right of the nickname. Any other
        // value clears it, so a recycled row does not keep an old badge.
        if (user_type.equals("1")) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.biaoqian_hangjia);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv_nickname.setCompoundDrawables(null, null, drawable, null);
        } else if (user_type.equals("2")) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.biaoqian_qianbei);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv_nickname.setCompoundDrawables(null, null, drawable, null);
        } else {
            holder.tv_nickname.setCompoundDrawables(null, null, null, null);
        }
        String country = user.getStudy_country();
        String school = user.getSchool();
        String major = user.getField();
        // The country/school/major line appears only for type "2" users with at least one
        // non-empty field. Null parts become empty strings, so country "UK" with school and major
        // null shows "UK" followed by two spaces.
        if (user_type.equals("2")) {
            if ((country != null && !country.equals("")) || (major != null && !major.equals("")) || (school != null && !school.equals(""))) {
                holder.tv_message.setVisibility(View.VISIBLE);
                holder.tv_message.setText((country != null ? country : "") + " " + (school != null ? school : "") + " " + (major != null ? major : ""));
            } else {
                holder.tv_message.setVisibility(View.GONE);
            }
        } else {
            holder.tv_message.setVisibility(View.GONE);
        }
        holder.tv_comment.setText(listBean.getComment_num());
        // The position tag lets refreshFocus find this button for its row.
        holder.btn_focus.setTag(position);
        if (listBean.isIs_follow() != true) {
            holder.btn_focus.setBackgroundResource(R.mipmap.jiaguanzhu);
        } else {
            holder.btn_focus.setBackgroundResource(R.mipmap.yiguanzhu);
        }

        isPraise = listBean.isIs_praise();
        if (!isPraise) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.like_nor);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv_like.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.like_sel);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv_like.setCompoundDrawables(drawable, null, null, null);
        }
        // refreshPrise reads this tag to find this row's like view.
        holder.tv_like.setTag(position);
        holder.tv_like.setText(listBean.getPraise_num());
        String time = listBean.getCreated_at();
        holder.tv_time.setText(time);
        guideId = String.valueOf(listBean.getId());

        String iconpath = user.getUser_logo();
        // A missing avatar URL sets the default image directly. Otherwise Picasso loads the URL,
        // with the default image as both placeholder and error image.
        if (iconpath == null || iconpath.equals("")) {
            holder.iv_headview.setImageResource(R.mipmap.default_pic);
        } else {
            Picasso.with(context)
                    .load(iconpath)
                    .placeholder(R.mipmap.default_pic)
                    .error(R.mipmap.default_pic)
                    .into(holder.iv_headview);
        }
        final List<String> square_url = listBean.getImages();

        // Removes thumbnails added the last time this row view was bound, since a recycled row
        // would otherwise pile up images.
        holder.imageGroup.removeAllViews();
        if (square_url != null && square_url.size() > 0) {
            holder.imageGroup.setVisibility(View.VISIBLE);
        } else {
            holder.imageGroup.setVisibility(View.GONE);
        }
        if (square_url != null && square_url.size() > 0) {
            int length = square_url.size();
            ImageView[] images = new ImageView[length];
            for (int i = 0; i < images.length; i++) {
                // imageIndex copies the loop index into a final local, so the click listener can
                // report which image was tapped.
                final int imageIndex = i;
                images[i] = new ImageView(context);
                int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
                // Fits three square thumbnails across the screen. On a 1080-pixel-wide screen,
                // width = (1080 - 60) / 3 = 340, and with the second image's 6-pixel side margins
                // the three take 3 * 340 + 12 = 1032 pixels.
                int width = (screenWidth - 60) / 3;
                int height = width;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                if (i == 1) {
                    params.setMargins(6, 0, 6, 20);
                } else {
                    params.setMargins(0, 0, 0, 20);
                }
                images[i].setLayoutParams(params);
                images[i].setScaleType(ImageView.ScaleType.FIT_XY);
                Picasso.with(context).load(square_url.get(i)).into(images[i]);
                holder.imageGroup.addView(images[i]);
                images[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (imageViewClickListener != null) {
                            imageViewClickListener.OnRouteImageViewClickListener(v, imageIndex, listBean);
                        }
                    }
                });
            }
        }
        // A tap anywhere else on the row opens the detail activity, passing the post id as the
        // "guideId" extra.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GonglueTableDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("guideId", String.valueOf(listBean.getId()));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.btn_focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only logged-in users reach the follow listener, which gets the row position and
                // the author's user id. Anyone else sees a login prompt toast.
                if (GlobalHelper.isLoggedIn()) {
                    focusClickListener.OnFocusClickListener(position,String.valueOf(user.getId()));
                    Log.i("TAG", "followedId" + String.valueOf(listBean.getId()));
                } else {
                    Toast.makeText(context, "请登录", Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder.tv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A like tap passes the tapped view and the post id. The host can then call
                // refreshPrise with the result.
                if (GlobalHelper.isLoggedIn()) {
                    likeClickListener.OnLikeClickListener(v,String.valueOf(listBean.getId()));
                } else {
                    Toast.makeText(context, "请登录", Toast.LENGTH_SHORT).show();
                }
            }
        });
        holder.item_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right-area listener is optional and is skipped when none is set.
                if (mListener != null) {
                    mListener.onRightItemClick(v, position, String.valueOf(listBean.getId()));
                }
           }
        });
        return convertView;
    }
    /**
     * Appends items from another page, skipping any that list.contains already finds, then redraws
     * once. Whether an item counts as a duplicate depends on DataBean equality.
     */
    public void addAll(Collection<? extends GuideBean.DataBean> collection){
        for (GuideBean.DataBean guide : collection){
            //如果新加载的数据中有已经存在的数据就不加入
            if (list.contains(guide)){
                    continue;
            }
            list.add(guide);
        }
        notifyDataSetChanged();
    }

    public void setOnFocusClickListener(OnFocusClickListener focusClickListener){
        this.focusClickListener=focusClickListener;
    }
    public interface OnFocusClickListener{
        public void OnFocusClickListener(int position,String followedId);
    }

    public void setOnLikeClickListener(OnLikeClickListener likeClickListener){
        this.likeClickListener=likeClickListener;
    }
    public interface OnLikeClickListener{
        public void OnLikeClickListener(View view,String guideId);
    }

    public void setOnRouteImageViewClickListener(OnRouteImageViewClickListener imageViewClickListener){
        this.imageViewClickListener=imageViewClickListener;
    }
    public interface OnRouteImageViewClickListener{
        public void OnRouteImageViewClickListener(View view,int imageIndex,GuideBean.DataBean dataBean);
    }

    /**
     * Caches a row's child views. Its constructor also adds the follow button and like view to the
     * adapter's refresh lists, which needs access to the outer instance, so this is an inner class
     * rather than a static one.
     */
    class ViewHolder {
        private final TextView tv_content;
        private final TextView tv_nickname;
        private final TextView tv_comment;
        private final TextView tv_time;
        private final RoundedImageView iv_headview;
        private final Button btn_focus;
        private final TextView tv_like;
        private final LinearLayout imageGroup;
        private final TextView tv_message;
        private final RelativeLayout item_right;

        public ViewHolder(View view) {
            this.tv_content = (TextView) view.findViewById(R.id.tv_gongluetable_content);
            this.tv_nickname = (TextView) view.findViewById(R.id.tv_gongluetable_nickName);
            this.tv_comment = (TextView) view.findViewById(R.id.tv_gongluetable_comment);
            this.tv_time = (TextView) view.findViewById(R.id.tv_gongluetable_time);
            this.iv_headview = (RoundedImageView) view.findViewById(R.id.rv_gongluetable_headview);
            this.btn_focus = (Button) view.findViewById(R.id.btn_jiaguanzhu);
            mBTFocus.add(btn_focus);
            this.tv_like = (TextView) view.findViewById(R.id.tv_gongluetable_like);
            mTVPrise.add(tv_like);
            this.imageGroup = (LinearLayout) view.findViewById(R.id.ll_gongluetable_imageGroup);
            this.tv_message= (TextView) view.findViewById(R.id.tv_location);
            this.item_right= (RelativeLayout) view.findViewById(R.id.item_route_right);
        }
    }
    //暴露的接口
    public interface onRightItemClickListener {
        void onRightItemClick(View v, int position,String guideId);
    }
    //给右侧的按钮设置点击事件
    public void setOnRightItemClickListener(onRightItemClickListener listener) {
        this.mListener = listener;
    }
}

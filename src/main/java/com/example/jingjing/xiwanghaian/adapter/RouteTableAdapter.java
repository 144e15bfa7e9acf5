/*
 * Lists route or guide posts in a ListView. Each row has a main area and a right-hand area whose
 * width comes from the constructor. Each bind fills in author details, images, counts, and the
 * follow and like states from one MyRouteBean.DataBean. Presses on follow, like and the right-hand
 * area go out through three listener interfaces, each set by its own setter. Follow and like are
 * forwarded only while GlobalHelper reports a logged-in user. addAll appends new beans while
 * skipping any the list already contains.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.GonglueTableDetailActivity;
import com.example.jingjing.xiwanghaian.bean.MyRouteBean;
import com.example.jingjing.xiwanghaian.utils.GlobalHelper;
import com.example.jingjing.xiwanghaian.utils.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.Collection;
import java.util.List;

public class RouteTableAdapter extends BaseAdapter {
    private Context context;

    private List<MyRouteBean.DataBean> list;
    /**
     * isPraise, guideId and followedId are overwritten on every bind, so they hold only the values
     * of the last row drawn.
     */
    private boolean isPraise;
    private int guideId;
    private String followedId;
    private OnFocusClickListener focusClickListener;
    private OnLikeClickListener likeClickListener;
    private onRightItemClickListener mListener = null;
    /**
     * Width in pixels given to the right-hand part of every row. It is fixed at construction.
     */
    private int mRightWidth = 0;

    public RouteTableAdapter(Context context, List<MyRouteBean.DataBean> list,int mRightWidth) {
        this.context = context;
        this.list = list;
        this.mRightWidth = mRightWidth;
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
    public View getView( final int position, View convertView,  ViewGroup parent) {


        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_gonglue_table,parent,false);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder viewHolder= (ViewHolder) convertView.getTag();
        // Reapplied on every bind: the left part fills the row and the right part is exactly
        // mRightWidth wide.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        viewHolder.item_left.setLayoutParams(lp);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(mRightWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        viewHolder.item_right.setLayoutParams(lp2);
        final MyRouteBean.DataBean dataBean = list.get(position);
        MyRouteBean.DataBean.UserBean user = dataBean.getUser();
        //解析图片
        List<String> images = dataBean.getImages();
        // Cleared first so a recycled row does not keep the previous post's pictures.
        viewHolder.image_group.removeAllViews();
        if (images != null && images.size() > 0) {
            viewHolder.image_group.setVisibility(View.VISIBLE);
            ImageView[] imageView = new ImageView[images.size()];
            for (int i = 0; i < imageView.length; i++) {
                imageView[i] = new ImageView(context);
                // Unlike the query feed, images here use a fixed 216 px square with 6 px sides and
                // 20 px above and below, whatever the screen width.
                LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(216, 216);
                lp3.setMargins(6,20,6,20);
                imageView[i].setLayoutParams(lp3);
                imageView[i].setScaleType(ImageView.ScaleType.FIT_XY);
                Picasso.with(context).load(images.get(i)).into(imageView[i]);
                viewHolder.image_group.addView(imageView[i]);
            }
        } else {
            viewHolder.image_group.setVisibility(View.GONE);
        }
        //发表内容
        viewHolder.tv_content.setText(dataBean.getContent());
        //如果昵称为空时
        String nick_name = user.getNick_name();
        // A null or empty nickname is shown as "未命名".
        if(nick_name!=null && !nick_name.equals("")){
            viewHolder.tv_nickname.setText(nick_name);
        }else{
            viewHolder.tv_nickname.setText("未命名");
        }
        String user_type = user.getUser_type();
        // "1" and "2" choose a badge drawn to the right of the name. Any other value clears it.
        if(user_type.equals("1")){
            Drawable drawable_hangjia = context.getResources().getDrawable(R.mipmap.biaoqian_hangjia);
            drawable_hangjia.setBounds(0, 0, drawable_hangjia.getMinimumWidth(), drawable_hangjia.getMinimumHeight());
            viewHolder.tv_nickname.setCompoundDrawables(null, null, drawable_hangjia, null);//解决无法控制图片的大小，灵活改变
        }else if(user_type.equals("2")){
            Drawable drawable_qianbei = context.getResources().getDrawable(R.mipmap.biaoqian_qianbei);
            drawable_qianbei.setBounds(0, 0, drawable_qianbei.getMinimumWidth(), drawable_qianbei.getMinimumHeight());
            viewHolder.tv_nickname.setCompoundDrawables(null, null, drawable_qianbei, null);
        }else{
            viewHolder.tv_nickname.setCompoundDrawables(null, null,null, null);
        }

        //验证私密信息
        //设置隐藏和显示关于留学的私密信息
        String study_country = user.getStudy_country();
        String school = user.getSchool();
        String field = user.getField();
        // Study details appear only for user_type "2" with at least one non-empty field. Missing
        // fields become empty strings joined by spaces.
        if(user_type.equals("2")){
            if(!(study_country == null || study_country.equals("")) || !(field == null || field.equals("")) || !(school == null || school.equals("")) ){
                viewHolder.tv_message.setVisibility(View.VISIBLE);
                viewHolder.tv_message.setText((study_country == null ? "" : study_country)+" "+(school == null ? "" : school)+" "+(field == null ? "" : field));
            }else{
                viewHolder.tv_message.setVisibility(View.GONE);
            }
        }else{
            viewHolder.tv_message.setVisibility(View.GONE);
        }

        viewHolder.tv_comment.setText(dataBean.getComment_num());
        //判断关注
        if(dataBean.getIs_follow()==false){
            viewHolder.btn_jiaguanzhu.setBackgroundResource(R.mipmap.jiaguanzhu);
        }else{
            viewHolder.btn_jiaguanzhu.setBackgroundResource(R.mipmap.yiguanzhu);
        }
         isPraise = dataBean.getIs_praise();
        // Bounds are set to the drawable's intrinsic minimum size, because setCompoundDrawables
        // draws nothing sized without them.
        if(isPraise==false){
            Drawable drawable= context.getResources().getDrawable(R.mipmap.like_nor);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.tv_like.setCompoundDrawables(drawable, null, null, null);//解决无法控制图片的大小，灵活改变
        }else {
            Drawable drawable= context.getResources().getDrawable(R.mipmap.like_sel);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.tv_like.setCompoundDrawables(drawable, null, null, null);
        }
        viewHolder.tv_like.setText(dataBean.getPraise_num());
        viewHolder.tv_time.setText(dataBean.getCreated_at());
         guideId = dataBean.getId();
         followedId = dataBean.getUser_id();


        final String headUrl = user.getUser_logo();
        //如果头像数据为空时
        if(headUrl!=null && !headUrl.equals("")){
            Picasso.with(context).load(headUrl).placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic)
                    .into(viewHolder.iv_headview);
        }else{
            viewHolder.iv_headview.setImageResource(R.mipmap.default_pic);
        }
        //文章item点击监听器
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GonglueTableDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("guideId",String.valueOf(dataBean.getId()));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        //加关注按钮点击监听器
        viewHolder.btn_jiaguanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no user is logged in, a "请登录" toast is shown and the follow listener is not
                // called. When a user is logged in, the listener receives the row position and the
                // author's user_id.
                if(GlobalHelper.isLoggedIn()){
                    focusClickListener.OnFocusClickListener(position,dataBean.getUser_id());
                }else{
                    Toast.makeText(context,"请登录",Toast.LENGTH_SHORT).show();
                }


            }
        });
        //点赞按钮点击监听器
        viewHolder.tv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(GlobalHelper.isLoggedIn()) {
                    // Sends the tapped view and the post id as a string in the parameter named
                    // url.
                    likeClickListener.OnLikeClickListener(v, String.valueOf(dataBean.getId()));
                }else{
                    Toast.makeText(context,"请登录",Toast.LENGTH_SHORT).show();
                }
            }
        });
        viewHolder.item_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Null-checked, so the right-hand area does nothing until
                    // setOnRightItemClickListener has been called.
                    if (mListener != null) {
                        mListener.onRightItemClick(v, position,String.valueOf(dataBean.getId()));
                    }

            }
        });
        return convertView;
    }

    /**
     * Appends each bean unless list.contains finds an equal one, using the bean's equals. If
     * result holds the same bean twice, the first copy is added and the second skipped. No
     * notifyDataSetChanged call is made here.
     */
    public void addAll(Collection<? extends MyRouteBean.DataBean> result) {
        for (MyRouteBean.DataBean dataBean : result) {
            if(list.contains(dataBean)){
                continue;
            }
            list.add(dataBean);
        }
    }

    /**
     * Caches the row's child views, looked up once per inflated row.
     */
    class ViewHolder {
        private final TextView tv_content;
        private final TextView tv_nickname;
        private final TextView tv_time;
        private final TextView tv_message;
        private final TextView tv_comment;
        private final RoundedImageView iv_headview;
        private final Button btn_jiaguanzhu;
        private final TextView tv_like;
        private final RelativeLayout item_right;
        private final LinearLayout item_left;
        private final LinearLayout image_group;

        public ViewHolder(View itemView) {
            tv_content= (TextView) itemView.findViewById(R.id.tv_gongluetable_content);
            tv_nickname= (TextView) itemView.findViewById(R.id.tv_gongluetable_nickName);
            tv_comment= (TextView) itemView.findViewById(R.id.tv_gongluetable_comment);
            tv_time = (TextView) itemView.findViewById(R.id.tv_gongluetable_time);
            iv_headview= (RoundedImageView) itemView.findViewById(R.id.rv_gongluetable_headview);
            btn_jiaguanzhu = (Button) itemView.findViewById(R.id.btn_jiaguanzhu);
            tv_like = (TextView) itemView.findViewById(R.id.tv_gongluetable_like);
            tv_message = (TextView) itemView.findViewById(R.id.tv_location);
            item_right = (RelativeLayout) itemView.findViewById(R.id.item_route_right);
            item_left = (LinearLayout) itemView.findViewById(R.id.item_route_left);
            image_group = (LinearLayout) itemView.findViewById(R.id.ll_gongluetable_imageGroup);
        }


    }
    public void setOnFocusClickListener(OnFocusClickListener focusClickListener) {
        this.focusClickListener = focusClickListener;
    }
    //点击事件
    public interface OnFocusClickListener {
        /**
         * Receives the row position and the followed author's user_id.
         */
        void OnFocusClickListener(int position,String id);
    }
    public void setOnLikeClickListener(OnLikeClickListener likeClickListener) {
        this.likeClickListener = likeClickListener;
    }
    //点击事件
    public interface OnLikeClickListener {
        void OnLikeClickListener(View v,String url);
    }
    public  void setOnRightItemClickListener(onRightItemClickListener listener){
        mListener = listener;
    }
    public interface onRightItemClickListener {
        /**
         * Receives the tapped view, the row position and the post id as a string.
         */
        void onRightItemClick(View v, int position,String url);
    }
}

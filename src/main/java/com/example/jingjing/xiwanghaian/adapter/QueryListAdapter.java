/*
 * Binds answer comments for one question to ListView rows. Each row shows the author's avatar,
 * name, badge, time, text and an accept button, and a ViewHolder kept in the row's tag avoids
 * repeated view lookups. Every getView call scans the whole list to learn whether any comment is
 * already accepted, and that result decides the accept button's image and whether it can be
 * pressed. Presses go to the OnAcceptClickListener set through setOnAcceptClickListener, which
 * must be registered before a button can be tapped. hideAccept and setDataList are set from
 * outside and take effect on the next bind.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.QueryCommentList;
import com.example.jingjing.xiwanghaian.utils.RoundedImageView;

import java.util.List;

public class QueryListAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater layoutInflater;

    public List<QueryCommentList.DataBean> dataList;
    /**
     * Reset and recomputed on every getView call, so between binds it only holds whether the last
     * scan found an accepted comment.
     */
    private boolean resolve=false;
    // 非本人的问题不显示采纳按钮
    public boolean hideAccept;
    private OnAcceptClickListener acceptClickListener;
    public String questionId;
    public QueryListAdapter(Context context, List<QueryCommentList.DataBean> dataList,String questionId) {
        this.context=context;
        this.dataList =dataList;
        layoutInflater= LayoutInflater.from(context);
        this.questionId=questionId;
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
    public View getView( final int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        if(convertView==null){
            // Inflated with a null parent, so the layout_ attributes on the item layout's root are
            // not resolved against the ListView.
            convertView=layoutInflater.inflate(R.layout.item_querydetali,null);
            holder =new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }

        final QueryCommentList.DataBean requestListBean = dataList.get(position);
        // Cleared first so the result of an earlier row's scan cannot carry over into this one.
        resolve=false;
        // Any accepted comment anywhere sets resolve. With accept values "0", "1", "0", every row
        // sees true, so all three buttons end up disabled and only the middle one shows yicaina.
        for(QueryCommentList.DataBean bean : dataList){
            if(bean.getAccept().equals("1")){
                resolve=true;
            }
        }
        // At this point both branches leave the button disabled. Only the check below re-enables
        // it, and only when nothing in the list is accepted.
        if(requestListBean.getAccept().equals("1")){
            resolve=true;
            holder.tv_accept.setBackgroundResource(R.mipmap.yicaina);
            holder.tv_accept.setEnabled(false);
        }else{
            holder.tv_accept.setBackgroundResource(R.mipmap.caina);
            holder.tv_accept.setEnabled(false);
        }
        // While no row in the list is accepted, resolve is false, so this row shows the cai image
        // and its button is enabled.
        if(resolve==false){
            holder.tv_accept.setBackgroundResource(R.mipmap.cai);
            holder.tv_accept.setEnabled(true);
        }
        // Applied after the image and enabled state, so hideAccept hides the button whatever those
        // came to.
        holder.tv_accept.setVisibility(hideAccept ? View.GONE : View.VISIBLE);

        holder.tv_content.setText(requestListBean.getContent());
        final QueryCommentList.DataBean.UserBean user = requestListBean.getUser();
        String nick_name = user.getNick_name();
        // A null or empty nickname both fall back to the placeholder "未命名".
        if(nick_name!=null&&!nick_name.equals("")){
            holder.tv_name.setText(nick_name);

        }else{
            holder.tv_name.setText("未命名");
        }
        String user_type = user.getUser_type();
        // "1" and "2" pick a badge, and any other value, or an empty user_type, removes it.
        if(!TextUtils.isEmpty(user_type)){
            if(user_type.equals("1")){
                Drawable drawable_hangjia = context.getResources().getDrawable(R.mipmap.biaoqian_hangjia);
                drawable_hangjia.setBounds(0, 0, drawable_hangjia.getMinimumWidth(), drawable_hangjia.getMinimumHeight());
                holder.tv_name.setCompoundDrawables(null, null, drawable_hangjia, null);//解决无法控制图片的大小，灵活改变
            }else if(user_type.equals("2")){
                Drawable drawable_qianbei = context.getResources().getDrawable(R.mipmap.biaoqian_qianbei);
                drawable_qianbei.setBounds(0, 0, drawable_qianbei.getMinimumWidth(), drawable_qianbei.getMinimumHeight());
                holder.tv_name.setCompoundDrawables(null, null, drawable_qianbei, null);
            }else{
                holder.tv_name.setCompoundDrawables(null, null,null, null);
            }
        }else{
            holder.tv_name.setCompoundDrawables(null, null,null, null);
        }


        holder.tv_addTime.setText(requestListBean.getCreated_at());

        final String headUrl = user.getUser_logo();
        //如果头像数据为空时
        if(headUrl!=null && !headUrl.equals("")){
            Glide.with(context).load(headUrl).asBitmap().into(holder.iv_icon);

        }else{
            holder.iv_icon.setImageResource(R.mipmap.default_pic);
        }
        // A new listener is attached on each bind, so the captured position always matches the row
        // now shown. The comment_id is passed as a string in the parameter named url.
        holder.tv_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptClickListener.OnAcceptClickListener(position, String.valueOf(dataList.get(position).getComment_id()));
            }
        });
        //设置隐藏和显示关于留学的私密信息
        String study_country = user.getStudy_country();
        String school = user.getSchool();
        String field = user.getField();
        if(!TextUtils.isEmpty(user_type)){
            if(user_type.equals("2")){
                // Shown only for user_type "2" when at least one of the three fields is non-empty.
                // Nulls become "", so country "UK", school null and field "CS" give "UK  CS", with
                // two spaces.
                if(!(study_country == null || study_country.equals("")) || !(field == null || field.equals("")) || !(school == null || school.equals("")) ){
                    holder.tv_message.setVisibility(View.VISIBLE);
                    holder.tv_message.setText((study_country == null ? "" : study_country)+" "+(school == null ? "" : school)+" "+(field == null ? "" : field));
                }else{
                    holder.tv_message.setVisibility(View.GONE);
                }
            }else{
                holder.tv_message.setVisibility(View.GONE);
            }
        }else{
            holder.tv_message.setVisibility(View.GONE);
        }
        return convertView;
    }


    /**
     * Holds the row's child views, found once per inflated row and reused while the row is
     * recycled.
     */
    class ViewHolder {


        private RoundedImageView iv_icon;
        private TextView tv_name;
        private TextView tv_content;

        private final TextView tv_addTime;

        private final TextView tv_accept;
        private final TextView tv_message;


        public ViewHolder(View itemView) {

            iv_icon = (RoundedImageView) itemView.findViewById(R.id.iv_touxiang);
            tv_name= (TextView) itemView.findViewById(R.id.tv_name);
            tv_content= (TextView) itemView.findViewById(R.id.tv_commentContent);
            tv_addTime= (TextView) itemView.findViewById(R.id.tv_comment_time);
            tv_accept = (TextView) itemView.findViewById(R.id.tv_accept);
            tv_message = (TextView) itemView.findViewById(R.id.tv_queryDetial_message);

        }

    }
    /**
     * Only swaps the list reference. No notifyDataSetChanged call is made here.
     */
    public void setDataList(List<QueryCommentList.DataBean> list) {
        this.dataList= list;
    }
    //对采纳按钮点击事件绑定监听器
    //public方法，在外部可以调用
    public void setOnAcceptClickListener(OnAcceptClickListener acceptClickListener) {
        this.acceptClickListener = acceptClickListener;
    }
    //采纳监听器
    public interface OnAcceptClickListener {
        /**
         * Receives the row position and the comment's id as a string.
         */
        void OnAcceptClickListener(int position,String url);
    }


}

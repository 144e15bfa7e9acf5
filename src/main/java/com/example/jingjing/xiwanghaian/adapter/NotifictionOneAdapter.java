/*
 * Lists notifications with a time, message text, type icon and an underlined link that opens a
 * detail screen for types "7" and "8". getView reuses rows through a ViewHolder in the view tag.
 * It rebinds the content and the link's click listener on every call, capturing the entry and its
 * type. setData replaces the list reference, and the new data shows after notifyDataSetChanged.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.ClassDetailActivity;
import com.example.jingjing.xiwanghaian.activity.QueryDetailActivity;
import com.example.jingjing.xiwanghaian.bean.NotifitionBean;

import java.util.List;

public class NotifictionOneAdapter extends BaseAdapter {
    private Context context;
    private List<NotifitionBean.DataBean> data;

    public NotifictionOneAdapter(Context context, List<NotifitionBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            //没有缓存,使用布局把view拿出来
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_notify_one, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        //设置item里面的内容
        final NotifitionBean.DataBean dataBean = data.get(position);
        String time = dataBean.getCreated_at();
        holder.tv_time.setText(time);
        String msg = dataBean.getMessage_content();
        holder.tv_content.setText(msg);
        // equals is called on type, so it must not be null; it is final so the click listener can
        // use it.
        final String type = dataBean.getType();
//        需要判断类型,然后设置对应的图片
        if (type.equals("7")) {
            holder.iv_image.setImageResource(R.mipmap.notifiction_icon_query);
        } else if (type.equals("8")) {
            holder.iv_image.setImageResource(R.mipmap.notifiction_icon_class);
        }

        // Add the underline flag while keeping the paint's existing flags.
        holder.tv_detial.getPaint().setFlags(holder.tv_detial.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Replaced on every bind, so the tap opens the entry currently shown.
        holder.tv_detial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String item_id = dataBean.getItem_id();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Type "7" opens QueryDetailActivity with "id" and with "Visibility" set to true;
                // "8" opens ClassDetailActivity with "lessonId", the key MineCourseAdapter also
                // uses. Any other type returns before an activity starts.
                if(type.equals("7")){
                    intent.setClass(context, QueryDetailActivity.class);
                    bundle.putBoolean("Visibility",true);
                    bundle.putString("id", String.valueOf(item_id));
                }else if(type.equals("8")){
                    intent.setClass(context, ClassDetailActivity.class);
                    bundle.putString("lessonId", String.valueOf(item_id));
                }else{
                    return;
                }
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Caches the four child views found once per inflated row.
     */
    class ViewHolder {
        private final TextView tv_time;
        private final ImageView iv_image;
        private final TextView tv_content;
        private final TextView tv_detial;


        public ViewHolder(View view) {
            this.tv_time = (TextView) view.findViewById(R.id.tv_notification_one_time);
            this.iv_image = (ImageView) view.findViewById(R.id.notification_one_image);
            this.tv_content = (TextView) view.findViewById(R.id.notification_one_content);
            this.tv_detial = (TextView) view.findViewById(R.id.notification_one_detial);

        }
    }

    /**
     * Replaces the list the getters read; the rows on screen stay until notifyDataSetChanged is
     * called.
     */
    public void setData(List<NotifitionBean.DataBean> data) {
        this.data = data;
    }
}

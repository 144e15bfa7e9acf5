/*
 * Lists notifications with a time, a title and a cover image, and opens a detail screen chosen by
 * the notification type when the row's detail text is tapped. Rows are reused through a ViewHolder
 * kept in the view tag, and every field and the click listener are set again on each bind. The
 * listener uses the type, item id and detail URL of the bound entry. It puts them in a Bundle
 * under the keys each target screen receives and starts that activity. setData swaps the list
 * reference and needs a following notifyDataSetChanged.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.ClassDetailActivity;
import com.example.jingjing.xiwanghaian.activity.CommodityTableDetialActivity;
import com.example.jingjing.xiwanghaian.activity.DetailActivity;
import com.example.jingjing.xiwanghaian.activity.HomestayDetailActivity;
import com.example.jingjing.xiwanghaian.activity.LearnDetailActivity;
import com.example.jingjing.xiwanghaian.bean.NotifitionBean;

import java.util.List;

public class NotifictionTwoAdapter extends BaseAdapter {
    private Context context;
    private List<NotifitionBean.DataBean> data;

    public NotifictionTwoAdapter(Context context, List<NotifitionBean.DataBean> data) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_notify_two, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        //设置item里面的内容
        final NotifitionBean.DataBean dataBean = data.get(position);

        String time = dataBean.getCreated_at();
        holder.tv_time.setText(time);

        String title = dataBean.getTitle();
        holder.tv_title.setText(title);

        // A non-empty logo URL is loaded as a bitmap by Glide. Otherwise the pending request is
        // cancelled and the image emptied, so a recycled row shows neither an earlier cover nor a
        // load that arrives late.
        String cover = dataBean.getLogo();
        if(cover!=null&&!cover.equals("")){
            Glide.with(context)
                    .load(cover)
                    .asBitmap()
                    .into(holder.iv_cover);
        } else {
            Glide.clear(holder.iv_cover);
            holder.iv_cover.setImageDrawable(null);
        }

        //设置查看详情的点击事件
        final String type = dataBean.getType();
        final String itemId = dataBean.getItem_id();
        // Set on every bind, replacing the listener from the row's previous position.
        holder.tv_detial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Type "8" opens the course, "9" opens DetailActivity with type "writer", "10"
                // opens the learn detail, "11" the goods and "12" (apartment) and "13" the homestay
                // detail. Other types choose no activity.
                switch (type) {
                    case "8":
                        intent.setClass(context, ClassDetailActivity.class);
                        // Uses the same "lessonId" key that MineCourseAdapter and
                        // NotifictionOneAdapter send for courses.
                        bundle.putString("lessonId", String.valueOf(itemId));
                        break;
                    case "9":
                        intent.setClass(context, DetailActivity.class);
                        // DetailActivity is given "type", "id" and the page under "detailUrl".
                        bundle.putString("type","writer");
                        bundle.putString("id", String.valueOf(itemId));
                        bundle.putString("detailUrl", dataBean.getDetailUrl());
                        break;
                    case "10":
                        intent.setClass(context, LearnDetailActivity.class);
                        bundle.putString("id", String.valueOf(itemId));
                        bundle.putString("detailUrl", dataBean.getDetailUrl());
                        break;
                    case "11":
                        intent.setClass(context, CommodityTableDetialActivity.class);
                        bundle.putString("goodsId", String.valueOf(itemId));
                        break;
                    case "12": // apartment mode, then as "13"
                        // With no break, "12" falls into "13", so an apartment entry carries type
                        // "dormitory" plus "homestayId", while "13" carries only "homestayId".
                        bundle.putString("type", "dormitory");
                    case "13":
                        intent.setClass(context, HomestayDetailActivity.class);
                        bundle.putString("homestayId", String.valueOf(itemId));
                        break;
                    default:
                        // Returning here means startActivity is never reached for an unknown type.
                        return;
                }
                // Extras are attached once after the switch, so the keys from whichever branch ran
                // travel together.
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Holds the four child views looked up once per inflated row.
     */
    class ViewHolder {
        private final TextView tv_time;
        private final TextView tv_title;
        private final ImageView iv_cover;
        private final TextView tv_detial;


        public ViewHolder(View view) {
            this.tv_time = (TextView) view.findViewById(R.id.tv_notification_two_time);
            this.tv_title = (TextView) view.findViewById(R.id.tv_notification_two_title);
            this.iv_cover = (ImageView) view.findViewById(R.id.tv_notification_two_cover);
            this.tv_detial = (TextView) view.findViewById(R.id.tv_notification_two_detial);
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

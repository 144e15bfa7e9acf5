/*
 * Shows notification rows with a type icon, title, message, time and an unread dot. getView binds
 * each row from its NotifictionBean and tags the row's dot with the position. Each ViewHolder adds
 * its dot to mRead when it is created. refreshRead(pos) then hides the dot whose tag equals pos
 * without rebinding the list. setData swaps the list reference, and the caller must follow it with
 * notifyDataSetChanged.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.NotifictionBean;
import com.example.jingjing.xiwanghaian.utils.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends BaseAdapter {


    private List<NotifictionBean> dataList;
    private Context context;

    public NotificationAdapter(Context context, List<NotifictionBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Gains one dot view for each inflated row, because the ViewHolder constructor adds to it;
     * entries are never removed, and setData does not reset it.
     */
    private List<ImageView> mRead = new ArrayList<>();

    /**
     * Compares pos with the position each dot was last bound to. For example, a row view bound to
     * position 2 and later recycled for 14 carries tag 14, so refreshRead(2) leaves it visible and
     * refreshRead(14) hides it.
     */
    public void refreshRead(int pos) {
        for (int i = 0; i < mRead.size(); i++) {
            ImageView imageView = mRead.get(i);
            // getView tags the dot in the same call that creates its holder, so every dot in mRead
            // has an Integer tag once that call returns.
            int index = (int) imageView.getTag();
            if (pos == index) {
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
        if (convertView == null) {
            //没有缓存,使用布局把view拿出来
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_notifiction, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        //设置item里面的内容
        NotifictionBean notifictionBean = dataList.get(position);
        //设置item前面的图片
        String type = notifictionBean.getType();

        // A switch on a null String throws NullPointerException. Types "7" to "13" each pick an
        // icon; any other value sets none, so a recycled row keeps its earlier icon.
        switch (type) {
            case "7":
                holder.rv_image.setImageResource(R.mipmap.notifiction_icon_query);
                break;
            case "8":
                holder.rv_image.setImageResource(R.mipmap.notifiction_icon_class);
                break;
            case "9":
                holder.rv_image.setImageResource(R.mipmap.notifiction_icon_write);
                break;
            case "10":
                holder.rv_image.setImageResource(R.mipmap.notifiction_icon_learn);
                break;
            case "11":
                holder.rv_image.setImageResource(R.mipmap.notifiction_icon_shop);
                break;
            case "12":
                holder.rv_image.setImageResource(R.mipmap.notifiction_icon_apartment);
                break;
            case "13":
                holder.rv_image.setImageResource(R.mipmap.notifiction_icon_homestay);
                break;
        }
        //设置标题
        String title = notifictionBean.getTitle();
        holder.tv_title.setText(title);
        //设置信息内容
        String msg = notifictionBean.getMessage_content();
        holder.tv_msg.setText(msg);
        //设置时间
        String time = notifictionBean.getCreated_at();
        holder.tv_time.setText(time);
        //设置是否已读,圆点是否展示
        String is_read = notifictionBean.getIs_read();
        // is_read must not be null. "0" shows the dot and "1" hides it; any other value leaves the
        // visibility the recycled row last had.
        if (is_read.equals("0")) {
            holder.iv_point.setVisibility(View.VISIBLE);
        } else if (is_read.equals("1")) {
            holder.iv_point.setVisibility(View.GONE);
        }

        // The tag is set on every bind, so it follows the row view to whatever position it now
        // shows, which is what refreshRead matches against.
        holder.iv_point.setTag(position);

        return convertView;
    }

    /**
     * An inner class rather than a static one, so its constructor can add the dot to the adapter's
     * mRead.
     */
    class ViewHolder {
        public final TextView tv_msg;
        public final TextView tv_title;
        public final TextView tv_time;
        public final RoundedImageView rv_image;
        public final ImageView iv_point;

        public ViewHolder(View view) {
            rv_image = (RoundedImageView) view.findViewById(R.id.rv_notifiction_type);
            tv_title = (TextView) view.findViewById(R.id.tv_notifiction_title);
            tv_msg = (TextView) view.findViewById(R.id.tv_notifiction_msg);
            tv_time = (TextView) view.findViewById(R.id.tv_notification_time);
            iv_point = (ImageView) view.findViewById(R.id.iv_notifiction_point);
            mRead.add(iv_point);
        }
    }

    /**
     * Only the reference is replaced; mRead keeps its dots, and the list refreshes after
     * notifyDataSetChanged.
     */
    public void setData(List<NotifictionBean> dataList) {
        this.dataList = dataList;
    }
}

/*
 * Feeds comment rows to a list widget through BaseAdapter; each row shows the commenter's avatar
 * and nickname, the comment text and its creation time. getView inflates item_commodity_conmment
 * only when no recycled view is offered. It keeps a ViewHolder in the view's tag so later calls
 * skip the findViewById lookups. setDataList swaps the backing list, while addAll appends only
 * entries not already present and then refreshes.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.StoreDetailCommentBean;
import com.example.jingjing.xiwanghaian.utils.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class StoreCommentListAdapter extends BaseAdapter {
    private List<StoreDetailCommentBean.DataBean> dataList;
    private Context context;

    public StoreCommentListAdapter(List<StoreDetailCommentBean.DataBean> dataList,Context context){
        this.dataList = dataList;
        this.context = context;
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
        // The position serves as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row and holder are made only when there is no recycled view; otherwise the holder
        // stored in its tag is reused.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_commodity_conmment,parent,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        StoreDetailCommentBean.DataBean.UserBean user = dataList.get(position).getUser();
        String content = dataList.get(position).getContent();
        // An empty or null comment clears a recycled row's previous text.
        if(content != null && !content.equals("")){
            viewHolder.tv_content.setText(content);
        }else{
            viewHolder.tv_content.setText("");
        }
        String nick_name = user.getNick_name();
        // A null or empty nickname falls back to a fixed placeholder name.
        if(nick_name != null && !nick_name.equals("")){
            viewHolder.tv_nickName.setText(nick_name);
        }else{
            viewHolder.tv_nickName.setText("未命名");
        }
        String user_logo = user.getUser_logo();
        // A non-empty avatar URL loads through Picasso with default_pic as placeholder and error
        // image; otherwise default_pic is set directly.
        if(user_logo != null && !user_logo.equals("")){
            Picasso.with(context)
                    .load(user_logo)
                    .error(R.mipmap.default_pic)
                    .placeholder(R.mipmap.default_pic)
                    .into(viewHolder.rv_userLog);
        }else{
            viewHolder.rv_userLog.setImageResource(R.mipmap.default_pic);
        }
        String created_at = dataList.get(position).getCreated_at();
        // The creation time is shown as the raw string from the bean, without formatting.
        viewHolder.tv_addTime.setText(created_at);
        return convertView;
    }
    /**
     * Replaces the backing list without calling notifyDataSetChanged; the shown rows change only
     * once the caller notifies or the widget asks again.
     */
    public void setDataList(List<StoreDetailCommentBean.DataBean> dataList){
        this.dataList = dataList;
    }
    public void addAll(List<StoreDetailCommentBean.DataBean> newDataList) {
        for(StoreDetailCommentBean.DataBean data : newDataList){
            // List.contains compares with the bean's equals, so an entry equal to one already
            // listed, including one added earlier in this same call, is skipped; each check scans
            // the whole list.
            if(dataList.contains(data)){
                continue;
            }
            dataList.add(data);
        }
        notifyDataSetChanged();
    }
    /**
     * Caches the row's views so getView looks them up once per inflated row.
     */
    public class ViewHolder{
        private final TextView tv_content;

        private final RoundedImageView rv_userLog;
        private final TextView tv_addTime;
        private TextView tv_nickName;

        public ViewHolder(View view){
            tv_nickName = (TextView) view.findViewById(R.id.tv_commodity_nickName);
            tv_content = (TextView) view.findViewById(R.id.tv_commodity_content);
            rv_userLog = (RoundedImageView) view.findViewById(R.id.rv_commodity_userLog);
            tv_addTime = (TextView) view.findViewById(R.id.tv_commodity_addTime);
        }

    }
}

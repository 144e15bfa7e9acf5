/*
 * Lists question posts with their text, an optional strip of pictures, tag labels, a comment count
 * and a time. Each row is split into a left body and a right area of fixed width. getView reuses
 * rows through a ViewHolder kept in the view tag, then rebuilds the picture and label strips from
 * scratch on each bind. A tap on the row opens QueryDetailActivity, while a tap on the right area
 * goes to the listener registered with setOnRightItemClickListener. addAll appends further pages
 * to the same list and skips entries already present.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.QueryDetailActivity;
import com.example.jingjing.xiwanghaian.bean.QuestionBean;
import com.squareup.picasso.Picasso;

import java.util.Collection;
import java.util.List;

public class MyQuestionAdapter extends BaseAdapter {

    private Context context;
    private List<QuestionBean.DataBean> list;
    /**
     * Width in pixels for the right area of every row; only the constructor sets it.
     */
    private int mRightWidth = 0;

    /**
     * Null until setOnRightItemClickListener is called; taps on the right area are ignored while
     * it is null.
     */
    private onRightItemClickListener mListener = null;

    //右侧按钮点击事件的回调接口
    public interface onRightItemClickListener {
        /**
         * Receives the tapped view, the row position and the entry id already converted to a
         * String.
         */
        void onRightItemClick(View v, int position, String id);
    }

    public void setOnRightItemClickListener(onRightItemClickListener listener) {
        mListener = listener;
    }


        public MyQuestionAdapter(Context context, List<QuestionBean.DataBean> list, int rightWidth) {
        this.context = context;
        this.list = list;
        this.mRightWidth = rightWidth;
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

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_query_new, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();

        // The left body is set to fill the row and the right area to mRightWidth; LayoutParams
        // widths are in pixels and are applied again on every bind.
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        holder.item_left.setLayoutParams(lp1);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(mRightWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        holder.item_right.setLayoutParams(lp2);


        // Final so that both click listeners below capture the entry bound in this call.
        final QuestionBean.DataBean listBean = list.get(position);//获取的对象

        holder.tv_content.setText(listBean.getContent());
        Log.i("TAG", "listBean.getContent()----->" + listBean.getContent());

        //设置用户发布的图片显示

        List<String> images = listBean.getImages();
        // The old pictures are removed first because the strip belongs to a recycled row; new
        // ImageViews are then made on each bind, one per URL.
        holder.imageGroup.removeAllViews();
        if (images != null && images.size() > 0) {
            holder.imageGroup.setVisibility(View.VISIBLE);
            ImageView[] imageView = new ImageView[images.size()];
            for (int i = 0; i < imageView.length; i++) {
                imageView[i] = new ImageView(context);
                // Each picture is 216×216 px with 6 px side margins and 20 px top and bottom
                // margins, so three pictures take 3 × (216 + 12) = 684 px of width.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(216, 216);
                params.setMargins(6, 20, 6, 20);
                imageView[i].setLayoutParams(params);
                imageView[i].setScaleType(ImageView.ScaleType.FIT_XY);

                // Picasso loads each URL asynchronously into its own freshly made ImageView.
                Picasso.with(context).load(images.get(i)).into(imageView[i]);
                holder.imageGroup.addView(imageView[i]);
            }
        } else {
            // A null or empty image list hides the strip entirely.
            holder.imageGroup.setVisibility(View.GONE);
        }


        holder.tv_pinglun.setText(listBean.getComment_num());

        holder.iv_time.setText(listBean.getCreated_at());

        // The detail screen gets the post id as a String under "id".
        convertView.setOnClickListener(new View.OnClickListener() {  //设置控件的点击事件,跳转到下一个界面
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, QueryDetailActivity.class);   //跳转到下个界面
                int id = listBean.getId();
                Log.i("TAG", "id" + id);
                Bundle bundle = new Bundle();//存储数据
                bundle.putString("id", String.valueOf(id)); // 存储id，第一个参数为键，唯一标识这个数据，第二个参数为值
                intent.putExtras(bundle);//携带着数据的（int id）bundle
                context.startActivity(intent);
            }
        });


        //item右侧按钮的点击事件
        holder.item_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position and listBean are the final values from this getView call, so the
                // callback reports the row as it was last bound.
                if (mListener != null) {
                    mListener.onRightItemClick(v, position, String.valueOf(listBean.getId()));
                }
            }
        });

        //设置标签显露出来
        List<String> getLabels = listBean.getLabels();
        // A null or empty label list hides the label strip; its old children are kept but not
        // shown, and are cleared only when the strip is refilled.
        if (getLabels == null || getLabels.size() == 0) {
            holder.labelsGroup.setVisibility(View.GONE);
        } else {
            holder.labelsGroup.setVisibility(View.VISIBLE);

            // A single LayoutParams with a 20 px left margin is shared by every label and replaces
            // the params set on each TextView just before it.
            LinearLayout.LayoutParams paramsText = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsText.setMargins(20, 0, 0, 0);
            holder.labelsGroup.removeAllViews();//先清空所有
            for (int j = 0; j < getLabels.size(); j++) {
                TextView task_label = new TextView(context);//添加label
                task_label.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Each label gets 25 px side and 10 px top and bottom padding, centred text, the
                // tips_shape background and 12 sp text, since the one-argument setTextSize uses
                // sp.
                task_label.setPadding(25, 10, 25, 10);
                task_label.setGravity(Gravity.CENTER);
                task_label.setLayoutParams(paramsText);
                task_label.setBackgroundResource(R.drawable.tips_shape);
                task_label.setTextColor(context.getResources().getColor(R.color.colorHint));//字体颜色
                task_label.setTextSize(12);//字体大小
                task_label.setText(getLabels.get(j));
                holder.labelsGroup.addView(task_label);//添加到子view
            }
        }
        return convertView;
    }


    //实现分页加载的关键代码
    public void addAll(Collection<? extends QuestionBean.DataBean> dataBeenCollection) {
        //去掉重复的
        for (QuestionBean.DataBean dataBean : dataBeenCollection) {
            // Duplicates are judged by List.contains, that is by DataBean's equals, and each check
            // scans the whole list, so adding k items to n takes up to about n·k comparisons.
            if (list.contains(dataBean)) {
                continue;
            }
            // This changes the constructor's list in place; the caller must call
            // notifyDataSetChanged afterwards for the new rows to appear.
            list.add(dataBean);
        }
    }

    /**
     * Caches the row's child views, including the left and right areas whose widths getView sets
     * again on each bind.
     */
    class ViewHolder {
        private final LinearLayout labelsGroup;
        TextView tv_content;
        TextView tv_pinglun;
        TextView iv_time;
        private final LinearLayout item_left;
        private final RelativeLayout item_right;
        private final LinearLayout imageGroup;


        public ViewHolder(View view) {
            this.item_left = (LinearLayout) view.findViewById(R.id.item_left);
            this.item_right = (RelativeLayout) view.findViewById(R.id.item_right);
            this.tv_content = (TextView) view.findViewById(R.id.tv_query_content);
            this.iv_time = (TextView) view.findViewById(R.id.iv_time);
            this.tv_pinglun = (TextView) view.findViewById(R.id.tv_pinglun);
            this.imageGroup = (LinearLayout) view.findViewById(R.id.ll_imageGroup);
            this.labelsGroup =(LinearLayout) view.findViewById(R.id.ll_item_labels_add);
        }
    }
}

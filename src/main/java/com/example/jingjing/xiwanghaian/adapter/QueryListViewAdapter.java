/*
 * Shows a feed of questions in a ListView, one NewQueryListBean.DataBean per row, recycling rows
 * through a ViewHolder kept in the view's tag. Each bind rebuilds the image strip and the label
 * chips from scratch, because a recycled row still holds the previous row's children. Tapping a
 * row opens QueryDetailActivity for that question's id. Tapping an image goes to the optional
 * OnImageViewClickListener. addAll replaces the whole backing list and refreshes the view.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.QueryDetailActivity;
import com.example.jingjing.xiwanghaian.bean.NewQueryListBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class QueryListViewAdapter extends BaseAdapter {

    /**
     * Optional. Image clicks are ignored while it is null.
     */
    private OnImageViewClickListener imageViewClickListener;
    private Context context;
    private List<NewQueryListBean.DataBean> list;

    /**
     * Keeps the caller's list reference rather than a copy made here.
     */
    public QueryListViewAdapter(Context context, ArrayList<NewQueryListBean.DataBean> list) {
        this.context = context;
        this.list = list;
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

        if (convertView == null) {
            // Inflated against parent with attachToRoot false, so the root's layout params apply
            // without adding the row twice.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_query_new, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        final NewQueryListBean.DataBean listBean = list.get(position);
        //发表内容
        viewHolder.tv_content.setText(listBean.getContent());
        //解析图片
        final List<String> images = list.get(position).getImages();
        // Cleared on every bind because recycled rows still carry the previous question's images.
        viewHolder.imageGroup.removeAllViews();
        viewHolder.imageGroup.setGravity(Gravity.CENTER_HORIZONTAL);
        // 先判断是否有图片
        if (images != null && images.size() > 0) {
            viewHolder.imageGroup.setVisibility(View.VISIBLE);
            ImageView[] imageView = new ImageView[images.size()];
            for (int i = 0; i < imageView.length; i++) {
                imageView[i] = new ImageView(context);
                // Each image is a square one third of the screen width minus 60 px. A 1080 px wide
                // screen gives 1020 / 3 = 340 px per side.
                int w1 = (context.getResources().getDisplayMetrics().widthPixels) - 60;
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w1 / 3, w1 / 3);
                // Only the second image gets 6 px side margins, which sets it apart from its
                // neighbours in a row of three. Every image gets a 20 px bottom margin.
                if (i == 1) {
                    lp.setMargins(6, 0, 6, 20);
                } else {
                    lp.setMargins(0, 0, 0, 20);
                }
                imageView[i].setLayoutParams(lp);
                imageView[i].setScaleType(ImageView.ScaleType.FIT_XY);
                // Picasso loads into the view asynchronously, so the strip is laid out before the
                // pictures arrive.
                Picasso.with(context).load(images.get(i)).into(imageView[i]);
                viewHolder.imageGroup.addView(imageView[i]);
                // A final copy of i is captured so each click reports the index of the image that
                // was tapped. The index is passed as position, together with the bean.
                final int finalI = i;
                imageView[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (imageViewClickListener != null) {
                            imageViewClickListener.OnImageViewClickListener(v, finalI,listBean);
                        }
                    }
                });
            }
        } else {
            viewHolder.imageGroup.setVisibility(View.GONE);
        }

        //解析评论数量
        viewHolder.tv_pinglun.setText(String.valueOf(listBean.getComment_num()));
        //发表时间
        viewHolder.iv_time.setText(listBean.getCreated_at());

        //跳转问题详情页
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QueryDetailActivity.class);
                int id = listBean.getId();
                Bundle bundle = new Bundle();
                // QueryDetailActivity receives "Visibility" as true and the question id as a
                // string under "id".
                bundle.putBoolean("Visibility", true);
                bundle.putString("id", String.valueOf(id));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        //解析标签
        List<String> labels = listBean.getLabels();

        // Old chips are removed only when new labels exist. Otherwise the group is hidden, which
        // also hides any chips left from a recycled row.
        if (labels != null && labels.size() != 0) {
            viewHolder.labelsGroup.setVisibility(View.VISIBLE);
            viewHolder.labelsGroup.removeAllViews();
            for (int i = 0; i < labels.size(); i++) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 20, 0);
                TextView textView = new TextView(context);
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setPadding(25, 10, 25, 10);
                textView.setGravity(Gravity.CENTER);
                // Replaces the params set a few lines above, so the chip keeps the 20 px right
                // margin.
                textView.setLayoutParams(params);
                textView.setBackgroundResource(R.drawable.tips_shape);
                textView.setTextColor(context.getResources().getColor(R.color.colorHint));
                textView.setTextSize(12);
                textView.setText(labels.get(i));
                viewHolder.labelsGroup.addView(textView);
            }
        } else {
            viewHolder.labelsGroup.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Despite its name, this replaces the list rather than appending to it, then redraws the rows.
     */
    public void addAll(List<NewQueryListBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    class ViewHolder {
        TextView tv_content;
        TextView iv_time;
        TextView tv_pinglun;

        private final LinearLayout imageGroup;
        private final LinearLayout labelsGroup;

        public ViewHolder(View itemView) {
            tv_content = (TextView) itemView.findViewById(R.id.tv_query_content);
            iv_time = (TextView) itemView.findViewById(R.id.iv_time);
            tv_pinglun = (TextView) itemView.findViewById(R.id.tv_pinglun);
            imageGroup = (LinearLayout) itemView.findViewById(R.id.ll_imageGroup);
            labelsGroup = (LinearLayout) itemView.findViewById(R.id.ll_item_labels_add);
        }
    }

    /**
     * Passing null turns image click reporting off again, because the click handler checks for
     * null.
     */
    public void setOnImageViewClickListener(OnImageViewClickListener imageViewClickListener) {
        this.imageViewClickListener = imageViewClickListener;
    }

    //点击事件
    public interface OnImageViewClickListener {
        void OnImageViewClickListener(View v, int position, NewQueryListBean.DataBean listBean);
    }
}

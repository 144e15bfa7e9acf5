package com.example.jingjing.xiwanghaian.wxapi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.TaskBean;

/**
 * One row of the coin task centre (layout item_listview_makemoney): the task's title, its coins and
 * a status label. A tap on the label reports the task id, which the host uses as the task's
 * 1-based position, and the label itself (it becomes "已领取" once the coins are claimed).
 */
public class TaskItemView extends LinearLayout {

    public interface OnTextClickListener {
        void OnTextClickListener(int p, View v);
    }

    private final TextView tv_title;
    private final TextView tv_coin;
    private final TextView tv_task;
    private TaskBean bean;
    private OnTextClickListener listener;

    public TaskItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_listview_makemoney, this, true);
        tv_title = (TextView) findViewById(R.id.tv_makeMoney_title);
        tv_coin = (TextView) findViewById(R.id.tv_makeMoney_coin);
        tv_task = (TextView) findViewById(R.id.tv_makeMoney_task);
        tv_task.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && bean != null) {
                    listener.OnTextClickListener(bean.getId(), v);
                }
            }
        });
    }

    /**
     * Status FINISH shows "已领取", WAIT "待领取" and any other (TODO) "未完成".
     */
    public void setData(TaskBean bean) {
        this.bean = bean;
        tv_title.setText(bean.getTitle());
        tv_coin.setText("+" + bean.getCoin_num());
        String status = bean.getTask_status();
        if ("FINISH".equals(status)) {
            tv_task.setText("已领取");
            tv_task.setTextColor(getResources().getColor(R.color.colorShezhi));
        } else if ("WAIT".equals(status)) {
            tv_task.setText("待领取");
            tv_task.setTextColor(getResources().getColor(R.color.colorTake));
        } else {
            tv_task.setText("未完成");
            tv_task.setTextColor(getResources().getColor(R.color.colorBackground));
        }
    }

    public void setOnTextClickListener(OnTextClickListener listener) {
        this.listener = listener;
    }
}

package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.example.jingjing.xiwanghaian.activity.QueryDetailActivity;
import com.example.jingjing.xiwanghaian.bean.NewQueryListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reward questions. Rows look like the new-questions list (QueryListViewAdapter, whose image
 * listener and replacing addAll it keeps), but a tap opens the detail with "Visibility" false, so
 * the reward line and the accept action are shown.
 */
public class XuanShangAdapter extends QueryListViewAdapter {
    private Context context;

    /**
     * list must be an ArrayList; it is shared with the host, as in QueryListViewAdapter.
     */
    public XuanShangAdapter(Context context, List<NewQueryListBean.DataBean> list) {
        super(context, (ArrayList<NewQueryListBean.DataBean>) list);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        final int id = ((NewQueryListBean.DataBean) getItem(position)).getId();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QueryDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("Visibility", false);
                bundle.putString("id", String.valueOf(id));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        return view;
    }
}

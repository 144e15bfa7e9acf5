package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;

import com.example.jingjing.xiwanghaian.bean.NewQueryListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reward questions: the rows and taps of the new-questions list (QueryListViewAdapter), so a
 * question opens with "Visibility" true and only its asker (from 我的问答) can accept an answer.
 */
public class XuanShangAdapter extends QueryListViewAdapter {

    /**
     * list must be an ArrayList; it is shared with the host, as in QueryListViewAdapter.
     */
    public XuanShangAdapter(Context context, List<NewQueryListBean.DataBean> list) {
        super(context, (ArrayList<NewQueryListBean.DataBean>) list);
    }
}

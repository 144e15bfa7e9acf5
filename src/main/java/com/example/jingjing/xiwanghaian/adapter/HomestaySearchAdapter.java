package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;

import com.example.jingjing.xiwanghaian.bean.HomestayListBean;

import java.util.List;

/**
 * Homestay search results. type is the search type of the result screen: "1" searched homestays,
 * anything else apartments, which open the detail screen in apartment ("dormitory") mode.
 */
public class HomestaySearchAdapter extends HomestayAdapter {

    public HomestaySearchAdapter(Context context, List<HomestayListBean.DataBean> dataList, String type) {
        super(context, dataList);
        if (!"1".equals(type)) {
            detailType = "dormitory";
        }
    }
}

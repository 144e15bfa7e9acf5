/*
 * Turns each home-page lesson image into a tappable page. The base pager adds the ImageView for a
 * position, and this class pairs it with the lesson at the same index in list. A tap opens the
 * lesson detail screen. The two lists are matched by index only.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.jingjing.xiwanghaian.activity.ClassDetailActivity;
import com.example.jingjing.xiwanghaian.bean.ClassListBean;

import java.util.List;

/**
 * Home page open-class pager. A tap opens the lesson in ClassDetailActivity, as the lesson list
 * does.
 */
public class HomeLessonViewPagerAdapter extends HomestayPageAdapter {
    /**
     * Lessons in page order. It needs an entry for every image position, because the page count
     * comes from the image list.
     */
    private List<ClassListBean.DataBean> list;
    private Activity activity;

    public HomeLessonViewPagerAdapter(List<ClassListBean.DataBean> list, List<ImageView> imageViews, Activity activity) {
        super(activity, imageViews);
        this.list = list;
        this.activity = activity;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = (View) super.instantiateItem(container, position);
        // The bean is captured when the page is created, so a tap opens the lesson that was at
        // this index at that moment.
        final ClassListBean.DataBean dataBean = list.get(position);
        // The listener is set again on every instantiation and replaces the earlier one, because
        // the base pager hands back the same ImageView objects.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ClassDetailActivity.class);
                Bundle bundle = new Bundle();
                // The id is sent as a string, and user_id is passed on unchanged.
                bundle.putString("lessonId", String.valueOf(dataBean.getId()));
                bundle.putString("userId", dataBean.getUser_id());
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
        return view;
    }
}

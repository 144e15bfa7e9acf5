/*
 * Makes each home-page apartment image a tappable page. The base pager adds the ImageView for a
 * position, and this class attaches a click that opens the detail screen for the apartment at the
 * same index. Images and beans are paired by index alone.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.jingjing.xiwanghaian.activity.HomestayDetailActivity;
import com.example.jingjing.xiwanghaian.bean.ApartmentListBean;

import java.util.List;

/**
 * Home page apartment pager. A tap opens the apartment in HomestayDetailActivity, as the
 * apartment list does.
 */
public class HomeViewPagerAdapter extends HomestayPageAdapter {
    /**
     * Apartments in page order. Every image position must have a matching entry here, since the
     * page count comes from the images.
     */
    private List<ApartmentListBean.DataBean> list;
    private Activity activity;

    public HomeViewPagerAdapter(List<ApartmentListBean.DataBean> list, List<ImageView> imageViews, Activity activity) {
        super(activity, imageViews);
        this.list = list;
        this.activity = activity;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = (View) super.instantiateItem(container, position);
        // Captured at page creation, so the tap uses the bean that sat at this index then.
        final ApartmentListBean.DataBean dataBean = list.get(position);
        // The listener is replaced on every instantiation because the same ImageView comes back
        // from the base pager.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, HomestayDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("homestayId", String.valueOf(dataBean.getId()));
                // "dormitory" puts the detail screen in apartment mode instead of homestay mode.
                bundle.putString("type", "dormitory");
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
        return view;
    }
}

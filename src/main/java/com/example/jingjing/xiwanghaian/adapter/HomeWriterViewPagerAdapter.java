/*
 * Turns each home-page writer-column image into a tappable page. The base pager supplies and adds
 * the ImageView for a position. This class takes the article at the same index and, on tap, opens
 * the detail screen with the article's id and share data. Images and articles line up by index
 * only.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.jingjing.xiwanghaian.activity.DetailActivity;
import com.example.jingjing.xiwanghaian.bean.WriteListBean;

import java.util.List;

/**
 * Home page writer-column pager. A tap opens the article in DetailActivity with the same extras
 * as the writer list (HouseAdapter).
 */
public class HomeWriterViewPagerAdapter extends HomestayPageAdapter {
    /**
     * Articles in page order. It must cover every image position, because the page count comes
     * from the images.
     */
    private List<WriteListBean.DataBean> list;
    private Activity activity;

    public HomeWriterViewPagerAdapter(List<WriteListBean.DataBean> list, List<ImageView> imageViews, Activity activity) {
        super(activity, imageViews);
        this.list = list;
        this.activity = activity;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = (View) super.instantiateItem(container, position);
        // Captured when the page is built, so a later tap opens the article that was at this index
        // then.
        final WriteListBean.DataBean dataBean = list.get(position);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, DetailActivity.class);
                Bundle bundle = new Bundle();
                // The screen is marked as writer content. The title and image path double as share
                // title and share image, and detailUrl is forwarded as given.
                bundle.putString("type", "writer");
                bundle.putString("id", String.valueOf(dataBean.getId()));
                bundle.putString("shareTitle", dataBean.getTitle());
                bundle.putString("shareImage", dataBean.getPath());
                bundle.putString("detailUrl", dataBean.getDetailUrl());
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
        return view;
    }
}

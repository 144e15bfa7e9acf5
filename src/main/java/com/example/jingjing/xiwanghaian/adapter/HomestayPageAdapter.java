/*
 * Serves a fixed list of ready ImageViews as ViewPager pages. It adds a view when its page is
 * created and removes it when the page is destroyed. The page object is the view itself.
 * Subclasses call instantiateItem through super and then add their own clicks.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Pager of ready-made ImageViews, one page per view in list order (homestay detail gallery; the
 * home page pagers extend it).
 */
public class HomestayPageAdapter extends PagerAdapter {
    private List<ImageView> viewList;

    public HomestayPageAdapter(Context context, List<ImageView> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the very view it added.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = viewList.get(position);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removal is required: the same ImageView is added again when its page returns, and a view
        // that still has a parent cannot be added.
        container.removeView((View) object);
    }
}

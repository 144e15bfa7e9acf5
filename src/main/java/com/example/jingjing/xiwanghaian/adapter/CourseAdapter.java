/*
 * Serves a fixed list of fragments to a ViewPager by position, with the page count equal to the
 * list size.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the my-courses screen, one fragment per page in list order.
 */
public class CourseAdapter extends FragmentPagerAdapter {
    /**
     * Held by reference, so the caller's list decides the pages; getItem throws for a position
     * outside it.
     */
    private List<Fragment> fragments;

    public CourseAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

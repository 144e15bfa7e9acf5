// Stand-in for RollViewPager's OnItemClickListener, written from the app's calls (HomeFragment's
// banner): the tapped page's position in the adapter's real count.
package com.jude.rollviewpager;

public interface OnItemClickListener {
    void onItemClick(int position);
}

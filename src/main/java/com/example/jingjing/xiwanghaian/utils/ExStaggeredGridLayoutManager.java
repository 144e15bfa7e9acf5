/*
 * Makes a StaggeredGridLayoutManager give a whole row to any item that a
 * GridLayoutManager.SpanSizeLookup says spans more than one column. On every measure pass it asks
 * the lookup for each item's span, marks the multi-span items' layout params as full-span, and
 * then lets the normal staggered measuring run.
 */
package com.example.jingjing.xiwanghaian.utils;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 自定义 StaggeredGridLayoutManager，使跨多列的 item 占满整行
 */

public class ExStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    private final String TAG = getClass().getSimpleName();

    /**
     * This lookup must be set before the first measure, because onMeasure calls it without a null
     * check.
     */
    GridLayoutManager.SpanSizeLookup mSpanSizeLookup;

    public ExStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }


    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return mSpanSizeLookup;
    }

    public void setSpanSizeLookup(GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        this.mSpanSizeLookup = spanSizeLookup;
    }


    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {

        // Every adapter position is checked on each measure pass, so the cost grows with the item
        // count.
        for (int position = 0; position < getItemCount(); position++) {
            int span = mSpanSizeLookup.getSpanSize(position);
            if (span > 1) {
                try {
                    View view = recycler.getViewForPosition(position);
                    if (view != null) {
                        StaggeredGridLayoutManager.LayoutParams lp = (LayoutParams) view.getLayoutParams();
                        lp.setFullSpan(true);
                    }
                } catch (Exception e) {
                    // A position whose view cannot be fetched or cast is skipped, and that item
                    // keeps its normal span.
                    e.printStackTrace();
                }

            }
        }
        // The parent measures only after the flags are set, so it sees the full-span settings.
        super.onMeasure(recycler, state, widthSpec, heightSpec);
    }

}

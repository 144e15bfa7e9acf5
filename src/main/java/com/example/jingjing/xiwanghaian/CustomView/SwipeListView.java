package com.example.jingjing.xiwanghaian.CustomView;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView whose rows slide left to show a right-hand menu. Each row is a horizontal layout whose
 * left part fills the row and whose right part is getRightViewWidth() wide (the adapters set
 * both); a swipe scrolls the row by up to that width. One row is open at a time.
 */
public class SwipeListView extends ListView {

    private final int rightViewWidth;
    private final int touchSlop;
    private float downX, downY;
    private View downRow;
    private View shownRow;
    private boolean swiping;

    public SwipeListView(Context context) {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rightViewWidth = (int) (80 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Width in pixels of the right-hand menu.
     */
    public int getRightViewWidth() {
        return rightViewWidth;
    }

    /** Rows are recycled on refresh, so an open row is closed when the data changes. */
    private final DataSetObserver closeOnChange = new DataSetObserver() {
        @Override
        public void onChanged() {
            closeShownRow();
        }
    };
    private ListAdapter observedAdapter;

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (observedAdapter != null) observedAdapter.unregisterDataSetObserver(closeOnChange);
        super.setAdapter(adapter);
        adapter.registerDataSetObserver(closeOnChange);
        observedAdapter = adapter;
    }

    private void closeShownRow() {
        if (shownRow != null) {
            shownRow.scrollTo(0, 0);
            shownRow = null;
        }
    }

    private boolean isHorizontalSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        return dx > touchSlop && dx > Math.abs(ev.getY() - downY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            int position = pointToPosition((int) downX, (int) downY);
            downRow = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            if (shownRow != downRow) closeShownRow();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && downRow != null && isHorizontalSwipe(ev)) {
            swiping = true;
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swiping && downRow != null && ev.getAction() == MotionEvent.ACTION_MOVE && isHorizontalSwipe(ev)) {
            swiping = true;
            // Ends the list's own press/scroll handling of this gesture.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (!swiping) return super.onTouchEvent(ev);
        int base = downRow == shownRow ? rightViewWidth : 0;
        int x = (int) Math.max(0, Math.min(rightViewWidth, base + downX - ev.getX()));
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                downRow.scrollTo(x, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean open = x > rightViewWidth / 2;
                downRow.scrollTo(open ? rightViewWidth : 0, 0);
                shownRow = open ? downRow : null;
                swiping = false;
                break;
        }
        return true;
    }
}

package com.example.jingjing.xiwanghaian.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-to-refresh and load-more. It adds its own (non-selectable) header row, so
 * hosts read adapter items at position - 1. Pulling the header past its full height and letting go
 * calls onRefresh; lifting the finger with the footer in view, or tapping the footer, calls
 * onLoadMore. The host ends both with stopRefresh / stopLoadMore.
 */
public class XListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private IXListViewListener listener;
    private final TextView headerText;
    private final TextView footer;
    private final int refreshHeight;
    private boolean footerAdded;
    private boolean refreshing;
    private boolean loading;
    private float lastY = -1;
    private float downY;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
        LinearLayout header = new LinearLayout(context);
        headerText = new TextView(context);
        headerText.setGravity(Gravity.CENTER);
        header.addView(headerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header, null, false);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, refreshHeight / 4, 0, refreshHeight / 4);
        footer.setText("查看更多");
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    /**
     * Adds (true) or removes (false) the load-more footer.
     */
    public void setPullLoadEnable(boolean enable) {
        if (enable && !footerAdded) {
            addFooterView(footer, null, false);
        } else if (!enable && footerAdded) {
            removeFooterView(footer);
        }
        footerAdded = enable;
    }

    /**
     * Removes the load-more footer once everything is loaded.
     */
    public void removeFootview() {
        setPullLoadEnable(false);
    }

    public void stopRefresh() {
        refreshing = false;
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loading = false;
        footer.setText("查看更多");
    }

    private void startLoadMore() {
        if (loading || refreshing) return;
        loading = true;
        footer.setText("正在加载...");
        listener.onLoadMore();
    }

    private int headerHeight() {
        return headerText.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        headerText.getLayoutParams().height = Math.max(0, height);
        headerText.setText(refreshing ? "正在刷新..." : height > refreshHeight ? "松开刷新" : "下拉刷新");
        headerText.requestLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY == -1) lastY = downY = ev.getRawY();
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (!refreshing && getFirstVisiblePosition() == 0 && (headerHeight() > 0 || dy > 0)) {
                    setHeaderHeight(headerHeight() + (int) (dy / 2));
                    setSelection(0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                // The list saw no moves of a pull, so to it the lift would be a tap on a row.
                if (!refreshing && headerHeight() > 0) ev.setAction(MotionEvent.ACTION_CANCEL);
                if (!refreshing && headerHeight() > refreshHeight) {
                    refreshing = true;
                    setHeaderHeight(refreshHeight);
                    listener.onRefresh();
                } else if (!refreshing) {
                    setHeaderHeight(0);
                }
                // Pulled up (not a tap) with the footer in view.
                if (footerAdded && downY - ev.getRawY() > refreshHeight / 3
                        && getLastVisiblePosition() == getCount() - 1) {
                    startLoadMore();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}

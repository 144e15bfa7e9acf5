package com.example.jingjing.xiwanghaian.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that tells its listener when it reaches the bottom (true) and when it leaves it
 * (false). Each change is reported once, so a host can load the next page on every true.
 */
public class MyScrollView extends ScrollView {

    public interface OnScrollToBottomListener {
        void onScrollBottomListener(boolean isBottom);
    }

    private OnScrollToBottomListener listener;
    private boolean atBottom;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollToBottomLintener(OnScrollToBottomListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        boolean bottom = t + getHeight() >= getChildAt(0).getHeight();
        // Scrolls can happen during layout, before the host has set its listener.
        if (bottom != atBottom && listener != null) {
            atBottom = bottom;
            listener.onScrollBottomListener(bottom);
        }
    }
}

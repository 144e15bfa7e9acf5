package com.example.jingjing.xiwanghaian.CustomView;

import android.view.View;
import android.view.ViewGroup;

/**
 * Helpers for placing views by hand (the hot-word flow layout of SearchFragment).
 */
public class WidgetController {

    /**
     * Places view at (x, y) pixels inside its parent by setting its left and top margins.
     */
    public static void setLayout(View view, int x, int y) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.leftMargin = x;
        params.topMargin = y;
        view.setLayoutParams(params);
    }

    /**
     * Width in pixels the view wants for its current content, measured even before layout.
     */
    public static int getWidth(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredWidth();
    }
}

// Stand-in for RollViewPager's ColorPointHintView, written from the app's calls (HomeFragment:
// new ColorPointHintView(context, focusColor, normalColor)): a row of dots drawn in code, the
// current page's dot in the focus color.
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * Draws every dot itself on one plain View, whereas the library's hint view is a LinearLayout of
 * shape-drawable dots; the height is fixed at six radii, which is 24dp.
 */
public class ColorPointHintView extends View {
    private final int focusColor;
    private final int normalColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int length;
    private int current;

    public ColorPointHintView(Context context, int focusColor, int normalColor) {
        super(context);
        this.focusColor = focusColor;
        this.normalColor = normalColor;
        radius = 4 * context.getResources().getDisplayMetrics().density;
    }

    public void initView(int length) {
        this.length = length;
        current = 0;
        requestLayout();
        invalidate();
    }

    public void setCurrent(int current) {
        this.current = current;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), (int) (radius * 6));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = radius * 3;
        float x = (getWidth() - step * length) / 2 + step / 2;
        for (int i = 0; i < length; i++) {
            paint.setColor(i == current ? focusColor : normalColor);
            canvas.drawCircle(x + i * step, getHeight() / 2f, radius, paint);
        }
    }
}

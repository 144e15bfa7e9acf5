// Stand-in for SwipeCaptchaView (com.mcxtzhang.captchalib), written from the app's calls (the
// verify dialogs of LoginActivity and RegisterActivity, driven by a SeekBar): an ImageView with a
// square gap at a random place and a piece that the swipe value moves from the left edge.
// matchCaptcha() reports matchSuccess only when the piece is within a few dp of the gap, else
// matchFailed. A new captcha is made when the size is known and on createCaptcha().
package com.mcxtzhang.captchalib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Random;

public class SwipeCaptchaView extends ImageView {

    public interface OnCaptchaMatchCallback {
        void matchSuccess(SwipeCaptchaView swipeCaptchaView);

        void matchFailed(SwipeCaptchaView swipeCaptchaView);
    }

    private final Random random = new Random();
    private final Paint gapPaint = new Paint();
    private final Paint piecePaint = new Paint();
    private final float tolerance;
    private int gapSize;
    private int gapX;
    private int gapY;
    private int swipeValue;
    private OnCaptchaMatchCallback onCaptchaMatchCallback;

    public SwipeCaptchaView(Context context) {
        this(context, null);
    }

    public SwipeCaptchaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tolerance = 4 * context.getResources().getDisplayMetrics().density;
        gapPaint.setColor(0x99000000);
        piecePaint.setColor(0xccffffff);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        createCaptcha();
    }

    /** Puts the gap at a new random place, at least a third of the width from the left. */
    public void createCaptcha() {
        gapSize = Math.min(getWidth(), getHeight()) / 4;
        int minX = getWidth() / 3;
        gapX = minX + random.nextInt(Math.max(1, getWidth() - gapSize - minX));
        gapY = random.nextInt(Math.max(1, getHeight() - gapSize));
        resetCaptcha();
    }

    public void resetCaptcha() {
        swipeValue = 0;
        invalidate();
    }

    public int getMaxSwipeValue() {
        return getWidth() - gapSize;
    }

    public void setCurrentSwipeValue(int value) {
        swipeValue = value;
        invalidate();
    }

    public void matchCaptcha() {
        if (Math.abs(swipeValue - gapX) <= tolerance) {
            onCaptchaMatchCallback.matchSuccess(this);
        } else {
            onCaptchaMatchCallback.matchFailed(this);
        }
    }

    public void setOnCaptchaMatchCallback(OnCaptchaMatchCallback callback) {
        onCaptchaMatchCallback = callback;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(gapX, gapY, gapX + gapSize, gapY + gapSize, gapPaint);
        canvas.drawRect(swipeValue, gapY, swipeValue + gapSize, gapY + gapSize, piecePaint);
    }
}

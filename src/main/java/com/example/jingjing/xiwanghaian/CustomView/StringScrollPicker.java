/*
 * Draws each row of the ScrollPickerView wheel as horizontally centred text. Its size, colour and
 * opacity shrink or fade with its distance in rows from the middle.
 */
package com.example.jingjing.xiwanghaian.CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * Wheel picker of strings: the middle row is larger and dark, the others shrink and fade.
 */
public class StringScrollPicker extends ScrollPickerView<String> {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;

    public StringScrollPicker(Context context) {
        this(context, null);
    }

    public StringScrollPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = 18 * getResources().getDisplayMetrics().scaledDensity;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void drawItem(Canvas canvas, String item, float distance, float top, int itemHeight) {
        // near is 1 at the centre and falls to 0 at VISIBLE_COUNT / 2 + 1 rows away, using integer
        // division. For example, if that divisor were 3, a row 1.5 rows off gets near 0.5, which
        // gives text at 85% size and alpha 178.
        float near = Math.max(0f, 1f - distance / (VISIBLE_COUNT / 2 + 1));
        paint.setTextSize(textSize * (0.7f + 0.3f * near));
        // Only a row within half a row of the centre gets the dark colour. Alpha is set after
        // setColor because setColor also replaces the alpha.
        paint.setColor(distance < 0.5f ? Color.parseColor("#333333") : Color.parseColor("#999999"));
        paint.setAlpha((int) (255 * (0.4f + 0.6f * near)));
        // Subtracts the average of descent and ascent so the glyphs sit vertically centred in the
        // row rather than resting on its midline.
        float baseline = top + itemHeight / 2f - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(item, getWidth() / 2f, baseline, paint);
    }
}

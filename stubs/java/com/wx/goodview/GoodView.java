// Stand-in for GoodView (com.wx.goodview), written from the app's calls: new GoodView(context),
// setText(text) or setTextInfo(text, color, textSizeSp), show(view). A popup above the view whose
// text floats up and fades out, then closes.
package com.wx.goodview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class GoodView extends PopupWindow {
    private static final int DURATION = 800;

    private final TextView textView;
    private final int distance;

    public GoodView(Context context) {
        super(context);
        distance = (int) (60 * context.getResources().getDisplayMetrics().density);
        textView = new TextView(context);
        textView.setTextColor(Color.RED);
        textView.setTextSize(18);
        FrameLayout layout = new FrameLayout(context);
        layout.addView(textView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(layout);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTouchable(false);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setTextInfo(String text, int textColor, int textSize) {
        textView.setText(text);
        textView.setTextColor(textColor);
        textView.setTextSize(textSize);
    }

    public void show(View view) {
        if (isShowing()) {
            dismiss();
        }
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = textView.getMeasuredWidth();
        int height = textView.getMeasuredHeight() + distance;
        setWidth(width);
        setHeight(height);
        textView.setTranslationY(0);
        textView.setAlpha(1);
        showAsDropDown(view, (view.getWidth() - width) / 2, -view.getHeight() - height);
        textView.animate().translationY(-distance).alpha(0).setDuration(DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }
}

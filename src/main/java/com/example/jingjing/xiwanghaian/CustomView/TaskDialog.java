/*
 * Builds a title-less dialog whose only content is a centred black 领取成功 label on a white card with
 * rounded corners. The window background is made transparent so only the card shows.
 */
package com.example.jingjing.xiwanghaian.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

/**
 * Short notice that a task's coins were received. The host closes it after a moment.
 */
public class TaskDialog extends Dialog {

    public TaskDialog(Context context) {
        super(context);
        // Must come before setContentView; Android rejects window feature requests once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        TextView text = new TextView(context);
        text.setText("领取成功");
        text.setTextSize(18);
        text.setTextColor(Color.BLACK);
        text.setGravity(Gravity.CENTER);
        int padding = (int) (24 * density);
        // Padding is 24 dp top and bottom and 48 dp at each side.
        text.setPadding(padding * 2, padding, padding * 2, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        text.setBackground(background);
        setContentView(text);
        // Without a transparent window, the dialog's default background would show around the
        // card's rounded corners.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}

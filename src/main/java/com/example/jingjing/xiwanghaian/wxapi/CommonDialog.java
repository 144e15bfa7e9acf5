/*
 * Builds its whole layout in code: a white vertical LinearLayout holding a centred message
 * TextView and, below it, a centred clickable 知道了 TextView. setTitle writes into the message view,
 * and the caller shows the dialog with show().
 */
package com.example.jingjing.xiwanghaian.wxapi;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A notice with one message and a "知道了" button that closes it.
 */
public class CommonDialog extends Dialog {

    private final TextView tv_title;

    public CommonDialog(Context context) {
        super(context);
        // requestWindowFeature must run before setContentView, so it comes first here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 20 dp in pixels: on a density-2 screen pad is 40, and the bottom paddings are 20.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad / 2);
        tv_title = new TextView(context);
        tv_title.setGravity(Gravity.CENTER);
        tv_title.setTextSize(16);
        tv_title.setTextColor(Color.BLACK);
        root.addView(tv_title);
        TextView tv_ok = new TextView(context);
        tv_ok.setText("知道了");
        tv_ok.setGravity(Gravity.CENTER);
        tv_ok.setTextSize(16);
        tv_ok.setPadding(0, pad, 0, pad / 2);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(tv_ok);
        setContentView(root);
    }

    /**
     * The message shown in the dialog's body.
     */
    public void setTitle(String title) {
        // This overload of Dialog's setTitle(CharSequence) is the one chosen for String arguments.
        // With the window title hidden, the text goes into the body instead.
        tv_title.setText(title);
    }
}

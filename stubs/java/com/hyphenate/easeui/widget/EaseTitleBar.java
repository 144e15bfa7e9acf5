// Stand-in for EaseUI's EaseTitleBar, written from the app's calls (ChatFragment sets the left
// click listener): a bar built in code with "返回" on the left, a title, and an optional right item.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EaseTitleBar extends LinearLayout {
    private final TextView left;
    private final TextView title;
    private final TextView right;

    public EaseTitleBar(Context context) {
        super(context);
        left = item("返回");
        title = item("");
        right = item("详情");
        right.setVisibility(GONE);
        addView(left);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(right);
    }

    private TextView item(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setLeftLayoutClickListener(View.OnClickListener listener) {
        left.setOnClickListener(listener);
    }

    public void setRightLayoutClickListener(View.OnClickListener listener) {
        right.setVisibility(VISIBLE);
        right.setOnClickListener(listener);
    }
}

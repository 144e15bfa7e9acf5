/*
 * TextView that shows a price with a smaller currency sign in front, using a span on the text.
 */
package com.example.jingjing.xiwanghaian.CustomView;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Price text: a small "¥" followed by the amount at full size.
 */
public class MoneyView extends TextView {

    public MoneyView(Context context) {
        super(context);
    }

    public MoneyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMoneyText(String money) {
        SpannableString text = new SpannableString("¥" + money);
        // The span covers only character 0, the "¥": at a 20 sp text size the sign draws at 12 sp
        // and the amount at 20 sp.
        text.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
    }
}

/*
 * Shows a notice dialog saying both agreements must be accepted. The two agreement titles are
 * tappable green links that open X5WebActivity, and a single button dismisses the dialog. onCreate
 * inflates the layout, sets the span text from getClickableSpan and wires the button. Unlike
 * ProtocalDialog, it exposes no callbacks, so callers learn nothing of the button press.
 */
package com.example.jingjing.xiwanghaian.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.X5WebActivity;

public class ProtocalDialog2 extends Dialog {

    private Context context;
    private TextView tv_know;
    private TextView tv_protocal_content;

    public ProtocalDialog2(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Consumes the first back-key event so a single back press does not cancel the dialog. The
     * one-argument constructor leaves back handling at its default.
     */
    public ProtocalDialog2(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.protocal_dialog2);
        tv_know = (TextView) findViewById(R.id.tv_know);
        tv_protocal_content = (TextView) findViewById(R.id.protocal_content);
        tv_protocal_content.setText(getClickableSpan());
        // Without this movement method the ClickableSpans would not react to taps.
        tv_protocal_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Span offsets are character indices into the literal, with the end exclusive. 您需要同意 fills
     * 0..4, so 《用户协议》 with its brackets is 5..11, 和 sits at 11, and 《隐私协议》 is 12..18. Changing the
     * sentence before or inside these titles means recounting both pairs of offsets.
     */
    private SpannableString getClickableSpan(){
        SpannableString spannableString = new SpannableString("您需要同意《用户协议》和《隐私协议》才可以使用本软件哦!");
        //用户协议
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                gotoX5WebViewActivity("http://new.coastapp.example/detail/regstatement");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Removes the underline that super.updateDrawState applied, keeping the link
                // colour.
                ds.setUnderlineText(false);
            }
        },5,11,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#53b50a")),5,11,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //隐私协议
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                gotoX5WebViewActivity("http://new.coastapp.example/detail/license");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        },12,18,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#53b50a")),12,18,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Launches X5WebActivity the same way as ProtocalDialog, passing the page address in the
     * extras under the key "url".
     */
    private void gotoX5WebViewActivity(String url){
        Intent intent = new Intent(context, X5WebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url",url);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}

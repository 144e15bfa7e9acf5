/*
 * Lays out in code a dimmed full-screen FrameLayout with a centred white panel: an image loaded by
 * Glide, a line with the amount cut and the current price, and a share button. A tap on the dim
 * area dismisses, while the panel takes its own taps. The share button sets up a OnekeyShare aimed
 * at WeChat with the image and the bargaining link, opens it and closes the dialog.
 */
package com.example.jingjing.xiwanghaian.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.jingjing.xiwanghaian.R;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * Bargaining result: the study tour image, the amount cut so far and the current price, and a
 * button that shares the bargaining page (shareUrl with urlCode) to WeChat so friends can help.
 */
public class CustomReducePriceDialog extends Dialog {

    /**
     * defPrice is shown as the amount already cut, price is shown as given, and urlCode is
     * appended to shareUrl as a query parameter.
     */
    public CustomReducePriceDialog(final Context context, int themeResId, final String urlCode, int defPrice,
                                   String price, final String shareUrl, final String imageUrl) {
        super(context, themeResId);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(0x99000000);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setPadding(padding, padding, padding, padding);
        // The panel takes clicks itself, so a tap inside it does not reach the root listener and
        // close the dialog.
        panel.setClickable(true);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        panel.setBackground(background);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(imageUrl).placeholder(R.mipmap.blankpic).error(R.mipmap.blankpic).into(image);
        panel.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (160 * density)));
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, padding, 0, padding);
        text.setTextSize(16);
        // For example, defPrice 30 and price "1970" show "已砍 ¥30，当前价 ¥1970".
        text.setText("已砍 ¥" + defPrice + "，当前价 ¥" + price);
        panel.addView(text);
        TextView share = new TextView(context);
        share.setGravity(Gravity.CENTER);
        share.setPadding(0, padding / 2, 0, padding / 2);
        share.setTextColor(Color.WHITE);
        share.setBackgroundColor(context.getResources().getColor(R.color.colorPrice));
        share.setText("邀请好友帮砍");
        panel.addView(share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnekeyShare oks = new OnekeyShare();
                oks.setImageUrl(imageUrl);
                // The query starts with "?", so shareUrl "…/bargain" with urlCode "abc" becomes
                // "…/bargain?urlCode=abc".
                oks.setUrl(shareUrl + "?urlCode=" + urlCode);
                oks.setText("游学砍价");
                oks.setTitle("砍价");
                // Targets WeChat through the Wechat platform name instead of leaving the choice of
                // platform open.
                oks.setPlatform(Wechat.NAME);
                oks.show(context);
                // The dialog closes as soon as the share is started; it does not wait for the
                // share result.
                dismiss();
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        params.leftMargin = params.rightMargin = (int) (40 * density);
        root.addView(panel, params);
        setContentView(root);
    }
}

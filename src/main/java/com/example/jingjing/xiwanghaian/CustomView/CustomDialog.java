/*
 * Lays out its whole view in code: a translucent black FrameLayout holding a centred, fixed-height
 * ViewPager and a "×" at the bottom that dismisses. The pager adapter reads straight from the urls
 * list, so addUrlList only appends and notifies, and each page is an ImageView that Glide fills.
 * Calls add to the list rather than replacing it.
 */
package com.example.jingjing.xiwanghaian.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.jingjing.xiwanghaian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pop-up ad: the ad images in a pager over a dimmed background, with a close button.
 * It may be shown before its images arrive through addUrlList; with no images it closes itself.
 */
public class CustomDialog extends Dialog {

    /**
     * Shared by the adapter and addUrlList; entries are only ever added.
     */
    private final List<String> urls = new ArrayList<>();
    private final PagerAdapter adapter;

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout root = new FrameLayout(context);
        // ARGB black with alpha 0x99, about 60 % opaque, so the screen behind shows through
        // dimmed.
        root.setBackgroundColor(0x99000000);
        ViewPager pager = new ViewPager(context);
        adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page is keyed by the ImageView itself, which instantiateItem returns.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(getContext()).load(urls.get(position)).placeholder(R.mipmap.blankpic)
                        .error(R.mipmap.blankpic).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes exactly the view that instantiateItem added for this page.
                container.removeView((View) object);
            }
        };
        pager.setAdapter(adapter);
        FrameLayout.LayoutParams pagerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (400 * density), Gravity.CENTER);
        pagerParams.leftMargin = pagerParams.rightMargin = (int) (40 * density);
        root.addView(pager, pagerParams);
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextSize(36);
        close.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        closeParams.bottomMargin = (int) (60 * density);
        root.addView(close, closeParams);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(root);
    }

    /**
     * Adds the ad image URLs to the pager.
     */
    public void addUrlList(ArrayList<String> list) {
        urls.addAll(list);
        // Makes the pager ask getCount again and build pages for the new entries.
        adapter.notifyDataSetChanged();
        // The list can only be empty here if nothing was added so far, for example when the first
        // call passes an empty list.
        if (urls.isEmpty()) {
            dismiss();
        }
    }
}

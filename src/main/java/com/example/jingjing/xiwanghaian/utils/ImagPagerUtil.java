/*
 * Builds the whole viewer in the constructor: a black full-screen dialog with a ViewPager filling
 * it and a white counter text near the bottom. show only displays that prebuilt dialog. The
 * adapter makes one ImageView per page when the ViewPager asks for it and loads that page's url
 * through ImageLoader. destroyItem removes the view again. The counter is set once for startIndex
 * and afterwards by onPageSelected.
 */
package com.example.jingjing.xiwanghaian.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Full-screen image viewer: a dialog with a ViewPager of the image urls, opened at startIndex, with
 * an "n/total" counter. A tap on an image closes it. Images load through the universal image
 * loader (callers run PhotoUtils.initImageLoader first).
 */
public class ImagPagerUtil {

    /**
     * Kept as a field so every page's click listener dismisses this same dialog.
     */
    private final Dialog dialog;

    public ImagPagerUtil(Activity activity, final List<String> urls, int startIndex) {
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(activity);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final TextView counter = new TextView(activity);
        counter.setTextColor(Color.WHITE);
        counter.setTextSize(16);
        FrameLayout.LayoutParams counterParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // The margin is in raw pixels, not dp, so its visible size varies with screen density.
        counterParams.bottomMargin = 60;
        root.addView(counter, counterParams);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page key is the ImageView itself, so identity comparison matches a view to
                // its page.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Loading is asynchronous and the picture appears when ImageLoader delivers it.
                // ImageLoader must already be initialised when the first page is built.
                ImageLoader.getInstance().displayImage(urls.get(position), imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Views of pages leaving the ViewPager's kept range are taken out of the
                // container.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Shown 1-based: position 0 of 5 urls reads "1/5".
                counter.setText((position + 1) + "/" + urls.size());
            }
        });
        pager.setCurrentItem(startIndex);
        // Set by hand because setCurrentItem(0) on a fresh pager already at 0 fires no
        // onPageSelected, which would leave the counter empty.
        counter.setText((startIndex + 1) + "/" + urls.size());
        dialog.setContentView(root);
    }

    public void show() {
        dialog.show();
    }
}

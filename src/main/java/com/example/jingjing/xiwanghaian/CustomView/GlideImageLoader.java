package com.example.jingjing.xiwanghaian.CustomView;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.jingjing.xiwanghaian.R;
import com.lzy.imagepicker.loader.ImageLoader;

/**
 * Image loader for the image picker, on Glide. path is a local file path or a server URL.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load(path).placeholder(R.mipmap.blankpic).error(R.mipmap.blankpic).into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        // Glide manages its own memory cache.
    }
}

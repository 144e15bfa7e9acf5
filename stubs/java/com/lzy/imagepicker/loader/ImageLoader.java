// Stand-in for lzy ImagePicker's ImageLoader interface, written from the app's implementation
// (CustomView.GlideImageLoader): how the picker screens draw an image file into an ImageView.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}

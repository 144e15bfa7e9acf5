/*
 * Glide BitmapTransformation that centre-crops through TransformationUtils, then draws the crop
 * through a BitmapShader as a rounded rectangle into an ARGB_8888 bitmap taken from the pool or
 * newly created. The intermediate crop goes back to the pool, and getId includes the radius so
 * that cached results differ when the radius differs.
 */
package com.example.jingjing.xiwanghaian.CustomView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Glide transformation: centre-crops the image to the target size and rounds its corners (4 dp).
 */
public class GlideRoundTransform extends BitmapTransformation {

    private final float radius;

    public GlideRoundTransform(Context context) {
        super(context);
        // 4 dp in pixels; at density 3 this is 12 px.
        radius = 4 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // A null target lets centerCrop allocate its own bitmap; it can hand back toTransform
        // itself when the size already matches.
        Bitmap cropped = TransformationUtils.centerCrop(null, toTransform, outWidth, outHeight);
        // ARGB_8888 keeps an alpha channel, so the area outside the rounded corners stays
        // transparent.
        Bitmap result = pool.get(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, cropped.getWidth(), cropped.getHeight()), radius, radius, paint);
        // Only a separate intermediate crop is released, and toTransform is left alone; when the
        // pool refuses the crop, it is recycled.
        if (cropped != toTransform && !pool.put(cropped)) {
            cropped.recycle();
        }
        return result;
    }

    @Override
    public String getId() {
        // A radius of 12 px gives the class name followed by "12.0".
        return getClass().getName() + radius;
    }
}

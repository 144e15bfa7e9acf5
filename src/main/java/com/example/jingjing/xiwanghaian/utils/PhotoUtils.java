package com.example.jingjing.xiwanghaian.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.util.Base64;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.ByteArrayOutputStream;

/**
 * Camera, album and crop intents with the request codes the screens handle in onActivityResult
 * (160 album, 161 camera, 162 crop), and the base64 form used by api/uploadBase64.
 */
public class PhotoUtils {

    private static final int CODE_GALLERY_REQUEST = 160;
    private static final int CODE_CAMERA_REQUEST = 161;
    private static final int CODE_RESULT_REQUEST = 162;
    /** Longest side, in pixels, of an image sent by compressScale. */
    private static final int MAX_SIDE = 800;

    /**
     * Sets up the universal image loader used by ImagPagerUtil, unless it is set up already.
     */
    public static void initImageLoader(Context context) {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    /**
     * True when the camera permission is granted. Otherwise asks for it with requestCode and
     * returns false; the caller continues in onRequestPermissionsResult.
     */
    public static boolean isCameraPermission(Activity activity, int requestCode) {
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, requestCode);
        return false;
    }

    /**
     * The camera app returns a small bitmap in the "data" extra (no output file is given).
     */
    public static void takePhoto(Activity activity) {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CODE_CAMERA_REQUEST);
    }

    /**
     * The picked image comes back as the result's data Uri.
     */
    public static void pickPhoto(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, CODE_GALLERY_REQUEST);
    }

    /**
     * Square crop of uri to size x size pixels, returned as the "data" parcelable of the result.
     */
    public static void cropRawPhoto(Activity activity, Uri uri, int size) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, CODE_RESULT_REQUEST);
    }

    /**
     * Scales the bitmap down so its longest side is at most 800 px and returns it as PNG in bare
     * base64 (no "data:" prefix, no line breaks); callers add "data:image/png;base64,".
     */
    public static String compressScale(Bitmap bitmap) {
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        Bitmap scaled = bitmap;
        if (longest > MAX_SIDE) {
            float ratio = (float) MAX_SIDE / longest;
            scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * ratio),
                    Math.round(bitmap.getHeight() * ratio), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        scaled.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}

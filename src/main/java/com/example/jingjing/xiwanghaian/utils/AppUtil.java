/*
 * Checks storage access for an activity and, when write access is missing, asks for both read and
 * write storage permissions at once with request code 1. The answer arrives in that activity's
 * onRequestPermissionsResult.
 */
package com.example.jingjing.xiwanghaian.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

public class AppUtil {

    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Asks for storage access when write access is not granted yet.
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Only write access is checked; read access is requested alongside it in the same dialog.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }
}

/*
 * Measures and empties the app's internal cache folder, and also the external one while external
 * storage is mounted. Both public methods walk the folder trees recursively. getTotalCacheSize
 * sums file lengths through getFolderSize and turns the byte count into text with formatSize.
 * clearAllCache deletes bottom-up through deleteDir.
 */
package com.example.jingjing.xiwanghaian.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's internal and external cache folders.
 */
public class CacheDataManager {

    /**
     * Formatted size such as "0K", "12.50KB" or "3.20MB"; an empty cache gives a text starting with "0".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes the folder's contents; the cache folder itself is kept.
     */
    private static void deleteDir(File dir) {
        // getExternalCacheDir can give null, and listFiles gives null for a folder it cannot read;
        // either way there is nothing to delete.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Contents go first, since File.delete fails on a directory that still holds files.
            if (file.isDirectory()) {
                deleteDir(file);
            }
            file.delete();
        }
    }

    private static long getFolderSize(File file) {
        // A null or unreadable folder counts as 0 bytes, so the total still adds up.
        File[] files = file == null ? null : file.listFiles();
        if (files == null) {
            return 0;
        }
        long size = 0;
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    private static String formatSize(long size) {
        // Binary units: 1536 bytes give kb 1.5 and mb below 1, so "1.50KB". Anything under 1024
        // bytes gives "0K".
        double kb = size / 1024.0;
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", gb);
    }
}

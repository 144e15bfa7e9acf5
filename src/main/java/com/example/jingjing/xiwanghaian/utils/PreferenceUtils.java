/*
 * Reads and writes typed values in the private "app_preference" SharedPreferences file, reached
 * through MyApplication's instance on every call.
 */
package com.example.jingjing.xiwanghaian.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.jingjing.xiwanghaian.login.MyApplication;

/**
 * App-level values: the session token "AppToken", "currentBaseUrl", "isUserInfoUpdate", the consent
 * "isAgreeProtocal" and the LoginHelper keys.
 */
public class PreferenceUtils {

    /**
     * Looked up on each call; Android returns the same cached object for the same name, so this
     * stays cheap.
     */
    private static SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences("app_preference", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public static void saveString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the value, but a process death before the write can lose it.
        sp().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public static void saveBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}

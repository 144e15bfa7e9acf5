package com.example.jingjing.xiwanghaian.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.jingjing.xiwanghaian.login.MyApplication;

/**
 * User-level values (userId, wealth, flags passed between screens). Kept apart from
 * PreferenceUtils, so clear() on logout leaves the app settings there in place.
 */
public class UserPreference {

    private static SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences("user_preference", Context.MODE_PRIVATE);
    }

    public static void save(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static void save(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static String read(String key, String def) {
        return sp().getString(key, def);
    }

    public static boolean readBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public static void clear() {
        sp().edit().clear().apply();
    }
}

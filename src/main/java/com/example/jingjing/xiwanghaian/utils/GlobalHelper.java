/*
 * A user counts as logged in when the "AppToken" preference holds a non-empty string.
 */
package com.example.jingjing.xiwanghaian.utils;

import android.text.TextUtils;

public class GlobalHelper {



    public static boolean isLoggedIn() {
        //判断是否登陆
        String appToken = PreferenceUtils.getString("AppToken","");
        return !TextUtils.isEmpty(appToken);
    }



}

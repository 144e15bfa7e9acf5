package com.example.jingjing.xiwanghaian.utils;

import android.widget.Toast;

import com.example.jingjing.xiwanghaian.login.MyApplication;

public class Utils {

    /**
     * Short toast on the application context, so it needs no init call and outlives the screen.
     */
    public static void showToast(String msg) {
        Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}

package com.example.jingjing.xiwanghaian;

import com.example.jingjing.xiwanghaian.login.MyApplication;

/**
 * The app's own MyApplication as Robolectric hosts it. Robolectric gives the application no native
 * library folder, which Fresco's SoLoader reads in Fresco.initialize; this names an empty one, then
 * MyApplication.onCreate runs whole.
 */
public class HostApplication extends MyApplication {
    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = getDir("lib", MODE_PRIVATE).getPath();
        super.onCreate();
    }
}

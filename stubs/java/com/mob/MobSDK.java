// Stand-in for MobSDK (com.mob), the base of the ShareSDK sign-in and share service, written from
// the app's calls (MessageActivity reads getContext()). ShareSDK.initSDK hands it the context.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}

// Stand-in for Easemob's EasyUtils, written from the app's calls (ChatFragment).
package com.hyphenate.util;

import android.app.Activity;

public class EasyUtils {
    /** True when the activity is the only one in its task (it is on top and also the root). */
    public static boolean isSingleActivity(Activity activity) {
        return activity.isTaskRoot();
    }
}

// Stand-in for ShareSDK's entry class (sign-in and share service), written from the app's calls:
// initSDK, stopSDK and getPlatform(Context, name). There is no service here; see Platform.
package cn.sharesdk.framework;

import android.content.Context;

import com.mob.MobSDK;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();

    public static void initSDK(Context context) {
        MobSDK.init(context);
    }

    /** Nothing runs in the background, so there is nothing to stop. */
    public static void stopSDK(Context context) {
    }

    /** One Platform per name, so its sign-in state lasts between screens. */
    public static synchronized Platform getPlatform(Context context, String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform(name);
            platforms.put(name, platform);
        }
        return platform;
    }
}

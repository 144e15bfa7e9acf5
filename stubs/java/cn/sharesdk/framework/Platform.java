// Stand-in for ShareSDK's Platform (a QQ or WeChat sign-in), written from the app's calls. There is
// no QQ or WeChat here: showUser answers with a stand-in account read from System properties
// "sharesdk.<name>.<key>" (name = Wechat.NAME or QQ.NAME). Every such property becomes an entry
// <key> of the profile map ("sex" as an Integer); "openid" and "nickname" also fill getDb().
// Keys the app reads - Wechat: openid, nickname, country, province, city, headimgurl, sex (number);
// QQ: openid, nickname, city, province, gender ("男"/"女"), figureurl_2.
// Without "sharesdk.<name>.openid" the sign-in fails (onError). Callbacks come on the main thread.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    /** ShareSDK's action code for reading the user's profile. */
    private static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean sso;
    private boolean authValid;

    Platform(String name) {
        this.name = name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return authValid;
    }

    public void removeAccount() {
        authValid = false;
        db.userId = null;
        db.userName = null;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disable) {
        sso = !disable;
    }

    /** Signs in the stand-in account and hands its profile to the listener. */
    public void showUser(String account) {
        final String prefix = "sharesdk." + name + ".";
        final HashMap<String, Object> res = new HashMap<>();
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith(prefix)) {
                String field = key.substring(prefix.length());
                String value = System.getProperty(key);
                res.put(field, "sex".equals(field) ? (Object) Integer.valueOf(value) : value);
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (res.get("openid") == null) {
                    listener.onError(Platform.this, ACTION_USER_INFOR,
                            new IllegalStateException("no stand-in account: " + prefix + "openid"));
                    return;
                }
                db.userId = (String) res.get("openid");
                db.userName = (String) res.get("nickname");
                authValid = true;
                listener.onComplete(Platform.this, ACTION_USER_INFOR, res);
            }
        });
    }
}

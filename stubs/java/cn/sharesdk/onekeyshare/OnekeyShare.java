// Stand-in for ShareSDK's OnekeyShare (the share sheet), written from the app's calls. There is no
// share service here: show() records what was shared in OnekeyShare.shared (one map per share,
// keys title, titleUrl, text, imageUrl, url, comment, site, siteUrl, platform).
package cn.sharesdk.onekeyshare;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OnekeyShare {
    public static final List<HashMap<String, String>> shared = new ArrayList<>();

    private final HashMap<String, String> params = new HashMap<>();
    private boolean sso = true;

    public void disableSSOWhenAuthorize() {
        sso = false;
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setComment(String comment) {
        params.put("comment", comment);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    public void setPlatform(String platform) {
        params.put("platform", platform);
    }

    public void show(Context context) {
        synchronized (shared) {
            shared.add(new HashMap<>(params));
        }
    }
}

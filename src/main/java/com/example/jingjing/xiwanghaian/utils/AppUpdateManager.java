package com.example.jingjing.xiwanghaian.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server (POST version/index {version}) whether a newer build exists. When the answer's
 * model holds a download "url", the user is offered to open it, but only while the app is in the
 * foreground (appForeground/appBackground follow the host screen's onResume/onPause).
 */
public class AppUpdateManager {

    private static AppUpdateManager instance;
    private Context context;
    private boolean foreground;

    /**
     * The latest caller's Context is kept for the dialog.
     */
    public static AppUpdateManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppUpdateManager();
        }
        instance.context = context;
        return instance;
    }

    /**
     * @param showLatest also tell the user when there is no update or the check fails
     */
    public void checkUpdate(final boolean showLatest) {
        Map<String, String> map = new HashMap<>();
        map.put("version", versionName());
        HttpManager.request("version/index", map, 0, new IRequestCallBack() {
            @Override
            public void callback(ResponseData data, int requestCode) {
                JSONObject model = data.isErrorCaught() ? null : data.getJsonResult().optJSONObject("model");
                String url = model == null ? "" : model.optString("url");
                if (!TextUtils.isEmpty(url)) {
                    if (foreground) {
                        showUpdateDialog(url);
                    }
                } else if (showLatest) {
                    Utils.showToast(data.isErrorCaught() ? data.getErrorMessage() : "已是最新版本");
                }
            }
        });
    }

    public void appForeground() {
        foreground = true;
    }

    public void appBackground() {
        foreground = false;
    }

    private void showUpdateDialog(final String url) {
        new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage("是否下载新版本？")
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    private String versionName() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

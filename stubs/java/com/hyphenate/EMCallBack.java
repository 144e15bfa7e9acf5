// Stand-in for Easemob's EMCallBack, written from the app's calls (IM login/logout in
// ClassDetailActivity).
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}

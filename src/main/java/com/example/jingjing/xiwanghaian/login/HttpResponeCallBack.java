/*
 * Listener keyed by string tags for the start, byte progress, success and failure of a request.
 */
package com.example.jingjing.xiwanghaian.login;

public interface HttpResponeCallBack {
    public void onResponeStart(String tag);
    public void onLoading(String requestTag, long progress, long total);
    public void onSuccess(String requestTag, Object data);
    public void onFailure(String requestTag, Throwable t, int errorNo, String strMsg);
}

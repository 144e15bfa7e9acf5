/*
 * Sends POST requests through the application's shared Volley queue and reports the outcome
 * through an HttpResponeCallBack, either as form fields taken from a map or as a raw string body.
 * Each path tells the callback the request has started, joins the base URL and path, checks
 * connectivity with NetworkUtils, then queues a StringRequest whose success listener turns the
 * JSON reply into an instance of the given class with Gson. Parse errors and Volley errors both
 * reach onFailure with code 0 and a short message. The path alone, not the full URL, is the
 * request tag and the key handed to every callback.
 */
package com.example.jingjing.xiwanghaian.net;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.jingjing.xiwanghaian.login.HttpResponeCallBack;
import com.example.jingjing.xiwanghaian.login.MyApplication;
import com.example.jingjing.xiwanghaian.login.NetworkUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class RequestManager {

    /**
     * post请求
     *
     * @param url
     * @param parameter
     * @param listener
     */
    public static <T> void post(String mBase_url, final String url, final HashMap<String, String> parameter, final Class<T> clazz,
                                final HttpResponeCallBack listener) {
        // Delegates to the map-based overload at normal priority, so the fields are sent as form
        // parameters through getParams.
        post(mBase_url, url, parameter, clazz, listener, Request.Priority.NORMAL);
    }

    public static <T> void postImage(String mBase_url, final String url, final String parameter, final Class<T> clazz,
                                final HttpResponeCallBack listener) {
        // The String argument selects the raw-body overload, so the text is written into the
        // request body as it stands rather than encoded as form fields.
        post(mBase_url, url, parameter, clazz, listener, Request.Priority.NORMAL);
    }


    /**
     * post请求，参数通过getParams提交
     */
    public static <T> void post(String mBase_url, final String url, final HashMap<String, String> parameter, final Class<T> clazz,
                                final HttpResponeCallBack callback,
                                Request.Priority priorityNormal) {
        if (callback != null) {
            callback.onResponeStart(url);
        }
        // The full URL is plain concatenation, e.g. base "a/" and path "b" give "a/b", so either
        // the base must end with a separator or the path must start with one.
        final StringBuilder paramStr = (new StringBuilder(mBase_url)).append(url);
        NetworkUtils nu = new NetworkUtils(MyApplication.getInstance());
        boolean networkConnected = nu.isNetworkConnected();
        // With no connection the request is never queued and onFailure gets a null error;
        // onResponeStart has already fired, so the callback sees a start followed directly by a
        // failure.
        if (!networkConnected && callback != null) {
            callback.onFailure(url, null, 0, "网络出错");
            return;
        }
        StringRequest request = new StringRequest(Request.Method.POST, paramStr.toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    if (response != null) {
                        if (callback != null) {
                            // 对json进行解析，
                            Log.i("TAG", "response---------->" + response);
                            Gson gson = new Gson();
                            // Gson maps the whole reply onto clazz; malformed JSON throws and
                            // lands in the catch below, where it is reported as a parse failure
                            // rather than a network one.
                            T t = gson.fromJson(response,clazz);
                            // An exception thrown inside onSuccess is caught by the same catch and
                            // also reported as a parse failure.
                            callback.onSuccess(url, t);
                        }
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onFailure(url, e, 0, "解析异常");
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // 请求失败时通知回调
                if (callback != null) {
                    // Volley errors such as timeouts or error statuses carry the same code 0 as
                    // the offline case, so callers tell the two apart only by whether the error
                    // object is null.
                    callback.onFailure(url, error, 0, "网络出错");
                }
            }
        }) {
            //封装参数
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley reads this map when it builds the form-encoded body, so changes the
                // caller makes to the map before the request is sent are included.
                return parameter;
            }
        };
        // Tagging with the path lets a caller cancel every pending request to that path through
        // the queue's cancelAll with the same tag.
        request.setTag(url);
        MyApplication.getRequestQueue().add(request);
    }

    /**
     * post请求，参数字符串作为请求体提交
     */
    public static <T> void post(String mBase_url, final String url, final String parameter, final Class<T> clazz,
                                final HttpResponeCallBack callback,
                                Request.Priority priorityNormal) {
        if (callback != null) {
            callback.onResponeStart(url);
        }
        final StringBuilder paramStr = (new StringBuilder(mBase_url)).append(url);
        NetworkUtils nu = new NetworkUtils(MyApplication.getInstance());
        boolean networkConnected = nu.isNetworkConnected();
        if (!networkConnected && callback != null) {
            callback.onFailure(url, null, 0, "网络出错");
            return;
        }
        StringRequest request = new StringRequest(Request.Method.POST, paramStr.toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    if (response != null) {
                        if (callback != null) {
                            // 对json进行解析，
                            Log.i("TAG", "response---------->" + response);
                            Gson gson = new Gson();
                            T t = gson.fromJson(response, clazz);
                            callback.onSuccess(url, t);
                        }
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onFailure(url, e, 0, "解析异常");
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // 请求失败时通知回调
                if (callback != null) {
                    callback.onFailure(url, error, 0, "网络出错");
                }
            }
        }) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                // Overriding getBody replaces Volley's form encoding, so the string must already
                // be in the format the server expects; the body content type keeps Volley's
                // default.
                return parameter.getBytes();
            }
        };
        request.setTag(url);
        MyApplication.getRequestQueue().add(request);
    }


}

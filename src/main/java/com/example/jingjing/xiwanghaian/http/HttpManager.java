/*
 * Sends POST requests through one shared OkHttp client to the stored base URL plus a path, with
 * the stored token as the Authorization header, and hands a ResponseData back to an
 * IRequestCallBack on the main thread. The map and file overloads each build a form or multipart
 * body and pass it to the RequestBody overload, which does the actual send. Network exceptions
 * become a user-facing message chosen by exception type. An HTTP 200 with a non-empty body is
 * parsed by ResponseData.bindResponseData, and any other status becomes an error carrying the
 * code. Before delivery, a result is dropped if the callback is an Activity that is finishing or a
 * Fragment whose Activity is gone or finishing.
 */
package com.example.jingjing.xiwanghaian.http;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.example.jingjing.xiwanghaian.login.MyApplication;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpManager {
    /**
     * Built once in the static block with a 30 second connect timeout; read and write timeouts
     * keep OkHttp's defaults.
     */
    private static OkHttpClient okHttpClient;
    /**
     * Bound to the main looper; OkHttp runs its callbacks on a background thread, so results are
     * posted through this to reach the UI thread.
     */
    private static Handler handler;
    private static final String SIGN_CODE_BEGIN = "YOUR_SIGN_CODE&";

    static {
        handler = new Handler(Looper.getMainLooper());
        okHttpClient = new OkHttpClient().newBuilder().connectTimeout(30 * 1000, TimeUnit.MILLISECONDS).build();
    }

    /**
     * Base URL and token are read on each call, so a saved change takes effect on the next
     * request; the URL is plain concatenation with no separator added, so the path must fit the
     * stored base's trailing slash. requestTag comes back unchanged so one callback can tell
     * several requests apart.
     */
    public static void request(String urlPath, final RequestBody requestBody, final int requestTag, final IRequestCallBack callBack) {
        MyApplication application = MyApplication.getInstance();
        final String baseUrl = application.getCurrentBaseUrl();
        final String token = application.getToken();
        final Request request = new Request.Builder().url(baseUrl + urlPath).post(requestBody).header("Authorization", token).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A finishing screen gets no result; any callback that is neither an
                        // Activity nor a Fragment is always called.
                        if (callBack instanceof Activity) {
                            Activity activity = (Activity) callBack;
                            if (activity == null || activity.isFinishing()) {
                                return;
                            }
                        } else if (callBack instanceof Fragment) {
                            Activity activity = ((Fragment) callBack).getActivity();
                            if (activity == null || activity.isFinishing()) {
                                return;
                            }
                        }
                        // Only the error flag and message are set here; jsonResult stays null on
                        // this path.
                        ResponseData resultData = new ResponseData();
                        resultData.setErrorCaught(true);
                        String errorMessage = getErrorMessage(e);
                        resultData.setErrorMessage(errorMessage);
                        callBack.callback(resultData, requestTag);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The result is built on the OkHttp thread, so the body is read off the main
                // thread and only the finished object is posted.
                final ResponseData resultData = new ResponseData();
                int code = response.code();
                // Only exactly 200 counts as success; for example a 201 gives the service error
                // message ending in " - 201".
                if (code == 200) {
                    String data = null;
                    ResponseBody body = response.body();
                    if (body == null) {
                        resultData.setErrorCaught(true);
                        resultData.setErrorMessage("数据异常");
                    } else {
                        try {
                            // If reading fails, data stays null and the empty check below turns it
                            // into the data-error result.
                            data = body.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (TextUtils.isEmpty(data)) {
                            resultData.setErrorCaught(true);
                            resultData.setErrorMessage("数据异常");
                        } else {
                            // Success or failure is decided from the JSON flags inside, not from
                            // the HTTP status.
                            resultData.bindResponseData(data);
                        }
                    }
                } else {
                    resultData.setErrorCaught(true);
                    resultData.setErrorMessage("服务异常 - " + code);
                    // The body is not read on this path, so the response is closed here.
                    response.close();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack instanceof Activity) {
                            Activity activity = (Activity) callBack;
                            if (activity == null || activity.isFinishing()) {
                                return;
                            }
                        } else if (callBack instanceof Fragment) {
                            Activity activity = ((Fragment) callBack).getActivity();
                            if (activity == null || activity.isFinishing()) {
                                return;
                            }
                        }
                        callBack.callback(resultData, requestTag);
                    }
                });
            }
        });
    }

    /**
     * A null map is replaced by an empty one, so the request is still sent, as an empty form. This
     * returns at once; the network call runs asynchronously.
     */
    public static void request(String urlPath, Map params, final int requestTag, final IRequestCallBack callBack) {
        if (params == null) { // 参数不能为空，如果传入的参数为空，则创建一个
            params = new HashMap<String, String>();
        }
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        request(urlPath, buildParams(params), requestTag, callBack);
    }

    /*
    * 创建请求参数
    * */
    private static RequestBody buildParams(Map<String, String> params) {
        // Keys that are null or empty are skipped. Because the map is iterated through keySet,
        // field order follows the map's own iteration order.
        RequestBody body = null;
        FormBody.Builder builder = new FormBody.Builder();
        String[] sParams = new String[params.size()];
        int count = 0;
        Set<String> keys = params.keySet();
        for (String key : keys) {
            if (!TextUtils.isEmpty(key)) {
                String value = params.get(key);
                sParams[count++] = key + "=" + value;
                builder.add(key, value);
            }
        }
        body = builder.build();
        return body;
    }

    // 添加一些默认的请求参数
    private static Map<String, String> addDefaultRequestParams(Map<String, String> params) {
        // Mutates and returns the same map it was given. The version name has "-debug" removed, so
        // "1.2-debug" becomes "1.2". If the package lookup throws, the version is simply left out.
        // AppToken is added only when a token is stored.
        MyApplication application = MyApplication.getInstance();
        PackageManager packageManager = application.getPackageManager();
        String packageName = application.getPackageName();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            params.put("version", packageInfo.versionName.replace("-debug", ""));
        } catch (Exception e) {

        }
        params.put("source", "android");
        String token = application.getToken();
        if (!TextUtils.isEmpty(token)) {
            // 如果token不为空，添加到参数里
            params.put("AppToken", token);
        }
        return params;
    }

    /**
     * The three exception types are separate subclasses of IOException, so the order of checks
     * does not change the outcome; any other IOException, such as a TLS failure, gets the generic
     * network message.
     */
    private static String getErrorMessage(IOException e) {
        String errorMessage;
        if (e instanceof UnknownHostException) {
            errorMessage = "无法连接，请检查网络";
        } else if (e instanceof SocketTimeoutException) {
            errorMessage = "连接超时，请稍后再试";
        } else if (e instanceof ConnectException) {
            errorMessage = "无法连接服务器，请稍后再试";
        } else {
            errorMessage = "网络错误，请稍后再试";
        }
        return errorMessage;
    }

    public static void request(String urlPath, File file, int requestTag, IRequestCallBack callBack) {
        // The media type is always image/jpg whatever the file's extension. OkHttp reads the file
        // while it writes the body, on its own thread.
        RequestBody fileRequestbody = RequestBody.create(MediaType.parse("image/jpg"), file);
        RequestBody partRequestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM).addFormDataPart("Filedata", file.getName(), fileRequestbody).build();
        // The file travels as a single multipart form part named "Filedata", with the file's own
        // name.
        request(urlPath, partRequestBody, requestTag, callBack);
    }
}

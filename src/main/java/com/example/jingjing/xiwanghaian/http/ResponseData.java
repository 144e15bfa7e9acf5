/*
 * Holds the outcome of one HttpManager request. It has either an error flag and message set by the
 * transport code, or JSON parsed by bindResponseData. getData and getList use fastjson to turn the
 * "model" field into the caller's class.
 */
package com.example.jingjing.xiwanghaian.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.example.jingjing.xiwanghaian.login.MyApplication;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseData {
    private static final int ERROR_CODE_TOKEN_INVALID = 401;
    protected JSONObject jsonResult;
    protected String errorMessage;
    private boolean errorCaught;
    private int code;
    /**
     * Success needs a trimmed body starting with "{" and either "is_success" or "success" true.
     * For example {"success":true} passes, while {"code":401} fails with the generic message and
     * triggers re-login. An array body such as "[1]" is a data error.
     */
    public void bindResponseData(String data) {
        try {
            if (data.trim().startsWith("{")) {
                char endChar = data.trim().charAt(0);
                jsonResult = new JSONObject(data);
                // A missing code reads as 0.
                code = jsonResult.optInt("code");
                errorCaught = (!jsonResult.optBoolean("is_success", false)
                        && !jsonResult.optBoolean("success", false));
                if (errorCaught) {
                    errorMessage = jsonResult.optString("message");
                    if (TextUtils.isEmpty(errorMessage)) {
                        errorMessage = "网络错误，请稍后再试";
                    }
                    if (ERROR_CODE_TOKEN_INVALID == code) { // token失效，需要重新登录
                        MyApplication application = MyApplication.getInstance();
                        // Reached from HttpManager.onResponse, so this runs on OkHttp's background
                        // thread, not the main thread.
                        application.onLoginTokenInvalid();
                    }
                }
            } else {
                errorCaught = true;
                errorMessage = "数据异常";
            }

        } catch (JSONException e) {
            e.printStackTrace();
            errorCaught = true;
            errorMessage = "数据异常";
        }
    }

    public int getResultCode() {
        return code;
    }

    public JSONObject getJsonResult() {
        return jsonResult;
    }

    public boolean isErrorCaught() {
        return errorCaught;
    }

    public void setErrorCaught(boolean errorCaught) {
        this.errorCaught = errorCaught;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * A JSONException, for example when "model" is absent, is logged and gives null.
     */
    public <T> T getData(Class<T> clazz) {
        try {
            T t = JSON.parseObject(jsonResult.getString("model"), clazz);
            return t;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same rules as getData, but "model" is parsed as a JSON array into a list.
     */
    public <T> List<T> getList(Class<T> clazz) {
        try {
            List<T> list = JSON.parseArray(jsonResult.getString("model"), clazz);
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

}

/*
 * Lazily created singleton that builds form parameters for the registration and verification-code
 * endpoints. It sends them through RequestManager.post against the current base URL, together with
 * a response class and the caller's callback.
 */
package com.example.jingjing.xiwanghaian.login;

import com.example.jingjing.xiwanghaian.bean.RegistInfoBean;
import com.example.jingjing.xiwanghaian.bean.VerifycodeBean;
import com.example.jingjing.xiwanghaian.net.RequestManager;
import com.example.jingjing.xiwanghaian.utils.MD5Util;

import java.util.HashMap;

public class RequestApiData {
    private static RequestApiData instance;
    private HttpResponeCallBack mCallBack = null;
    /**
     * The instance is created on the first call and shared afterwards.
     */
    public static RequestApiData getInstance() {
        if (instance == null) {
            instance = new RequestApiData();
        }
        return instance;
    }

    /**
     * 注册接口
     */
    public void getRegistData(String username, String pwd, Class<RegistInfoBean> clz, HttpResponeCallBack callBack) {
        mCallBack = callBack;
        String url = "user/register";
        // Only the MD5Util result goes into the map, so the raw password is never sent.
        String password = MD5Util.encrypt(pwd);
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("user", username);
        paramMap.put("password", password);
        String newDefaultBaseUrl = MyApplication.getInstance().getCurrentBaseUrl();
        RequestManager.post(newDefaultBaseUrl, url,paramMap, clz, callBack);
    }




    /**
     * Only mobile and dev go into the form, posted to the send-code path.
     */
    public void getVerifyCode(String mobile,String ipAddress,String dev, Class<VerifycodeBean> clz, HttpResponeCallBack callBack) {
            mCallBack=callBack;
            String url="user/sendCode";
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("mobile", mobile);
        paramMap.put("dev",dev);
        String newDefaultBaseUrl = MyApplication.getInstance().getCurrentBaseUrl();
        RequestManager.post(newDefaultBaseUrl, url,paramMap, clz,callBack);

    }

}

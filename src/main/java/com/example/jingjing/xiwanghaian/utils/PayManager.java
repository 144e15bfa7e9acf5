/*
 * Starts Alipay or WeChat payments from an Activity and handles the Alipay outcome. doAliPay runs
 * the blocking SDK call on a new thread and passes the result map through a Handler back to the
 * thread that built the manager, where doAlipayResult shows a toast, records success flags and
 * sets the activity result. doWeixin only sends a request to the WeChat client and does not wait
 * for a reply. mType, set by doAliPay, decides later whether the Activity closes.
 */
package com.example.jingjing.xiwanghaian.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.example.jingjing.xiwanghaian.bean.WeixinData;
import com.example.jingjing.xiwanghaian.zfb.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 支付宝或者微信支付处理类
 */

public class PayManager {
    /**
     * what code that lets the handler tell Alipay results apart from other messages.
     */
    private static final int SDK_PAY_FLAG = 1;   //支付宝支付

    private Activity mActivity;

    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;
    // APP_ID 替换为你的应用从官方网站申请到的合法appID
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Read only when the Alipay result arrives, so a second doAliPay before the first result
     * replaces it.
     */
    private String mType;

    public PayManager(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 支付宝支付业务
     */
    public void doAliPay(final String orderInfo, String type) {

        this.mType = type;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                // payV2 blocks until the user finishes paying, which is why it runs on its own
                // thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付业务
     */
    public void doWeixin(WeixinData weixinData, String packageValue) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(mActivity, APP_ID, true);
        // 将该app注册到微信
        api.registerApp(APP_ID);

        // 微信客户端支持支付的最低版本
        Boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
        if (isPaySupported) {

            final PayReq req = new PayReq();
            req.appId = weixinData.getAppid();
            req.partnerId = weixinData.getPartnerid();
            req.prepayId = weixinData.getPrepayid();
            // packageValue comes from the caller, not from weixinData.
            req.packageValue = packageValue;
            req.nonceStr = weixinData.getNoncestr();
            // PayReq takes the timestamp as a String.
            req.timeStamp = String.valueOf(weixinData.getTimestamp());
            req.sign = weixinData.getSign();

            api.sendReq(req);
        } else {
            Utils.showToast("微信版本过低，请升级后使用");
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs PayManager, so it
     * must be built on the main thread for the toasts and finish() to run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                // msg.obj is always the result Map that payRunnable put in.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                doAlipayResult(payResult);
            }
        }
    };

    /**
     * 阿里支付结果
     */
    private void doAlipayResult(PayResult payResult) {
        // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
        String resultStatus = payResult.getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            // Success flags saved for other screens to read.
            PreferenceUtils.saveBoolean("isUserInfoUpdate", true);
            UserPreference.save("isPaySuccess", true);

            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
            Toast.makeText(mActivity, "支付成功", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            // The extra key is spelled "sucess"; whatever reads the result must use the same
            // spelling.
            intent.putExtra("sucess", "9000");
            mActivity.setResult(Activity.RESULT_OK, intent);

            // Only "confirm" closes the Activity; "list" and "detail" keep it open, and the
            // RESULT_OK set above is delivered whenever it finishes.
            switch (mType) {
                case "confirm":
                    mActivity.finish();
                    break;
                case "list":
                    break;
                case "detail":
                    break;
            }
        } else {
            // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
            Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }

}

/*
 * Pays for an order by WeChat or Alipay; the price and order number arrive in the launching
 * Intent. click records the chosen method in payMethod, and the pay button dispatches on it. For
 * WeChat, the server prepares the order and the returned fields go to the WeChat app through api.
 * For Alipay, a signed order string is fetched, the blocking SDK call runs on a worker thread, and
 * its result returns to the main thread through handler. Only an Alipay status of 9000 leads to
 * RESULT_OK, refresh broadcasts and closing; the back icon asks for confirmation first.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.WechatBean;
import com.example.jingjing.xiwanghaian.bean.WeixinData;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.UserPreference;
import com.example.jingjing.xiwanghaian.utils.Utils;
import com.example.jingjing.xiwanghaian.zfb.PayResult;
import com.example.jingjing.xiwanghaian.zfb.ZFBPay;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class PayMoneyActivity extends BaseActivity {
    @BindView(R.id.iv_pay_back)
    ImageView iv_back;
    @BindView(R.id.iv_chat_gou)
    ImageView iv_chat_gou;
    @BindView(R.id.iv_zhi_gou)
    ImageView iv_zhi_gou;
    @BindView(R.id.rl_zhi)  //支付宝
    RelativeLayout rl_zhi;
    @BindView(R.id.rl_chat) //微信
    RelativeLayout rl_chat;
    @BindView(R.id.tv_price)
    TextView tv_price;
    /**
     * Both values come from the launching Intent in initData; orderSn is the only parameter sent
     * to either payment endpoint.
     */
    private String mPrice, orderSn;
    //支付方式
    private int payMethod = 0;//支付方式  1  是微信支付   2  是支付宝支付

    // ==========================微信支付相关========================
    //微信的id
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    // IWXAPI 是第三方app和微信通信的openApi接口
    private IWXAPI api;
    private Call<WechatBean> call;

    /**
     * 支付宝的支付
     */
    private ZFBPay mZFBPay;
    /**
     * msg.what value that marks Alipay results arriving on handler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Not a bound field; initView looks it up and requestData anchors the progress display to it.
     */
    private TextView tv_pay;

    @Override
    public int getContentLayout() {
        return R.layout.activity_pay_money;
    }

    @Override
    protected void initView() {
        // WeChat registration happens before any payment, so api is ready when the WeChat path
        // calls sendReq.
        regToWx();
        tv_pay = (TextView) findViewById(R.id.tv_pay_money);
    }

    /**
     * 注册到微信
     */
    private void regToWx() {
        // The third argument turns on signature checking in the WeChat SDK.
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
    }

    @Override
    protected void initData() {
        // getExtras is used without a null check, so the launcher must supply extras with price
        // and orderSn.
        Bundle extras = getIntent().getExtras();
        mPrice = extras.getString("price");
        // Price and order number are also saved under payPrice and payOrderSn.
        UserPreference.save("payPrice", mPrice);
        tv_price.setText(mPrice);
        orderSn = extras.getString("orderSn");
        UserPreference.save("payOrderSn", orderSn);
        Log.i("TAG", "orderSn----->" + orderSn);
        mZFBPay = new ZFBPay();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    Map<String, String> payResult = (Map<String, String>) msg.obj;
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    doZFBResult(payResult);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 支付宝支付结果返回
     *
     * @param payResult
     */
    private void doZFBResult(Map<String, String> payResult) {
        // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
        PayResult result = new PayResult(payResult);
        // PayResult splits the SDK's map into the result text and the resultStatus code that
        // decides success.
        String resultInfo = result.getResult();// 同步返回需要验证的信息
        String resultStatus = result.getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
            Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
            // On 9000 the caller receives RESULT_OK (-1) with the extra sucess=9000 before the
            // activity finishes.
            Intent intent = new Intent();
            intent.putExtra("sucess", "9000");
            setResult(-1, intent);
            //支付成功 通知刷新余额的接口
            refreshWealth();
            finish();

        } else {
            // 判断resultStatus 为非"9000"则代表可能支付失败
            // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
            Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * 发送广播刷新财富信息
     */
    private void refreshWealth() {
        // Two separate broadcasts, action.refreshCaiFu and action.refreshTreasure, go out so
        // receivers of either action update.
        Intent intent = new Intent();
        intent.setAction("action.refreshCaiFu");
        sendBroadcast(intent);
        Intent intent2 = new Intent();
        intent2.setAction("action.refreshTreasure");
        sendBroadcast(intent2);
    }

    /**
     * Selecting a row shows only its check mark and sets payMethod. Pressing pay with nothing
     * selected only shows a prompt.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_pay_back:
                showPayDialog();
                break;
            case R.id.rl_chat: //微信支付
                iv_chat_gou.setVisibility(View.VISIBLE);
                iv_zhi_gou.setVisibility(View.GONE);
                payMethod = 1;
                break;
            case R.id.rl_zhi: //支付宝支付
                iv_zhi_gou.setVisibility(View.VISIBLE);
                iv_chat_gou.setVisibility(View.GONE);
                payMethod = 2;
                break;
            case R.id.tv_pay_money:
                if (payMethod == 0) {
                    Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
                } else {
                    switch (payMethod) {
                        case 1:
                            WeChatPay();
                            break;
                        case 2:
                            doAliPay();
                            break;
                    }
                }
                break;
        }
    }

    /**
     * 支付宝支付
     */
    private void doAliPay() {
        Map<String, String> params = new HashMap<>();
        params.put("order_sn", orderSn);
        HttpManager.request("api/order/alipay", params, 105, new IRequestCallBack() {
            @Override
            public void callback(ResponseData data, int requestType) {
                // Any progress display is hidden as soon as the server answers, before the error
                // check.
                hideProgress();
                if (data.isErrorCaught()) {
                    //错误！
                    Utils.showToast(data.getErrorMessage());
                } else {
                    final JSONObject result = data.getJsonResult();
                    try {
                        // getString throws when model is missing, which leads to the catch and a
                        // failure toast.
                        final String info = result.getString("model");
                        String orderInfo = info;   // 订单信息
                        /**
                         * 完整的符合支付宝参数规范的订单信息
                         * 异步通知， 以及支付结果， 交给了服务器处理就好，
                         * 跟开发人员无关
                         */
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // payV2 blocks until the Alipay flow ends, which is why it runs on
                                // payThread and not on the main thread.
                                PayTask alipay = new PayTask(PayMoneyActivity.this);
                                Map<String, String> result = alipay.payV2(orderInfo, true);
                                // 构造Message对象
                                Message msg = new Message();
                                // The result map travels in msg.obj and is cast back to a Map in
                                // handleMessage.
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                // 在主线程中调用
                                handler.sendMessage(msg);
                            }
                        };
                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        // The thread is started and not kept; its only output is the message sent
                        // to handler.
                        payThread.start();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(PayMoneyActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }

        });
    }

    /**
     * 显示退出dialog
     */
    private void showPayDialog() {
        // The dialog asks before leaving, since pressing back during payment would otherwise drop
        // the order.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(
                R.layout.dialog_new_layout, null);
        TextView tv_title = (TextView) view
                .findViewById(R.id.dialog_new_layout_title);
        tv_title.setText("本次支付尚未完成, 确定退出此次支付?");
        final TextView tv_negative = (TextView) view
                .findViewById(R.id.dialog_negative);
        final TextView tv_positive = (TextView) view
                .findViewById(R.id.dialog_positive);
        tv_positive.setText("确定");
        builder.setView(view);
        builder.create();
        // show() builds and displays the dialog; the Dialog it returns is the one the negative
        // button dismisses.
        final Dialog dialog = builder.show();
        tv_negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming closes the activity without setResult, so the caller gets the default
                // canceled result.
                finish();
            }
        });
    }

    // ==========================微信支付相关========================
    private void WeChatPay() {
        requestData();
    }

    /**
     * 微信支付
     */
    private void requestData() {
        // The progress shown here is hidden as soon as the server answers, whether or not the
        // request failed.
        showProgress(tv_pay,"");
        Map<String, String> params = new HashMap<>();
        params.put("order_sn", orderSn);
        HttpManager.request("api/order/unified", params, 101, new IRequestCallBack() {
            @Override
            public void callback(ResponseData data, int requestType) {
                hideProgress();
                if (data.isErrorCaught()) {
                    //错误！
                    Utils.showToast(data.getErrorMessage());
                } else {
                    // Most PayReq fields come from the parsed WeixinData bean, but package is read
                    // from the raw model object.
                    WeixinData weixinData = data.getData(WeixinData.class);
                    JSONObject result = data.getJsonResult();
                    try {
                        JSONObject object = result.getJSONObject("model");
                        String packageValue = object.getString("package");
                        PayReq req = new PayReq();
                        req.appId = weixinData.getAppid();
                        req.partnerId = weixinData.getPartnerid();
                        req.prepayId = weixinData.getPrepayid();
                        req.packageValue = packageValue;
                        req.nonceStr = weixinData.getNoncestr();
                        // PayReq takes the timestamp as a String, so the bean's value is converted
                        // here.
                        req.timeStamp = String.valueOf(weixinData.getTimestamp());
                        req.sign = weixinData.getSign();
                        // sendReq hands the request to the WeChat app; the outcome does not come
                        // back through this activity's code.
                        api.sendReq(req);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(PayMoneyActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
}

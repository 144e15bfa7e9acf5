/*
 * Receives WeChat's payment callback. onCreate passes the launching intent to a WeChat API created
 * with PayMoneyActivity's APP_ID, which then calls onReq or onResp on this activity. onResp
 * forwards pay results to PayResultActivity and then finishes this screen.
 */
package com.example.jingjing.xiwanghaian.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.jingjing.xiwanghaian.activity.PayMoneyActivity;
import com.example.jingjing.xiwanghaian.activity.PayResultActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果的回调: WeChat hands its pay answer to this class by name; it opens PayResultActivity.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, PayMoneyActivity.APP_ID).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode 0 is WeChat's success code; any other value, such as a user cancel, is sent
            // as result false.
            startActivity(new Intent(this, PayResultActivity.class).putExtra("result", resp.errCode == 0));
        }
        // Runs for every response type, so this screen never stays on the back stack after a
        // callback.
        finish();
    }
}

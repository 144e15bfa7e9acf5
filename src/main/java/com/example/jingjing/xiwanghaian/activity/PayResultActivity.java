/*
 * Shows the outcome of a payment. initData reads a success flag from the launching intent and the
 * amount and order number stored in UserPreference, then styles the screen as success or failure.
 * On success it sends two refresh broadcasts. On failure the done button becomes a retry button
 * that reopens PayMoneyActivity with the same price and order number. The fields result, payPrice
 * and payOrderSn are filled in initData and read later by onClick, so initData must run before any
 * click is handled.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.utils.UserPreference;

public class PayResultActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_pay_result_money)
    TextView tvPayResultMoney;
    @BindView(R.id.tv_pay_result_order)
    TextView tvPayResultOrder;
    @BindView(R.id.tv_pay_result_done)
    TextView tvPayResultDone;
    @BindView(R.id.iv_pay_result_image)
    ImageView ivPayResultImage;
    @BindView(R.id.iv_pay_result)
    TextView ivPayResult;
    @BindView(R.id.tv_pay_result_close)
    TextView tvPayResultClose;

    /**
     * Set from the "result" extra; it decides both the styling in initData and whether the done
     * button retries payment.
     */
    private boolean result;
    private String payPrice;
    private String payOrderSn;

    @Override
    protected void initView() {
        tvNext.setVisibility(View.GONE);
        tvTitle.setText("支付结果");
        ivBack.setOnClickListener(this);
        tvPayResultDone.setOnClickListener(this);
        tvPayResultClose.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // A missing "result" extra counts as success, so an intent without it shows the success
        // screen.
        result = getIntent().getBooleanExtra("result", true);
        payOrderSn = UserPreference.read("payOrderSn", null);
        // If no price was stored, the default "0" makes the amount read "¥0".
        payPrice =  UserPreference.read("payPrice", "0");
        tvPayResultMoney.setText("¥" + payPrice);
        tvPayResultOrder.setText(payOrderSn);
        if (result) {
            ivPayResultImage.setBackgroundResource(R.mipmap.ic_pay_success);
            ivPayResult.setText("支付成功");
            tvPayResultClose.setVisibility(View.GONE);
            //刷新财富页的广播
            Intent intent = new Intent();
            intent.setAction("action.refreshCaiFu");
            sendBroadcast(intent);
            //刷新宝藏界面的广播
            Intent t = new Intent();
            t.setAction("action.refreshTreasure");
            sendBroadcast(t);
        } else {
            ivPayResultImage.setBackgroundResource(R.mipmap.pay_icon_failure);
            ivPayResult.setText("支付失败");
            // Failure turns the done button into a retry button, and the close button is shown
            // only in this branch.
            tvPayResultDone.setBackgroundResource(R.color.colorBackground);
            tvPayResultDone.setText("重新支付");
            tvPayResultDone.setTextColor(getResources().getColor(R.color.white));
            tvPayResultClose.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_pay_result;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_pay_result_done:
                // On success the done button does nothing here; the screen closes through the
                // finish call after the switch.
                if (!result) {
                    Intent intent = new Intent(PayResultActivity.this, PayMoneyActivity.class);
                    Bundle bundle = new Bundle();
                    // The retry passes the same amount and order number on under the keys "price"
                    // and "orderSn".
                    bundle.putString("price", payPrice);
                    bundle.putString("orderSn", payOrderSn);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.tv_pay_result_close:
                finish();
                break;
        }
        finish();
    }
}

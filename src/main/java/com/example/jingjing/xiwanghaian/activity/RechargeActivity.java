/*
 * Lets the user recharge by choosing a fixed amount. recharge maps the clicked tile to an amount
 * string and posts an order with that amount and source "android". On success, bindData opens
 * PayMoneyActivity with the returned amount and order number, then closes this screen.
 * onActivityResult sends the "action.refreshTreasure" broadcast when the payment result's "sucess"
 * extra equals "9000".
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.OrderBean;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class RechargeActivity extends BaseActivity {

    /**
     * Request code used when starting PayMoneyActivity. onActivityResult acts only on results that
     * carry it.
     */
    private static final int CODE_RECHARGE_RESULT = 0xa5;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.ll_recharge_five)
    LinearLayout ll_five;
    @BindView(R.id.ll_recharge_ten)
    LinearLayout ll_ten;
    @BindView(R.id.ll_recharge_thirty)
    LinearLayout ll_thirty;
    @BindView(R.id.ll_recharge_fifty)
    LinearLayout ll_fifty;
    @BindView(R.id.ll_recharge_hundred)
    LinearLayout ll_hundred;
    @BindView(R.id.ll_recharge_three_hundred)
    LinearLayout ll_threeHundred;
    private String userId;
    private String recharge;
    private String coin;


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tv_title.setText("充值");
        tv_next.setVisibility(View.GONE);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The clicked view's id picks the amount. An id with no case leaves recharge at its previous
     * value.
     */
    public void recharge(View view) {
        switch (view.getId()) {
            case R.id.ll_recharge_ten:
                recharge = "10";
                break;
            case R.id.ll_recharge_five:
                recharge = "5";
                break;
            case R.id.ll_recharge_thirty:
                recharge = "30";
                break;
            case R.id.ll_recharge_fifty:
                recharge = "50";
                break;
            case R.id.ll_recharge_hundred:
                recharge = "100";
                break;
            case R.id.ll_recharge_three_hundred:
                recharge = "300";
                break;
            case R.id.ll_recharge_five_hundred:
                recharge = "500";
                break;
            case R.id.ll_recharge_thousand:
                recharge = "1000";
                break;
        }
        // coin holds twice the amount as a string; for example, "30" gives "60".
        coin = "" + Integer.parseInt(recharge) * 2;
        requestData();
    }

    private void requestData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("amount", recharge);
        params.put("source", "android");

        HttpManager.request("api/order/store", params, 101, new IRequestCallBack() {
            @Override
            public void callback(ResponseData response, int errorcode) {
                if (response.isErrorCaught()) {
                    Utils.showToast(response.getErrorMessage());
                    return;
                } else {
                    OrderBean bean = response.getData(OrderBean.class);
                    bindData(bean);
                }

            }
        });
    }

    /**
     * The server's amount goes out as "price" and its order number as "orderSn". This screen then
     * finishes, so the user returns past it.
     */
    private void bindData(OrderBean bean) {
        String amount = bean.getAmount();
        String order_sn = bean.getOrder_sn();

        Intent intent = new Intent(getApplicationContext(), PayMoneyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("price", String.valueOf(amount));
        bundle.putString("orderSn",order_sn);
        intent.putExtras(bundle);
        startActivityForResult(intent, CODE_RECHARGE_RESULT);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results for other request codes, and results with no Intent or extras, are ignored.
        if (requestCode == CODE_RECHARGE_RESULT) {
            if (data == null || data.getExtras() == null) {
                return;
            } else {
                // Only a "sucess" extra equal to "9000" triggers the refresh broadcast; any other
                // value sends nothing.
                if (data.getExtras().getString("sucess").equals("9000")) {
                    Intent intent = new Intent();
                    intent.setAction("action.refreshTreasure");
                    sendBroadcast(intent);
                }
            }
        }
    }

    /**
     * Supplies the layout resource that holds the views bound above.
     */
    @Override
    public int getContentLayout() {
        return R.layout.activity_recharge;
    }
}

/*
 * Links a payout account and requests withdrawals of the user's coins. On start it reads saved
 * preferences to show either the account form or the withdrawal panel with the saved account and a
 * displayed balance. Saving an account stores it and switches panels. Confirming parses the
 * entered amount, checks a minimum and posts the request. On success it broadcasts a refresh
 * action and closes.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.UserPreference;
import com.example.jingjing.xiwanghaian.utils.Utils;

import java.util.HashMap;

public class DepositActivity extends BaseActivity {
    @BindView(R.id.tv_bind)
    TextView tv_bind;
    @BindView(R.id.iv_deposit_back)
    ImageView iv_back;
    @BindView(R.id.rl_before_bind)
    RelativeLayout rl_beforeBind;
    @BindView(R.id.tv_deposit_title)
    TextView tv_title;
    @BindView(R.id.et_zhi_num)
    EditText et_zhiNum;
    @BindView(R.id.ll_deposit)
    LinearLayout ll_deposit;
    @BindView(R.id.tv_pay_num)
    TextView tv_payNum;
    @BindView(R.id.et_withdrawCoin)
    EditText et_withdrawCoin;
    @BindView(R.id.tv_deposit_wealth)
    TextView tv_depositWealth;
    @BindView(R.id.tv_deposit_sure)
    TextView tv_depositSure;
    @BindView(R.id.rl_suceess)
    RelativeLayout rl_suceess;
    /**
     * The account number sent as accountNumber. It is read in initView when the bound flag is set,
     * or filled by the bind button.
     */
    private String payNUm;
    private String wealth;
    private String userId;
    private String withdrawCoin;
    private int amount;

    @Override
    protected void initView() {
        //判断绑定支付宝账号是否绑定
        String bound = UserPreference.read("bound", "false");
        // The flag is stored as text, and anything other than "false" counts as bound. A missing
        // flag reads as unbound.
        if ((bound.equals("false"))) {
            rl_beforeBind.setVisibility(View.VISIBLE);
            ll_deposit.setVisibility(View.GONE);
        } else {
            tv_title.setText("提现");
            rl_beforeBind.setVisibility(View.GONE);
            ll_deposit.setVisibility(View.VISIBLE);
            payNUm = UserPreference.read("payNUm", null);
            tv_payNum.setText(payNUm);
        }
    }

    @Override
    protected void initData() {
        wealth = UserPreference.read("wealth", null);
        if (wealth == null) {
            tv_depositWealth.setText("0元");
        } else {
            // Integer division halves the stored value, so a stored "7" shows as 3元.
            amount = Integer.parseInt(wealth)/2;
            tv_depositWealth.setText(amount+"元");
        }
    }


    @OnClick({R.id.tv_bind, R.id.iv_deposit_back,R.id.tv_deposit_sure})
    public void click(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_bind:
                String trim = et_zhiNum.getText().toString().trim();
                Log.i("TAG", "获取支付宝账号------>" + trim);
                if(TextUtils.isEmpty(trim)){
                    Toast.makeText(mContext,"请输入支付宝账号",Toast.LENGTH_SHORT).show();
                }else {
                    // Saving the account together with the "true" flag makes the next visit open
                    // directly on the withdrawal panel.
                    UserPreference.save("payNUm", trim);
                    rl_beforeBind.setVisibility(View.GONE);
                    UserPreference.save("bound", "true");
                    ll_deposit.setVisibility(View.VISIBLE);
                    // The account is read back from preferences rather than taken from the input,
                    // so the label shows what was stored.
                    payNUm = UserPreference.read("payNUm", null);
                    if (payNUm!=null){
                        tv_payNum.setText(payNUm);
                    }else {
                        tv_payNum.setText("xxx");
                    }

                }
                break;
            case R.id.iv_deposit_back:
                finish();
                break;
            case R.id.tv_deposit_sure:
                // Only the text is captured here. Parsing and the minimum check happen in
                // requestData.
                withdrawCoin=et_withdrawCoin.getText().toString().trim();


                requestData();
                break;

        }

    }

    private void requestData() {
        int withdrawCoinInt;
        try {
            // An empty or non-numeric entry gives the same minimum-amount message as a value below
            // the limit.
            withdrawCoinInt = Integer.parseInt(withdrawCoin);
        } catch (NumberFormatException e) {
            // empty or non-numeric amount
            Toast.makeText(mContext,"满100海外币可以提现一次",Toast.LENGTH_SHORT).show();
            return;
        }
        // Half the entry must reach 50, so 99 is refused (49) and 100 passes (50).
        int i = withdrawCoinInt / 2;
        if (i<50){
            Toast.makeText(mContext,"满100海外币可以提现一次",Toast.LENGTH_SHORT).show();
            return;
        }
        userId = UserPreference.read("userId", null);
        // The amount sent is double the entry, so an entry of 100 is posted as "200".
        int withdrawCoinNum=withdrawCoinInt*2;
        HashMap map = new HashMap();
        map.put("userId", userId);
        map.put("accountNumber", payNUm);
        map.put("withdrawCoinNum", String.valueOf(withdrawCoinNum));
        HttpManager.request("user/withdraw", map, 101, new IRequestCallBack() {
            @Override
            public void callback(ResponseData responseData, int i) {
                // Failure shows the server's error message and keeps the screen open. Only the
                // success path closes it.
                if(responseData.isErrorCaught()){
                    Utils.showToast(responseData.getErrorMessage());
                }else {
                    Toast.makeText(DepositActivity.this, "提现成功，等待审核！", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.setAction("action.refreshTreasure");
                    // Receivers registered for this action can reload the balance after a
                    // withdrawal.
                    sendBroadcast(intent);
                    finish();
                }
            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_deposit;
    }
}

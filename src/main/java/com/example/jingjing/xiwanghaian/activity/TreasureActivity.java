/*
 * Shows the user's coin balance fetched from "api/user/detail" and offers a details page, a
 * recharge page and a withdrawal notice dialog. A receiver for "action.refreshTreasure" starts a
 * new fetch and sets broadcastAfterFetch. The request callback then saves the balance to
 * preferences and broadcasts "action.refreshCaiFu". The receiver is registered in initView and
 * unregistered in onDestroy.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.PersonalInfoBean;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.UserPreference;
import com.example.jingjing.xiwanghaian.utils.Utils;
import com.example.jingjing.xiwanghaian.wxapi.CommonDialog;

import java.util.HashMap;

public class TreasureActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_next)
    TextView tv_next;

    @BindView(R.id.tv_wealth)
    TextView tv_wealth;

    @BindView(R.id.rl_recharge)
    RelativeLayout rl_recharge;

    @BindView(R.id.rl_deposit)
    RelativeLayout rl_deposit;

    private String userId;
    private String wealth;
    /**
     * The refresh receiver sets this flag and the request callback reads it, so only fetches
     * started by a refresh re-broadcast. Several refreshes before the first answer still give one
     * broadcast, because the first callback clears the flag.
     */
    private boolean broadcastAfterFetch;

    @Override
    protected void initView() {
        tv_title.setText("财富");
        tv_next.setText("明细");

        iv_back.setOnClickListener(this);
        rl_recharge.setOnClickListener(this);
        rl_deposit.setOnClickListener(this);

        // The filter admits only "action.refreshTreasure", so onReceive sees no other action.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.refreshTreasure");
        TreasureActivity.this.registerReceiver(mRefreshTreasureBroadcastReceiver, intentFilter);

    }

    @Override
    protected void initData() {
        // userId is null when none was saved, and it is sent as the "id" parameter.
        userId = UserPreference.read("userId", null);
        InitWealth();

        tv_next.setOnClickListener(this);
    }

    private void InitWealth(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", userId);
        // Request code 100 is handed back as requestCodeSend, and the callback does not check it.
        HttpManager.request("api/user/detail", params, 100, new IRequestCallBack() {
            @Override
            public void callback(ResponseData responseData, int requestCodeSend) {
                if (responseData.isErrorCaught()) {
                    Utils.showToast(responseData.getErrorMessage());
                } else {
                    PersonalInfoBean personalInfoBean = responseData.getData(PersonalInfoBean.class);
                    bindData(personalInfoBean);
                }
                // The flag is checked after both branches, so a failed fetch still saves and
                // broadcasts whatever wealth held before, which may be null.
                if (broadcastAfterFetch) {
                    broadcastAfterFetch = false;
                    sendBroadcast();
                }
            }
        });
    }

    private void bindData(PersonalInfoBean personalInfoBean) {
        // The coin count is shown as the raw string from the response.
        wealth = personalInfoBean.getCoin_num();
        tv_wealth.setText(wealth);
    }

    private BroadcastReceiver mRefreshTreasureBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // InitWealth answers asynchronously, so sendBroadcast runs from its callback once the
            // fetched wealth value is bound.
            if(action.equals("action.refreshTreasure")) {
                broadcastAfterFetch = true;
                InitWealth();
            }
        }
    };

    /**
     * Persists the balance under "wealth" and notifies "action.refreshCaiFu" listeners. wealth is
     * null until the first response arrives.
     */
    private void sendBroadcast(){
        UserPreference.save("wealth",wealth);
        Intent intent = new Intent();
        intent.setAction("action.refreshCaiFu");
        TreasureActivity.this.sendBroadcast(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_treasure;
    }

    @Override
    public void onClick(View v) {
        // A new Intent is built on every click, but only the recharge case uses it.
        Intent intent = new Intent();
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                startActivity(new Intent(this, MoneyDetailActivity.class));
                break;
            case R.id.rl_recharge:
                intent.setClass(this, RechargeActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_deposit:
                showDialog();
                break;
        }
    }

    /**
     * Withdrawal does not happen in the app; the dialog only shows a message.
     */
    private void showDialog() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle("请关注“晨光学堂” \n公众号进行提现！");
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This call pairs with the registration in initView, so the receiver stops getting
        // broadcasts once the activity is destroyed.
        TreasureActivity.this.unregisterReceiver(mRefreshTreasureBroadcastReceiver);
    }

}

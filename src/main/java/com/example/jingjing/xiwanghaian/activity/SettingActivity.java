/*
 * Drives the settings screen: it shows the stored phone number and the cache size, and routes taps
 * to navigation, cache clearing, logout, account deletion and feedback. Cache clearing runs on a
 * worker thread. That thread reports back through the handler with message 0 on success or 1 on
 * failure, and the handler hides the progress shown on tap. Logout and account deletion each send
 * a request through HttpManager. On success both run the same reset: clear user preferences, blank
 * the stored token, call clearBean, close all activities and open the login screen.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.UserBean;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.AppManager;
import com.example.jingjing.xiwanghaian.utils.CacheDataManager;
import com.example.jingjing.xiwanghaian.utils.GlobalHelper;
import com.example.jingjing.xiwanghaian.utils.PreferenceUtils;
import com.example.jingjing.xiwanghaian.utils.UserPreference;
import com.example.jingjing.xiwanghaian.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：设置界面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_phonenumber)
    TextView tv_phonenumber;
    @BindView(R.id.rl_cleanCache)
    RelativeLayout rl_cleanCache;
    @BindView(R.id.tv_cache)
    TextView tv_cache;
    @BindView(R.id.rl_aboutJoin)
    RelativeLayout rl_aboutJoin;
    @BindView(R.id.iv_setting_back)
    ImageView iv_back;
    @BindView(R.id.rl_log_out)
    RelativeLayout rl_log_out;
    @BindView(R.id.rl_setting_pwd)
    RelativeLayout rl_pwd;
    @BindView(R.id.rl_setting_bind)
    RelativeLayout rl_bind;
    @BindView(R.id.rl_logOff)
    RelativeLayout rl_logOff;
    /**
     * Bound to the layout id feedback rather than an rl_ id. onClick must match on R.id.feedback
     * for this row.
     */
    @BindView(R.id.feedback)
    RelativeLayout rl_feedback;
    @Override
    public int getContentLayout() {
        return R.layout.activity_setting;
    }

    /**
     * A Handler created without a Looper uses the looper of the thread that builds it. The field
     * is built along with the activity on the main thread, so handleMessage can touch views while
     * the worker thread only posts message codes.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    hideProgress();
                    Toast.makeText(SettingActivity.this, "清理完成", Toast.LENGTH_SHORT).show();
                    // The text is set to "0.0" directly instead of measuring again. The worker
                    // thread has just checked that the fresh size starts with "0".
                    try {
                        tv_cache.setText("0.0");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    hideProgress();
                    Toast.makeText(SettingActivity.this, "清理失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Every row and the back button share this activity as their listener, and onClick tells them
     * apart by view id.
     */
    @Override
    protected void initView() {
        iv_back.setOnClickListener(this);
        rl_log_out.setOnClickListener(this);
        rl_cleanCache.setOnClickListener(this);
        rl_aboutJoin.setOnClickListener(this);
        rl_pwd.setOnClickListener(this);
        rl_bind.setOnClickListener(this);
        rl_logOff.setOnClickListener(this);
        rl_feedback.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The phone saved by login, register and phone binding; when none is stored the field shows empty text.
        String userName = UserPreference.read("phoneNum", null);
        tv_phonenumber.setText(userName);
        // A failure while measuring the cache is only printed, and the cache text keeps whatever
        // the layout defines.
        try {
            String cache = CacheDataManager.getTotalCacheSize(this);
            tv_cache.setText(cache);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Some rows are gated by GlobalHelper.isLoggedIn(). Logout only shows a toast when no one is
     * logged in. Account deletion and feedback open the login screen instead.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_setting_back:
                finish();
                break;
            case R.id.rl_aboutJoin:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.rl_cleanCache:
                // The progress shown here is hidden when clearCache posts message 0 or 1.
                showProgress(tv_cache, "正在清除缓存");
                // A new thread is started on every tap. Tapping again before it finishes starts
                // another clearing run.
                new Thread(new clearCache()).start();
                break;
            case R.id.rl_log_out:
                if (GlobalHelper.isLoggedIn()) {
                    logoutApp();
                } else {
                    Toast.makeText(mContext, "请登录帐号", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_setting_pwd:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.rl_setting_bind:
                startActivity(new Intent(this, BindMobileActivity.class));
                break;
            case R.id.rl_logOff:
                // Account deletion is not sent straight away. showDialog asks for confirmation
                // first, and only its confirm button calls doLogOff.
                if (GlobalHelper.isLoggedIn()) {
                    showDialog();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.feedback:    //意见反馈
            if(GlobalHelper.isLoggedIn()){
                Intent intent=new Intent(this,FeedbackActivity.class);
                startActivity(intent);
            }else {
                Intent intent=new Intent(this,LoginActivity.class);
                startActivity(intent);
            }
                break;
        }
    }

    /**
     * 退出登录
     */
    private void logoutApp() {
        // The logout request carries no parameters. 100 is the request code passed back to the
        // callback.
        Map<String, Object> map = new HashMap<>();
        HttpManager.request("api/auth/logout", map, 100, new IRequestCallBack() {
            @Override
            public void callback(ResponseData responseData, int reqCode) {
                // On an error the server's message is shown and no local state is changed, so the
                // user stays logged in.
                if (responseData.isErrorCaught()) {
                    Utils.showToast(responseData.getErrorMessage());
                } else {
                    // Preferences are cleared and the token is blanked before all activities are
                    // finished. The login screen started next then sees a logged-out state.
                    UserPreference.clear();
                    PreferenceUtils.saveString("AppToken", "");
                    clearBean();
                    AppManager.getAppManager().finishAllActivity();
                    startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                }
            }
        });
    }

    /**
     * Only setWealth is called statically on UserBean. The nickname placeholder, counts and avatar
     * are set on the local instance created here.
     */
    private void clearBean() {
        UserBean userInfo = new UserBean();
        userInfo.setUserNick("登录/注册");
        userInfo.setCollectNum("0");
        userInfo.setFollowNum(0);
        userInfo.setAvatar("");
        UserBean.setWealth("0");
    }

    /**
     * Runs off the main thread. It clears the cache, waits, measures again, and turns the result
     * into message 0 or 1 for the handler.
     */
    class clearCache implements Runnable {

        @Override
        public void run() {
            try {
                CacheDataManager.clearAllCache(SettingActivity.this);
                // The three-second pause comes before the new size is measured, so the progress
                // stays on screen for at least that long.
                Thread.sleep(3000);
                String cache = CacheDataManager.getTotalCacheSize(SettingActivity.this);
                // Message 0 is posted only when the new size text starts with "0". Otherwise, or
                // on any exception, message 1 is posted.
                if (cache.startsWith("0")) {
                    handler.sendEmptyMessage(0);
                } else {
                    handler.sendEmptyMessage(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
                handler.sendEmptyMessage(1);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields in this activity after super.onCreate has returned.
        ButterKnife.bind(this);
    }

    /**
     * Builds a confirmation dialog from a custom layout. Cancel only dismisses it. Confirm starts
     * doLogOff and then dismisses.
     */
    public void showDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view= LayoutInflater.from(this).inflate(R.layout.dialog_new_layout,null);
        TextView tv_title=view.findViewById(R.id.dialog_new_layout_title);
        tv_title.setText("确定注销账号吗，此操作将删除所有账号信息?");
        tv_title.setTextSize(16);
        final TextView tv_cancle=view.findViewById(R.id.dialog_negative);
        TextView tv_sure=view.findViewById(R.id.dialog_positive);
        tv_sure.setText("确定");


        builder.setView(view);
        builder.create();
        // show() returns the dialog that is displayed. The button listeners keep this reference so
        // they can dismiss it.
        final Dialog dialog = builder.show();
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // doLogOff only starts the request. The dialog is dismissed right away, and the
                // result arrives later in the callback.
                doLogOff();
                dialog.dismiss();
            }
        });

    }

    /**
     * Uses the same flow as logoutApp but calls the api/user/delete endpoint and shows a success
     * toast before the shared reset.
     */
    private void doLogOff()
    {
        Map<String, Object> map = new HashMap<>();
        HttpManager.request("api/user/delete", map, 100, new IRequestCallBack() {
            @Override
            public void callback(ResponseData responseData, int reqCode) {
                if (responseData.isErrorCaught()) {
                    Utils.showToast(responseData.getErrorMessage());
                } else {
                    Toast.makeText(SettingActivity.this,"注销成功",Toast.LENGTH_SHORT).show();
                    UserPreference.clear();
                    PreferenceUtils.saveString("AppToken", "");
                    clearBean();
                    AppManager.getAppManager().finishAllActivity();
                    startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                }
            }
        });
    }
}

/*
 * Hosts the app's four main tabs and handles app-level work on start. onCreate builds the
 * radio-button tabs, shows the protocol dialog until the user agrees, starts an update check and
 * asks for manifest permissions. initData creates the four fragments but adds only the first;
 * switchFragment adds the others the first time their tab is picked, and afterwards only hides and
 * shows them. The back key must be pressed twice within 800 ms to exit.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.example.jingjing.xiwanghaian.CustomView.ProtocalDialog;
import com.example.jingjing.xiwanghaian.CustomView.ProtocalDialog2;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.UserInfosBean;
import com.example.jingjing.xiwanghaian.fargment.GonglueFragment;
import com.example.jingjing.xiwanghaian.fargment.HomeFragment;
import com.example.jingjing.xiwanghaian.fargment.MineFragment;
import com.example.jingjing.xiwanghaian.fargment.QueryFragment;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.AppUpdateManager;
import com.example.jingjing.xiwanghaian.utils.AppUtil;
import com.example.jingjing.xiwanghaian.utils.GlobalHelper;
import com.example.jingjing.xiwanghaian.utils.PreferenceUtils;
import com.example.jingjing.xiwanghaian.utils.UserPreference;
import com.example.jingjing.xiwanghaian.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import runtimepermissions.PermissionsManager;
import runtimepermissions.PermissionsResultAction;

public class MainActivity extends BaseStatusBarActivity {

    /**
     * Time of the last back press that showed the exit toast; starts at 0, so the first press
     * never exits.
     */
    private long mExitTime;
    /**
     * Index into list_fragment of the fragment now shown; switchFragment hides this one before
     * showing the next.
     */
    private int currentTabIndex = 0;
    private RadioGroup radioGroup;
    /**
     * Holds the radio buttons in child order, so a button's index is also its fragment's index in
     * list_fragment.
     */
    private RadioButton[] buttons;

    /**
     * Filled in initData; switchFragment reads it, so initData must have run before any tab
     * change.
     */
    private List<Fragment> list_fragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_main);
        AppUtil.verifyStoragePermissions(this);
        initTab();
        // Asked on every start until the user agrees; kept in PreferenceUtils, so logout does not clear it.
        if (!PreferenceUtils.getBoolean("isAgreeProtocal", false)) {
            showProtocalDialog();
        }
        // false is passed on this automatic check at start-up; the same manager is told about
        // foreground and background changes in onResume and onPause.
        AppUpdateManager.getInstance(this).checkUpdate(false);
        // Both callbacks are empty, so the result of the request changes nothing on this screen.
        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(this,new PermissionsResultAction() {
            @Override
            public void onGranted() {

            }
            @Override
            public void onDenied(String permission) {

            }
        });
    }


    private void initTab() {

        radioGroup = (RadioGroup) findViewById(R.id.rg_main);
        // The number of tabs comes from the layout, not from list_fragment, so the two must have
        // the same count and order.
        int count = radioGroup.getChildCount();
        buttons = new RadioButton[count];

        for(int i=0;i<count;i++){
            buttons[i] = (RadioButton) radioGroup.getChildAt(i);
        }

        //切换事件
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked id is matched to its button's position; that position is passed to
                // switchFragment as the tab index.
                for (int i = 0; i < radioGroup.getChildCount(); i++) {
                    if (buttons[i].getId() == checkedId) {
                        switchFragment(i);
                    }
                }
            }
        });
    }

    /**
     * Agreeing stores the flag and closes the dialog. Disagreeing opens a second dialog on top
     * without closing the first, so the protocol dialog stays until the user agrees.
     */
    private void showProtocalDialog() {
        final ProtocalDialog dialog = new ProtocalDialog(this, R.style.MyDialog);
        dialog.setOnAgreeClickListener(new ProtocalDialog.OnAgreeClickListener() {
            @Override
            public void onAgree() {
                PreferenceUtils.saveBoolean("isAgreeProtocal", true);
                dialog.close();
            }
        });
        dialog.setOnDisAgreeClickListener(new ProtocalDialog.OnDisAgreeClickListener() {
            @Override
            public void onDisagree() {
                new ProtocalDialog2(MainActivity.this, R.style.MyDialog).show();
            }
        });
        dialog.show();
    }

    @Override
    protected void initData() {
        // The user info request is sent only when logged in; its reply only updates the stored
        // user id.
        if (GlobalHelper.isLoggedIn()) {
            getCurrentUserInfo();
        }
        list_fragment = new ArrayList<>();
        list_fragment.add(new HomeFragment());
        list_fragment.add(new QueryFragment());
        list_fragment.add(new GonglueFragment());
        list_fragment.add(new MineFragment());

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Only the home fragment is added now; the other three are added lazily by switchFragment.
        fragmentTransaction.add(R.id.contain_fragment, list_fragment.get(0));
        fragmentTransaction.commit();
    }

    /**
     * For example, going from tab 0 to tab 2 for the first time hides Home and adds Gonglue; going
     * back to 0 hides Gonglue and shows Home again, so each fragment keeps its state.
     */
    private void switchFragment(int index) {

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();

        Fragment from = list_fragment.get(currentTabIndex);
        Fragment to = list_fragment.get(index);

        if (!to.isAdded()) {
            fragmentTransaction.hide(from).add(R.id.contain_fragment, to);
        } else {
            fragmentTransaction.hide(from).show(to);
        }
        fragmentTransaction.commit();
        // This must be updated only after the commit so the next switch hides the fragment that is
        // really shown.
        currentTabIndex = index;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUpdateManager.getInstance(this).appForeground();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppUpdateManager.getInstance(this).appBackground();
    }

    /**
     * The body map is empty and 100 is the request code; on success the id is stored as a string
     * under "userId".
     */
    private void getCurrentUserInfo() {
        Map<String, String> map = new HashMap<String, String>();
        HttpManager.request("api/auth/me", map, 100, new IRequestCallBack() {
            @Override
            public void callback(ResponseData responseData, int requestCode) {
                if (responseData.isErrorCaught()) {
                    Utils.showToast(responseData.getErrorMessage());
                } else {
                    UserInfosBean userInfosBean = responseData.getData(UserInfosBean.class);
                    UserPreference.save("userId", String.valueOf(userInfosBean.getId()));
                }
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, so the activity never finishes through the default back
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void exit() {
        // For example, a press at t=1000 ms records the time and shows the toast; a second press
        // at t=1500 ms is within 800 ms, so the app finishes and the process exits. A press at
        // t=1900 ms only restarts the wait.
        if ((System.currentTimeMillis() - mExitTime) < 800) {
            finish();
            System.exit(0);
        } else {
            mExitTime = System.currentTimeMillis();
            Toast.makeText(mContext, "再按一次退出希望海岸", Toast.LENGTH_SHORT).show();
        }
    }

}

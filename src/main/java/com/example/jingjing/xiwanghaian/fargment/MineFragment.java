/*
 * Builds the profile tab: the avatar, name, identity label, wealth, collect, follow and buy
 * counts, and a set of rows that open other screens. initView looks up the views and registers a
 * receiver on the host activity, and initAction wires the rows to onClick. initData either resets
 * the header to logged-out defaults or requests "api/auth/me" under HTTP_TAG_USER_INFO. That
 * response returns through callback to bindData, which draws the header and saves the id,
 * nickname, avatar and wealth to UserPreference for other screens. The receiver registered in
 * initView is removed in onDestroy, so the two calls must stay paired.
 */
package com.example.jingjing.xiwanghaian.fargment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.BindZFBAccountActivity;
import com.example.jingjing.xiwanghaian.activity.BuyOrderListActivity;
import com.example.jingjing.xiwanghaian.activity.CollectionActivity;
import com.example.jingjing.xiwanghaian.activity.FangAnActivity;
import com.example.jingjing.xiwanghaian.activity.FocusListActivity;
import com.example.jingjing.xiwanghaian.activity.HangjiaActivity;
import com.example.jingjing.xiwanghaian.activity.InformationActivity;
import com.example.jingjing.xiwanghaian.activity.IssueActivity;
import com.example.jingjing.xiwanghaian.activity.LoginActivity;
import com.example.jingjing.xiwanghaian.activity.MakeMoneyActivity;
import com.example.jingjing.xiwanghaian.activity.MessageActivity;
import com.example.jingjing.xiwanghaian.activity.MineCourseActivity;
import com.example.jingjing.xiwanghaian.activity.PersonalInfoActivity;
import com.example.jingjing.xiwanghaian.activity.QianBeiActivity;
import com.example.jingjing.xiwanghaian.activity.RecommendActivity;
import com.example.jingjing.xiwanghaian.activity.RouteActivity;
import com.example.jingjing.xiwanghaian.activity.SellOrderListActivity;
import com.example.jingjing.xiwanghaian.activity.SettingActivity;
import com.example.jingjing.xiwanghaian.activity.SubmitGoodListActivity;
import com.example.jingjing.xiwanghaian.activity.TreasureActivity;
import com.example.jingjing.xiwanghaian.bean.UserInfosBean;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.GlobalHelper;
import com.example.jingjing.xiwanghaian.utils.PreferenceUtils;
import com.example.jingjing.xiwanghaian.utils.RoundedImageView;
import com.example.jingjing.xiwanghaian.utils.UserPreference;
import com.example.jingjing.xiwanghaian.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

public class MineFragment extends BaseFragment {
    /**
     * Reacts only to the "action.refreshCaiFu" action by re-running initData. When logged in that
     * asks the server again, so a broadcast sent after a wealth change refreshes the header
     * without the tab being recreated. When logged out it just resets the header to the defaults.
     */
    private BroadcastReceiver mRefreshCaiFuBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action.refreshCaiFu")) {
                Log.i("TAG", "收到广播");
                initData();
            }
        }
    };
    /**
     * Tag passed to HttpManager.request and matched again in callback, so the profile response can
     * be told apart from any other request this fragment might send.
     */
    public static final int HTTP_TAG_USER_INFO = 101;
    private static int output_X = 160;
    private static int output_Y = 160;
    private Bitmap photo;
    private TextView iv_msg;
    private RelativeLayout rl_hangjia;
    private RelativeLayout rl_qianbei;
    private RelativeLayout rl_setting;
    private RelativeLayout rl_gongKaiKe;
    private RelativeLayout rl_recommend;
    private RelativeLayout rl_zhuan;
    private TextView tv_message;
    private LinearLayout mime_collect;
    private LinearLayout mime_treasure;
    private LinearLayout mime_buy;
    private View mine_sell;
    private RoundedImageView roundedImageView;
    private RelativeLayout rl_submit;
    private TextView tv_name;
    private RelativeLayout rl_fangAn;
    private RelativeLayout rl_mine_submit_good;
    private TextView tv_wealth;
    private LinearLayout mine_guanzhu;
    private RelativeLayout rl_bind_alipay;
    private TextView tv_collect;
    private TextView iv_notifiction;

    private TextView tv_focus;
    private ImageView iv_labels;
    private RelativeLayout rl_gonglue;
    private TextView mine_buy_count;
    private String userId;
    Unbinder unbinder;

    @Override
    protected void initView() {
        roundedImageView = (RoundedImageView) findViewById(R.id.roundedImageView);
        rl_qianbei = (RelativeLayout) findViewById(R.id.rl_qianbei);
        rl_hangjia = (RelativeLayout) findViewById(R.id.rl_hangjia);
        iv_msg = (TextView) findViewById(R.id.iv_personal_msg);
        mine_guanzhu = (LinearLayout) findViewById(R.id.mine_guanzhu);
        mime_collect = (LinearLayout) findViewById(R.id.mime_collect);
        mime_treasure = (LinearLayout) findViewById(R.id.mime_treasure);
        mime_buy = (LinearLayout) findViewById(R.id.mime_buy);
        mine_buy_count = (TextView) findViewById(R.id.tv_mine_buy_count);
        // mine_sell is declared as a plain View but cast to RelativeLayout, so the layout must
        // hold a RelativeLayout under rl_mine_sell or this cast fails.
        mine_sell = (RelativeLayout) findViewById(R.id.rl_mine_sell);
        rl_gonglue = (RelativeLayout) findViewById(R.id.rl_submitGongLue);
        rl_fangAn = (RelativeLayout) findViewById(R.id.rl_fangAn);
        rl_setting = (RelativeLayout) findViewById(R.id.rl_setting);
        rl_gongKaiKe = (RelativeLayout) findViewById(R.id.rl_gongKaiKe);
        rl_recommend = (RelativeLayout) findViewById(R.id.rl_recommend);
        rl_zhuan = (RelativeLayout) findViewById(R.id.rl_zhuan);
        rl_submit = (RelativeLayout) findViewById(R.id.rl_submit);

        rl_bind_alipay = (RelativeLayout) findViewById(R.id.rl_bind_alipay);
        tv_wealth = (TextView) findViewById(R.id.tv_mime_wealth);
        tv_message = (TextView) findViewById(R.id.tv_message);
        iv_labels = (ImageView) findViewById(R.id.iv_labels);
        iv_notifiction = (TextView) findViewById(R.id.iv_notifition);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_focus = (TextView) findViewById(R.id.tv_focus);
        tv_collect = (TextView) findViewById(R.id.tv_collect);
        rl_mine_submit_good = (RelativeLayout) findViewById(R.id.rl_mine_submit_good);
        // The receiver is registered on the host activity rather than on a local broadcast
        // manager, so getActivity() must be attached here. The same instance is passed to
        // unregisterReceiver in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.refreshCaiFu");
        getActivity().registerReceiver(mRefreshCaiFuBroadcastReceiver,intentFilter);
    }

    @Override
    protected void initAction() {
        // Every row except the avatar uses the fragment itself as listener, so clicks are
        // dispatched by view id in onClick. Adding a row means both registering it here and adding
        // a case there.
        mine_guanzhu.setOnClickListener(this);
        mime_collect.setOnClickListener(this);
        mime_treasure.setOnClickListener(this);
        mime_buy.setOnClickListener(this);
        mine_sell.setOnClickListener(this);
        rl_qianbei.setOnClickListener(this);
        rl_hangjia.setOnClickListener(this);
        rl_gonglue.setOnClickListener(this);
        iv_msg.setOnClickListener(this);
        rl_fangAn.setOnClickListener(this);
        rl_setting.setOnClickListener(this);
        rl_gongKaiKe.setOnClickListener(this);
        rl_recommend.setOnClickListener(this);
        rl_zhuan.setOnClickListener(this);
        rl_submit.setOnClickListener(this);
        iv_notifiction.setOnClickListener(this);
        rl_mine_submit_good.setOnClickListener(this);
        rl_bind_alipay.setOnClickListener(this);
        roundedImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users open MessageActivity with the stored "userId" in the extras.
                // That id is only written by bindData, so before the first profile response
                // arrives the extra is the null default.
                boolean loggedIn = GlobalHelper.isLoggedIn();
                if (loggedIn) {
                    String userId = UserPreference.read("userId", null);
                    Intent intent = new Intent(getActivity(), MessageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", userId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Intent intent1 = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent1);
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // A stored flag asks for a one-time reload. It is cleared right after initData runs, so
        // later resumes do not fetch again until something sets it to true once more.
        boolean isUserInfoUpdate = PreferenceUtils.getBoolean("isUserInfoUpdate", false);
        if (isUserInfoUpdate){
            initData();
            PreferenceUtils.saveBoolean("isUserInfoUpdate",false);
        }
        // On every resume while logged out the header is forced back to the defaults. This stops
        // values drawn for an earlier session from staying visible even when no reload flag was
        // set.
        boolean loggedIn = GlobalHelper.isLoggedIn();
        if (!loggedIn){
            roundedImageView.setImageResource(R.mipmap.touxiang);
            tv_wealth.setText("0");
            tv_collect.setText("0");
            tv_focus.setText("0");
            tv_name.setText("登录/注册");
        }
    }

    @Override
    protected void initData() {

        // When logged in nothing is drawn here. The header only changes later, when bindData
        // receives the response. When logged out it shows the same defaults as onResume, with zero
        // counts and the login/register prompt as the name.
        boolean loggedIn = GlobalHelper.isLoggedIn();
        if (loggedIn){
            getCurrentUserInfo();
        }else {
            roundedImageView.setImageResource(R.mipmap.touxiang);
            tv_wealth.setText("0");
            tv_collect.setText("0");
            tv_focus.setText("0");
            tv_name.setText("登录/注册");
        }
    }

    /**
     * Sends an empty parameter map. Any failure comes back through callback as an error response
     * rather than as an exception here.
     */
    private void getCurrentUserInfo () {
        HashMap<String, Object> map = new HashMap<>();
        HttpManager.request("api/auth/me",map,HTTP_TAG_USER_INFO,this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onClick(View v) {
        // One Intent is created up front and reused by the branches that call setClass, while
        // other branches build their own. Most rows check the login state and send logged-out
        // users to LoginActivity. rl_qianbei, rl_hangjia, rl_fangAn, rl_setting, rl_recommend and
        // rl_submit open their screens with no login check.
        Intent intent = new Intent();
        switch (v.getId()){
            case R.id.iv_notifition:
                boolean loggedIn1 = GlobalHelper.isLoggedIn();
                if (loggedIn1){
                    Intent intent1 = new Intent(getContext(), InformationActivity.class);
                    startActivity(intent1);
                    }else {
                    Intent intent1 = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent1);
                }
                break;
            case R.id.iv_personal_msg:
                boolean loggedIn = GlobalHelper.isLoggedIn();
                if (loggedIn){
                    intent.setClass(getContext(),PersonalInfoActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent2 = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent2);
                }
                break;
            case R.id.mine_guanzhu:
                boolean loggedIn2 = GlobalHelper.isLoggedIn();
                if (loggedIn2){
                intent.setClass(getContext(), FocusListActivity.class);
                getActivity().startActivity(intent);
                }else {
                    Intent intent2 = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent2);
                }
                break;
            case R.id.mime_collect:

                boolean loggedIn3 = GlobalHelper.isLoggedIn();
                if (loggedIn3){
                intent.setClass(getContext(), CollectionActivity.class);
                getActivity().startActivity(intent);
                }else {
                    Intent intent2 = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent2);
                }
                break;
            case R.id.mime_treasure:
                boolean loggedIn4 = GlobalHelper.isLoggedIn();
                if (loggedIn4){
                intent.setClass(getContext(), TreasureActivity.class);
                getActivity().startActivity(intent);
                }else {
                    Intent intent2 = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent2);
                }
                break;
            case R.id.mime_buy:
                boolean loggedIn5 = GlobalHelper.isLoggedIn();
                if (loggedIn5){
                intent.setClass(getContext(), BuyOrderListActivity.class);
                getActivity().startActivity(intent);
                }else {
                    Intent intent2 = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent2);
                }
                break;
            case R.id.rl_mine_sell:
                boolean loggedIn6 = GlobalHelper.isLoggedIn();
                if (loggedIn6){
                intent.setClass(getContext(), SellOrderListActivity.class);
                getActivity().startActivity(intent);
                }else {
                    Intent intent2 = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent2);
                }
                break;
            case R.id.rl_qianbei:
                intent.setClass(getContext(), QianBeiActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.rl_hangjia:
                intent.setClass(getContext(), HangjiaActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.rl_submitGongLue:
                boolean loggedIn7 = GlobalHelper.isLoggedIn();
                if (loggedIn7){
                intent.setClass(getContext(), RouteActivity.class);
                getActivity().startActivity(intent);
                }else {
                    Intent intent2 = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent2);
                }
                break;
            case R.id.rl_fangAn:
                intent.setClass(getContext(), FangAnActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.rl_setting:
                intent.setClass(getContext(), SettingActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.rl_gongKaiKe:
                boolean loggedIn8 = GlobalHelper.isLoggedIn();
                if (loggedIn8){
                intent.setClass(getContext(), MineCourseActivity.class);
                getActivity().startActivity(intent);
                }else {
                    Intent intent2 = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent2);
                }
                break;
            case R.id.rl_recommend:
                intent.setClass(getContext(), RecommendActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.rl_zhuan:
                boolean loggedIn9 = GlobalHelper.isLoggedIn();
                if (loggedIn9){
                intent.setClass(getContext(), MakeMoneyActivity.class);
                getActivity().startActivity(intent);
                }else {
                    Intent intent2 = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent2);
                }
                break;
            case R.id.rl_submit:
                intent.setClass(getContext(), IssueActivity.class);
                getActivity().startActivity(intent);
                break;
            // Unlike most rows, this branch and the Alipay-binding one start a fresh Intent
            // instead of the shared one prepared above.
            case  R.id.rl_mine_submit_good:
                boolean loggedIn10 = GlobalHelper.isLoggedIn();
                if (loggedIn10){
                startActivity(new Intent(getContext(), SubmitGoodListActivity.class));
                }else {
                    Intent intent2 = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent2);
                }
                break;
            case R.id.rl_bind_alipay:
                boolean loggedIn11= GlobalHelper.isLoggedIn();
                if (loggedIn11){
                    startActivity(new Intent(getContext(), BindZFBAccountActivity.class));
                }else {
                    Intent intent2 = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent2);
                }
                break;
        }

    }

    @Override
    public void callback(ResponseData responseData, int tabId) {
        // Only the profile tag is handled. On error the server message is shown as a toast and the
        // header keeps whatever it showed before. On success the data is parsed as UserInfosBean
        // and drawn by bindData.
        switch (tabId) {
            case HTTP_TAG_USER_INFO:
                if (responseData.isErrorCaught()) {
                    String errorMessage = responseData.getErrorMessage();
                    Utils.showToast(errorMessage);
                } else {
                    UserInfosBean userInfosBean = responseData.getData(UserInfosBean.class);
                    bindData(userInfosBean);
                }
                break;
        }
    }

    private void bindData(UserInfosBean userInfosBean) {

        // The id is converted to text with String.valueOf before saving. It is later read back as
        // a String, for example by the avatar click, which passes it on to MessageActivity.
        String userId = String.valueOf(userInfosBean.getId());
        UserPreference.save("userId", userId);
        String photo_url = userInfosBean.getUser_logo();
        // the sender's name and avatar that ChatFragment puts on outgoing messages
        UserPreference.save("nickName", userInfosBean.getNick_name());
        UserPreference.save("avatar", photo_url);
        // A null or empty logo URL loads the bundled personal image directly. Otherwise the URL is
        // loaded with that same image as placeholder and error image, so the default shows while
        // downloading and if the download fails.
        if (!TextUtils.isEmpty(photo_url)){
            Picasso.with(getContext()).load(photo_url).placeholder(R.mipmap.personal).error(R.mipmap.personal).into(roundedImageView);

        }else {
            Picasso.with(getContext()).load(R.mipmap.personal).into(roundedImageView);
        }
        String collect_num = userInfosBean.getCollect_num();
        tv_collect.setText(collect_num);
        String nick_name = userInfosBean.getNick_name();
        // A null or empty nickname shows the "未命名" fallback instead, so the name line is never
        // left blank after a successful load.
        if (nick_name != null && !nick_name.equals("")){
            tv_name.setText(nick_name);
        }else {
            tv_name.setText("未命名");
        }
        String follow_num = userInfosBean.getFollow_num();
        tv_focus.setText(follow_num);
        String user_type = userInfosBean.getUser_type();
        // 获取身份
        // 设置身份标签
        tv_name.setCompoundDrawablePadding(5);
        // The label is made visible before branching. Type "1" and type "2" each pick their own
        // label image. Any other value, including an empty one, hides the label again in the last
        // branch.
        iv_labels.setVisibility(View.VISIBLE);
        if (user_type.equals("1")){
            rl_submit.setVisibility(View.VISIBLE);
            iv_labels.setImageResource(R.mipmap.biaoqian_hangjia);
        }else if (user_type.equals("2")){
            rl_submit.setVisibility(View.VISIBLE);
            iv_labels.setImageResource(R.mipmap.biaoqian_qianbei);
        }else {
            rl_submit.setVisibility(View.GONE);
            iv_labels.setVisibility(View.GONE);
        }
        rl_submit.setVisibility(View.VISIBLE);

        String user_country = userInfosBean.getUser_country();
        String school = userInfosBean.getSchool();
        String profession= userInfosBean.getProfession();
        // The detail line shows only for type "2" with at least one of country, school or
        // profession non-empty. If all three are empty its visibility is left as it was.
        // A null part is written as empty text, so country "A" with a null school gives "A  …".
        if (user_type.equals("2")){
            if ((user_country==null || user_country.equals("")) && (profession==null || profession.equals("")) && (school==null || school.equals(""))) {
            }else {
                tv_message.setVisibility(View.VISIBLE);
                tv_message.setText((user_country == null ? "" : user_country) + " " + (school == null ? "" : school) + " " + (profession == null ? "" : profession));
            }
        }else {
            // Any user type other than "2" hides the detail line outright, whatever country,
            // school or profession values are present.
            tv_message.setVisibility(View.GONE);
        }

        // The coin count is cached under "wealth" as well as shown, so other screens can read it
        // without a new request.
        String wealth = userInfosBean.getCoin_num();
        UserPreference.save("wealth",wealth);
        tv_wealth.setText(wealth);

        // The buy count goes through String.valueOf so that text, not a resource lookup, reaches
        // setText.
        mine_buy_count.setText(String.valueOf(userInfosBean.getBuy_count()));
    }

    @Override
    public void onDestroy() {
        // Must run while the fragment still has its activity, because the receiver was registered
        // on that activity in initView.
        super.onDestroy();
        getActivity().unregisterReceiver(mRefreshCaiFuBroadcastReceiver);
    }
}

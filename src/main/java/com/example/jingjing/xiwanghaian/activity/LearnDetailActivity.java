/*
 * Shows a study-tour detail page: a WebView loads the detail URL passed in the launching Intent.
 * At the same time, loadData fetches the application details into fields that showDialog reads
 * later. The top-right action appears only when bargainingStatus is 1; it creates a bargaining
 * record and opens a WeChat share of its code. The apply button opens a bottom dialog whose pay
 * button posts the name and phone. onClick handles both the page buttons and the dialog controls,
 * and bargaining and applying each require GlobalHelper.isLoggedIn, otherwise LoginActivity opens.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

import com.example.jingjing.xiwanghaian.CustomView.CustomReducePriceDialog;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.LeanApplyBean;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.GlobalHelper;
import com.example.jingjing.xiwanghaian.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import org.json.JSONObject;

public class LearnDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_learn_back)
    ImageView iv_back;

    @BindView(R.id.tv_learn_title)
    TextView tv_title;

    @BindView(R.id.tv_learn_next)
    TextView tv_next;

    @BindView(R.id.btn_apply)
    Button btn_apply;


    /**
     * id is the study id sent with every request. studyLog, subHeading, price and applyFee stay
     * null until the loadData callback fills them.
     */
    private String id, studyLog, subHeading, imageUrl;
    private String price, applyFee;
    private CustomReducePriceDialog reduceDialog;
    /**
     * These point into the most recent dialog view and are replaced each time showDialog builds a
     * new dialog.
     */
    private ImageView iv_logo;
    private TextView tv_price, tv_subHeading;
    private Dialog dialog;
    private boolean isApply;
    private EditText et_name, et_phone;
    private String url;

    @BindView(R.id.learn_webView)
    WebView webView;

    @Override
    protected void initView() {
        tv_title.setText("游学详情页");

        tv_next.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_lean_detail;
    }

    @Override
    protected void initData() {

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebChromeClient(new WebChromeClient());

        // JavaScript is on, wide viewport and overview mode are off so the page lays out at device
        // width, and text zoom 80 draws text at 80% of normal size.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(false);
        // 设置编码
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setTextZoom(80);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // URL to an external browser.
        webView.setWebViewClient(new WebViewClient());

        // getExtras is read without a check, so the launcher must supply the extras id, detailUrl,
        // imageUrl, isApply and bargainingStatus.
        id = getIntent().getExtras().getString("id");
        url = getIntent().getExtras().getString("detailUrl");
        imageUrl = getIntent().getExtras().getString("imageUrl");
        isApply = getIntent().getExtras().getBoolean("isApply");

        webView.loadUrl(url);
        // A missing bargainingStatus reads as 0, which hides the bargain action; only the exact
        // value 1 shows it.
        if (getIntent().getExtras().getInt("bargainingStatus") == 1) {
            tv_next.setVisibility(View.VISIBLE);
        } else {
            tv_next.setVisibility(View.GONE);
        }

        // When the user has already applied, the button only shows its label and gets no listener,
        // so tapping it does nothing.
        if (isApply) {
            btn_apply.setText("已报名");
        } else {
            btn_apply.setText("我要报名");
            btn_apply.setOnClickListener(this);
        }


        // The request runs after the page starts loading, so the fee fields can still be null if
        // the dialog opens before the response arrives.
        loadData();
    }

    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        HttpManager.request("api/study/applyDetail", params, 100, new IRequestCallBack() {
            @Override
            public void callback(ResponseData data, int requestCode) {
                // On error the server message is shown as a toast and the fields keep their
                // previous values.
                if (data.isErrorCaught()) {
                    Utils.showToast(data.getErrorMessage());
                } else {
                    bindData(data.getData(LeanApplyBean.class));
                }
            }
        });
    }

    /**
     * Only stores the values and updates nothing on screen; they appear the next time showDialog
     * builds the dialog.
     */
    private void bindData(LeanApplyBean detailBean) {
        price = detailBean.getStudy_fee();
        applyFee = detailBean.getApply_fee();
        studyLog = detailBean.getBg_logo();
        subHeading = detailBean.getSub_title();
    }

    /**
     * Builds a new dialog on every call. Apply fee, price and subtitle are skipped while still null.
     */
    private void showDialog() {
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        // The view is inflated with no parent, so its size comes from the window attributes set
        // below rather than from the layout root.
        View dlg_view = LayoutInflater.from(this).inflate(R.layout.learn_popupwindow, null);
        TextView tv_remark = (TextView) dlg_view.findViewById(R.id.tv_remark);
        iv_logo = (ImageView) dlg_view.findViewById(R.id.iv_learn_logo);
        tv_price = (TextView) dlg_view.findViewById(R.id.tv_learn_price);
        tv_subHeading = (TextView) dlg_view.findViewById(R.id.tv_learn_subHeading);
        ImageView iv_close = (ImageView) dlg_view.findViewById(R.id.iv_learn_close);
        Button btn_pay = (Button) dlg_view.findViewById(R.id.btn_pay);
        et_name = (EditText) dlg_view.findViewById(R.id.et_apply_name);
        et_phone = (EditText) dlg_view.findViewById(R.id.et_apply_phone);
        // For example, an applyFee of "200" makes the remark say that only ￥200 is paid now and
        // the rest is paid offline.
        if (applyFee != null)
            tv_remark.setText("注：本次只需支付报名费￥" + applyFee + ",余下金额需线下支付");


        if (price != null)
            tv_price.setText("￥" + price);

        // A null or empty logo loads the default image directly; otherwise the remote image loads,
        // with the default shown while loading and on error.
        if (studyLog == null || studyLog.equals("")) {
            Picasso.with(this).load(R.mipmap.default_image).into(iv_logo);

        } else {
            Picasso.with(this).load(studyLog).error(R.mipmap.default_image)
                    .placeholder(R.mipmap.default_image).into(iv_logo);
        }


        if (subHeading != null)
            tv_subHeading.setText(subHeading);

        RelativeLayout rl_learn = (RelativeLayout) dlg_view.findViewById(R.id.rl_learn_parent);
        iv_close.setOnClickListener(this);
        // Tapping the dialog's outer layout also closes it, through the rl_learn_parent case in
        // onClick.
        rl_learn.setOnClickListener(this);
        btn_pay.setOnClickListener(this);

        dialog.setContentView(dlg_view);
        Window dlg_window = dialog.getWindow();
        // With bottom gravity, y counts up from the bottom edge, so the full-width sheet sits 20
        // pixels above the screen bottom.
        dlg_window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams dlg_para = dlg_window.getAttributes();
        dlg_para.y = 20;
        dlg_para.width = WindowManager.LayoutParams.MATCH_PARENT;
        dlg_window.setAttributes(dlg_para);

        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_learn_back:
                finish();
                break;
            case R.id.tv_learn_next:
                //砍价
                if (GlobalHelper.isLoggedIn()) {
                    applyBargaining();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.btn_apply:
                //报名
                if (GlobalHelper.isLoggedIn()) {
                    showDialog();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            // These ids exist only in the dialog view, so dialog was set by showDialog before
            // either case can be reached.
            case R.id.iv_learn_close:
                dialog.dismiss();
                break;
            case R.id.rl_learn_parent:
                dialog.dismiss();
                break;
            case R.id.btn_pay:
                // requestData checks the inputs first, and the dialog stays open when a check
                // fails.
                requestData();
                break;
        }
    }

    private void applyBargaining() {
        HashMap<String, String> params = new HashMap<>();
        params.put("study_id", id);
        // On success the code reads url_code from the response's model object and passes it to the
        // WeChat share.
        HttpManager.request("api/studyuserbargaining/store", params, 101, new IRequestCallBack() {
            @Override
            public void callback(ResponseData data, int requestCode) {
                if (data.isErrorCaught()) {
                    Utils.showToast(data.getErrorMessage());
                } else {

                    JSONObject jsonObject = data.getJsonResult();
                    jsonObject = jsonObject.optJSONObject("model");
                    jsonObject.optInt("bargaining_id");
                    String urlCode = jsonObject.optString("url_code");

                    showWeChatShare(urlCode);
                }
            }
        });
    }


    private void showReducePrice(String urlCode, int defPrice, String price, String shareUrl) {
        reduceDialog = new CustomReducePriceDialog(this, R.style.MyDialog,
                urlCode, defPrice, price, shareUrl, imageUrl);
        Window window = reduceDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        reduceDialog.setCanceledOnTouchOutside(true);
        reduceDialog.show();
    }

    private void showWeChatShare(String urlCode) {
        // The share link is built by appending urlCode as a query parameter to a fixed bargain
        // page.
        String url = "http://app.demo.example/weixin/html/bargain.html?urlCode=" + urlCode;
        OnekeyShare oks = new OnekeyShare();
        oks.setImageUrl(imageUrl);
        oks.setUrl(url);
        oks.setText("游学砍价");
        oks.setTitle("砍价");
        // setPlatform limits the share sheet to WeChat friends, with imageUrl from the Intent as
        // the picture.
        oks.setPlatform(Wechat.NAME);
        oks.show(this);
    }

    private void requestData() {

        // Both inputs are trimmed, so input made only of spaces counts as empty. The phone is
        // checked only for being empty, not for its format.
        final String name = et_name.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            Utils.showToast("请输入姓名");
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            Utils.showToast("请输入手机号");
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("study_id", id);
        params.put("phone", phone);
        params.put("name", name);
        HttpManager.request("api/studyapply/store", params, 0, new IRequestCallBack() {
            @Override
            public void callback(ResponseData data, int requestCode) {
                // Both outcomes close the dialog. On success the button changes to the applied
                // label and is disabled, so the user cannot apply twice from this screen.
                if (data.isErrorCaught()) {
                    Utils.showToast(data.getErrorMessage());
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    Toast.makeText(LearnDetailActivity.this, "报名成功", Toast.LENGTH_SHORT).show();

                    btn_apply.setText("已报名");
                    btn_apply.setEnabled(false);
                }
            }
        });
    }
}

/*
 * A referral screen. Pressing the button sends the stored user id to the server and reads an
 * invite code from the reply's "data" object. It then builds a share link containing that code and
 * opens the one-key share dialog with it. The back arrow closes the screen, and the title bar's
 * next button is hidden.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.UserPreference;
import com.example.jingjing.xiwanghaian.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RecommendActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_recommend_contend)
    TextView tv_recommendContend;
    @BindView(R.id.btn_recommend)
    Button btn_recommend;
    private String code;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tv_next.setVisibility(View.GONE);
        tv_title.setText("推荐有礼");
        iv_back.setOnClickListener(this);
        btn_recommend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the back arrow and the recommend button are handled; clicks from other views
            // fall through.
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_recommend:
                requestData();
                break;
        }
    }

    private void requestData() {
        // userId is empty when none is stored (a guest): a form value can't be null.
        String userId = UserPreference.read("userId", "");
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        HttpManager.request("invite/getInviteUrl", params, 101, new IRequestCallBack() {
            @Override
            public void callback(ResponseData response, int errorcode) {
                if (response.isErrorCaught()) {
                    Utils.showToast(response.getErrorMessage());
                    return;
                } else {
                    // On success the reply is read as raw JSON rather than as a bean.
                    JSONObject jsonObject = response.getJsonResult();
                    // optJSONObject returns null when "data" is missing or not an object; no share
                    // dialog is opened then.
                    JSONObject json = jsonObject.optJSONObject("data");
                    if (json == null) {
                        return;
                    }
                    // optString gives an empty string when "inviteCode" is absent, and the link is
                    // still built and shared.
                    code = json.optString("inviteCode");
                    Log.i("TAG", "code---->" + code);
                    showShare("http://www.invite-site.example/weixin/html/new_invitation.html?inviteCode=" + code);

                }
            }
        });
    }

    /**
     * 分享
     */
    private void showShare(String imgUrl) {
        // The SDK is initialized on every share, just before the dialog is built.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setTitle("推荐有礼");
        // The same invite link is used as the title link, image URL, page URL and site URL.
        oks.setTitleUrl(imgUrl);
        oks.setText("推荐有礼");
        oks.setImageUrl(imgUrl);
        oks.setUrl(imgUrl);
        oks.setComment("希望海岸");
        oks.setSite("希望海岸");
        oks.setSiteUrl(imgUrl);

        // 启动分享GUI
        oks.show(this);
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_recommend;
    }
}

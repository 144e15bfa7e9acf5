/*
 * Shows the publish screen, where three rows start creating a class, a commodity listing or a
 * rental listing. click is the single handler, and ButterKnife attaches it through @OnClick to the
 * back arrow and the three rows. Each row checks GlobalHelper.isLoggedIn and opens the matching
 * form activity, or LoginActivity when no user is signed in. initView only sets the title and
 * hides the right-side action, and initData does nothing.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.utils.GlobalHelper;

public class IssueActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.rl_open_class)
    RelativeLayout rl_class;
    @BindView(R.id.rl_issue_commodity)
    RelativeLayout rl_issueCommodity;
    @BindView(R.id.rl_renting)
    RelativeLayout rl_renting;

    @Override
    protected void initView() {
        tv_title.setText("发布");
        tv_next.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_issue;
    }

    @OnClick({R.id.iv_back, R.id.rl_open_class, R.id.rl_issue_commodity, R.id.rl_renting})
    public void click(View view) {
        // One Intent is made per click, but it only gets a target class in the logged-in branches.
        // Back and the login branches never use it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_open_class:
                if (GlobalHelper.isLoggedIn()) {
                    intent.setClass(this, AddClassActivity.class);
                    startActivity(intent);
                } else {
                    // LoginActivity is started with no record of which row was tapped, so after
                    // signing in the user has to tap the row again.
                    startActivity(new Intent(this, LoginActivity.class));
                }

                break;
            case R.id.rl_issue_commodity:
                if (GlobalHelper.isLoggedIn()) {
                    intent.setClass(this, SubmitCommodityActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }

                break;
            case R.id.rl_renting:
                if (GlobalHelper.isLoggedIn()) {
                    intent.setClass(this, SubmitHouseActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }

                break;
        }
    }
}

/*
 * Shows the message hub screen, with three rows for system notices, private messages and left
 * messages. initView makes this activity the single click listener for the back arrow and the
 * three rows, sets the title and hides the right-side action. onClick then routes by view id: the
 * system row opens NotifictionActivity, the message-board row opens CommentActivity, the
 * private-message row only shows a short toast, and back finishes. The view fields are used in
 * initView, so ButterKnife must have filled them from the getContentLayout layout before that
 * call.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.R;

public class InformationActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.rl_information_xitong)
    RelativeLayout rlInformationXitong;
    @BindView(R.id.rl_information_sixin)
    RelativeLayout rlInformationSixin;
    @BindView(R.id.rl_information_liuyan)
    RelativeLayout rlInformationLiuyan;

    @Override
    protected void initView() {
        ivBack.setOnClickListener(this);
        rlInformationXitong.setOnClickListener(this);
        rlInformationSixin.setOnClickListener(this);
        rlInformationLiuyan.setOnClickListener(this);

        tvTitle.setText("消息");

        tvNext.setVisibility(View.GONE);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_information;
    }

    @Override
    protected void initData() {
        
    }

    @Override
    public void onClick(View view) {
        // Only the four views registered in initView reach this method, and any other id falls
        // through the switch without effect.
        switch (view.getId()) {
            case R.id.rl_information_xitong:
                startActivity(new Intent(this, NotifictionActivity.class));
                break;
            case R.id.rl_information_sixin:
                Toast.makeText(mContext, "正在开发中", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rl_information_liuyan:
                startActivity(new Intent(this, CommentActivity.class));
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}

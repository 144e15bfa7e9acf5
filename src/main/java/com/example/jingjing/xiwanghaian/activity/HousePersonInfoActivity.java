/*
 * Collects the contact details of a house listing, writes them into the newest row of the local
 * database and moves on to FacilityActivity. initData obtains the DBTools instance that getparam
 * later reads and updates. Contact name, phone and email are required and WeChat is optional. The
 * first empty required field stops the step with an alert. When FacilityActivity returns
 * RESULT_OK, this screen passes RESULT_OK back and closes.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.CustomView.EaseAlertDialog;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.HouseInfoBean;

import db.DBTools;

import java.util.ArrayList;

/**
 * @ClassName HousePersonInfoActivity
 * @描述 个人信息
 */

public class HousePersonInfoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.btn_house_info_next)
    Button btn_next;
    @BindView(R.id.et_house_contact)
    EditText et_contact;
    @BindView(R.id.et_house_mobile)
    EditText et_mobile;
    @BindView(R.id.et_house_wechat)
    EditText et_wechat;
    @BindView(R.id.et_house_emial)
    EditText et_emial;

    private HouseInfoBean houseInfoBean;
    private DBTools dbTools;
    /**
     * Request code used to recognise FacilityActivity's result in onActivityResult.
     */
    protected static final int REQUEST_CODE_HOUSE_INFO = 178;


    @Override
    protected void initView() {
        // The top-right text is relabelled here but gets no click handler; only back and next are
        // routed to onClick.
        tv_next.setText("发布规则");
        iv_back.setOnClickListener(this);
        btn_next.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        dbTools = DBTools.getInstance(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_house_info_next:
                getparam();
                break;
        }
    }

    private void getparam() {
        String contact = et_contact.getText().toString().trim();
        String mobile = et_mobile.getText().toString().trim();
        String email = et_emial.getText().toString().trim();
        String wechat = et_wechat.getText().toString().trim();

        // Checks run in the order contact, mobile, email, so only the first missing field is
        // reported. Values are trimmed but not checked for format.
        if (contact.isEmpty()) {
            EaseAlertDialog easeAlertDialog = new EaseAlertDialog(HousePersonInfoActivity.this, "请填写联系人");
            easeAlertDialog.show();
            return;
        } else if (mobile.isEmpty()) {
            EaseAlertDialog easeAlertDialog = new EaseAlertDialog(HousePersonInfoActivity.this, "请填写号码");
            easeAlertDialog.show();
            return;
        } else if (email.isEmpty()) {
            EaseAlertDialog easeAlertDialog = new EaseAlertDialog(HousePersonInfoActivity.this, "请填写邮箱");
            easeAlertDialog.show();
            return;
        }
        // The last row returned by queryData is taken as the listing being edited, so an earlier
        // step must have inserted it. An empty result would throw IndexOutOfBoundsException.
        ArrayList<HouseInfoBean> datas = dbTools.queryData();
        HouseInfoBean houseInfoBean = datas.get(datas.size() - 1);
        houseInfoBean.setContacts(contact);
        houseInfoBean.setMobile(mobile);
        houseInfoBean.setWechat(wechat);
        houseInfoBean.setEmail(email);
        // The row's own id selects which database record updataData overwrites with the filled-in
        // bean.
        long houseInfoID = datas.get(datas.size() - 1).getId();
        Log.i("TAG", "id" + houseInfoID);
        dbTools.updataData(houseInfoID, houseInfoBean);

        Intent it_facility = new Intent(HousePersonInfoActivity.this, FacilityActivity.class);
        // Started for a result so the outcome of the next step can come back through
        // onActivityResult.
        startActivityForResult(it_facility, REQUEST_CODE_HOUSE_INFO);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a published listing (RESULT_OK from FacilityActivity) closes this screen with
        // RESULT_OK so the caller closes too; backing out of the facilities step stays here.
        if (requestCode == REQUEST_CODE_HOUSE_INFO && resultCode == RESULT_OK) {
            setResult(RESULT_OK,new Intent());
            finish();
        }
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_house_person_info;
    }
}

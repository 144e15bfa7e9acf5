/*
 * Collects a plan request from a form (name, phone, intended country, education, major, language
 * score, GPA and optional extras) and posts it to the server. ButterKnife binds the views and
 * sends clicks on the back icon and the submit button to click. Submit runs request, which trims
 * every field and stops at the first required field that is blank or a phone number that
 * RegexUtils.checkMobile rejects. Otherwise it shows a progress indicator and sends all eleven
 * values as a string map to api/programme/store. The reply callback hides the progress, then
 * either toasts the server's error or confirms and closes the screen.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.RegexUtils;
import com.example.jingjing.xiwanghaian.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class FangAnActivity extends BaseActivity {
    @BindView(R.id.iv_fangAn_back)
    ImageView iv_back;
    @BindView(R.id.et_scheme_name)
    EditText et_name;
    @BindView(R.id.et_scheme_phone)
    EditText et_phone;
    @BindView(R.id.et_scheme_country)
    EditText et_country;
    @BindView(R.id.et_scheme_education)
    EditText et_education;
    @BindView(R.id.et_scheme_major)
    EditText et_major;
    @BindView(R.id.et_scheme_score)
    EditText et_score;
    @BindView(R.id.et_scheme_gpa)
    EditText et_gpa;
    @BindView(R.id.et_scheme_region)
    EditText et_region;
    @BindView(R.id.et_scheme_study)
    EditText et_study;
    @BindView(R.id.et_scheme_xueli)
    EditText et_xueli;
    @BindView(R.id.et_scheme_academy)
    EditText et_academy;
    @BindView(R.id.btn_scheme)
    Button btn_scheme;
    @BindView(R.id.layout_root_fanan)
    LinearLayout layoutRootFanan;
    /**
     * Hold the trimmed values of the seven required inputs from the last submit attempt; request
     * overwrites them on each call and is the only place they are read.
     */
    private String name;
    private String phone  ;
    private String country  ;
    private String education ;
    private String major ;
    private String score ;
    private String gpa  ;
    @Override
    protected void initView() {
        // Moving focus to the root layout means no EditText starts out focused when the screen
        // opens.
        layoutRootFanan.requestFocus();/*获得焦点*/
    }

    @OnClick({R.id.iv_fangAn_back, R.id.btn_scheme})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_fangAn_back:
                finish();
                break;
            case R.id.btn_scheme:
               request();
                break;
        }
    }

    /**
     * Validation runs in a fixed order and stops at the first failure with a single toast: name,
     * phone present, phone format, country, education, major, score, GPA. Values are trimmed, so a
     * field holding only spaces counts as empty; for example, name "  " with everything else
     * filled shows only 请填写姓名 and sends nothing.
     */
    private void request() {
        name = et_name.getText().toString().trim();
        phone =  et_phone.getText().toString().trim();
        country = et_country.getText().toString().trim();
        education = et_education.getText().toString().trim();
        major =  et_major.getText().toString().trim();
        score = et_score.getText().toString().trim();
        gpa =  et_gpa.getText().toString().trim();
        Log.i("TAG","name---->"+name);
        if (TextUtils.isEmpty(name)){
            Toast.makeText(mContext,"请填写姓名",Toast.LENGTH_SHORT).show();
            return;
        }else if (TextUtils.isEmpty(phone)){
            Toast.makeText(mContext,"请填写手机号",Toast.LENGTH_SHORT).show();
            return;
        } else if (!RegexUtils.checkMobile(phone)){
           Toast.makeText(mContext,"手机号格式不正确",Toast.LENGTH_SHORT).show();
           return;
       }else if (TextUtils.isEmpty(country)){
            Toast.makeText(mContext,"请填写意向国家",Toast.LENGTH_SHORT).show();
            return;
        }
        else if (TextUtils.isEmpty(education)){
            Toast.makeText(mContext,"请填写学历",Toast.LENGTH_SHORT).show();
            return;
        }else if (TextUtils.isEmpty(major)){
            Toast.makeText(mContext,"请填写专业",Toast.LENGTH_SHORT).show();
            return;
        }else if (TextUtils.isEmpty(score)){
            Toast.makeText(mContext,"请填写当前语言成绩",Toast.LENGTH_SHORT).show();
            return;
        }else if (TextUtils.isEmpty(gpa)){
            Toast.makeText(mContext,"请填写GPA",Toast.LENGTH_SHORT).show();
            return;
        }
         // The progress indicator appears only after validation passes, so the early returns above
         // leave the button untouched; hideProgress in the callback is the matching call.
         showProgress(btn_scheme,"上传中...");
        // Region, study, record and academy are optional: they are read only after validation and
        // may be sent as empty strings.
        String region = et_region.getText().toString().trim();
        String study =et_study.getText().toString().trim();
        String record =et_xueli.getText().toString().trim();
        String academy = et_academy.getText().toString().trim();
        // Several server keys differ from the field names: country goes as intentional, the xueli
        // input as record, and the language score as current.
        Map<String, String> map = new HashMap<>();
        map.put("name",name );
        map.put("mobile", phone);
        map.put("intentional", country );
        map.put("education", education);
        map.put("major", major );
        map.put("region", region);
        map.put("study",study);
        map.put("record",record);
        map.put("academy",academy );
        map.put("current",score);
        map.put( "gpa", gpa);
        // Request code 100 is handed back to the callback, but the callback does not check it.
        HttpManager.request("api/programme/store", map, 100,new IRequestCallBack() {
            @Override
            public void callback(ResponseData data, int requestCode) {
               // Progress is hidden before branching, so it clears on both error and success.
               hideProgress();
                if(data.isErrorCaught()){
                    Utils.showToast(data.getErrorMessage());
                }else{
                    Toast.makeText(FangAnActivity.this,"提交成功",Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, which must already have set the content view;
        // otherwise the required views cannot be found.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_fang_an;
    }

}

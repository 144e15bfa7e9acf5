/*
 * Lets the user type feedback of up to 200 characters and post it to api/feedback/store. onCreate
 * finds the views by id and sends clicks on the back icon and the submit button to onClick. It
 * also attaches a TextWatcher that updates the n/200 counter and cuts input beyond the limit.
 * Submitting sends the trimmed text under the key feedback and closes the screen on success.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText feedbackEt;
    private TextView wordNumTv;
    /**
     * The counter label writes /200 as a literal, so changing num alone leaves the label still
     * showing 200.
     */
    private int num = 200; //字数限制
    /**
     * Cursor positions captured in afterTextChanged just before any overflow deletion.
     */
    private int selectionStart;
    private int selectionEnd;
    private CharSequence wordNum;//记录输入的字数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        feedbackEt = (EditText) findViewById(R.id.edittext_feedback);
        wordNumTv = (TextView) findViewById(R.id.feedback_wordNum);
        findViewById(R.id.iv_myquestion_back).setOnClickListener(this);
        findViewById(R.id.btn_feedback).setOnClickListener(this);
        //监听反馈edittext改变的状态
        feedbackEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //得到输入的字数
                wordNum = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int number = s.length();  //获取字数个数
                wordNumTv.setText(String.valueOf(number) + "/200");
                //监听光标所在位置-当前状态
                selectionStart = feedbackEt.getSelectionStart();
                selectionEnd = feedbackEt.getSelectionEnd();
                if (wordNum.length() > num) {
                    //首先去除超出字数的个数, 删除selectionStart位置的前一个数
                    s.delete(selectionStart - 1, selectionEnd);
                    //重新设置光标位置
                    int tempSelection = selectionEnd;
                    feedbackEt.setText(s);
                    feedbackEt.setSelection(tempSelection);
                    Toast.makeText(FeedbackActivity.this, "超出字数范围", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Sends whatever is in the box, including an empty string; the only limit on content is the
     * watcher's length cap.
     */
    private void requestData() {
        String content = feedbackEt.getText().toString().trim();
        Map<String, String> params = new HashMap<>();
        params.put("feedback", content);
        HttpManager.request("api/feedback/store", params, 100, new IRequestCallBack() {
            @Override
            public void callback(ResponseData data, int requestCode) {
                // On error the screen stays open with the text intact, so the user can submit
                // again.
                if (data.isErrorCaught()) {
                    Utils.showToast(data.getErrorMessage());
                } else {
                    Toast.makeText(FeedbackActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_myquestion_back:
                finish();
                break;
            case R.id.btn_feedback:
                requestData();
                break;
        }
    }
}

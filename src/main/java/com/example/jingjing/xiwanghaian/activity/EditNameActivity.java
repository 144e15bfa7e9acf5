/*
 * Edits one profile text, named by the "title" extra, on a single input. The title labels the
 * screen, forms the hint and the empty-input toast, and picks the profile field that saveProfile
 * updates.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.utils.Utils;

/**
 * One profile text, named by the "title" extra: 昵称 (nick_name) or 学校 (school); the button shows
 * the "sure" extra. The text is saved through api/user/update and answered as "result".
 */
public class EditNameActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_content;
    private String title;

    @Override
    public int getContentLayout() {
        return R.layout.activity_edit_name;
    }

    @Override
    protected void initView() {
        // title is kept in a field because onClick needs it both for the toast and to choose the
        // profile key.
        title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        TextView tv_next = (TextView) findViewById(R.id.tv_next);
        tv_next.setText(getIntent().getStringExtra("sure"));
        tv_next.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        et_content = (EditText) findViewById(R.id.et_edit_content);
        et_content.setHint("请输入" + title);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // The text is read even for the back arrow, but it is used only in the save branches.
        String text = et_content.getText().toString().trim();
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (text.isEmpty()) {
            Utils.showToast("请输入" + title);
        } else {
            // Only the exact title 学校 saves to school; every other title, 昵称 included, saves to
            // nick_name.
            EducationActivity.saveProfile(this, "学校".equals(title) ? "school" : "nick_name", text, "result");
        }
    }
}

/*
 * Lists the labels from items() and remembers the last tapped row. On the confirm button it either
 * answers that label directly or saves it to the profile first. Subclasses override title(),
 * items() and profileKey() to reuse the same flow. The static saveProfile and answer helpers,
 * which other screens also call, end by setting RESULT_OK with a single extra and finishing.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.MessageAdapter;
import com.example.jingjing.xiwanghaian.constant.IprotocolConstants;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.Utils;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Single-choice picker on the activity_education layout (as MajorActicity, SortActivity). The
 * "title" extra names the list: 目前学历, 专业 (R.array.major, MajorActicity's list), 意向国家 or
 * 留学方式. "确定" answers the pick as "result"; with action "PersonalInfo" the pick is first saved
 * to the profile (api/user/update), with action "qianbei" only answered.
 */
public class EducationActivity extends BaseActivity implements View.OnClickListener {

    private MessageAdapter adapter;
    /**
     * Stays null until a row is tapped, and onClick uses that to refuse an empty confirm.
     */
    private String content;

    @Override
    public int getContentLayout() {
        return R.layout.activity_education;
    }

    protected String title() {
        // Read fresh from the intent on each call; items(), profileKey(), the title bar and the
        // toast all go through it.
        return getIntent().getStringExtra("title");
    }

    protected String[] items() {
        switch (title()) {
            case "专业":
                return getResources().getStringArray(R.array.major);
            case "目前学历": // the labels QianBeiActivity.getEducation codes
                return new String[]{"初中", "高中", "本科预科", "学士", "硕士预科", "硕士", "博士"};
            case "留学方式": // the labels QianBeiActivity.getStudyMethod codes
                return new String[]{"交换生", "自费留学", "公费留学", "委托培养", "其他"};
            // Any title not matched above falls to the country list.
            default: // 意向国家
                return new String[]{"美国", "英国", "加拿大", "澳大利亚", "新西兰", "日本", "韩国", "新加坡", "德国", "法国", "其他"};
        }
    }

    /**
     * The profile field the pick is saved to, or null to answer it only.
     */
    protected String profileKey() {
        // A missing action, or any value other than PersonalInfo, means the pick is only answered
        // and never saved.
        if (!"PersonalInfo".equals(getIntent().getStringExtra("action"))) {
            return null;
        }
        // 专业 maps to profession and 目前学历 to education; any other title maps to user_country.
        switch (title()) {
            case "专业":
                return "profession";
            case "目前学历":
                return "education";
            default:
                return "user_country";
        }
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(title());
        TextView tv_next = (TextView) findViewById(R.id.tv_next);
        String sure = getIntent().getStringExtra("sure");
        // Falls back to 确定 when no "sure" extra is given.
        tv_next.setText(sure == null ? "确定" : sure);
        tv_next.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        adapter = new MessageAdapter(this, Arrays.asList(items()));
        ListView listview = (ListView) findViewById(R.id.list_item_msg);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter tracks the selected index for highlighting, and notifyDataSetChanged
                // redraws the rows so the old highlight clears.
                adapter.setSelectPosition(position);
                adapter.notifyDataSetChanged();
                // The label text is answered, not its index. For example, tapping the first row of
                // the 留学方式 list answers 交换生.
                content = (String) adapter.getItem(position);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (content == null) {
            Utils.showToast("请选择" + title());
        } else if (profileKey() == null) {
            answer(this, "result", content);
        } else {
            // profileKey() is evaluated again here; both calls read the same intent, so they
            // agree.
            saveProfile(this, profileKey(), content, "result");
        }
    }

    /**
     * Saves one profile field through api/user/update, then answers the value under resultKey.
     * Also used by EditNameActivity and CityActivity.
     */
    static void saveProfile(final Activity activity, String key, final String value, final String resultKey) {
        HashMap<String, String> map = new HashMap<>();
        // The request carries only this one field.
        map.put(key, value);
        HttpManager.request(IprotocolConstants.KEY_UPDATE_USER_INFO, map, 100, new IRequestCallBack() {
            @Override
            public void callback(ResponseData data, int requestCode) {
                // On error the screen stays open with the pick kept, so the user can press confirm
                // again.
                if (data.isErrorCaught()) {
                    Utils.showToast(data.getErrorMessage());
                } else {
                    answer(activity, resultKey, value);
                }
            }
        });
    }

    static void answer(Activity activity, String key, String value) {
        // The caller reads the value under the given key from the result intent. finish() then
        // returns control to it.
        activity.setResult(RESULT_OK, new Intent().putExtra(key, value));
        activity.finish();
    }
}

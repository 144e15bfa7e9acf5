/*
 * Lets the user report a question: the question id comes from the launching intent, the reasons
 * from the report string array, and tapping a row stores its position plus one in select. The
 * report button sends question_id and report_type through HttpManager and shows either the
 * server's error or a success toast; select still 0 means no reason was chosen.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.Utils;

import java.util.HashMap;

public class ReportActivity extends BaseActivity {

    private String id;
    private int select;
    @BindView(R.id.iv_report_back)
    ImageView iv_back;
    @BindView(R.id.listView_report)
    ListView listview;
    @Override
    public int getContentLayout() {
        return R.layout.activity_report;
    }

    @Override
    protected void initView() {
        // Requires the launching intent to carry extras with an 'id' string; getExtras() is null
        // when it has none.
        id = getIntent().getExtras().getString("id");
    }

    @Override
    protected void initData() {
        // Row order in the string array fixes the report_type numbers sent to the server.
        String[] report = getResources().getStringArray(R.array.report);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.item_report, report);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // One-based so 0 can mean nothing chosen: tapping the third row gives position 2
                // and select 3, sent as report_type '3'. The id parameter here is the row id, not
                // the question id field.
                select = position + 1;
            }
        });
    }

    public void loadData(int select) {
        HashMap<String, String> map = new HashMap<>();
        map.put("question_id", id);
        map.put("report_type", String.valueOf(select));
        // This anonymous callback ignores the tag 100 and reads only the error state.
        HttpManager.request("api/questionreport/store", map, 100, new IRequestCallBack() {
            @Override
            public void callback(ResponseData data, int tag) {
                if (data.isErrorCaught()) {
                    Utils.showToast(data.getErrorMessage());
                } else {
                    Toast.makeText(ReportActivity.this, "举报成功", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @OnClick({R.id.iv_report_back, R.id.btn_report})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_report_back:
                finish();
                break;
            case R.id.btn_report:
                // Blocks submission until a row has been tapped.
                if (select == 0) {
                    Toast.makeText(this, "请选择举报原因", Toast.LENGTH_SHORT).show();
                    break;
                }
                loadData(select);
                break;
        }
    }
}

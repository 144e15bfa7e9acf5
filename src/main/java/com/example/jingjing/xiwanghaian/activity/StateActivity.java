/*
 * Lets the user pick a state within a country, or go one level deeper. initView reads countryRegin
 * for the title. initData wires the row clicks and fetches the region list for countryCode through
 * a Retrofit Service built on the current base URL, creating the adapter only when the answer has
 * data. state and stateCode hold the last row tapped and feed answer, which returns the result and
 * closes; a result from DistrictActivity is forwarded the same way.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.CountryRegionAdapter;
import com.example.jingjing.xiwanghaian.bean.CountryReginBean;
import com.example.jingjing.xiwanghaian.login.MyApplication;
import com.example.jingjing.xiwanghaian.service.Service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Second level of the region picker: the states of the "countryCode" extra. A state with children
 * opens DistrictActivity, whose answer is passed on; a leaf state is marked and "确定" answers it
 * (with no state picked, the country alone). Answers "area", "stateCode" and "districtCode".
 */
public class StateActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Identifies DistrictActivity's result in onActivityResult.
     */
    private static final int REQUEST_CODE_DISTRICT = 1;
    private ListView listview;
    private CountryRegionAdapter adapter;
    private String countryRegin;
    /**
     * The name and code of the last tapped row, null until a row is tapped; they are also set for
     * rows that open DistrictActivity.
     */
    private String state;
    private String stateCode;

    @Override
    public int getContentLayout() {
        return R.layout.activity_state;
    }

    @Override
    protected void initView() {
        // Starting this screen without extras throws here, since getExtras() is dereferenced
        // directly.
        countryRegin = getIntent().getExtras().getString("countryRegin");
        ((TextView) findViewById(R.id.tv_title)).setText(countryRegin);
        TextView tv_next = (TextView) findViewById(R.id.tv_next);
        tv_next.setText("确定");
        tv_next.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        listview = (ListView) findViewById(R.id.lv_state);
    }

    @Override
    protected void initData() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // adapter is set by the time a row can be tapped, because the list has no rows
                // before onResponse sets it.
                CountryReginBean.DataBean.RegionListBean item = (CountryReginBean.DataBean.RegionListBean) adapter.getItem(position);
                state = item.getRegionName();
                stateCode = item.getRegionId();
                // A state with children hands its code and name, along with the country name, on
                // to DistrictActivity.
                if (item.isIschild()) {
                    Intent intent = new Intent(StateActivity.this, DistrictActivity.class);
                    intent.putExtra("stateCode", stateCode);
                    intent.putExtra("countryRegin", countryRegin);
                    intent.putExtra("state", state);
                    startActivityForResult(intent, REQUEST_CODE_DISTRICT);
                } else {
                    // Only leaf states are highlighted; the pick is answered when 确定 is tapped.
                    adapter.setSelectPosition(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        Service service = new Retrofit.Builder()
                .baseUrl(MyApplication.getInstance().getCurrentBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(Service.class);
        service.postRegionList(getIntent().getExtras().getString("countryCode")).enqueue(new Callback<CountryReginBean>() {
            @Override
            public void onResponse(Call<CountryReginBean> call, Response<CountryReginBean> response) {
                // A body without data leaves the list empty with no message; only a transport
                // failure reaches onFailure.
                if (response.body() != null && response.body().getData() != null) {
                    adapter = new CountryRegionAdapter(response.body().getData().getRegionList(), StateActivity.this);
                    listview.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(Call<CountryReginBean> call, Throwable t) {
                Toast.makeText(StateActivity.this, "加载失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else {
            // E.g. country France with state Brittany tapped answers "France Brittany"; with no
            // row tapped, the answer is "France" with null codes.
            answer(state == null ? countryRegin : countryRegin + " " + state, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled DistrictActivity answers nothing, and this screen stays open.
        if (requestCode == REQUEST_CODE_DISTRICT && data != null && data.getStringExtra("area") != null) {
            answer(data.getStringExtra("area"), data.getStringExtra("districtCode"));
        }
    }

    private void answer(String area, String districtCode) {
        Intent intent = new Intent();
        intent.putExtra("area", area);
        // stateCode is whichever row was tapped last, or null if none was.
        intent.putExtra("stateCode", stateCode);
        intent.putExtra("districtCode", districtCode);
        // districtCode is null unless the pick came back through DistrictActivity.
        setResult(RESULT_OK, intent);
        finish();
    }
}

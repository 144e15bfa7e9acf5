/*
 * Lets the user pick a district within a state and returns it to the calling screen. initData
 * reads the state code and the country and state names from the extras. It then posts requestData
 * through tv_title so that it runs later on the UI thread. requestData fetches the region list for
 * that state code with Retrofit and shows it through a DistrictAdapter. Tapping a row marks it as
 * selected and builds the area text and district code, and the confirm button returns both as a
 * RESULT_OK intent.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.DistrictAdapter;
import com.example.jingjing.xiwanghaian.bean.CountryReginBean;
import com.example.jingjing.xiwanghaian.service.Service;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.example.jingjing.xiwanghaian.login.MyApplication;

public class DistrictActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.lv_district)
    ListView listview;

    private String stateCode;
    private String countryRegin;
    private String state;
    private String city;
    /**
     * Country, state and city joined by single spaces; for example "China", "Zhejiang" and
     * "Hangzhou" give "China Zhejiang Hangzhou".
     */
    private String area;
    /**
     * Region id of the last tapped row.
     */
    private String districtCode;

    private DistrictAdapter adapter;
    /**
     * List from the last successful response; the adapter is built over this same list, so row
     * positions index it directly.
     */
    private List<CountryReginBean.DataBean.RegionListBean> mDistrictData;

    @Override
    protected void initView() {
        tv_title.setText("地区");
        tv_next.setText("确定");
        iv_back.setOnClickListener(this);
        tv_next.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        stateCode = getIntent().getExtras().getString("stateCode");
        countryRegin = getIntent().getExtras().getString("countryRegin");
        state = getIntent().getExtras().getString("state");
        tv_title.post(new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter records the selected position, and notifyDataSetChanged redraws the
                // rows so the selection shows.
                adapter.setSelectPosition(position);
                adapter.notifyDataSetChanged();
                CountryReginBean.DataBean.RegionListBean regionListBean = (CountryReginBean.DataBean.RegionListBean) adapter.getItem(position);
                city = regionListBean.getRegionName();
                area = countryRegin + " " + state + " " + city;
                Log.i("TAG", "area------>" + area);
                // mDistrictData.get(position) is the same bean as adapter.getItem(position),
                // because the adapter wraps this list.
                districtCode = mDistrictData.get(position).getRegionId();
            }
        });
    }

    private void requestData() {
        showProgress(tv_title, "正在加载中...");
        // A Retrofit instance is built on every request with MyApplication's current base URL, so
        // a changed base URL applies to the next request.
        final Service service = new Retrofit.Builder()
                .baseUrl(MyApplication.getInstance().getCurrentBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(Service.class);
        service.postRegionList(stateCode).enqueue(new Callback<CountryReginBean>() {
            @Override
            public void onResponse(Call<CountryReginBean> call, Response<CountryReginBean> response) {
                // If the response, its body or its data is null, the list and adapter stay as they
                // were, but the progress indicator is still hidden.
                if (response!=null&&response.body()!=null&&response.body().getData()!=null){
                    mDistrictData = response.body().getData().getRegionList();
                    Log.i("TAG", "mDistrictData" + mDistrictData.size());
                    adapter = new DistrictAdapter(DistrictActivity.this, mDistrictData);
                    listview.setAdapter(adapter);
                }
                hideProgress();
            }

            @Override
            public void onFailure(Call<CountryReginBean> call, Throwable t) {
                hideProgress();
                // On a network failure the progress indicator is hidden and a toast asks the user
                // to retry.
                Toast.makeText(DistrictActivity.this, "加载失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_district;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                // Before any row is tapped, area and districtCode are both null, so the result
                // carries null extras.
                Intent intent = new Intent();
                intent.putExtra("area", area);
                intent.putExtra("districtCode", districtCode);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}

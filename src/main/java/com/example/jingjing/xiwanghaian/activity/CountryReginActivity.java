/*
 * Lets the user pick a top-level region from a server list, either directly or by drilling into
 * StateActivity for a sub-region, and returns the choice to the caller. The list loads after
 * initialization. A tap on a row with children opens StateActivity for a result, while a tap on a
 * leaf row only records its name and id. The confirm button returns the recorded choice. A result
 * from StateActivity is forwarded upward with this screen's country id, which closes both screens.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.CountryRegionAdapter;
import com.example.jingjing.xiwanghaian.bean.CountryReginBean;
import com.example.jingjing.xiwanghaian.service.Service;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.example.jingjing.xiwanghaian.login.MyApplication;

public class CountryReginActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.lv_CountryRegin)
    ListView listview;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Server rows in display order. The adapter is built over this same list, so a click position
     * indexes both.
     */
    private List<CountryReginBean.DataBean.RegionListBean> mCountryReginDatas;
    private CountryRegionAdapter adapter;
    /**
     * Name and id of the most recently tapped row, leaf or not. Both stay null until a row is
     * tapped, and confirm sends them as they are.
     */
    private String countryRegin;
    /**
     * Request code for StateActivity. onActivityResult forwards a result only when it carries this
     * code.
     */
    protected static final int REQUEST_CODE_COUNTRY_REGIN = 3;

    private String countryCode;

    @Override
    protected void initView() {
        tv_next.setText("确定");
        tv_title.setText("地区");
        // The back icon and the confirm text both go to this activity's onClick, which tells them
        // apart by view id.
        iv_back.setOnClickListener(this);

        tv_next.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // Posting defers the request until the current setup pass has returned, so the progress
        // indicator anchored on tv_title is shown from a later main-thread turn.
        tv_title.post(new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // Rows exist only after a successful response has set the adapter, so any tap
                // finds it set.
                CountryReginBean.DataBean.RegionListBean item = (CountryReginBean.DataBean.RegionListBean) adapter.getItem(i);
                boolean ischild = item.isIschild();
                if (ischild) {
                    //进入下一级级州
                    countryRegin = item.getRegionName();
                    countryCode = mCountryReginDatas.get(i).getRegionId();
                    Log.i("TAG", "countryCode-->" + countryCode);
                    // The child screen receives the tapped region's id and name under the keys
                    // "countryCode" and "countryRegin".
                    Intent intent = new Intent(CountryReginActivity.this, StateActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("countryCode",countryCode);
                    bundle.putString("countryRegin",countryRegin);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, REQUEST_CODE_COUNTRY_REGIN);


                } else {
                    //选中
                    countryRegin = item.getRegionName();
                    countryCode = mCountryReginDatas.get(i).getRegionId();
                    // The check icon is set only on the tapped row's view. The stored name and id
                    // alone decide what confirm returns.
                    ImageView iv = (ImageView) view.findViewById(R.id.iv_more);
                    iv.setVisibility(View.VISIBLE);
                    iv.setBackgroundResource(R.mipmap.duihao);

                }

            }
        });
    }

    private void requestData() {
        showProgress(tv_title, "正在加载中...");
        Retrofit retrofit = new Retrofit.Builder()
                //接口服务地址
                .baseUrl(MyApplication.getInstance().getCurrentBaseUrl())

                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Service service = retrofit.create(Service.class);
        String regionParentId = "0";
        Call<CountryReginBean> call = service.postRegionList(regionParentId);
        call.enqueue(new Callback<CountryReginBean>() {
            @Override
            public void onResponse(Call<CountryReginBean> call, Response<CountryReginBean> response) {
                // The progress indicator is hidden first, so it goes away on every path, including
                // the early returns for a missing body or data.
                hideProgress();
                if (response == null) return;
                if (response.body() == null)
                    return;
                if (response.body().getData() == null) return;
                mCountryReginDatas = response.body().getData().getRegionList();
                adapter = new CountryRegionAdapter(mCountryReginDatas, CountryReginActivity.this);
                listview.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<CountryReginBean> call, Throwable t) {
                hideProgress();
                Toast.makeText(CountryReginActivity.this, "加载失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                Intent intent = new Intent();
                // If no row was tapped, "result" is null and no countryCode extra is added, yet
                // the result is still RESULT_OK.
                intent.putExtra("result", countryRegin);
                Log.i("TAG", "countryCode*********>" + countryRegin);
                if(countryCode!=null){
                    intent.putExtra("countryCode", countryCode);
                    Log.i("TAG", "countryCode*********>" + countryCode);
                }

                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // A child screen that finished without an intent or extras leaves nothing to forward.
        if (data == null || data.getExtras() == null) return;
        String area = data.getExtras().getString("area");
        Log.i("TAG", "result*********>" + area);
        String stateCode = data.getExtras().getString("stateCode");
        String districtCode =data.getExtras().getString("districtCode");


        Log.i("TAG", "countryCode*********>" + countryCode);
        Log.i("TAG", "stateCode********>" + stateCode);
        Log.i("TAG", "districtCode*********>" + districtCode);

        // Without an area nothing is forwarded and this screen stays open.
        if (area == null) return;
        if (requestCode==REQUEST_CODE_COUNTRY_REGIN){
            Intent intent = new Intent();
            intent.putExtra("result", area);
            // The country id comes from this screen's last tap. The state and district codes come
            // from the child and are copied only when present.
            intent.putExtra("countryCode", countryCode);
            if (stateCode != null) {
                intent.putExtra("stateCode", stateCode);

            }
            if (districtCode != null) {
                intent.putExtra("districtCode", districtCode);
            }

            setResult(RESULT_OK, intent);
            // Finishing right after the child closes returns the sub-region choice to the caller
            // without going through this screen's confirm step.
            finish();
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_country_regin;
    }
}

/*
 * Shows a list of regions with their area codes fetched from the server and returns the one the
 * user taps to the calling screen. initData starts the request and installs the tap handler. The
 * asynchronous callback later fills the list, and a tap sends the row's text back as the "country"
 * extra with RESULT_OK before closing.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.CountryBean;
import com.example.jingjing.xiwanghaian.service.Service;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.example.jingjing.xiwanghaian.login.MyApplication;

public class CountryActivity extends BaseActivity{

    @BindView(R.id.listView_country)
    ListView listView;
    @BindView(R.id.iv_country_back)
    ImageView iv_back;

    /**
     * Row strings made of the region name, a plus sign, then the area code. The array is rebuilt
     * on each successful response and handed to a new adapter.
     */
    private String[] array;
    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // The request is asynchronous, so the listener below is set before any rows exist. Taps
        // become possible only after the callback installs an adapter.
        requestData();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The extra is the full row text, so a region X with code 86 comes back as "X+86"
                // and the caller must split off the code itself.
                intent.putExtra("country",parent.getItemAtPosition(position).toString());
               setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void requestData() {

        // A new Retrofit instance is built on every call, and the base URL is read at request time
        // from the application.
        Retrofit retrofit = new Retrofit.Builder()
                //接口服务地址
                .baseUrl(MyApplication.getInstance().getCurrentBaseUrl())

                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Service service = retrofit.create(Service.class);
        String phone = "";
        Call<CountryBean> call = service.postCountryList(phone);
        call.enqueue(new Callback<CountryBean>() {
            @Override
            public void onResponse(Call<CountryBean> call, Response<CountryBean> response) {
                // If any part of the response is missing, the list stays empty with no message.
                // A failed request is reported by onFailure with a short message.
                if (response != null) {
                    if (response.body() != null) {
                        if (response.body().getData() != null) {
                        List<CountryBean.DataBean.RegionListBean> regionList = response.body().getData().getRegionList();
                            // The array is sized to the region list and filled index by index, so
                            // row i of the list view matches region i of the response.
                            array = new String[regionList.size()];
                            for (int i=0;i<regionList.size();i++){
                                String regionName = regionList.get(i).getRegionName();
                                String areaCode = regionList.get(i).getAreaCode();
                                array[i]=regionName+"+"+areaCode;

                            }

                            ArrayAdapter adapter = new ArrayAdapter(CountryActivity.this, R.layout.item_test, array);
                            listView.setAdapter(adapter);

                        }

                    }
                }


            }

            @Override
            public void onFailure(Call<CountryBean> call, Throwable t) {
                Toast.makeText(CountryActivity.this, "加载失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * The back icon closes the screen without calling setResult, so the caller gets the default
     * canceled result.
     */
    @OnClick({R.id.iv_country_back})
    public void click() {
        finish();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_country;
    }
}

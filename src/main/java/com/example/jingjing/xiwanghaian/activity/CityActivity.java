package com.example.jingjing.xiwanghaian.activity;

import android.view.View;
import android.widget.AdapterView;

import com.example.jingjing.xiwanghaian.adapter.ProvinceAdapter;

/**
 * The cities of the "province" extra, from the same province_data.xml as ProvinceActivity (its
 * layout and bindings). A tapped city is saved as the profile's user_area ("province city") and
 * answered as "area".
 */
public class CityActivity extends ProvinceActivity {

    @Override
    protected void initView() {
        super.initView();
        tv_title.setText(getIntent().getExtras().getString("province"));
    }

    @Override
    protected void initData() {
        readAddrDatas();
        final String province = getIntent().getExtras().getString("province");
        lv_Province.setAdapter(new ProvinceAdapter(mCitisDatasMap.get(province), this));
        lv_Province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String area = province + " " + parent.getItemAtPosition(position);
                EducationActivity.saveProfile(CityActivity.this, "user_area", area, "area");
            }
        });
    }
}

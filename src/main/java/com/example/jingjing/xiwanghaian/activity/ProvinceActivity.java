/*
 * Lets the user pick a province as the first step of an area choice. readAddrDatas parses the
 * province_data.xml asset into a list of province names, plus maps from province to cities and
 * from city to districts; the list feeds the ListView. Tapping a province starts CityActivity with
 * it. When that screen returns an area string, this activity passes it up as "result" with
 * RESULT_OK and finishes, so the caller gets the final choice in one step.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.ProvinceAdapter;
import com.example.jingjing.xiwanghaian.bean.AddrXmlParser;
import com.example.jingjing.xiwanghaian.bean.CityInfoModel;
import com.example.jingjing.xiwanghaian.bean.DistrictInfoModel;
import com.example.jingjing.xiwanghaian.bean.ProvinceInfoModel;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class ProvinceActivity extends BaseActivity {
    /**
     * Request code for CityActivity; onActivityResult passes a reply on only under this code.
     */
    protected static final int REQUEAT_CODE_PROVINCE = 175;
    @BindView(R.id.lv_province)
    ListView lv_Province;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_next;

    /**
     * Province names in file order, built by readAddrDatas and handed to the adapter.
     */
    protected ArrayList<String> mProvinceDatas;
    /**
     * key - 省 value - 市
     */
    protected Map<String, ArrayList<String>> mCitisDatasMap = new HashMap<String, ArrayList<String>>();
    /**
     * key - 市 values - 区
     */
    protected Map<String, ArrayList<String>> mDistrictDatasMap = new HashMap<String, ArrayList<String>>();

    /**
     * 当前省的名称
     */
    protected String mCurrentProviceName;
    /**
     * 当前市的名称
     */
    protected String mCurrentCityName;
    /**
     * 当前区的名称
     */
    protected String mCurrentDistrictName;

    /**
     * ListView最终显示到界面中的省
     */
    private String province;
    private ProvinceAdapter adapter;


    @Override
    protected void initView() {
        tv_next.setVisibility(View.GONE);
        tv_title.setText("选择地区");

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProvinceActivity.this.finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Parsing runs on the UI thread and must finish before the adapter is built from
        // mProvinceDatas.
        readAddrDatas();
        adapter = new ProvinceAdapter(mProvinceDatas, this);
        lv_Province.setAdapter(adapter);
        lv_Province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row's item text is the province name sent to CityActivity under the key
                // "province".
                province = adapterView.getItemAtPosition(i).toString();

                Intent intent = new Intent(ProvinceActivity.this, CityActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("province", province);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEAT_CODE_PROVINCE);
            }
        });

    }


    /**
     * 解析省市区的XML数据
     */
    protected boolean readAddrDatas() {
        // Returns true after a full parse and false on any Throwable, including a null or empty
        // list met while reading the data; entries added to the maps before a failure stay there.
        AssetManager manager = getAssets();
        try {
            InputStream stream = manager.open("province_data.xml");
            SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
            SAXParser parser = saxParserFactory.newSAXParser();
            AddrXmlParser xmlUtils = new AddrXmlParser();
            // AddrXmlParser collects the SAX events into ProvinceInfoModel objects, which
            // getDataList returns.
            parser.parse(stream, xmlUtils);
            stream.close();
            List<ProvinceInfoModel> list = xmlUtils.getDataList();
            // The current names default to the first province, its first city and that city's
            // first district; an empty city list leaves the city and district names unset.
            if (list != null && !list.isEmpty()) {
                // 获取第一个省的信息
                mCurrentProviceName = list.get(0).getName();
                List<CityInfoModel> cityList = list.get(0).getCityList();
                if (cityList != null && !cityList.isEmpty()) {
                    // 获取第一个市的信息
                    mCurrentCityName = cityList.get(0).getName();
                    List<DistrictInfoModel> districtList = cityList.get(0).getDistrictList();
                    mCurrentDistrictName = districtList.get(0).getName();
                }
            }
            mProvinceDatas = new ArrayList<>();
            // Example: province P with cities A and B, where A has districts X and Y, gives
            // mProvinceDatas [P], mCitisDatasMap {P: [A, B]} and mDistrictDatasMap {A: [X, Y], B:
            // [...]}.
            for (int i = 0; i < list.size(); i++) {
                // 遍历所有省的数据
                mProvinceDatas.add(list.get(i).getName());
                List<CityInfoModel> cityList = list.get(i).getCityList();
                ArrayList<String> cityArr = new ArrayList<String>();
                for (int j = 0; j < cityList.size(); j++) {
                    // 遍历省数据下的所有的市数据
                    cityArr.add(cityList.get(j).getName());
                    List<DistrictInfoModel> districList = cityList.get(j).getDistrictList();
                    ArrayList<String> districArrList = new ArrayList<>();
                    DistrictInfoModel[] DistrictArr = new DistrictInfoModel[districList.size()];
                    for (int k = 0; k < districList.size(); k++) {
                        // 遍历市下面所有区/县的数据
                        DistrictInfoModel districtModel = new DistrictInfoModel(districList.get(k).getName(), districList.get(k).getZipcode());
                        // 区/县及对应的邮编
                        DistrictArr[k] = districtModel;
                        districArrList.add(districtModel.getName());
                    }
                    // 市-区/县的数据，保存到mDistrictDatasMap
                    mDistrictDatasMap.put(cityArr.get(j), districArrList);
                }
                // 省-市的数据，保存到mCitisDatasMap
                mCitisDatasMap.put(list.get(i).getName(), cityArr);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply with an "area" string under request code 175 closes this screen; other
        // replies leave the province list open.
        if (data != null && data.getExtras() != null) {
            Bundle bundle = data.getExtras();
            String result = bundle.getString("area");
            if (result != null) {
                if (requestCode == REQUEAT_CODE_PROVINCE) {
                    Intent intent = new Intent();
                    // The area string is passed on under the key "result".
                    intent.putExtra("result", result);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_province;
    }
}

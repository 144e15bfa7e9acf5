/*
 * Shows a grid of only the facilities whose indices arrive in the "facility" string-list extra; no
 * item tap listener is set, so nothing can be toggled. Each string is parsed as an index into the
 * icon, iconSel and iconName arrays, which must keep FacilityActivity's order, and every bean
 * starts unchecked; the back icon finishes the screen.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.FacilityAdapter;
import com.example.jingjing.xiwanghaian.bean.FacilityBean;

import java.util.ArrayList;

/**
 * 展示房屋配套设施
 */
public class FacilityDetailActivity extends BaseActivity implements View.OnClickListener {
    private ArrayList<FacilityBean> dataList = new ArrayList<FacilityBean>();
    private int[] icon = {R.mipmap.xiyiji_nor, R.mipmap.jianshenfang_nor, R.mipmap.chufang_nor, R.mipmap.canting_nor
            , R.mipmap.nuanqi_nor, R.mipmap.jiaju_nor, R.mipmap.youyongchi_nor, R.mipmap.wifi_nor, R.mipmap.kongtiao_nor
            , R.mipmap.menjin_nor, R.mipmap.yimao_nor, R.mipmap.wangluo_nor, R.mipmap.yangtai_nor, R.mipmap.xuexi_nor
            , R.mipmap.dianshi_nor, R.mipmap.zixingche_nor, R.mipmap.daxue_nor, R.mipmap.yule_nor, R.mipmap.huayuan_nor
            , R.mipmap.chongwu_nor};
    private int[] iconSel = {R.mipmap.xiyiji_sel, R.mipmap.jianshenfang_sel, R.mipmap.chufang_sel, R.mipmap.canting_sel
            , R.mipmap.nuanqi_sel, R.mipmap.jiaju_sel, R.mipmap.youyongchi_sel, R.mipmap.wifi_sel, R.mipmap.kongtiao_sel
            , R.mipmap.menjin_sel, R.mipmap.yimao_sel, R.mipmap.wangluo_sel, R.mipmap.yangtai_sel, R.mipmap.xuexi_sel
            , R.mipmap.dianshi_sel, R.mipmap.zixingche_sel, R.mipmap.daxue_sel, R.mipmap.yule_sel, R.mipmap.huayuan_sel
            , R.mipmap.chongwu_sel};

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.gridview_facility_detial)
    GridView gridview; // 房屋配套设施

    private String[] iconName = {"洗衣机", "健身房", "厨房", "餐厅", "暖气", "家具", "游泳池", "Wi-fi",
            "空调", "门禁系统", "衣帽间", "有限网络", "阳台", "学习室", "电视", "自行车库", "大学", "娱乐", "花园", "宠物"};

    private FacilityAdapter adapter;
    private ArrayList<String> facilityList;

    @Override
    protected void initView() {
        // The title bar's next label is hidden, since this screen has no further step.
        tv_next.setVisibility(View.GONE);
        tv_title.setText("配套设施");
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The extra must be present: a missing extra gives null, and the size() call in the log
        // line would then throw.
        facilityList = getIntent().getStringArrayListExtra("facility");
        Log.i("TAG", "tfacilityList.size()----->" + facilityList.size());
        adapter = new FacilityAdapter(FacilityDetailActivity.this, getData());
        gridview.setAdapter(adapter);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_facility_detail;
    }

    /**
     * Appends to the field list, so it should run only once per screen. For an extra of ["2", "7"]
     * the grid holds the third and eighth facilities in that order. Each string must parse to an
     * integer from 0 to 19, or parseInt or the array access throws.
     */
    private ArrayList<FacilityBean> getData() {

        for (int i = 0; i < facilityList.size(); i++) {
            FacilityBean facilityBean = new FacilityBean();
            String s = facilityList.get(i);
            facilityBean.name = iconName[Integer.parseInt(s)];
            facilityBean.icon = icon[Integer.parseInt(s)];
            facilityBean.iconSelector = iconSel[Integer.parseInt(s)];
            facilityBean.isChecked = false;
            dataList.add(facilityBean);

        }
        return dataList;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }

    }
}

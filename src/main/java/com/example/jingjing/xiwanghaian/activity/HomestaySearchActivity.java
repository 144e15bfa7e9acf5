/*
 * Screen where a user picks homestay search filters and opens the result list. initView wires the
 * back arrow, the country row and the search button to onClick and reads the search type given by
 * the caller. Tapping the country row opens a region picker with request code 4; onActivityResult
 * stores the returned country, state and district codes and shows the picked label. Tapping search
 * reads the text fields and, unless no filter is set, starts the result screen with all filters
 * and the type in a Bundle.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.jingjing.xiwanghaian.CustomView.EaseAlertDialog;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.param.HomestaySearchParam;

public class HomestaySearchActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_homestay_area)
    TextView tv_area;
    @BindView(R.id.btn_homestay_search)
    Button btn_search;
    @BindView(R.id.et_Homestay_priceStart)
    EditText et_priceStart;
    @BindView(R.id.et_homestay_priceEnd)
    EditText et_priceEnd;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.et_homestay_school)
    EditText et_school;
    @BindView(R.id.rl_homestay_country)
    RelativeLayout rl_country;

    /**
     * Search type from the launching Intent's "type" extra; forwarded unchanged as "searchType".
     */
    private String type;
    /**
     * Region codes are filled only by onActivityResult; they stay null until a region is picked
     * and are then forwarded as null.
     */
    private String countryId;
    private String provinceId;
    private String cityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the layout; code that reads them before this line would
        // see null.
        ButterKnife.bind(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_homestay_search;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tv_title.setText("筛选搜索");
        iv_back.setOnClickListener(this);
        tv_next.setVisibility(View.GONE);
        rl_country.setOnClickListener(this);
        btn_search.setOnClickListener(this);
        // May be null if the caller set no "type" extra; it is forwarded as is.
        type = getIntent().getStringExtra("type");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_homestay_country:
                // Request code 4 is the one onActivityResult checks before reading the picked
                // region.
                startActivityForResult(new Intent(this,CountryReginActivity.class),4);
                break;
            case R.id.btn_homestay_search:
                getParam();
                break;
        }
    }

    private void getParam(){
        String school = et_school.getText().toString().trim();
        String area = tv_area.getText().toString().trim();
        String priceStart = et_priceStart.getText().toString().trim();
        String priceEnd = et_priceEnd.getText().toString().trim();

        HomestaySearchParam param = new HomestaySearchParam();

        // Blocks the search only when both filters are unset, that is, the area label still holds
        // the fixed prompt text and school is empty; for example school "x" with no region picked
        // passes and is sent with null region codes.
        if (area.equals("请选择国家") &&   TextUtils.isEmpty(school)  ){
            new EaseAlertDialog(HomestaySearchActivity.this, "请选择筛选条件").show();
            return;
        }

        if (!TextUtils.isEmpty(school)){
            param.setKeyWords(school);
        }

        // Prices are forwarded even when empty; the result screen turns empty or null values into
        // empty strings before requesting.
        if(!TextUtils.isEmpty(area)){
            if (countryId!=null && !countryId.equals("")){
                param.setCountryId(countryId);
            }
            if (provinceId!=null && !provinceId.equals("")){
                param.setProvinceId(provinceId);
            }
            if (cityId != null && !cityId.equals("")){
                param.setCityId(cityId);
            }
            Intent intent = new Intent(HomestaySearchActivity.this, HomestaySearchResultActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("priceStart",priceStart);
            bundle.putString("priceEnd",priceEnd);
            bundle.putString("school",school);
            bundle.putString("countryId",countryId);
            bundle.putString("provinceId",provinceId);
            bundle.putString("cityId",cityId);
            bundle.putString("searchType",type);
            intent.putExtras(bundle);
            startActivity(intent);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaving the picker without a result gives null data, which leaves the previously stored
        // region untouched.
        if (data==null){
            return;
        }
        if (requestCode==4){
            // The three codes are overwritten on every returned result, even when "result" is
            // missing, while the label changes only when result is non-null.
            String result = data.getExtras().getString("result");
            countryId = data.getExtras().getString("countryCode");
            provinceId = data.getExtras().getString("stateCode");
            cityId = data.getExtras().getString("districtCode");
            if (result != null) {
                tv_area.setText(result);
                tv_area.setTextColor(Color.BLACK);
            }
        }
    }
}

/*
 * Runs a form screen that creates a new delivery address or edits an existing one, as chosen by
 * the "id" and "action" extras read in initData. In edit mode it fetches the address detail and
 * fills the fields and region ids from it. Tapping the area row or the country-code label opens a
 * picker screen, and onActivityResult writes the returned values into the same countryCode and
 * region-id fields. doConfirm checks the inputs, posts them with those fields to the store
 * endpoint, and closes the screen on success.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.AddAddress;
import com.example.jingjing.xiwanghaian.bean.AddressDetailBean;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.UserPreference;
import com.example.jingjing.xiwanghaian.utils.Utils;

import java.util.HashMap;

public class AddAddressActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_next)
    TextView tv_save;

    @BindView(R.id.address_default_checkbox)
    ImageView mDefaultCheckbox ;

    //提交按钮
    @BindView(R.id.action_confirm)
    TextView action_confirm ;

    //收货人
    @BindView(R.id.address_name)
    TextView mAddressName;

    //手机号
    @BindView(R.id.address_phone)
    TextView mAddressPhone;

    //地址
    @BindView(R.id.et_address_street)
    TextView mAddressStreet;

    //城市：省、市、区
    @BindView(R.id.tv_address_area)
    TextView tv_address_area;

    @BindView(R.id.tv_country_code)
    TextView tv_country_code;

    /**
     * 区域代码
     */
    private String countryId;
    private String provinceId;
    private String cityId;

    /**
     * 国际区号
     */
    private String countryCode = "86";

    /**
     * 选择城市请求码
     */
    protected static final int CODE_ADDRESS = 4;

    /**
     *  获取国际区号请求码
     */
    private static final int CODE_COUNTRY = 169;

    /**
     * 地址id
     */
    private String id;

    /**
     * 标识决定是编辑、还是新建收货地址
     */
    private String action;

    @Override
    public int getContentLayout() {
        return R.layout.activity_add_address;
    }


    @Override
    protected void initView() {
        tv_save.setVisibility(View.GONE);
        iv_back.setOnClickListener(this);
        findViewById(R.id.address_default_container).setOnClickListener(this);
        findViewById(R.id.address_area_container).setOnClickListener(this);
        findViewById(R.id.action_confirm).setOnClickListener(this);
        tv_country_code.setOnClickListener(this);
    }

    /**
     * An "add" action only sets the title, while an "edit" action also loads the address named by
     * the "id" extra.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        action = intent.getStringExtra("action");

        if (action.equals("add")) {
            tv_title.setText("新增收货地址");
        }else if (action.equals("edit")) {

            tv_title.setText("编辑收货地址");
            requestAddressDetail(id);

        }


    }

    /**
     * 请求收货地址详情
     */
    private void requestAddressDetail(String id) {

        HashMap<String,Object> param = new HashMap<>();
        param.put("id",id);
        // The callback shows the server's error message as a toast, or else turns the payload into
        // an AddressDetailBean and fills the form with it.
        HttpManager.request("api/useraddr/detail",param, 102, new IRequestCallBack() {
            @Override
            public void callback(ResponseData mData, int mCode) {
                if (mData.isErrorCaught()) {
                    Utils.showToast(mData.getErrorMessage());
                }else {
                    AddressDetailBean bean = mData.getData(AddressDetailBean.class);
                    bindAddressDate(bean);
                }
            }
        });


        
    }

    /**
     * 绑定收货地址详情
     */
    private void bindAddressDate(AddressDetailBean bean) {

        // Stores the ids as strings so that doConfirm can send them back unchanged when the user
        // does not pick a new region.
        countryId = String.valueOf(bean.getCountry_id());
        provinceId = String.valueOf(bean.getProvince_id());
        cityId = String.valueOf(bean.getCity_id());

        mAddressName.setText(bean.getReceiver());
        countryCode = bean.getCountry_code();
        tv_country_code.setText("+" + countryCode + ">");
        mAddressPhone.setText(bean.getMobile());
        //选择的城市
        tv_address_area.setText(bean.getCountry() + bean.getProvince() + bean.getCity());
        mAddressStreet.setText(bean.getAddress());
        // Only the exact value "Y" marks the address as default; any other value clears the
        // checkbox.
        if(bean.getIs_default().equals("Y")){
            mDefaultCheckbox.setSelected(true);
        }else{
            mDefaultCheckbox.setSelected(false);
        }


    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_country_code:
                //获取国外
                startActivityForResult(new Intent(this, CountryActivity.class),CODE_COUNTRY);
                break;
            case R.id.address_area_container://选择城市
                startActivityForResult(new Intent(this, CountryReginActivity.class),CODE_ADDRESS);
                break;
            // The default flag can only be turned on here; tapping an already selected checkbox
            // shows a toast and leaves it selected.
            case R.id.address_default_container://是否设为默认地址
                if(mDefaultCheckbox.isSelected()){
                    Toast.makeText(this , "默认地址不能被取消，你可以到选择另外地址为默认地址",Toast.LENGTH_SHORT).show();
                }else{
                    mDefaultCheckbox.setSelected(true);
                }
                break;
            case R.id.action_confirm://提交按钮
                doConfirm();

            default:
                break;
        }
    }

    /**
     * 提交表单
     */
    private void doConfirm() {

        //收货人
        String receiver = mAddressName.getText().toString();
        if(TextUtils.isEmpty(receiver)){
            Utils.showToast("收货人不能为空");
            return ;
        }

        //手机号
        String phone = mAddressPhone.getText().toString();
        if(TextUtils.isEmpty(phone)){
            Utils.showToast("手机号码不能为空");
            return;
        }

        //城市
        String area = tv_address_area.getText().toString();
        if(TextUtils.isEmpty(area)){
            Utils.showToast("请选择城市");
            return;
        }

        //街道
        String add = mAddressStreet.getText().toString();
        if(TextUtils.isEmpty(add)){
            Utils.showToast("街道地址不能为空");
            return;
        }

        // The progress indicator is shown before the request, and the callback hides it first on
        // both the error and the success path.
        showProgress(action_confirm,"提交中...");
        HashMap<String,Object> params = new HashMap<>();
        // The id is non-empty only when the screen was opened with one, so a request for a new
        // address carries no "id" key.
        if (!TextUtils.isEmpty(id)) {
            params.put("id",id);
        }
        params.put("receiver",receiver);
        params.put("mobile",phone);
        params.put("country_code",countryCode);
        if (!TextUtils.isEmpty(countryId)) {
            params.put("country_id",countryId);
        }

        if (!TextUtils.isEmpty(provinceId)) {
            params.put("province_id",provinceId);
        }
        if (!TextUtils.isEmpty(cityId)) {
            params.put("city_id",cityId);
        }
        params.put("address",add);

        // The server gets "Y" or "N" from the checkbox state, matching the "Y" test used when the
        // detail is loaded.
        if(mDefaultCheckbox.isSelected()){
            params.put("is_default","Y");
        }else{
            params.put("is_default","N");
        }


        HttpManager.request("api/useraddr/store", params, 100, new IRequestCallBack() {
            @Override
            public void callback(ResponseData mData, int mCode) {
                hideProgress();
                if (mData.isErrorCaught()) {
                    Utils.showToast(mData.getErrorMessage());
                }else {
                    AddAddress addAddress = mData.getData(AddAddress.class);
                    bindData(addAddress);
                    // Saves the flag as true before closing, so it is written only after a
                    // successful save.
                    UserPreference.save("isAddSuccess",true);
                    finish();
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returns at once when a picker closes without handing back an Intent, so the form keeps
        // its current values.
        if(data == null) {

            return;
        }

        if (requestCode  == CODE_ADDRESS) {
            String result = data.getExtras().getString("result");
            String country = data.getExtras().getString("countryCode");
            String state = data.getExtras().getString("stateCode");
            String district = data.getExtras().getString("districtCode");

            // All three ids are replaced even when the picker leaves some of them out, but the
            // area text changes only when "result" is present.
            countryId = country;
            provinceId = state;
            cityId = district;
            if (result != null) {
                tv_address_area.setText(result);
                // Makes the area text opaque black once a region has been chosen.
                tv_address_area.setTextColor(0xff000000);
            }

        }else if(requestCode == CODE_COUNTRY) {
            String country = data.getExtras().getString("country");

            if (country != null) {
                // Keeps the text after the first "+", so "+852" gives "852". If there is no "+",
                // indexOf returns -1 and the whole string is kept.
                countryCode = country.substring(country.indexOf("+") + 1, country.length());

                tv_country_code.setText("+" + countryCode+">");
            }
        }

    }

    private void bindData(AddAddress addAddress) {

    }
}

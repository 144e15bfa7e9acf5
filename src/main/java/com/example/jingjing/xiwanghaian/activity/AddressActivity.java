/*
 * Collects the address-and-type step of a house listing, then writes it into the newest stored
 * HouseInfoBean. The step covers country/region, detailed address, nearby school, rent type, house
 * type, layout, rent, price currency and start date. Region and layout come back from
 * CountryReginActivity and HouseTypeActivity through onActivityResult. The radio groups and the
 * spinner update fields as the user picks, and the date picker rewrites the date text. getparam
 * validates everything in a fixed order, updates the last database row and opens
 * HousePersonInfoActivity; when that screen returns with data, this one finishes with RESULT_OK.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.jingjing.xiwanghaian.CustomView.CustomDatePicker;
import com.example.jingjing.xiwanghaian.CustomView.EaseAlertDialog;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.HouseInfoBean;

import db.DBTools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Registers itself as the listener for clicks, both radio groups and the spinner, so each callback
 * switches on the view or group id.
 */
public class AddressActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, AdapterView.OnItemSelectedListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rl_house_addr)
    RelativeLayout rl_addr;
    @BindView(R.id.rl_house_type)
    RelativeLayout rl_houseType;
    @BindView(R.id.tv_house_addr)
    TextView tv_addr;
    @BindView(R.id.et_house_price)
    EditText et_price;
    @BindView(R.id.et_house_school)
    EditText et_school;
    @BindView(R.id.et_house_address)
    EditText et_address;
    @BindView(R.id.tv_type)
    TextView tv_type;
    /**
     * Holds only the yyyy-MM-dd date; getparam stores this text as the rent start.
     */
    @BindView(R.id.tv_house_currentDate)
    TextView tv_currentDate;
    @BindView(R.id.rl_house_selectDate)
    RelativeLayout rl_selectDate;
    @BindView(R.id.rg_house_rentType)
    RadioGroup rg_rentType;
    @BindView(R.id.rg_house_houseType)
    RadioGroup rg_houseType;
    @BindView(R.id.spinner_house)
    Spinner spinner;
    @BindView(R.id.btn_address_next)
    Button btn_next;
    private DBTools dbTools;
    private HouseInfoBean houseInfoBean;
    /**
     * 0 means nothing chosen yet; onCheckedChanged sets the 1-based position of the checked
     * button, and getparam rejects 0.
     */
    private int labelRentType = 0;
    private int labelHouseType = 0;
    /**
     * countryId, provinceId and cityId hold the codes returned by the region picker as strings,
     * and provinceId and cityId may stay null. pricetype stays null until the spinner first
     * reports a selection.
     */
    private String pricetype, countryId, provinceId, cityId;
    private CustomDatePicker customDatePicker;
    /**
     * Request codes that onActivityResult uses to tell which started screen returned, so each must
     * differ from the others.
     */
    protected static final int REQUEST_CODE_ADDRESS = 0xB1;
    protected static final int CODE_HOUSE_AREA = 0xB0;
    private static final int CODE_HOUSE_TYPE = 0xF0;

    @Override
    protected void initView() {
        tv_title.setText("地址和类型");
        tv_next.setText("发布规则");
        btn_next.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        rl_addr.setOnClickListener(this);
        rl_houseType.setOnClickListener(this);
        rg_houseType.setOnCheckedChangeListener(this);
        rg_rentType.setOnCheckedChangeListener(this);
        dbTools = DBTools.getInstance(this);
        rl_selectDate.setOnClickListener(this);
        // Sets tv_currentDate to today before any click can open the picker.
        initDatePicker();
    }

    private void initDatePicker() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        // The range runs from now to three years on, the span the picker was first given.
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 3);
        // Shows only the date part, the text before the space in the yyyy-MM-dd HH:mm string.
        tv_currentDate.setText(now.split(" ")[0]);
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // A picked time is trimmed the same way, so tv_currentDate never holds the hour
                // and minute.
                tv_currentDate.setText(time.split(" ")[0]);
            }
        }, now, sdf.format(end.getTime())); // 日期格式：yyyy-MM-dd HH:mm
        customDatePicker.showSpecificTime(false); // 不显示时和分
        customDatePicker.setIsLoop(false); // 不允许循环滚动

    }

    @Override
    protected void initData() {
        // The spinner entries come from the priceType array, and their order fixes the codes
        // written to pricetype.
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.priceType));
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(this);
        adapter.setDropDownViewResource(R.layout.dropdown_stytle);
        // Makes the first entry the default, so onItemSelected sets pricetype from it.
        spinner.setSelection(0);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_address;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_address_next:
                // Validates and saves; it moves on to the next screen only when every check
                // passes.
                getparam();

                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_house_addr:
                intent = new Intent(this, CountryReginActivity.class);
                // The region result comes back under CODE_HOUSE_AREA.
                startActivityForResult(intent, CODE_HOUSE_AREA);
                break;
            case R.id.rl_house_selectDate:
                // Opens the picker at the date currently shown.
                customDatePicker.show(tv_currentDate.getText().toString());
                break;
            case R.id.rl_house_type:
                intent = new Intent(this, HouseTypeActivity.class);
                startActivityForResult(intent, CODE_HOUSE_TYPE);

                break;
            default:
                break;
        }
    }

    /**
     * Checks run in this order, and the first failure shows its message in an EaseAlertDialog and
     * stops: country, address, school, rent type, house type, layout, rent. The country check
     * compares the label against its prompt text, so an untouched label counts as not chosen.
     */
    private void getparam() {
        //字符串处理，可以统一处理下
        String countryRegin = tv_addr.getText().toString().trim();
        String address = et_address.getText().toString().trim();
        String rentMoney = et_price.getText().toString().trim();
        String school = et_school.getText().toString().trim();
        String currentDate = tv_currentDate.getText().toString().trim();
        String house_type = tv_type.getText().toString().trim();
        if (!TextUtils.isEmpty(countryRegin) && !countryRegin.equals("请选择当前所在的国家")) {
            if (TextUtils.isEmpty(address)) {
                EaseAlertDialog easeAlertDialog = new EaseAlertDialog(this, "请填写详细地址");
                easeAlertDialog.show();
                return;
            }
            if (TextUtils.isEmpty(school)) {
                EaseAlertDialog easeAlertDialog = new EaseAlertDialog(this, "请填写周边学校");
                easeAlertDialog.show();
                return;
            }
            if (labelRentType == 0) {
                EaseAlertDialog easeAlertDialog = new EaseAlertDialog(this, "请选择出租类型");
                easeAlertDialog.show();
                return;
            }
            if (labelHouseType == 0) {
                EaseAlertDialog easeAlertDialog = new EaseAlertDialog(this, "请选择房屋类型");
                easeAlertDialog.show();
                return;
            }
            if (TextUtils.isEmpty(house_type)) {
                EaseAlertDialog easeAlertDialog = new EaseAlertDialog(this, "请选择户型");
                easeAlertDialog.show();
                return;
            }
            if (TextUtils.isEmpty(rentMoney)) {
                EaseAlertDialog easeAlertDialog = new EaseAlertDialog(this, "请填写租金");
                easeAlertDialog.show();
                return;

            }
            // Expects at least one stored record; the last one returned by queryData is the record
            // this step fills in and then updates by its id.
            ArrayList<HouseInfoBean> list = dbTools.queryData();
            //修改最后一个一条记录，根据id进行修改
            HouseInfoBean info = list.get(list.size() - 1);
            info.setAddress(address);
            // countryId is parsed as an int. Province and city are set only when the picker
            // returned them; otherwise the record keeps any earlier value.
            info.setCountryId(Integer.parseInt(countryId));
            if (provinceId != null) {
                info.setProvinceId(Integer.parseInt(provinceId));
            }
            if (cityId != null) {
                info.setCityId(Integer.parseInt(cityId));
            }


            info.setAddress(address);
            info.setRentTypeId(labelRentType);
            info.setHouseType(labelHouseType);
            info.setRentMoney(rentMoney);
            info.setPriceType(pricetype);
            // Rent start is the date text as shown, in yyyy-MM-dd form.
            info.setRentStart(currentDate);
            info.setSchool(school);
            long itemId = list.get(list.size() - 1).getId();
            Log.i("TAG", "id" + itemId);
            dbTools.updataData(itemId, info);


            //获取出租人信息
            Intent intent = new Intent(this, HousePersonInfoActivity.class);
            // Started for a result so that onActivityResult can close this screen when the next
            // step returns.
            startActivityForResult(intent, REQUEST_CODE_ADDRESS);

        } else {
            EaseAlertDialog easeAlertDialog = new EaseAlertDialog(this, "请选择国家");
            easeAlertDialog.show();
            return;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent, such as a plain back press from a child screen, is ignored.
        // For REQUEST_CODE_ADDRESS this also leaves this screen open.
        if (data == null) {
            return;
        }
        if (requestCode == CODE_HOUSE_AREA) {
            String countryResult = data.getExtras().getString("result");
            countryId = data.getExtras().getString("countryCode");
            provinceId = data.getExtras().getString("stateCode");
            cityId = data.getExtras().getString("districtCode");
            Log.i("TAG", "countryCode...........>" + countryId);
            Log.i("TAG", "stateCode...........>" + provinceId);
            Log.i("TAG", "districtCode...........>" + cityId);
            // The label is replaced and turned black only when a region name came back; the codes
            // above are stored even when it is null.
            if (countryResult != null) {
                tv_addr.setText(countryResult);
                tv_addr.setTextColor(Color.BLACK);
            }

        } else if (requestCode == REQUEST_CODE_ADDRESS) {
            //退出需要修改信息
            setResult(RESULT_OK, new Intent());
            // Passes RESULT_OK with an empty Intent to whichever screen started this one, then
            // closes.
            finish();
        } else if (requestCode == CODE_HOUSE_TYPE) {
            String houseType = data.getExtras().getString("type");
            // getparam later requires this layout text to be non-empty.
            tv_type.setText(houseType);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both groups map the checked button to its 1-based child index: with three buttons,
        // checking the third gives 3. If checkedId matches no child, as when a group is cleared
        // and reports -1, the label keeps its previous value.
        int rgId = group.getId();
        switch (rgId) {
            case R.id.rg_house_rentType:
                // Assumes every child of the group is a RadioButton; the cast fails otherwise.
                RadioButton[] rbs = new RadioButton[rg_rentType.getChildCount()];
                for (int i = 0; i < rg_rentType.getChildCount(); i++) {
                    rbs[i] = (RadioButton) rg_rentType.getChildAt(i);
                }
                for (int i = 0; i < rg_rentType.getChildCount(); i++) {
                    if (rbs[i].getId() == checkedId) {
                        labelRentType = i + 1;
                    }
                }
                break;
            case R.id.rg_house_houseType:
                RadioButton[] rbs1 = new RadioButton[rg_houseType.getChildCount()];
                for (int i = 0; i < rg_houseType.getChildCount(); i++) {
                    rbs1[i] = (RadioButton) rg_houseType.getChildAt(i);
                }
                for (int i = 0; i < rg_houseType.getChildCount(); i++) {
                    if (rbs1[i].getId() == checkedId) {
                        labelHouseType = i + 1;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The selected view is restyled on each selection (it is missing when the selection is
        // restored before the spinner is laid out); pricetype is the currency code that goods use,
        // the position + 1, e.g. "2" for 美元.
        TextView tv = (TextView) view;
        if (tv != null) {
            tv.setTextColor(getResources().getColor(R.color.colorPrice));
            tv.setTextSize(11);
            tv.setGravity(Gravity.CENTER);
        }
        String[] priceType = getResources().getStringArray(R.array.priceType);
        spinner.setSelection(position);
        pricetype = String.valueOf(position + 1);

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // By the time super.onCreate returns, BaseActivity has already bound these fields and run
        // initView and initData. This call binds the same fields again, and its Unbinder is not
        // kept.
        ButterKnife.bind(this);
    }
}

/*
 * Lets the user pick a listing's facilities from a grid of 20 icons, then publishes the listing
 * built from the newest locally stored house record. Tapping a grid item flips isChecked on a bean
 * in dataList. The publish button collects the indices of the checked beans as strings, sets the
 * stored record's facility flag and writes the record back, then sends the record's fields plus
 * that index list as JSON. A success response closes the screen with RESULT_OK. The code 18030
 * opens a deposit dialog whose confirm button calls the deposit endpoint, and any other failure
 * only shows the server's message.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.CustomView.EaseAlertDialog;
import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.adapter.FacilityAdapter;
import com.example.jingjing.xiwanghaian.bean.FacilityBean;
import com.example.jingjing.xiwanghaian.bean.HouseAddResultBean;
import com.example.jingjing.xiwanghaian.bean.HouseInfoBean;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.login.MyApplication;
import com.example.jingjing.xiwanghaian.service.Service;
import com.example.jingjing.xiwanghaian.utils.Utils;
import com.google.gson.Gson;

import db.DBTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.Request;
import net.SimpleListener;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 用于设置房屋配套设施
 */
public class FacilityActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * The four annotated fields are filled from the layout by FacilityActivity_ViewBinding and set
     * back to null by its unbind.
     */
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.btn_facility)
    Button btn_Facility;
    private FacilityAdapter adapter;
    private GridView gridView;
    /**
     * Backing list for the grid, filled once by getData in initView; getparam reads checked state
     * from it, so its entry order is the order of icon, iconSel and iconName.
     */
    private ArrayList<FacilityBean> dataList;
    private Service service;
    private HouseInfoBean houseInfoBean;
    private DBTools dbTools;
    private ArrayList<String> imageList;
    private SimpleAdapter simpleAdapter;
    private String userId;
    private AlertDialog.Builder payDialog;
    /**
     * Keeps the shown pay dialog so both of its buttons and the deposit callback dismiss the same
     * instance.
     */
    private AlertDialog alertDialog;
    /**
     * Balance taken from a 18030 response before the pay dialog opens; the dialog prints it only
     * when it is non-null and non-empty.
     */
    private String coin_num;

    /**
     * icon, iconSel and iconName are parallel arrays of 20 entries: index i is one facility, and
     * that index is what gets sent as its id, so inserting or reordering entries changes the
     * meaning of ids sent to the server; FacilityDetailActivity keeps the same arrays in the same
     * order and must stay in step.
     */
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

    private String[] iconName = {"洗衣机", "健身房", "厨房", "餐厅", "暖气", "家具", "游泳池", "Wi-fi",
            "空调", "门禁系统", "衣帽间", "有限网络", "阳台", "学习室", "电视", "自行车库", "大学", "娱乐", "花园", "宠物"};
    /**
     * After getparam this holds the index of the last checked facility; the list below is what
     * actually gets sent.
     */
    private int facilityId;
    /**
     * Raw list of facility indices as strings, for example ["0", "7"] when the first and eighth
     * items are checked; it is cleared at the start of each getparam, so repeated presses of
     * publish never pile up duplicates.
     */
    private ArrayList faclityList = new ArrayList();


    @Override
    protected void initView() {
        tv_title.setText("配套设施");
        tv_next.setText("发布规则");
        iv_back.setOnClickListener(this);
        gridView = (GridView) findViewById(R.id.gridview_facility);
        // dataList must exist before getData runs, because getData appends to it rather than
        // creating a new list.
        dataList = new ArrayList<FacilityBean>();
        adapter = new FacilityAdapter(this, getData());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        btn_Facility.setOnClickListener(this);
        // dbTools is only used by getparam, which runs on a button click, so setting it last is
        // enough.
        dbTools = DBTools.getInstance(this);
    }

    private ArrayList<FacilityBean> getData() {

        // Loops over icon.length, so iconSel and iconName must be at least as long; every bean
        // starts unchecked.
        for (int i = 0; i < icon.length; i++) {
            FacilityBean facilityBean = new FacilityBean();
            facilityBean.icon = icon[i];
            facilityBean.iconSelector = iconSel[i];
            facilityBean.name = iconName[i];
            facilityBean.isChecked = false;
            dataList.add(facilityBean);
        }
        return dataList;
    }

    @Override
    protected void initData() {
        // Builds a Retrofit client for Service against the base URL current at this moment, with
        // Gson turning JSON into objects.
        service = new Retrofit.Builder()
                .baseUrl(MyApplication.getInstance().getCurrentBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Service.class);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_facility;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_facility:
                getparam();
                break;
            default:
                break;
        }
    }

    /**
     * With nothing checked this only shows an alert and sends nothing; otherwise it updates the
     * local record and starts the upload.
     */
    private void getparam() {
        ArrayList<FacilityBean> facilityBeens = dataList;
        faclityList.clear();
        for (int i = 0; i < facilityBeens.size(); i++) {
            FacilityBean facilityBean = facilityBeens.get(i);
            if (facilityBean.isChecked) {
                facilityId = i;
                faclityList.add(String.valueOf(facilityId));
            }
        }
        if (faclityList.size() == 0) {
            new EaseAlertDialog(this, "请选择配套设施").show();
        } else {
            // Assumes the database holds at least one record: the last entry of queryData is taken
            // as the listing being published, and an empty list would make get(-1) throw.
            ArrayList<HouseInfoBean> houseInfoBeens = dbTools.queryData();
            houseInfoBean = houseInfoBeens.get(houseInfoBeens.size() - 1);
            // Only a "1" flag is stored locally; the chosen indices go into the request and are
            // not saved in the record.
            houseInfoBean.setFacility("1");
            long id = houseInfoBeens.get(houseInfoBeens.size() - 1).getId();
            // The record is written back before the request is sent, so the flag stays set even if
            // publishing then fails.
            dbTools.updataData(id, houseInfoBean);
            requestData();
        }
    }

    /**
     * Sends the listing as a JSON body with a JSON content type and the user's token as
     * Authorization; the reply is parsed into HouseAddResultBean.
     */
    private void requestData() {
        final String imgurls = houseInfoBean.getFilepaths();
        String title = houseInfoBean.getTitle();
        String feature = houseInfoBean.getFeature();
        String location = houseInfoBean.getLocation();
        String transportation = houseInfoBean.getTransportation();
        int country_id = houseInfoBean.getCountryId();//国家
        int province_id = houseInfoBean.getProvinceId();//州
        int city_id = houseInfoBean.getCityId();//城镇
        String address = houseInfoBean.getAddress();//详细地址
        int rent_type_id = houseInfoBean.getRentTypeId();
        int house_type = houseInfoBean.getHouseType();
        int bed_rool_num = houseInfoBean.getBedroomNum();
        int parlour_num = houseInfoBean.getParlourNum();
        int bath_room_num = houseInfoBean.getBathroomNum();
        int part_num = houseInfoBean.getPartNum();
        String rent_money = houseInfoBean.getRentMoney();
        String pricetype = houseInfoBean.getPriceType();//租金币种
        String rent_start = houseInfoBean.getRentStart();//开始租赁日期
        String school = houseInfoBean.getSchool();
        String contacts = houseInfoBean.getContacts();
        String mobile = houseInfoBean.getMobile();
        String wechat = houseInfoBean.getWechat();
        String email = houseInfoBean.getEmail();

        imageList = new ArrayList<String>();
        // File paths are stored as one comma-joined string; for example "a.jpg,b.jpg" becomes a
        // two-item galleries list.
        String[] s = imgurls.split(",");
        for (int i = 0; i < s.length; i++) {
            imageList.add(s[i]);
        }

        // Keys become the JSON field names; Gson writes the values as they are, so ints stay
        // numbers and both lists become JSON arrays of strings.
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("title", title);
        param.put("feature", feature);
        param.put("location", location);
        param.put("transportation", transportation);
        param.put("galleries", imageList);
        param.put("country_id", country_id);
        param.put("province_id", province_id);
        param.put("city_id", city_id);
        param.put("address", address);
        param.put("rent_type_id", rent_type_id);
        param.put("house_type", house_type);//房屋类型
        param.put("bed_rool_num", bed_rool_num);
        param.put("parlour_num", parlour_num);
        param.put("bath_room_num", bath_room_num);
        param.put("part_num", part_num);
        param.put("rent_money", rent_money);
        param.put("rent_start", rent_start);
        param.put("school", school);
        param.put("contacts", contacts);
        param.put("mobile", mobile);
        param.put("wechat", wechat);
        param.put("email", email);
        param.put("facilities", faclityList);
        param.put("pricetype", pricetype);

        String paramStr = new Gson().toJson(param);
        List<Pair<String, String>> headExtra = new ArrayList<Pair<String, String>>();
        headExtra.add(Pair.create("Content-Type", "application/json"));
        headExtra.add(Pair.create("Authorization", MyApplication.getInstance().getToken()));
        new Request(MyApplication.getInstance().getCurrentBaseUrl() + "api/homestay/store")
                .setByteStream(paramStr.getBytes())
                .setHeadExtra(headExtra)
                .setListener(new SimpleListener<HouseAddResultBean>() {
                    @Override
                    public void onResponseListener(Request request, HouseAddResultBean houseAddResultBean) {
                        // A null result shows nothing at all.
                        if (houseAddResultBean != null) {
                            if (houseAddResultBean.isSuccess()) {
                                Toast.makeText(FacilityActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent();
                                // RESULT_OK tells the calling screen that the listing was
                                // published.
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                // Code 18030 carries the user's coin balance in its model and
                                // opens the deposit dialog; the server message is toasted on every
                                // failure, this one included.
                                if (houseAddResultBean.getCode() == 18030) {
                                    coin_num = String.valueOf(houseAddResultBean.getModel().getCoin_num());
                                    showPayDialog();
                                }
                                Toast.makeText(FacilityActivity.this, houseAddResultBean.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onErrorListener(Request request, String error) {
                        super.onErrorListener(request, error);
                        Toast.makeText(FacilityActivity.this, "failure", Toast.LENGTH_SHORT).show();
                    }
                }).start();
    }

    // 发布商品需要支付保证金对话框
    private void showPayDialog() {
        payDialog = new AlertDialog.Builder(this);
        LayoutInflater mInflater = LayoutInflater.from(this);
        View customView = mInflater.inflate(R.layout.dialog_new_layout, null);
        final TextView tv_buy_or_pay = ((TextView) customView.findViewById(R.id.dialog_new_layout_title));
        tv_buy_or_pay.setText("发布商品需要缴纳600海岸币");
        tv_buy_or_pay.setTextSize(14);
        TextView tv_wealth = ((TextView) customView.findViewById(R.id.dialog_wealth));
        // When no balance was received, the balance line keeps its layout default.
        if (coin_num != null) {
            if (!coin_num.equals("")) {
                tv_wealth.setText("(余额：" + coin_num + "海岸币)");
            }
        }
        TextView tv_tips = ((TextView) customView.findViewById(R.id.dialog_tips));
        tv_tips.setVisibility(View.VISIBLE);
        tv_tips.setText("提示：保证金可在我的-财富-提现金额退还");
        TextView btn_negative = ((TextView) customView.findViewById(R.id.dialog_negative));
        TextView btn_positive = ((TextView) customView.findViewById(R.id.dialog_positive));
        btn_positive.setText("确定");
        payDialog.setView(customView);
        payDialog.create();
        // show() builds and displays the dialog; its result is kept so both buttons and the
        // deposit callback can dismiss it.
        alertDialog = payDialog.show();
        btn_negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        btn_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open until the deposit response arrives, and payDeposit
                // dismisses it then.
                payDeposit();
            }
        });
    }

    // 用户缴纳保证金
    private void payDeposit() {
        // Requests a fixed deposit of 600 under request id 101, the same amount shown in the
        // dialog title.
        HashMap map = new HashMap<>();
        map.put("deposit_num", "600");
        HttpManager.request("api/user/deposit", map, 101, new IRequestCallBack() {
            @Override
            public void callback(ResponseData responseData, int id) {
                // Dismissed first on every response, success or error.
                alertDialog.dismiss();
                if (responseData.isErrorCaught()) {
                    // Code 13011 only shows a toast, code 100002 also opens RechargeActivity, and
                    // any other error shows the server's message.
                    if (responseData.getResultCode() == 13011) {
                        Toast.makeText(FacilityActivity.this, "保证金为600海岸币,请充值!", Toast.LENGTH_SHORT).show();
                    } else if (responseData.getResultCode() == 100002) {
                        Toast.makeText(FacilityActivity.this, "海岸币不足,请充值!", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(FacilityActivity.this, RechargeActivity.class);
                        startActivity(intent);
                    } else {
                        Utils.showToast(responseData.getErrorMessage());
                    }
                } else {
                    // A successful deposit does not resend the listing; the user publishes again
                    // with the facility button.
                    Toast.makeText(FacilityActivity.this, "缴纳成功", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Toggles the tapped bean and redraws the grid; getparam reads dataList, so this relies on
        // the adapter handing back the same bean objects it was given in initView.
        FacilityAdapter adapter = (FacilityAdapter) parent.getAdapter();
        FacilityBean bean = (FacilityBean) adapter.getItem(position);
        bean.isChecked = !bean.isChecked;
        this.adapter.notifyDataSetChanged();
    }
}

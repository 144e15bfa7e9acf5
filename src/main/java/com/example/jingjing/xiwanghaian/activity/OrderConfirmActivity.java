/*
 * Shows an order confirmation screen for one goods item and takes the user from the item's details
 * to a started payment. initData reads goods_id and calls requestData. callback routes each reply
 * by its tag: the detail reply goes to bindData, which fills the seller, price and address fields
 * and the cross-border flag. doBuy checks those fields and posts the order, and the order reply
 * goes to bindOrderData, which fetches payment data for the chosen method and hands it to
 * PayManager. UserPreference flags link this screen to others: onResume reacts to flags written
 * elsewhere, and a successful order sets "isPay" so that a later onResume closes the screen.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.AddressListBean;
import com.example.jingjing.xiwanghaian.bean.CreateOrderBean;
import com.example.jingjing.xiwanghaian.bean.GoodDetailBean;
import com.example.jingjing.xiwanghaian.bean.WeixinData;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.PayManager;
import com.example.jingjing.xiwanghaian.utils.RoundedImageView;
import com.example.jingjing.xiwanghaian.utils.UserPreference;
import com.example.jingjing.xiwanghaian.utils.Utils;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener and as the IRequestCallBack for the detail and order requests;
 * the two payment requests use anonymous callbacks, so their tags never reach callback here.
 */
public class OrderConfirmActivity extends BaseActivity implements View.OnClickListener, IRequestCallBack{

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_save;

    @BindView(R.id.rl_address)
    RelativeLayout rl_address;
    @BindView(R.id.tv_receiver)
    TextView tv_receiver;
    @BindView(R.id.tv_receiver_phone)
    TextView tv_receiver_phone;
    @BindView(R.id.tv_address_detail)
    TextView tv_address_detail;
    @BindView(R.id.tv_isDefault)
    TextView tv_isDefault;

    @BindView(R.id.action_buy)
    TextView action_buy;
    @BindView(R.id.et_name)
    EditText et_name;


    @BindView(R.id.iv_seller_head_view)
    RoundedImageView iv_seller_head_view;
    @BindView(R.id.tv_seller_name)
    TextView tv_seller_name;
    @BindView(R.id.iv_good_pic)
    ImageView iv_good_pic;
    @BindView(R.id.tv_good_title)
    TextView tv_good_title;
    @BindView(R.id.tv_good_price)
    TextView tv_good_price;
    @BindView(R.id.tv_good_location)
    TextView tv_good_location;

    @BindView(R.id.tv_add_address)
    TextView tv_add_address;
    @BindView(R.id.rl_default_address)
    RelativeLayout rl_default_address;

    @BindView(R.id.order_total_money)
    TextView order_total_money;

    @BindView(R.id.rl_alipay)
    RelativeLayout rl_alipay;
    @BindView(R.id.rl_chat)
    RelativeLayout rl_chat;
    @BindView(R.id.iv_zhi_gou)
    ImageView iv_zhi_gou;
    @BindView(R.id.iv_chat_gou)
    ImageView iv_chat_gou;

    @BindView(R.id.et_card)
    EditText et_card;


    @BindView(R.id.ll_cross_border_good)
    LinearLayout ll_cross_border_good;



    /**
     * Tags passed to HttpManager.request and switched on in callback to tell the detail reply from
     * the order reply.
     */
    public static final int HTTP_TAG_GOOD_DETAIL = 110;
    public static final int HTTP_TAG_BUY = 111;
    /**
     * Request code for the address list; onActivityResult acts only on results carrying it.
     */
    private static final int CODE_SELECT_ADDRESS = 169;

    /**
     * Stays empty until a payment row is tapped, and doBuy refuses to order while it is empty;
     * bindOrderData acts only on "wechat" or "alipay".
     */
    private String payMethod = "";
    /**
     * The address fields are filled together, either by bindData from the default address or by
     * onActivityResult from a picked one, and doBuy sends them unchanged; an empty mReceiver means
     * no address has been chosen.
     */
    private String mReceiver = "";
    private String mReceiverPhone = "";
    /**
     * Overwritten whenever an address is taken in, so this default lasts only until the first
     * address arrives.
     */
    private String mCountryCode = "86";
    private String mAddress = "";
    private String mCountry = "";
    private String mProvince = "";
    private String mCity = "";
    private String mGoodsPrice;
    private String mGoodId = "";
    /**
     * Set by bindData from the goods' country id; when true, the name and ID card inputs are shown
     * and doBuy requires both.
     */
    private Boolean isCrossBorder = false;

    /**
     * Read from the inputs only when buying, after trimming.
     */
    private String mName;
    private String mCardId;

    @Override
    public int getContentLayout() {
        return R.layout.activity_order_confirm;
    }

    @Override
    protected void initView() {
        tv_title.setText("确认订单");
        tv_save.setVisibility(View.GONE);
        action_buy.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        rl_address.setOnClickListener(this);
        rl_alipay.setOnClickListener(this);
        rl_chat.setOnClickListener(this);
        rl_alipay.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // If the extra is missing, getStringExtra returns null, and that null is what requestData
        // puts into the request map.
        mGoodId = getIntent().getStringExtra("goods_id");
        requestData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //判断是否支付成功，跳转回物品界面
        Boolean isPay = UserPreference.readBoolean("isPay",false);
        // "isPay" is checked first and cleared before finish, so the flag closes only one screen
        // and not a later instance.
        if(isPay) {
            UserPreference.save("isPay", false);
            finish();
        }
        //判断是否删除了地址
        Boolean isDelete = UserPreference.readBoolean("isDeleteSuccess",false);
        if(isDelete) {
            // A reload runs bindData again, which rewrites every address field, so any address
            // picked earlier is replaced by the server's default.
            requestData();
            UserPreference.save("isDeleteSuccess", false);
        }
        //判断是否编辑过收货地址
        Boolean isEdit = UserPreference.readBoolean("isAddOrEditSuccess",false);
        if(isEdit) {
            requestData();
            UserPreference.save("isAddOrEditSuccess", false);
        }
    }

    /**
     * The reply arrives in callback under HTTP_TAG_GOOD_DETAIL. The request runs on start and
     * again after the address list reports a change.
     */
    private void requestData(){
        Map<String, String> params = new HashMap<>();
        params.put("goods_id",mGoodId);
        HttpManager.request("api/goods/detailTrade",params,HTTP_TAG_GOOD_DETAIL,this);
    }

    @Override
    public void onClick(View view) {
        // The two payment rows act as a radio pair: tapping one sets payMethod and swaps the two
        // check icons.
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.action_buy:  //购买
                doBuy();
                break;
            case R.id.rl_address:
                Intent intent = new Intent(this, AddressListActivity.class);
                // The picked address comes back through onActivityResult under
                // CODE_SELECT_ADDRESS.
                startActivityForResult(intent,  CODE_SELECT_ADDRESS);
                break;
            case R.id.rl_chat:
                payMethod = "wechat";
                iv_chat_gou.setImageResource(R.mipmap.ic_right_green);
                iv_zhi_gou.setImageResource(R.mipmap.ic_circle_gray);
                break;
            case R.id.rl_alipay:
                payMethod = "alipay";
                iv_zhi_gou.setImageResource(R.mipmap.ic_right_green);
                iv_chat_gou.setImageResource(R.mipmap.ic_circle_gray);
                break;
        }
    }


    /**
     * 创建订单
     */
    private void doBuy() {
        // Checks run in order (address, payment method, then name and ID for cross-border goods),
        // and the first failure shows a toast and sends nothing.
        if(TextUtils.isEmpty(mReceiver)){
            Utils.showToast("请选择地址");
            return;
        }
        if(TextUtils.isEmpty(payMethod)){
            Utils.showToast("请选择支付方式");
            return;
        }
        if(isCrossBorder){
            mName = et_name.getText().toString().trim();
            if(TextUtils.isEmpty(mName)){
                Utils.showToast("请输入姓名");
                return;
            }
            mCardId = et_card.getText().toString().trim();
            if(TextUtils.isEmpty(mCardId)){
                Utils.showToast("请输入身份证号");
                return;
            }
        }
        // The progress indicator is hidden in callback once the order reply arrives, whatever its
        // result.
        showProgress(action_buy, "正在加载......");

        Map<String, String> params = new HashMap<>();
        params.put("goods_id", mGoodId);
        params.put("receiver", mReceiver);
        params.put("pay_type", payMethod);
        params.put("country_code",mCountryCode);
        params.put("mobile", mReceiverPhone);
        params.put("country", mCountry);
        params.put("province", mProvince);
        params.put("city", mCity);
        params.put("address", mAddress);
        // Name and ID card are sent only for cross-border goods; domestic orders omit both keys.
        if(isCrossBorder) {
            params.put("name", mName);
            params.put("id_card", mCardId);
        }
        HttpManager.request("api/trade/store", params, HTTP_TAG_BUY, this);
    }

    @Override
    public void callback(ResponseData data, int tag) {
        super.callback(data, tag);
        switch (tag){
            case HTTP_TAG_GOOD_DETAIL:
                // On error only a toast is shown and the screen keeps its current content.
                if(data.isErrorCaught()) {
                    Utils.showToast(data.getErrorMessage());
                }else {
                    GoodDetailBean bean = data.getData(GoodDetailBean.class);
                    bindData(bean);
                }
                break;
            case HTTP_TAG_BUY:
                hideProgress();
                if(data.isErrorCaught()) {
                    Utils.showToast(data.getErrorMessage());
                }else {
                    //购买后刷新订单
                    UserPreference.save("refreshStoreActivity", true);
                    // These flags are written as soon as the order exists, before any payment
                    // call; "isPay" makes the next onResume finish this screen.
                    UserPreference.save("isPay", true);
                    UserPreference.save("type","orderConfirm");
                    CreateOrderBean orderBean = data.getData(CreateOrderBean.class);
                    bindOrderData(orderBean);
                }
                break;
        }
    }


    private void bindOrderData(CreateOrderBean bean){
        // The trade number is saved under "payOrderSn" and then sent as trade_no to the payment
        // request matching payMethod.
        String tradeId = bean.getTrade_no();
        UserPreference.save("payOrderSn",tradeId); //保存订单号
        switch (payMethod){
            case "wechat":
                doWechatPay(tradeId);
                break;
            case "alipay":
                doAlipay(tradeId);
                break;
        }
    }

    /**
     * Asks api/trade/alipay for the payment string, read from the "model" field of the raw JSON
     * result, and passes it to PayManager.doAliPay with "confirm".
     */
    private void doAlipay(String tradeNo) {
        Map<String, String> params = new HashMap<>();
        params.put("trade_no",tradeNo);
        HttpManager.request("api/trade/alipay",params,105,new IRequestCallBack() {
            @Override
            public void callback(ResponseData data, int tag) {
                hideProgress();
                if(data.isErrorCaught()){
                    Utils.showToast(data.getErrorMessage());
                }else {
                    JSONObject bean = data.getJsonResult();
                    try {
                        String aliPayData = bean.getString("model");
                        PayManager manager = new PayManager(OrderConfirmActivity.this);
                        manager.doAliPay(aliPayData,"confirm");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Asks api/trade/unified for payment data and reads the reply twice, once as a WeixinData bean
     * and once as raw JSON to get model.package, then gives both to PayManager.doWeixin.
     */
    private void doWechatPay(String tradeNo) {
        Map<String, String> params = new HashMap<>();
        params.put("trade_no",tradeNo);
        HttpManager.request("api/trade/unified",params,101,new IRequestCallBack() {
            @Override
            public void callback(ResponseData data, int tag) {
                if(data.isErrorCaught()){
                    Utils.showToast(data.getErrorMessage());
                }else {
                    WeixinData bean = data.getData(WeixinData.class);
                    JSONObject json = data.getJsonResult();
                    try {
                        JSONObject payData = json.getJSONObject("model");
                        String packageValue = payData.getString("package");
                        PayManager manager = new PayManager(OrderConfirmActivity.this);
                        manager.doWeixin(bean, packageValue);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * Fills every section from the detail reply and resets all address fields, so a call discards
     * any address chosen earlier.
     */
    private void bindData(GoodDetailBean bean){
        GoodDetailBean.UserBean user = bean.getUser();
        String headPic = user.getUser_logo();
        // A null or empty logo sets the default picture directly; otherwise Picasso loads the logo
        // and shows the default while loading or on error.
        if(headPic != null && !headPic.equals("")){
            Picasso.with(this).load(headPic)
                    .error(R.mipmap.default_pic).placeholder(R.mipmap.default_pic)
                    .into(iv_seller_head_view);
        }else {
            iv_seller_head_view.setImageResource(R.mipmap.default_pic);
        }

        String name = user.getNick_name();
        if(TextUtils.isEmpty(name)){
            tv_seller_name.setText("未命名");
        }else {
            tv_seller_name.setText(name);
        }

        //设置商品图片
        String img_url = bean.getImg_url();
        Picasso.with(this).load(img_url)
                .error(R.mipmap.blankpic).placeholder(R.mipmap.blankpic)
                .into(iv_good_pic);
        tv_good_title.setText(bean.getTitle());

        mGoodsPrice = bean.getGoods_price(); //商品价格
        // The same price string is shown in both views with a "¥ " prefix, for example "99.00"
        // becomes "¥ 99.00", and it is saved as "payPrice" for other screens.
        tv_good_price.setText("¥ " + bean.getGoods_price());
        order_total_money.setText("¥ " + bean.getGoods_price());
        UserPreference.save("payPrice",bean.getGoods_price());

        String country = bean.getCountry();
        String province = bean.getProvince();
        // Country and province are joined with no separator. When the country is null or empty the
        // view is not touched and keeps its earlier text.
        if(country != null && !country.equals("")){
            tv_good_location.setText(country + province);
        }

        GoodDetailBean.DefaultAddrBean addrBean = bean.getDefault_addr();
        // With no default address, the "add address" prompt shows instead. mReceiver is
        // cleared, so doBuy asks for an address.
        if(addrBean == null){
            mReceiver = "";
            tv_add_address.setVisibility(View.VISIBLE);
            rl_default_address.setVisibility(View.GONE);
        }else {
            mReceiver = addrBean.getReceiver();
            mReceiverPhone = addrBean.getMobile();
            mCountryCode = addrBean.getCountry_code();
            mAddress = addrBean.getAddress();
            mCountry = addrBean.getCountry();
            mProvince = addrBean.getProvince();
            mCity = addrBean.getCity();

            tv_receiver.setText(addrBean.getReceiver());
            // For example, country code "86" and mobile "123" display as "+86 123".
            tv_receiver_phone.setText("+" + mCountryCode + " " + addrBean.getMobile());
            // Country, province, city and street are joined with no separators.
            String address = addrBean.getCountry()+ addrBean.getProvince() + addrBean.getCity() + addrBean.getAddress();
            tv_address_detail.setText(address);
            tv_isDefault.setVisibility(View.VISIBLE);

            tv_add_address.setVisibility(View.GONE);
            rl_default_address.setVisibility(View.VISIBLE);
        }

        //根据国家id显示跨境信息
        String countryId = bean.getCountry_id();
        // Only the id "1" counts as domestic; every other value marks the goods as cross-border.
        if(countryId.equals("1")){ //国内订单
            isCrossBorder = false;
            ll_cross_border_good.setVisibility(View.GONE);
        }else {
            isCrossBorder = true;
            ll_cross_border_good.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Prefixes the price with a symbol chosen by the currency code 0 to 8. A null or empty price
     * shows "¥0.00", and a code outside 0 to 8 leaves both views unchanged.
     */
    private void setGoodPrice(int exchangeCurrency, String tradeGoodsPrice) {
        if (tradeGoodsPrice == null || tradeGoodsPrice.equals("")) {
            tv_good_price.setText("¥0.00");
            order_total_money.setText("¥0.00");
        } else {
            switch (exchangeCurrency) {
                case 0:
                    tv_good_price.setText("¥ " + tradeGoodsPrice);
                    order_total_money.setText("¥ " + tradeGoodsPrice);
                    break;
                case 1:
                    tv_good_price.setText("US$ " + tradeGoodsPrice);
                    order_total_money.setText("¥ " + tradeGoodsPrice);
                    break;
                case 2:
                    tv_good_price.setText("€ " + tradeGoodsPrice);
                    order_total_money.setText("€ " + tradeGoodsPrice);
                    break;
                case 3:
                    tv_good_price.setText("￡ " + tradeGoodsPrice);
                    order_total_money.setText("￡ " + tradeGoodsPrice);
                    break;
                case 4:
                    tv_good_price.setText("₩ " + tradeGoodsPrice);
                    order_total_money.setText("₩ " + tradeGoodsPrice);
                    break;
                case 5:
                    tv_good_price.setText("JP$ " + tradeGoodsPrice);
                    order_total_money.setText("JP$ " + tradeGoodsPrice);
                    break;
                case 6:
                    tv_good_price.setText("CA$ " + tradeGoodsPrice);
                    order_total_money.setText("CA$ " + tradeGoodsPrice);
                    break;
                case 7:
                    tv_good_price.setText("SG$ " + tradeGoodsPrice);
                    order_total_money.setText("SG$ " + tradeGoodsPrice);
                    break;
                case 8:
                    tv_good_price.setText("AU$ " + tradeGoodsPrice);
                    order_total_money.setText("AU$ " + tradeGoodsPrice);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data == null){
            return;
        }
        if (requestCode == CODE_SELECT_ADDRESS && resultCode == RESULT_OK) {
            Serializable seria = data.getSerializableExtra("selectAddress");
            AddressListBean addrBean;
            if (seria != null) {
                addrBean = (AddressListBean) seria;
                // A pick stands: onResume must not reload the default over it after an add or delete on the list.
                UserPreference.save("isAddOrEditSuccess", false);
                UserPreference.save("isDeleteSuccess", false);
                mReceiver = addrBean.getReceiver();
                mReceiverPhone = addrBean.getMobile();
                mCountryCode = addrBean.getCountry_code();
                mAddress = addrBean.getAddress();
                mCountry = addrBean.getCountry();
                mProvince = addrBean.getProvince();
                mCity = addrBean.getCity();
                tv_receiver.setText(addrBean.getReceiver());
                tv_receiver_phone.setText("+" +  addrBean.getCountry_code() + " " + addrBean.getMobile());
                // Only the street part is shown here, whereas bindData prefixes country, province
                // and city.
                tv_address_detail.setText(addrBean.getAddress());
                String isDefault = addrBean.getIs_default();
                // "Y" shows the default badge. Any other value hides it with INVISIBLE, which
                // keeps its space in the layout.
                if (isDefault.equals("Y")) {
                    tv_isDefault.setVisibility(View.VISIBLE);
                } else {
                    tv_isDefault.setVisibility(View.INVISIBLE);
                }
                tv_add_address.setVisibility(View.GONE);
                rl_default_address.setVisibility(View.VISIBLE);
            }
        }
    }
}

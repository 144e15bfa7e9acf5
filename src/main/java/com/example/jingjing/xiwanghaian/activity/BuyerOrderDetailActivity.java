/*
 * Shows one buyer order fetched from api/trade/detail and lets the buyer act on it according to
 * its status. initData reads the order id from the launching Intent and calls requestData, whose
 * callback hands the parsed bean to bindData. bindData fills every section and calls
 * setOrderStatus, which chooses the header image, title and action buttons. bindData also stores
 * trade_no and the seller's mobile in fields that the pay requests and the dial action read later,
 * so those actions depend on a detail response having arrived. Cancel and confirm-receipt both end
 * by calling requestData again, so the screen redraws from the status the server now reports.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.OrderDetailBean;
import com.example.jingjing.xiwanghaian.bean.WeixinData;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.PayManager;
import com.example.jingjing.xiwanghaian.utils.RoundedImageView;
import com.example.jingjing.xiwanghaian.utils.UserPreference;
import com.example.jingjing.xiwanghaian.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 买家订单详情
 */

public class BuyerOrderDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_wait_pay)
    ImageView iv_wait_pay;
    @BindView(R.id.tv_order_status)
    TextView tv_order_status;
    @BindView(R.id.tv_wait_pay_hint)
    TextView tv_wait_pay_hint;
    @BindView(R.id.iv_seller_head_view)
    RoundedImageView iv_seller_head_view;
    @BindView(R.id.tv_seller_name)
    TextView tv_seller_name;
    /**
     * Bound to the tv_next view, not a view named tv_save; initView hides it.
     */
    @BindView(R.id.tv_next)
    TextView tv_save;
    @BindView(R.id.iv_good_pic)
    ImageView iv_good_pic;
    @BindView(R.id.tv_good_title)
    TextView tv_good_title;
    @BindView(R.id.tv_good_location)
    TextView tv_good_location;
    @BindView(R.id.tv_good_price)
    TextView tv_good_price;
    @BindView(R.id.rv_seller_head_view)
    RoundedImageView rv_seller_head_view;
    @BindView(R.id.tv_seller_nick_name)
    TextView tv_seller_nick_name;

    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_pay_method)
    TextView tv_pay_method;
    @BindView(R.id.tv_trade_order_num)
    TextView tv_trade_order_num;
    @BindView(R.id.tv_trade_time)
    TextView tv_trade_time;
    @BindView(R.id.tv_receiver)
    TextView tv_receiver;
    @BindView(R.id.tv_receiver_phone)
    TextView tv_receiver_phone;
    @BindView(R.id.tv_address_detail)
    TextView tv_address_detail;
    @BindView(R.id.rl_logistics_layout)
    RelativeLayout rl_logistics_layout;
    @BindView(R.id.tv_logistics_name)
    TextView tv_logistics_name;
    @BindView(R.id.tv_logistics_no)
    TextView tv_logistics_no;
    @BindView(R.id.rl_contact_seller)
    RelativeLayout rl_contact_seller;
    @BindView(R.id.tv_action_cancel)
    TextView tv_action_cancel;
    /**
     * Doubles as the pay button in WAIT and the confirm-receipt button in SEND; setOrderStatus
     * replaces its listener for each.
     */
    @BindView(R.id.tv_action_pay)
    TextView tv_action_pay;
    @BindView(R.id.rl_order_action)
    RelativeLayout rl_order_action;
    /**
     * Copies the tracking number shown in tv_logistics_no to the clipboard.
     */
    @BindView(R.id.tv_copy_buyer)
    TextView tv_copy_buyer;


    /**
     * Order id from the Intent extra "id"; the detail, receive and cancel requests send it.
     */
    private String id = "";
    /**
     * Seller phone from the last detail response; it stays empty until then, and dialing is
     * skipped while it is empty.
     */
    private String mobile = "";
    /**
     * Order number from the last detail response; both pay requests send it.
     */
    private String trade_no = "";
    /**
     * Goods price from the last detail response.
     */
    private String goodPrice = "";

    @Override
    protected void onResume() {
        super.onResume();
        // The flag defaults to false and is not reset here, so while it stays true every resume
        // issues another detail request.
        boolean isPaySuccess = UserPreference.readBoolean("isPaySuccess", false);
        if(isPaySuccess){
            //支付成功了，获取最新的数据
            requestData();
        }
    }

    @Override
    protected void initView() {
        tv_title.setText("订单详情");
        tv_save.setVisibility(View.GONE);
        iv_back.setOnClickListener(this);
        // These registrations route to onClick, which has no case for either id, so the buttons do
        // nothing until setOrderStatus installs its own listeners.
        tv_action_pay.setOnClickListener(this);
        tv_action_cancel.setOnClickListener(this);
        //联系卖家
        rl_contact_seller.setOnClickListener(this);
        //复制物流单号
        tv_copy_buyer.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // getStringExtra returns null when the extra is absent, and that null then goes into the
        // request params.
        id = getIntent().getStringExtra("id");
        requestData();

    }

    private void requestData() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", id);
        int requestCode = 0x78;
        HttpManager.request("api/trade/detail", paramsMap, requestCode, new IRequestCallBack() {
            @Override
            public void callback(ResponseData response, int request) {

                // On error only a toast is shown; the views keep whatever they showed before.
                if (response.isErrorCaught()) {
                    Utils.showToast(response.getErrorMessage());
                    return;
                }

                OrderDetailBean bean = response.getData(OrderDetailBean.class);
                bindData(bean);

            }
        });

    }

    /**
     * Fills every section from one response. Seller, goods and address are dereferenced without
     * checks, while logistics and pay_id are checked for absence.
     */
    private void bindData(OrderDetailBean bean) {
        //显示订单详情
        findViewById(R.id.ns_order_detail_buyer).setVisibility(View.VISIBLE);

        //设置订单状态
        trade_no = bean.getTrade_no();
        // pay_type is passed along because the WAIT pay button chooses the payment channel from
        // it.
        setOrderStatus(bean.getStatus(), bean.getPay_type());

        //卖家信息
        OrderDetailBean.SellerBean seller = bean.getSeller();
        mobile = seller.getMobile();
        String user_logo = seller.getUser_logo();
        // A null or empty logo sets the bundled default directly rather than passing an empty path
        // to Picasso.
        if (user_logo == null || user_logo.equals("")) {
            iv_seller_head_view.setImageResource(R.mipmap.default_pic);
        } else {
            // The placeholder shows while the image loads and the error image replaces it if the
            // load fails.
            Picasso.with(this).load(user_logo)
                    .error(R.mipmap.default_pic).placeholder(R.mipmap.default_pic)
                    .into(iv_seller_head_view);
        }
        //卖家名字
        String nick_name = seller.getNick_name();
        tv_seller_name.setText(nick_name);

        //商品信息
        OrderDetailBean.GoodsBean goods = bean.getGoods();
        goodPrice = goods.getGoods_price();
        String img_url = goods.getImg_url();
        Picasso.with(this).load(img_url)
                .error(R.mipmap.blankpic).placeholder(R.mipmap.blankpic)
                .into(iv_good_pic);
        tv_good_title.setText(goods.getTitle());
        // The two parts are joined with no separator, e.g. country "中国" and province "广东" give
        // "中国广东".
        tv_good_location.setText(goods.getCountry() + goods.getProvince());
        tv_good_price.setText("￥" + goods.getGoods_price());

        // The same logo and nickname appear a second time in the lower seller card, with the same
        // fallback.
        if (user_logo == null || user_logo.equals("")) {
            rv_seller_head_view.setImageResource(R.mipmap.default_pic);
        } else {
            Picasso.with(this).load(user_logo)
                    .error(R.mipmap.default_pic).placeholder(R.mipmap.default_pic)
                    .into(rv_seller_head_view);
        }
        tv_seller_nick_name.setText(nick_name);

        //物流信息
        OrderDetailBean.LogisticsBean logistics = bean.getLogistics();
        //如果值是null的话，表示没有
        if (logistics == null) {
            // A null logistics object hides the whole block, copy button included.
            rl_logistics_layout.setVisibility(View.GONE);
        } else {
            rl_logistics_layout.setVisibility(View.VISIBLE);
            tv_logistics_name.setText("物流公司：" + logistics.getLogistics_name());
            // onClick strips this "物流单号：" prefix when copying.
            tv_logistics_no.setText("物流单号：" + logistics.getLogistics_no());
        }

        //收货地址
        OrderDetailBean.AddressBean address = bean.getAddress();
        tv_receiver.setText(address.getReceiver());
        // The number is shown with a fixed "+86 " prefix, e.g. 13800000000 becomes "+86
        // 13800000000".
        tv_receiver_phone.setText("+86 " + address.getMobile());
        tv_address_detail.setText(address.getProvince() + address.getCity() + address.getAddress());

        //订单相关
        tv_order_num.setText("订单编号：" + bean.getTrade_no());
        //交易订单号
        if (!TextUtils.isEmpty(bean.getPay_id())) {
            tv_trade_order_num.setText("交易订单号：" + bean.getPay_id());
            tv_trade_order_num.setVisibility(View.VISIBLE);
        } else {
            tv_trade_order_num.setVisibility(View.GONE);
        }

        tv_trade_time.setText("交易时间：" + bean.getCreated_at());
        //支付方式
        if (bean.getPay_type().equals("wechat")) {
            tv_pay_method.setText("支付方式：" + bean.getPay_type());
        }
    }

    /**
     * Maps the server status to the header icon, title, hint and action bar. A status outside the
     * five cases leaves those views unchanged. Because bindData runs again after each action, a
     * later status hides or rewires the bar that an earlier one set up.
     */
    private void setOrderStatus(String status, final String payType) {
        switch (status) {
            case "WAIT":   //WAIT:待付款
                iv_wait_pay.setImageResource(R.mipmap.ic_daifukuan);
                tv_order_status.setText("待付款");
                tv_wait_pay_hint.setText("2小时后未支付，订单自动关闭");
                tv_wait_pay_hint.setVisibility(View.VISIBLE);
                rl_order_action.setVisibility(View.VISIBLE);
                tv_action_pay.setText("确认支付");
                // Replaces the activity listener set in initView. payType is final so this
                // anonymous listener can capture it.
                tv_action_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //按订单的支付方式发起支付
                        UserPreference.save("type", "buyOrderDetial");
                        // Only "wechat" and "alipay" start a payment; any other value does nothing
                        // after the marker is saved.
                        switch (payType) {
                            case "wechat":
                                doWechatPay();
                                break;
                            case "alipay":
                                //支付宝支付
                                doAlipay();
                                break;
                        }
                    }
                });
                tv_action_cancel.setText("取消订单");
                // Cancel is wired only in the WAIT state.
                tv_action_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelOrder();
                    }
                });
                break;
            case "PAY":  //PAY:已付款
                iv_wait_pay.setImageResource(R.mipmap.ic_daifahuo);
                tv_order_status.setText("待发货");
                tv_wait_pay_hint.setVisibility(View.GONE);
                rl_order_action.setVisibility(View.GONE);
                break;
            case "SEND": //SEND:已发货
                iv_wait_pay.setImageResource(R.mipmap.ic_daishouhuo);
                tv_order_status.setText("待收货");
                tv_wait_pay_hint.setVisibility(View.GONE);

                // SEND reuses the pay button for confirm receipt and hides the cancel button.
                tv_action_pay.setVisibility(View.VISIBLE);
                tv_action_cancel.setVisibility(View.GONE);
                rl_order_action.setVisibility(View.VISIBLE);
                tv_action_pay.setText("确认收货");
                tv_action_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //卖家已经发货----确认收货
                        doConfirm();
                    }
                });
                break;

            case "DONE":  //DONE:已完成
                iv_wait_pay.setImageResource(R.mipmap.ic_finish);
                tv_order_status.setText("交易完成");
                tv_wait_pay_hint.setVisibility(View.GONE);
                rl_order_action.setVisibility(View.GONE);

                break;
            case "CANCEL":
                //订单被取消了
                iv_wait_pay.setImageResource(R.mipmap.ic_finish);
                tv_order_status.setText("已取消");
                tv_wait_pay_hint.setVisibility(View.GONE);
                rl_order_action.setVisibility(View.GONE);

                break;


        }

    }


    //买家支付宝支付
    private void doAlipay() {
        // The progress view is anchored on the pay button. It is hidden first in the callback, so
        // it clears on both success and error.
        showProgress(tv_action_pay, "加载中......");
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("trade_no", trade_no);

        int requestCode = 0x69;
        HttpManager.request("api/trade/alipay", paramsMap, requestCode, new IRequestCallBack() {
            @Override
            public void callback(ResponseData response, int request) {
                hideProgress();
                if (response.isErrorCaught()) {
                    Utils.showToast(response.getErrorMessage());
                    return;
                }
                JSONObject jsonResult = response.getJsonResult();
                try {
                    // The string in "model" is passed unchanged to PayManager together with the
                    // tag "detail".
                    String rawOrder = jsonResult.getString("model");
                    new PayManager(BuyerOrderDetailActivity.this).doAliPay(rawOrder, "detail");
                } catch (JSONException e) {
                    // A missing or non-string model is only logged, and the user sees no message.
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_contact_seller:
                //电话不为空时才拨打
                if (!TextUtils.isEmpty(mobile)) {
                    Uri uri = Uri.parse("tel:" + mobile);
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                }

                break;
            case R.id.tv_copy_buyer:
                //复制物流单号
                Utils.showToast("物流单号复制成功");
                String logistics_no = tv_logistics_no.getText().toString().trim();

                // Example: "物流单号：SF123" yields "SF123". Text with no full-width colon is copied
                // whole, because indexOf returns -1 and adding 1 gives 0.
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies only the tracking number, without the "物流单号：" label prefix.
                cmb.setText(logistics_no.substring(logistics_no.indexOf('：') + 1));
                break;
        }
    }

    /**
     * Posts the order id to api/trade/receive. On success it shows a toast and reloads, so the
     * status the server now reports redraws the action bar.
     */
    private void doConfirm() {
        showProgress(tv_action_pay, "加载中......");
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", String.valueOf(id));

        int requestCode = 0x67;
        HttpManager.request("api/trade/receive", paramsMap, requestCode, new IRequestCallBack() {
            @Override
            public void callback(ResponseData response, int request) {
                hideProgress();
                if (response.isErrorCaught()) {
                    Utils.showToast(response.getErrorMessage());
                    return;
                }
                //确认收货成功，刷新数据
                Utils.showToast("确认收货成功");

                requestData();
            }
        });
    }

    //买家微信支付
    private void doWechatPay() {
        showProgress(tv_action_pay, "加载中......");
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("trade_no", trade_no);

        int requestCode = 0x65;
        HttpManager.request("api/trade/unified", paramsMap, requestCode, new IRequestCallBack() {
            @Override
            public void callback(ResponseData response, int request) {
                hideProgress();
                if (response.isErrorCaught()) {
                    Utils.showToast(response.getErrorMessage());
                    return;
                }
                // Most WeChat fields come from the typed bean. "package" is read from the raw JSON
                // model because a Java field cannot be named package.
                WeixinData weixinData = response.getData(WeixinData.class);
                JSONObject jsonResult = response.getJsonResult();
                try {
                    // A missing model object or package key throws JSONException, which is only
                    // logged and starts no payment.
                    String packageValue = jsonResult.getJSONObject("model").getString("package");
                    new PayManager(BuyerOrderDetailActivity.this).doWeixin(weixinData, packageValue);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * Posts the order id to api/trade/cancel. On success it shows a toast and reloads the detail,
     * so the action bar follows the new status.
     */
    private void cancelOrder() {
        showProgress(tv_action_cancel, "加载中......");
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", String.valueOf(id));

        int requestCode = 0x66;
        HttpManager.request("api/trade/cancel", paramsMap, requestCode, new IRequestCallBack() {
            @Override
            public void callback(ResponseData response, int request) {
                hideProgress();
                if (response.isErrorCaught()) {
                    Utils.showToast(response.getErrorMessage());
                    return;
                }

                // This class only writes this flag and never reads it.
                UserPreference.save("isCancelSuccess", true);
                Utils.showToast("取消成功");

                requestData();
            }
        });
    }

    @Override
    public int getContentLayout() {
        // The layout must contain every id bound above, and also ns_order_detail_buyer, which
        // bindData makes visible.
        return R.layout.activity_buyer_order_detail;
    }

}

/*
 * Shows one order from the seller's side. initData reads the order id from the launching Intent,
 * requestData fetches the order's details, bindData spreads them over the screen, and
 * setOrderStatus turns the status into a banner plus the actions allowed in that state. In the
 * paid state the seller enters a carrier and a tracking number; sendOutGoods posts them and, on
 * success, calls requestData again so the screen shows the next state. The field id is sent with
 * every request, and mobile feeds the dial actions. Other taps are routed through onClick by view
 * id.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.bean.OrderDetailBean;
import com.example.jingjing.xiwanghaian.http.HttpManager;
import com.example.jingjing.xiwanghaian.http.IRequestCallBack;
import com.example.jingjing.xiwanghaian.http.ResponseData;
import com.example.jingjing.xiwanghaian.utils.RoundedImageView;
import com.example.jingjing.xiwanghaian.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

public class SellerOrderDetailActivity extends BaseActivity implements View.OnClickListener {

  @BindView(R.id.iv_back)
  ImageView iv_back;
  @BindView(R.id.tv_title)
  TextView tv_title;
  /**
   * Bound to the shared tv_next id and hidden in initView.
   */
  @BindView(R.id.tv_next)
  TextView tv_save;

  @BindView(R.id.iv_wait_pay)
  ImageView iv_wait_pay;
  @BindView(R.id.tv_wait_pay_hint)
  TextView tv_wait_pay_hint;
  @BindView(R.id.tv_order_status)
  TextView tv_order_status;

  @BindView(R.id.rl_contact_buyer)
  RelativeLayout rl_contact_buyer;
  @BindView(R.id.rv_buyer_head_view)
  RoundedImageView rv_buyer_head_view;
  @BindView(R.id.tv_buyer_nick_name)
  TextView tv_buyer_nick_name;

  @BindView(R.id.rl_logistics_layout)
  RelativeLayout rl_logistics_layout;
  @BindView(R.id.tv_logistics_name)
  TextView tv_logistics_name;
  @BindView(R.id.tv_logistics_no)
  TextView tv_logistics_no;
  @BindView(R.id.tv_copy_seller)
  TextView tv_copy_seller;

  @BindView(R.id.tv_receiver)
  TextView tv_receiver;
  @BindView(R.id.tv_receiver_phone)
  TextView tv_receiver_phone;
  @BindView(R.id.tv_address_detail)
  TextView tv_address_detail;

  @BindView(R.id.iv_seller_head_view)
  RoundedImageView iv_seller_head_view;
  @BindView(R.id.tv_seller_name)
  TextView tv_seller_name;

  @BindView(R.id.tv_contact_platform)
  TextView tv_contact_platform;

  @BindView(R.id.iv_good_pic)
  ImageView iv_good_pic;
  @BindView(R.id.tv_good_title)
  TextView tv_good_title;
  @BindView(R.id.tv_good_location)
  TextView tv_good_location;
  @BindView(R.id.tv_good_price)
  TextView tv_good_price;

  @BindView(R.id.tv_order_num)
  TextView tv_order_num;
  @BindView(R.id.tv_trade_order_num)
  TextView tv_trade_order_num;
  @BindView(R.id.tv_trade_time)
  TextView tv_trade_time;
  @BindView(R.id.tv_buyer_cardId)
  TextView tv_buyer_cardId;
  @BindView(R.id.tv_pay_method)
  TextView tv_pay_method;

  @BindView(R.id.rl_order_action)
  RelativeLayout rl_order_action;
  @BindView(R.id.tv_action_cancel)
  TextView tv_action_cancel;
  @BindView(R.id.tv_action_pay)
  TextView tv_action_pay;

  @BindView(R.id.ll_send_out_goods)
  LinearLayout ll_send_out_goods;
  @BindView(R.id.et_logistics_name)
  EditText et_logistics_name;
  @BindView(R.id.et_logistics_number)
  EditText et_logistics_number;
  @BindView(R.id.tv_send_out_goods)
  TextView tv_send_out_goods;

  @BindView(R.id.rl_seller_pay_money)
  RelativeLayout rl_seller_pay_money;
  @BindView(R.id.tv_seller_money_hint)
  TextView tv_seller_money_hint;
  @BindView(R.id.tv_seller_pay_money)
  TextView tv_seller_pay_money;

  /**
   * Order id taken from the Intent extra "id". It is sent as the id parameter of both the detail
   * request and the send request.
   */
  private String id = "";
  /**
   * Buyer's phone number, set by bindData. It stays empty until the details arrive.
   */
  private String mobile = "";
  private String trade_no = "";

  @Override
  public int getContentLayout() {
    return R.layout.activity_seller_order_detail;
  }

  @Override
  protected void initView() {
    tv_title.setText("订单详情");
    tv_save.setVisibility(View.GONE);

    //点击事件
    iv_back.setOnClickListener(this);
    tv_copy_seller.setOnClickListener(this);
    tv_contact_platform.setOnClickListener(this);
    // The pay and send buttons get their listeners in setOrderStatus instead, because what they do
    // depends on the order state.
    rl_contact_buyer.setOnClickListener(this);
  }

  @Override
  protected void initData() {
    id = getIntent().getStringExtra("id");

    requestData();
  }

  private void requestData(){
    HashMap<String,String> paramsMap = new HashMap<>();
    paramsMap.put("id",id);

    // Also called after a successful shipment, so the whole screen is rebound from fresh data.
    HttpManager.request("api/trade/detail",paramsMap,120,new IRequestCallBack(){
      @Override
      public void callback(ResponseData responseData, int requestCode) {
        if (responseData.isErrorCaught()){
          Utils.showToast(responseData.getErrorMessage());
        }else {
          OrderDetailBean bean = responseData.getData(OrderDetailBean.class);
          bindData(bean);
        }
      }
    });
  }

  private void bindData(OrderDetailBean bean){
    // Set visible whenever data is bound; on a reload it is already visible.
    findViewById(R.id.ns_order_detail_seller).setVisibility(View.VISIBLE);

    trade_no = bean.getTrade_no();

    String status = bean.getStatus();
    OrderDetailBean.BuyerBean buyer = bean.getBuyer();
    // Status is applied before the other fields, and the buyer's number is passed along for the
    // remind-to-pay button.
    setOrderStatus(status,buyer.getMobile());

    mobile = buyer.getMobile();

    //卖家信息
    OrderDetailBean.SellerBean seller = bean.getSeller();
    String user_logo = seller.getUser_logo();
    // A null or empty logo URL falls back to the default picture instead of going to Picasso.
    if (user_logo != null && !user_logo.equals("")){
      Picasso.with(this)
              .load(user_logo)
              .error(R.mipmap.default_pic)
              .placeholder(R.mipmap.default_pic)
              .into(iv_seller_head_view);
    }else {
      iv_seller_head_view.setImageResource(R.mipmap.default_pic);
    }
    String nick_name = seller.getNick_name();
    tv_seller_name.setText(nick_name);

    //商品信息
    OrderDetailBean.GoodsBean goods = bean.getGoods();
    String img_url = goods.getImg_url();
    // The goods picture uses blankpic both while loading and on a failed load.
    Picasso.with(this)
            .load(img_url)
            .error(R.mipmap.blankpic)
            .placeholder(R.mipmap.blankpic)
            .into(iv_good_pic);
    tv_good_title.setText(goods.getTitle());
    // Country and province are joined with no separator.
    tv_good_location.setText(goods.getCountry() + goods.getProvince());
    tv_good_price.setText("￥"+ goods.getGoods_price());

    //买家信息
    user_logo = buyer.getUser_logo();
    if (user_logo != null && !user_logo.equals("")){
      Picasso.with(this)
              .load(user_logo)
              .error(R.mipmap.default_pic)
              .placeholder(R.mipmap.default_pic)
              .into(rv_buyer_head_view);
    }else {
      rv_buyer_head_view.setImageResource(R.mipmap.default_pic);
    }
    String buyerNickName = buyer.getNick_name();
    tv_buyer_nick_name.setText(buyerNickName);

    //物流信息
    OrderDetailBean.LogisticsBean logistics = bean.getLogistics();
    // The logistics block is hidden when the order carries no shipping data.
    if (logistics == null){
      rl_logistics_layout.setVisibility(View.GONE);
    }else {
      rl_logistics_layout.setVisibility(View.VISIBLE);
      // onClick strips off the label prefix written here when it copies the tracking number.
      tv_logistics_name.setText("物流公司：" + logistics.getLogistics_name());
      tv_logistics_no.setText("物流单号：" + logistics.getLogistics_no());
    }

    //收货地址信息
    OrderDetailBean.AddressBean address = bean.getAddress();
    tv_receiver.setText(address.getReceiver());
    tv_receiver_phone.setText("+86 "+ address.getMobile());
    tv_address_detail.setText(address.getProvince() + address.getCity() + address.getAddress());

    //订单信息
    tv_order_num.setText("订单编号：" + bean.getTrade_no());
    // The pay id row and the ID card row appear only when the server sent a non-empty value.
    if (!TextUtils.isEmpty(bean.getPay_id())){
      tv_trade_order_num.setText("交易订单号：" + bean.getPay_id());
      tv_trade_order_num.setVisibility(View.VISIBLE);
    }else {
      tv_trade_order_num.setVisibility(View.GONE);
    }
    tv_trade_time.setText("交易时间：" + bean.getCreated_at());
    if (!TextUtils.isEmpty(bean.getId_card())){
      tv_buyer_cardId.setText("买家身份证：" + bean.getId_card());
      tv_buyer_cardId.setVisibility(View.VISIBLE);
    }else {
      tv_buyer_cardId.setVisibility(View.GONE);
    }

    String pay_type = bean.getPay_type();
    // Only "wechat" sets the text. Any other pay type leaves whatever text the view already had.
    if (!TextUtils.isEmpty(pay_type) && pay_type.equals("wechat")){
      tv_pay_method.setText("支付方式：微信");
    }

    if (!TextUtils.isEmpty(pay_type) && pay_type.equals("wechat")){
      tv_seller_money_hint.setText("实收款（已到达您的微信账号）");
    }

    //金额
    String goods_price = goods.getGoods_price();
    // The amount row is shown only in the DONE state. An empty price leaves its earlier text in
    // place.
    if (!TextUtils.isEmpty(goods_price)){
      tv_seller_pay_money.setText("￥"+goods_price);
    }
  }

  /**
   * Hides the three seller action areas first, so a rebind after a status change does not leave
   * the previous state's controls showing. Each case then reveals only its own controls. A status
   * outside the five cases leaves the banner as it was and all three areas hidden.
   */
  private void setOrderStatus(String type,final String mobile){
    tv_send_out_goods.setVisibility(View.GONE);
    ll_send_out_goods.setVisibility(View.GONE);
    rl_seller_pay_money.setVisibility(View.GONE);

    switch (type){
      case "WAIT":
        iv_wait_pay.setImageResource(R.mipmap.ic_daifukuan);
        tv_order_status.setText("待付款");
        tv_wait_pay_hint.setText("2小时后未支付，订单自动关闭");
        tv_wait_pay_hint.setVisibility(View.VISIBLE);
        rl_order_action.setVisibility(View.VISIBLE);
        tv_action_cancel.setVisibility(View.GONE);
        tv_action_pay.setText("提醒买家付款");
        // The listener uses the mobile argument. ACTION_DIAL only opens the dialer with the number
        // filled in, and an empty number makes the tap do nothing.
        tv_action_pay.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            if (!TextUtils.isEmpty(mobile)){
              Uri uri = Uri.parse("tel:"+mobile);
              Intent intent = new Intent(Intent.ACTION_DIAL,uri);
              startActivity(intent);
            }
          }
        });
        break;
      // Paid: the only state in which the seller can enter shipping details and send the goods.
      case "PAY":
        iv_wait_pay.setImageResource(R.mipmap.ic_daifahuo);
        tv_order_status.setText("待发货");
        tv_wait_pay_hint.setVisibility(View.GONE);
        rl_order_action.setVisibility(View.GONE);
        ll_send_out_goods.setVisibility(View.VISIBLE);

        tv_send_out_goods.setVisibility(View.VISIBLE);
        tv_send_out_goods.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            sendOutGoods();
          }
        });
        break;
      case "SEND":
        iv_wait_pay.setImageResource(R.mipmap.ic_daishouhuo);
        tv_order_status.setText("待收货");
        tv_wait_pay_hint.setVisibility(View.GONE);
        rl_order_action.setVisibility(View.GONE);
        break;
      case "DONE":
        iv_wait_pay.setImageResource(R.mipmap.ic_finish);
        tv_order_status.setText("交易完成");
        tv_wait_pay_hint.setVisibility(View.GONE);
        rl_order_action.setVisibility(View.GONE);

        // Only a finished trade shows the amount the seller received.
        rl_seller_pay_money.setVisibility(View.VISIBLE);
        break;
      case "CANCEL":
        iv_wait_pay.setImageResource(R.mipmap.ic_finish);
        tv_order_status.setText("已取消");
        tv_wait_pay_hint.setVisibility(View.GONE);
        rl_order_action.setVisibility(View.GONE);
        break;
    }
  }

  private void sendOutGoods(){
    // Trimmed, so input that is only spaces counts as empty.
    String logisticsName = et_logistics_name.getText().toString().trim();
    String logisticsNo = et_logistics_number.getText().toString().trim();

    //校验
    if (TextUtils.isEmpty(logisticsName)){
      Utils.showToast("请输入物流公司名称");
      return;
    }else if (TextUtils.isEmpty(logisticsNo)){
      Utils.showToast("请输入物流单号");
      return;
    }

    // Progress is hidden in the callback whatever the outcome.
    showProgress(tv_send_out_goods,"正在加载......");
    HashMap<String,String> paramsMap = new HashMap<>();
    paramsMap.put("id",id);
    paramsMap.put("logistics_name",logisticsName);
    paramsMap.put("logistics_no",logisticsNo);

    HttpManager.request("api/trade/send",paramsMap,121,new IRequestCallBack(){
      @Override
      public void callback(ResponseData responseData, int requestCode) {
        hideProgress();
        if (responseData.isErrorCaught()){
          Utils.showToast(responseData.getErrorMessage());
        }else {
          Utils.showToast("发货成功");
          // Refetched to show the new status and the logistics block.
          requestData();
        }
      }
    });
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()){
      case R.id.iv_back:
        finish();
        break;
      case R.id.tv_copy_seller:
        Utils.showToast("物流单号复制成功");
        // Read from the view text that bindData prefixed with a label. For example, "物流单号：ABC123"
        // has '：' at index 4, so substring(5) yields "ABC123". With no '：', indexOf returns -1 and
        // the whole text is copied.
        String logistics_no = tv_logistics_no.getText().toString().trim();
        ClipboardManager manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Copies only the tracking number, without the "物流单号：" label prefix.
        manager.setText(logistics_no.substring(logistics_no.indexOf('：') + 1));
        break;
      case R.id.tv_contact_platform:
        // Opens the dialer prefilled with the fixed number written here; no call is placed.
        Uri uri1 = Uri.parse("tel:4000000000");
        Intent intent1 = new Intent(Intent.ACTION_DIAL,uri1);
        startActivity(intent1);
        break;
      case R.id.rl_contact_buyer:
        // Empty until bindData has run, so an early tap is ignored.
        if (!TextUtils.isEmpty(mobile)){
          Uri uri2 = Uri.parse("tel:"+mobile);
          Intent intent2 = new Intent(Intent.ACTION_DIAL,uri2);
          startActivity(intent2);
        }
        break;
    }
  }
}

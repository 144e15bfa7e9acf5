/*
 * Wires the seller's order-detail screen by looking up each of its views in a given root view and
 * storing them in the activity's fields, then clearing those fields again on unbind. Binding
 * happens once, in the constructor. The one-argument constructor uses the window's decor view as
 * the root, so the activity's content must already be set when it runs. unbind() is the only other
 * entry point. It may be called once; it drops the reference to the activity and then nulls every
 * field that the constructor filled.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.utils.RoundedImageView;

public class SellerOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind() sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private SellerOrderDetailActivity target;

  @UiThread
  public SellerOrderDetailActivity_ViewBinding(SellerOrderDetailActivity target) {
    // Delegates to the two-argument constructor with the decor view, which is the top of the
    // window's view tree, so every lookup below searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellerOrderDetailActivity_ViewBinding(SellerOrderDetailActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call finds the view by id under source and casts it to the given
    // class. If the id is absent or the type differs, ButterKnife throws, and the quoted field
    // text names the binding in its message. Binding therefore fails on the first view that the
    // layout lacks.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The field tv_save is filled from the view with id tv_next. The field name and the layout id
    // differ here, so the id shown on this line is the one the layout must provide.
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_save'", TextView.class);
    target.iv_wait_pay = Utils.findRequiredViewAsType(source, R.id.iv_wait_pay, "field 'iv_wait_pay'", ImageView.class);
    target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'", TextView.class);
    target.tv_wait_pay_hint = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay_hint, "field 'tv_wait_pay_hint'", TextView.class);
    // The seller avatar must be the app's own RoundedImageView. A plain ImageView under this id
    // would fail the type check.
    target.iv_seller_head_view = Utils.findRequiredViewAsType(source, R.id.iv_seller_head_view, "field 'iv_seller_head_view'", RoundedImageView.class);
    target.tv_seller_name = Utils.findRequiredViewAsType(source, R.id.tv_seller_name, "field 'tv_seller_name'", TextView.class);
    target.iv_good_pic = Utils.findRequiredViewAsType(source, R.id.iv_good_pic, "field 'iv_good_pic'", ImageView.class);
    target.tv_good_title = Utils.findRequiredViewAsType(source, R.id.tv_good_title, "field 'tv_good_title'", TextView.class);
    target.tv_good_location = Utils.findRequiredViewAsType(source, R.id.tv_good_location, "field 'tv_good_location'", TextView.class);
    target.tv_good_price = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tv_good_price'", TextView.class);
    target.tv_buyer_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_buyer_nick_name, "field 'tv_buyer_nick_name'", TextView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.tv_pay_method = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tv_pay_method'", TextView.class);
    target.tv_trade_order_num = Utils.findRequiredViewAsType(source, R.id.tv_trade_order_num, "field 'tv_trade_order_num'", TextView.class);
    target.tv_trade_time = Utils.findRequiredViewAsType(source, R.id.tv_trade_time, "field 'tv_trade_time'", TextView.class);
    target.tv_receiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tv_receiver'", TextView.class);
    target.tv_receiver_phone = Utils.findRequiredViewAsType(source, R.id.tv_receiver_phone, "field 'tv_receiver_phone'", TextView.class);
    target.tv_address_detail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tv_address_detail'", TextView.class);
    target.rl_logistics_layout = Utils.findRequiredViewAsType(source, R.id.rl_logistics_layout, "field 'rl_logistics_layout'", RelativeLayout.class);
    target.tv_logistics_name = Utils.findRequiredViewAsType(source, R.id.tv_logistics_name, "field 'tv_logistics_name'", TextView.class);
    target.tv_logistics_no = Utils.findRequiredViewAsType(source, R.id.tv_logistics_no, "field 'tv_logistics_no'", TextView.class);
    target.rl_contact_buyer = Utils.findRequiredViewAsType(source, R.id.rl_contact_buyer, "field 'rl_contact_buyer'", RelativeLayout.class);
    target.tv_action_cancel = Utils.findRequiredViewAsType(source, R.id.tv_action_cancel, "field 'tv_action_cancel'", TextView.class);
    target.tv_action_pay = Utils.findRequiredViewAsType(source, R.id.tv_action_pay, "field 'tv_action_pay'", TextView.class);
    target.rl_order_action = Utils.findRequiredViewAsType(source, R.id.rl_order_action, "field 'rl_order_action'", RelativeLayout.class);
    target.ll_send_out_goods = Utils.findRequiredViewAsType(source, R.id.ll_send_out_goods, "field 'll_send_out_goods'", LinearLayout.class);
    target.tv_send_out_goods = Utils.findRequiredViewAsType(source, R.id.tv_send_out_goods, "field 'tv_send_out_goods'", TextView.class);
    // The two logistics inputs are EditText views. They are the only editable fields bound here.
    target.et_logistics_name = Utils.findRequiredViewAsType(source, R.id.et_logistics_name, "field 'et_logistics_name'", EditText.class);
    target.et_logistics_number = Utils.findRequiredViewAsType(source, R.id.et_logistics_number, "field 'et_logistics_number'", EditText.class);
    target.tv_buyer_cardId = Utils.findRequiredViewAsType(source, R.id.tv_buyer_cardId, "field 'tv_buyer_cardId'", TextView.class);
    target.tv_copy_seller = Utils.findRequiredViewAsType(source, R.id.tv_copy_seller, "field 'tv_copy_seller'", TextView.class);
    target.tv_contact_platform = Utils.findRequiredViewAsType(source, R.id.tv_contact_platform, "field 'tv_contact_platform'", TextView.class);
    target.rl_seller_pay_money = Utils.findRequiredViewAsType(source, R.id.rl_seller_pay_money, "field 'rl_seller_pay_money'", RelativeLayout.class);
    target.tv_seller_money_hint = Utils.findRequiredViewAsType(source, R.id.tv_seller_money_hint, "field 'tv_seller_money_hint'", TextView.class);
    target.tv_seller_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_seller_pay_money, "field 'tv_seller_pay_money'", TextView.class);
    // The buyer avatar is bound under an rv_ id and is also a RoundedImageView.
    target.rv_buyer_head_view = Utils.findRequiredViewAsType(source, R.id.rv_buyer_head_view, "field 'rv_buyer_head_view'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerOrderDetailActivity target = this.target;
    // A second unbind call fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled. If an exception occurred partway
    // through, later calls would still see the bindings as cleared.
    this.target = null;

    // Nulling each field drops the activity's references to its views. The views can then be
    // released even if the activity object lives on. Any code that reads these fields after unbind
    // gets null.
    target.iv_back = null;
    target.tv_title = null;
    target.tv_save = null;
    target.iv_wait_pay = null;
    target.tv_order_status = null;
    target.tv_wait_pay_hint = null;
    target.iv_seller_head_view = null;
    target.tv_seller_name = null;
    target.iv_good_pic = null;
    target.tv_good_title = null;
    target.tv_good_location = null;
    target.tv_good_price = null;
    target.tv_buyer_nick_name = null;
    target.tv_order_num = null;
    target.tv_pay_method = null;
    target.tv_trade_order_num = null;
    target.tv_trade_time = null;
    target.tv_receiver = null;
    target.tv_receiver_phone = null;
    target.tv_address_detail = null;
    target.rl_logistics_layout = null;
    target.tv_logistics_name = null;
    target.tv_logistics_no = null;
    target.rl_contact_buyer = null;
    target.tv_action_cancel = null;
    target.tv_action_pay = null;
    target.rl_order_action = null;
    target.ll_send_out_goods = null;
    target.tv_send_out_goods = null;
    target.et_logistics_name = null;
    target.et_logistics_number = null;
    target.tv_buyer_cardId = null;
    target.tv_copy_seller = null;
    target.tv_contact_platform = null;
    target.rl_seller_pay_money = null;
    target.tv_seller_money_hint = null;
    target.tv_seller_pay_money = null;
    target.rv_buyer_head_view = null;
  }
}

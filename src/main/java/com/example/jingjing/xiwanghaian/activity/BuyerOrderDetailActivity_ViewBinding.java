/*
 * Connects BuyerOrderDetailActivity's view fields to the views in its layout, and disconnects them
 * again. The constructor looks up each id under a root view, checks that the view has the expected
 * type, and assigns it to the matching package-private field of the activity. unbind sets each of
 * those fields back to null and drops the activity reference. An instance is meant to be unbound
 * once; a second unbind throws.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.utils.RoundedImageView;

public class BuyerOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private BuyerOrderDetailActivity target;

  /**
   * Convenience constructor that searches the whole window.
   */
  @UiThread
  public BuyerOrderDetailActivity_ViewBinding(BuyerOrderDetailActivity target) {
    // Uses the window's decor view as root, so the content layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds every field in turn, searching only below source.
   */
  @UiThread
  public BuyerOrderDetailActivity_ViewBinding(BuyerOrderDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when the id is missing or the view has
    // another type; the quoted field name goes into that message.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The id tv_next is assigned to the field tv_save, matching the @BindView annotation on that
    // field.
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_save'", TextView.class);
    target.iv_wait_pay = Utils.findRequiredViewAsType(source, R.id.iv_wait_pay, "field 'iv_wait_pay'", ImageView.class);
    target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'", TextView.class);
    target.tv_wait_pay_hint = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay_hint, "field 'tv_wait_pay_hint'", TextView.class);
    target.iv_seller_head_view = Utils.findRequiredViewAsType(source, R.id.iv_seller_head_view, "field 'iv_seller_head_view'", RoundedImageView.class);
    target.tv_seller_name = Utils.findRequiredViewAsType(source, R.id.tv_seller_name, "field 'tv_seller_name'", TextView.class);
    target.iv_good_pic = Utils.findRequiredViewAsType(source, R.id.iv_good_pic, "field 'iv_good_pic'", ImageView.class);
    target.tv_good_title = Utils.findRequiredViewAsType(source, R.id.tv_good_title, "field 'tv_good_title'", TextView.class);
    target.tv_good_location = Utils.findRequiredViewAsType(source, R.id.tv_good_location, "field 'tv_good_location'", TextView.class);
    target.tv_good_price = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tv_good_price'", TextView.class);
    // The lower seller avatar is bound separately from iv_seller_head_view even though bindData
    // fills both from the same logo.
    target.rv_seller_head_view = Utils.findRequiredViewAsType(source, R.id.rv_seller_head_view, "field 'rv_seller_head_view'", RoundedImageView.class);
    target.tv_seller_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_seller_nick_name, "field 'tv_seller_nick_name'", TextView.class);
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
    target.rl_contact_seller = Utils.findRequiredViewAsType(source, R.id.rl_contact_seller, "field 'rl_contact_seller'", RelativeLayout.class);
    target.tv_action_cancel = Utils.findRequiredViewAsType(source, R.id.tv_action_cancel, "field 'tv_action_cancel'", TextView.class);
    target.tv_action_pay = Utils.findRequiredViewAsType(source, R.id.tv_action_pay, "field 'tv_action_pay'", TextView.class);
    target.rl_order_action = Utils.findRequiredViewAsType(source, R.id.rl_order_action, "field 'rl_order_action'", RelativeLayout.class);
    // Last binding; each annotated field in the activity has exactly one assignment here.
    target.tv_copy_buyer = Utils.findRequiredViewAsType(source, R.id.tv_copy_buyer, "field 'tv_copy_buyer'", TextView.class);
  }

  /**
   * Subclasses overriding this must call through so the activity's fields are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    BuyerOrderDetailActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the reference before nulling the fields, so this binding no longer holds the
    // activity.
    this.target = null;

    // Nulling each view field drops the activity's references to the views; any later access to
    // these fields in the activity would throw a NullPointerException.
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
    target.rv_seller_head_view = null;
    target.tv_seller_nick_name = null;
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
    target.rl_contact_seller = null;
    target.tv_action_cancel = null;
    target.tv_action_pay = null;
    target.rl_order_action = null;
    target.tv_copy_buyer = null;
  }
}

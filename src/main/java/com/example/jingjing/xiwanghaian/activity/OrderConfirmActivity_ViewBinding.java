/*
 * Butter Knife binding that assigns each @BindView field of OrderConfirmActivity from a view
 * hierarchy and later clears them all. The constructor looks up each id with
 * findRequiredViewAsType, which throws if the view is absent or of another type, and its message
 * names the field through the quoted description. unbind nulls every field and may run only once
 * per binding.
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

/**
 * Holds the activity only between binding and unbind; a null target marks a binding that has
 * already been cleared.
 */
public class OrderConfirmActivity_ViewBinding implements Unbinder {
  private OrderConfirmActivity target;

  /**
   * Uses the window's decor view as the search root, so the content layout must already be set
   * when this runs.
   */
  @UiThread
  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target, View source) {
    // Each lookup runs in turn, so the first missing or mistyped view stops binding and leaves
    // later fields unassigned.
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Field name and id differ here: tv_save is bound to R.id.tv_next.
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_save'", TextView.class);
    target.rl_address = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    target.tv_receiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tv_receiver'", TextView.class);
    target.tv_receiver_phone = Utils.findRequiredViewAsType(source, R.id.tv_receiver_phone, "field 'tv_receiver_phone'", TextView.class);
    target.tv_address_detail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tv_address_detail'", TextView.class);
    target.tv_isDefault = Utils.findRequiredViewAsType(source, R.id.tv_isDefault, "field 'tv_isDefault'", TextView.class);
    target.action_buy = Utils.findRequiredViewAsType(source, R.id.action_buy, "field 'action_buy'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    // The type check is against RoundedImageView, so the layout must declare this view with that
    // class.
    target.iv_seller_head_view = Utils.findRequiredViewAsType(source, R.id.iv_seller_head_view, "field 'iv_seller_head_view'", RoundedImageView.class);
    target.tv_seller_name = Utils.findRequiredViewAsType(source, R.id.tv_seller_name, "field 'tv_seller_name'", TextView.class);
    target.iv_good_pic = Utils.findRequiredViewAsType(source, R.id.iv_good_pic, "field 'iv_good_pic'", ImageView.class);
    target.tv_good_title = Utils.findRequiredViewAsType(source, R.id.tv_good_title, "field 'tv_good_title'", TextView.class);
    target.tv_good_price = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tv_good_price'", TextView.class);
    target.tv_good_location = Utils.findRequiredViewAsType(source, R.id.tv_good_location, "field 'tv_good_location'", TextView.class);
    target.tv_add_address = Utils.findRequiredViewAsType(source, R.id.tv_add_address, "field 'tv_add_address'", TextView.class);
    target.rl_default_address = Utils.findRequiredViewAsType(source, R.id.rl_default_address, "field 'rl_default_address'", RelativeLayout.class);
    target.order_total_money = Utils.findRequiredViewAsType(source, R.id.order_total_money, "field 'order_total_money'", TextView.class);
    target.rl_alipay = Utils.findRequiredViewAsType(source, R.id.rl_alipay, "field 'rl_alipay'", RelativeLayout.class);
    target.rl_chat = Utils.findRequiredViewAsType(source, R.id.rl_chat, "field 'rl_chat'", RelativeLayout.class);
    target.iv_zhi_gou = Utils.findRequiredViewAsType(source, R.id.iv_zhi_gou, "field 'iv_zhi_gou'", ImageView.class);
    target.iv_chat_gou = Utils.findRequiredViewAsType(source, R.id.iv_chat_gou, "field 'iv_chat_gou'", ImageView.class);
    target.et_card = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'et_card'", EditText.class);
    target.ll_cross_border_good = Utils.findRequiredViewAsType(source, R.id.ll_cross_border_good, "field 'll_cross_border_good'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderConfirmActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is set to null here, so the activity no longer holds any
    // of these views after unbind.
    target.iv_back = null;
    target.tv_title = null;
    target.tv_save = null;
    target.rl_address = null;
    target.tv_receiver = null;
    target.tv_receiver_phone = null;
    target.tv_address_detail = null;
    target.tv_isDefault = null;
    target.action_buy = null;
    target.et_name = null;
    target.iv_seller_head_view = null;
    target.tv_seller_name = null;
    target.iv_good_pic = null;
    target.tv_good_title = null;
    target.tv_good_price = null;
    target.tv_good_location = null;
    target.tv_add_address = null;
    target.rl_default_address = null;
    target.order_total_money = null;
    target.rl_alipay = null;
    target.rl_chat = null;
    target.iv_zhi_gou = null;
    target.iv_chat_gou = null;
    target.et_card = null;
    target.ll_cross_border_good = null;
  }
}

/*
 * Connects PayResultActivity's annotated fields to views in its layout and later disconnects them.
 * The one-argument constructor searches the activity window's decor view, while the two-argument
 * one searches any given root. Both assign all nine fields. unbind nulls the same nine fields and
 * the stored target, so it can succeed only once per binding.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jingjing.xiwanghaian.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards marks the binding as cleared.
   */
  private PayResultActivity target;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so the layout and the field types must match.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.tvPayResultMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_result_money, "field 'tvPayResultMoney'", TextView.class);
    target.tvPayResultOrder = Utils.findRequiredViewAsType(source, R.id.tv_pay_result_order, "field 'tvPayResultOrder'", TextView.class);
    target.tvPayResultDone = Utils.findRequiredViewAsType(source, R.id.tv_pay_result_done, "field 'tvPayResultDone'", TextView.class);
    target.ivPayResultImage = Utils.findRequiredViewAsType(source, R.id.iv_pay_result_image, "field 'ivPayResultImage'", ImageView.class);
    // ivPayResult is bound as a TextView, which matches its declared field type despite its name.
    target.ivPayResult = Utils.findRequiredViewAsType(source, R.id.iv_pay_result, "field 'ivPayResult'", TextView.class);
    target.tvPayResultClose = Utils.findRequiredViewAsType(source, R.id.tv_pay_result_close, "field 'tvPayResultClose'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResultActivity target = this.target;
    // A second unbind call throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvNext = null;
    target.tvPayResultMoney = null;
    target.tvPayResultOrder = null;
    target.tvPayResultDone = null;
    target.ivPayResultImage = null;
    target.ivPayResult = null;
    target.tvPayResultClose = null;
  }
}

/*
 * Fills RechargeActivity's @BindView fields from a view tree and clears them again. The
 * one-argument constructor searches the activity's decor view. Each lookup finds the id, casts it
 * to the field's type and assigns it. unbind nulls the same fields and may run only once.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jingjing.xiwanghaian.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Searches the whole window, so every bound id must be somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted field name appears in that error.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.ll_five = Utils.findRequiredViewAsType(source, R.id.ll_recharge_five, "field 'll_five'", LinearLayout.class);
    target.ll_ten = Utils.findRequiredViewAsType(source, R.id.ll_recharge_ten, "field 'll_ten'", LinearLayout.class);
    target.ll_thirty = Utils.findRequiredViewAsType(source, R.id.ll_recharge_thirty, "field 'll_thirty'", LinearLayout.class);
    target.ll_fifty = Utils.findRequiredViewAsType(source, R.id.ll_recharge_fifty, "field 'll_fifty'", LinearLayout.class);
    target.ll_hundred = Utils.findRequiredViewAsType(source, R.id.ll_recharge_hundred, "field 'll_hundred'", LinearLayout.class);
    target.ll_threeHundred = Utils.findRequiredViewAsType(source, R.id.ll_recharge_three_hundred, "field 'll_threeHundred'", LinearLayout.class);
  }

  /**
   * target is cleared before the fields, so a second call finds it null and throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tv_next = null;
    target.ll_five = null;
    target.ll_ten = null;
    target.ll_thirty = null;
    target.ll_fifty = null;
    target.ll_hundred = null;
    target.ll_threeHundred = null;
  }
}

/*
 * Assigns TreasureActivity's six annotated view fields from the views found under a source view.
 * No click listeners are set here, because TreasureActivity attaches its own in initView and
 * initData. unbind clears the fields and refuses to run a second time.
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

public class TreasureActivity_ViewBinding implements Unbinder {
  private TreasureActivity target;

  @UiThread
  public TreasureActivity_ViewBinding(TreasureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup raises an error naming the field if its id is missing or the view has another
   * type, so the layout must contain all six.
   */
  @UiThread
  public TreasureActivity_ViewBinding(TreasureActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.tv_wealth = Utils.findRequiredViewAsType(source, R.id.tv_wealth, "field 'tv_wealth'", TextView.class);
    target.rl_recharge = Utils.findRequiredViewAsType(source, R.id.rl_recharge, "field 'rl_recharge'", RelativeLayout.class);
    target.rl_deposit = Utils.findRequiredViewAsType(source, R.id.rl_deposit, "field 'rl_deposit'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TreasureActivity target = this.target;
    // target is cleared before the fields, so any later unbind call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tv_next = null;
    target.tv_wealth = null;
    target.rl_recharge = null;
    target.rl_deposit = null;
  }
}

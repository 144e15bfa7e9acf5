/*
 * Binds the view fields of MakeMoneyActivity to views found by id under a source view, and clears
 * them again on unbind. The single-argument constructor searches the activity's whole window, so
 * the layout must already be set when it runs. Each lookup goes through ButterKnife's
 * findRequiredViewAsType, which fails if an id is missing or has another view type. An instance
 * can be unbound once.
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

public class MakeMoneyActivity_ViewBinding implements Unbinder {
  private MakeMoneyActivity target;

  @UiThread
  public MakeMoneyActivity_ViewBinding(MakeMoneyActivity target) {
    // Delegates with the window's decor view as the search root, so every id is looked up across
    // the full activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeMoneyActivity_ViewBinding(MakeMoneyActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.ll_daily = Utils.findRequiredViewAsType(source, R.id.ll_daily, "field 'll_daily'", LinearLayout.class);
    target.ll_grow_up = Utils.findRequiredViewAsType(source, R.id.ll_grow_up, "field 'll_grow_up'", LinearLayout.class);
    // Field names and ids differ here: tv_sign and tv_wealth come from the tv_makeMoney_* ids.
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_makeMoney_sign, "field 'tv_sign'", TextView.class);
    target.tv_wealth = Utils.findRequiredViewAsType(source, R.id.tv_makeMoney_wealth, "field 'tv_wealth'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeMoneyActivity target = this.target;
    // Taking target first and nulling the field makes a second unbind call throw instead of
    // silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tv_next = null;
    target.ll_daily = null;
    target.ll_grow_up = null;
    target.tv_sign = null;
    target.tv_wealth = null;
  }
}

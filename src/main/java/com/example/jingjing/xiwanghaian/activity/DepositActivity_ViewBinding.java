/*
 * Binds the deposit screen's views into a DepositActivity's fields and routes clicks on three of
 * them to its click(View) method, following ButterKnife's Unbinder contract. The one-argument
 * constructor searches the activity window's decor view, and the two-argument constructor searches
 * any given root. Each required lookup throws if the id is missing or the view has another type,
 * so the layout must contain all eleven bound ids. unbind is meant to run once and nulls every
 * bound field and detaches the three listeners.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jingjing.xiwanghaian.R;

public class DepositActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null to mark the bindings as cleared.
   */
  private DepositActivity target;

  /**
   * The tv_bind view, kept so unbind can remove the click listener set on it.
   */
  private View view2131231853;

  /**
   * The iv_deposit_back view, kept so unbind can remove its click listener.
   */
  private View view2131231202;

  /**
   * The tv_deposit_sure view, kept so unbind can remove its click listener.
   */
  private View view2131231910;

  @UiThread
  public DepositActivity_ViewBinding(DepositActivity target) {
    // Uses the decor view as root so lookups cover the whole window; the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositActivity_ViewBinding(final DepositActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView are used separately because the untyped view is also stored
    // and given a listener; the description string goes into the exception message if the lookup
    // fails.
    view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tv_bind' and method 'click'");
    target.tv_bind = Utils.castView(view, R.id.tv_bind, "field 'tv_bind'", TextView.class);
    view2131231853 = view;
    // All three listeners forward to the same click(View), so that method has to tell the views
    // apart by the id of the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.rl_suceess = Utils.findRequiredViewAsType(source, R.id.rl_suceess, "field 'rl_suceess'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_deposit_back, "field 'iv_back' and method 'click'");
    target.iv_back = Utils.castView(view, R.id.iv_deposit_back, "field 'iv_back'", ImageView.class);
    view2131231202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_deposit_title, "field 'tv_title'", TextView.class);
    target.rl_beforeBind = Utils.findRequiredViewAsType(source, R.id.rl_before_bind, "field 'rl_beforeBind'", RelativeLayout.class);
    target.ll_deposit = Utils.findRequiredViewAsType(source, R.id.ll_deposit, "field 'll_deposit'", LinearLayout.class);
    target.et_zhiNum = Utils.findRequiredViewAsType(source, R.id.et_zhi_num, "field 'et_zhiNum'", EditText.class);
    target.tv_payNum = Utils.findRequiredViewAsType(source, R.id.tv_pay_num, "field 'tv_payNum'", TextView.class);
    target.tv_depositWealth = Utils.findRequiredViewAsType(source, R.id.tv_deposit_wealth, "field 'tv_depositWealth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_deposit_sure, "field 'tv_depositSure' and method 'click'");
    target.tv_depositSure = Utils.castView(view, R.id.tv_deposit_sure, "field 'tv_depositSure'", TextView.class);
    view2131231910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.et_withdrawCoin = Utils.findRequiredViewAsType(source, R.id.et_withdrawCoin, "field 'et_withdrawCoin'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositActivity target = this.target;
    // A second unbind fails here because the target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bind = null;
    target.rl_suceess = null;
    target.iv_back = null;
    target.tv_title = null;
    target.rl_beforeBind = null;
    target.ll_deposit = null;
    target.et_zhiNum = null;
    target.tv_payNum = null;
    target.tv_depositWealth = null;
    target.tv_depositSure = null;
    target.et_withdrawCoin = null;

    // Listeners are removed so the views no longer hold anonymous listeners that reference the
    // activity.
    view2131231853.setOnClickListener(null);
    view2131231853 = null;
    view2131231202.setOnClickListener(null);
    view2131231202 = null;
    view2131231910.setOnClickListener(null);
    view2131231910 = null;
  }
}

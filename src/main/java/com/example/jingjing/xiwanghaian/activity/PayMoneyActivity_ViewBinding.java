/*
 * Binds PayMoneyActivity's six annotated view fields by id and clears them in unbind. The search
 * root is the window's decor view unless a root view is passed in. tv_pay is not among them;
 * initView finds it itself.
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

public class PayMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, and also serves as the marker that the bindings are still
   * live.
   */
  private PayMoneyActivity target;

  @UiThread
  public PayMoneyActivity_ViewBinding(PayMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayMoneyActivity_ViewBinding(PayMoneyActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view is of
    // another type.
    target.iv_chat_gou = Utils.findRequiredViewAsType(source, R.id.iv_chat_gou, "field 'iv_chat_gou'", ImageView.class);
    target.iv_zhi_gou = Utils.findRequiredViewAsType(source, R.id.iv_zhi_gou, "field 'iv_zhi_gou'", ImageView.class);
    target.rl_chat = Utils.findRequiredViewAsType(source, R.id.rl_chat, "field 'rl_chat'", RelativeLayout.class);
    target.rl_zhi = Utils.findRequiredViewAsType(source, R.id.rl_zhi, "field 'rl_zhi'", RelativeLayout.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_pay_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayMoneyActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_chat_gou = null;
    target.iv_zhi_gou = null;
    target.rl_chat = null;
    target.rl_zhi = null;
    target.tv_price = null;
    target.iv_back = null;
  }
}

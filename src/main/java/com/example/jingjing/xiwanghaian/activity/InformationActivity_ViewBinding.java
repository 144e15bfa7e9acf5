/*
 * Fills InformationActivity's six view fields by looking up each id in a source view and casting
 * it to the field's type, and unbind sets them back to null. The one-argument constructor uses the
 * activity window's decor view as the source, so the content view must already be set.
 * Utils.findRequiredViewAsType raises an error that names the field when a view is missing or has
 * the wrong type.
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

public class InformationActivity_ViewBinding implements Unbinder {
  private InformationActivity target;

  @UiThread
  public InformationActivity_ViewBinding(InformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationActivity_ViewBinding(InformationActivity target, View source) {
    this.target = target;

    // The description string only serves the error message, so a failed lookup names the exact
    // field that could not be bound.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.rlInformationXitong = Utils.findRequiredViewAsType(source, R.id.rl_information_xitong, "field 'rlInformationXitong'", RelativeLayout.class);
    target.rlInformationSixin = Utils.findRequiredViewAsType(source, R.id.rl_information_sixin, "field 'rlInformationSixin'", RelativeLayout.class);
    target.rlInformationLiuyan = Utils.findRequiredViewAsType(source, R.id.rl_information_liuyan, "field 'rlInformationLiuyan'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationActivity target = this.target;
    // unbind runs once: target is cleared first, so a second call throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvNext = null;
    target.rlInformationXitong = null;
    target.rlInformationSixin = null;
    target.rlInformationLiuyan = null;
  }
}

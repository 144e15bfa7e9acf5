/*
 * Wires the settings screen by looking up its ten views under a root view and storing them in the
 * activity's fields. unbind() may be called once, and it nulls those fields again.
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

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or its view has a different type.
    target.rl_cleanCache = Utils.findRequiredViewAsType(source, R.id.rl_cleanCache, "field 'rl_cleanCache'", RelativeLayout.class);
    target.tv_cache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tv_cache'", TextView.class);
    target.rl_aboutJoin = Utils.findRequiredViewAsType(source, R.id.rl_aboutJoin, "field 'rl_aboutJoin'", RelativeLayout.class);
    // The field iv_back is filled from the layout id iv_setting_back.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_setting_back, "field 'iv_back'", ImageView.class);
    target.tv_phonenumber = Utils.findRequiredViewAsType(source, R.id.tv_phonenumber, "field 'tv_phonenumber'", TextView.class);
    target.rl_log_out = Utils.findRequiredViewAsType(source, R.id.rl_log_out, "field 'rl_log_out'", RelativeLayout.class);
    target.rl_pwd = Utils.findRequiredViewAsType(source, R.id.rl_setting_pwd, "field 'rl_pwd'", RelativeLayout.class);
    target.rl_bind = Utils.findRequiredViewAsType(source, R.id.rl_setting_bind, "field 'rl_bind'", RelativeLayout.class);
    target.rl_logOff = Utils.findRequiredViewAsType(source, R.id.rl_logOff, "field 'rl_logOff'", RelativeLayout.class);
    // The feedback row is looked up by the plain id feedback.
    target.rl_feedback=Utils.findRequiredViewAsType(source,R.id.feedback,"field 'rl_feedback'",RelativeLayout.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_cleanCache = null;
    target.tv_cache = null;
    target.rl_aboutJoin = null;
    target.iv_back = null;
    target.tv_phonenumber = null;
    target.rl_log_out = null;
    target.rl_pwd = null;
    target.rl_bind = null;
    target.rl_logOff = null;
    target.rl_feedback=null;
  }
}

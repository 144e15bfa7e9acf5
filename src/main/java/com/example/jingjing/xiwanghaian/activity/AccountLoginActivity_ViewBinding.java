/*
 * Connects the login activity to its layout: the constructor looks up each required view by id in
 * the given root and stores it in the matching activity field, and unbind clears those fields
 * again. The activity's @BindView fields are usable only between these two calls, and unbind may
 * run once per binding.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jingjing.xiwanghaian.R;

public class AccountLoginActivity_ViewBinding implements Unbinder {
  private AccountLoginActivity target;

  @UiThread
  public AccountLoginActivity_ViewBinding(AccountLoginActivity target) {
    // Without an explicit root, the window's decor view is searched, which holds the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountLoginActivity_ViewBinding(AccountLoginActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view has another type; the string names
    // the field in that error.
    target.et_number = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'et_number'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.cb_eye = Utils.findRequiredViewAsType(source, R.id.cb_eye, "field 'cb_eye'", CheckBox.class);
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
    target.login_facebook = Utils.findRequiredViewAsType(source, R.id.login_facebook, "field 'login_facebook'", ImageView.class);
    target.login_QQ = Utils.findRequiredViewAsType(source, R.id.login_QQ, "field 'login_QQ'", ImageView.class);
    target.login_weixin = Utils.findRequiredViewAsType(source, R.id.login_weixin, "field 'login_weixin'", ImageView.class);
    // The field tv_register is bound to the view with id tv_login_register.
    target.tv_register = Utils.findRequiredViewAsType(source, R.id.tv_login_register, "field 'tv_register'", TextView.class);
    target.tv_forgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_forgetPassword, "field 'tv_forgetPassword'", TextView.class);
    target.layoutRootLogin = Utils.findRequiredViewAsType(source, R.id.layout_root_login, "field 'layoutRootLogin'", RelativeLayout.class);
    target.tv_protocal = Utils.findRequiredViewAsType(source, R.id.tv_protocal, "field 'tv_protocal'", TextView.class);
    target.password_layout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'password_layout'", RelativeLayout.class);
    target.login_back = Utils.findRequiredViewAsType(source, R.id.login_back, "field 'login_back'", ImageView.class);
    target.btn_agreement = Utils.findRequiredViewAsType(source, R.id.btn_agreement, "field 'btn_agreement'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountLoginActivity target = this.target;
    // Clearing target before the fields makes a second unbind call fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_number = null;
    target.et_password = null;
    target.cb_eye = null;
    target.btn_login = null;
    target.login_facebook = null;
    target.login_QQ = null;
    target.login_weixin = null;
    target.tv_register = null;
    target.tv_forgetPassword = null;
    target.layoutRootLogin = null;
    target.tv_protocal = null;
    target.password_layout = null;
    target.login_back = null;
    target.btn_agreement = null;
  }
}

/*
 * Wires the login screen's views into LoginActivity's fields and clears them again. The
 * constructor looks up thirteen views under a source view and assigns each to a field; unbind
 * nulls the same fields. The one-argument constructor uses the window's decor view as the source,
 * so the content view must already be set. A binding object can be unbound only once.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jingjing.xiwanghaian.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the root of the whole window, so every id below is searched across the
    // activity's full layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class, so a layout that lacks any of these views fails here rather than later with a
    // null field.
    target.et_phone_number = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
    target.login_facebook = Utils.findRequiredViewAsType(source, R.id.login_facebook, "field 'login_facebook'", ImageView.class);
    target.login_QQ = Utils.findRequiredViewAsType(source, R.id.login_QQ, "field 'login_QQ'", ImageView.class);
    target.login_weixin = Utils.findRequiredViewAsType(source, R.id.login_weixin, "field 'login_weixin'", ImageView.class);
    // The field name and the layout id differ here: tv_register is bound to tv_login_register.
    target.tv_register = Utils.findRequiredViewAsType(source, R.id.tv_login_register, "field 'tv_register'", TextView.class);
    target.layoutRootLogin = Utils.findRequiredViewAsType(source, R.id.layout_root_login, "field 'layoutRootLogin'", RelativeLayout.class);
    target.tv_protocal = Utils.findRequiredViewAsType(source, R.id.tv_protocal, "field 'tv_protocal'", TextView.class);
    target.tv_account_login = Utils.findRequiredViewAsType(source, R.id.tv_account_login, "field 'tv_account_login'", TextView.class);
    target.verify_code_layout = Utils.findRequiredViewAsType(source, R.id.verify_code_layout, "field 'verify_code_layout'", LinearLayout.class);
    target.btn_sendVerifyCode = Utils.findRequiredViewAsType(source, R.id.btn_send_verify_code, "field 'btn_sendVerifyCode'", Button.class);
    target.et_verify_code_login = Utils.findRequiredViewAsType(source, R.id.et_verify_code_login, "field 'et_verify_code_login'", EditText.class);
    target.btn_agree_protocol = Utils.findRequiredViewAsType(source, R.id.btn_agree_protocol, "field 'btn_agree_protocol'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target doubles as the "still bound" flag: the first unbind nulls it, so a second call throws
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the views be collected while the activity object itself may still
    // be referenced.
    target.et_phone_number = null;
    target.btn_login = null;
    target.login_facebook = null;
    target.login_QQ = null;
    target.login_weixin = null;
    target.tv_register = null;
    target.layoutRootLogin = null;
    target.tv_protocal = null;
    target.tv_account_login = null;
    target.verify_code_layout = null;
    target.btn_sendVerifyCode = null;
    target.et_verify_code_login = null;
    target.btn_agree_protocol = null;
  }
}

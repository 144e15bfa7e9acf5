/*
 * Connects PasswordActivity's annotated view fields to the views in its layout and clears them
 * again. The one-argument constructor searches from the activity window's decor view. The
 * two-argument constructor looks up each id under the given view, casts it to the field's type,
 * and fails if a view is missing. unbind nulls every field it set and may be called only once.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jingjing.xiwanghaian.R;

public class PasswordActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs, and also marks whether the bindings are still live.
   */
  private PasswordActivity target;

  @UiThread
  public PasswordActivity_ViewBinding(PasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordActivity_ViewBinding(PasswordActivity target, View source) {
    this.target = target;

    // The quoted field name only labels the error raised when the id is missing or the view has
    // the wrong type.
    target.et_country = Utils.findRequiredViewAsType(source, R.id.et_country_find, "field 'et_country'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_password_back, "field 'iv_back'", ImageView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone_find, "field 'et_phone'", EditText.class);
    target.btn_send_verify_code = Utils.findRequiredViewAsType(source, R.id.btn_send_verify_code_find, "field 'btn_send_verify_code'", Button.class);
    target.et_verify_code = Utils.findRequiredViewAsType(source, R.id.et_yanzhenma_find, "field 'et_verify_code'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password_pw, "field 'et_password'", EditText.class);
    target.cb_eye_password = Utils.findRequiredViewAsType(source, R.id.cb_eye_password, "field 'cb_eye_password'", CheckBox.class);
    target.et_ensure = Utils.findRequiredViewAsType(source, R.id.et_password_ensure, "field 'et_ensure'", EditText.class);
    target.cb_eye_ensure = Utils.findRequiredViewAsType(source, R.id.cb_eye_ensure, "field 'cb_eye_ensure'", CheckBox.class);
    target.btn_modification = Utils.findRequiredViewAsType(source, R.id.btn_modification, "field 'btn_modification'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordActivity target = this.target;
    // A second unbind throws IllegalStateException instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_country = null;
    target.iv_back = null;
    target.et_phone = null;
    target.btn_send_verify_code = null;
    target.et_verify_code = null;
    target.et_password = null;
    target.cb_eye_password = null;
    target.et_ensure = null;
    target.cb_eye_ensure = null;
    target.btn_modification = null;
  }
}

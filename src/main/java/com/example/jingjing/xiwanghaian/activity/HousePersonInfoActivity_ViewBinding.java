/*
 * Looks up each annotated view of HousePersonInfoActivity by id, stores it in the matching field,
 * and clears those fields again in unbind. No click listeners are attached here; the activity sets
 * its own in initView.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jingjing.xiwanghaian.R;

public class HousePersonInfoActivity_ViewBinding implements Unbinder {
  private HousePersonInfoActivity target;

  @UiThread
  public HousePersonInfoActivity_ViewBinding(HousePersonInfoActivity target) {
    // Uses the window's decor view as the root for every lookup, so the content layout must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HousePersonInfoActivity_ViewBinding(HousePersonInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not the
    // named widget type, and names the field in its message.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_house_info_next, "field 'btn_next'", Button.class);
    target.et_contact = Utils.findRequiredViewAsType(source, R.id.et_house_contact, "field 'et_contact'", EditText.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_house_mobile, "field 'et_mobile'", EditText.class);
    target.et_wechat = Utils.findRequiredViewAsType(source, R.id.et_house_wechat, "field 'et_wechat'", EditText.class);
    target.et_emial = Utils.findRequiredViewAsType(source, R.id.et_house_emial, "field 'et_emial'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HousePersonInfoActivity target = this.target;
    // Guards against a second unbind. The target reference is dropped before the fields are
    // nulled, so the binding no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any later use of these fields in the activity, such as getparam reading an
    // EditText, would throw NullPointerException.
    target.iv_back = null;
    target.tv_next = null;
    target.btn_next = null;
    target.et_contact = null;
    target.et_mobile = null;
    target.et_wechat = null;
    target.et_emial = null;
  }
}

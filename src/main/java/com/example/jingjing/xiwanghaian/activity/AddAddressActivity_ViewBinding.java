/*
 * Connects AddAddressActivity's annotated view fields to the views in its layout. Each constructor
 * looks up every view by id in a source view and assigns it to the activity's field, and unbind
 * sets all those fields back to null.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jingjing.xiwanghaian.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Uses the activity window's decor view as the root to search, so every bound id must be
    // somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has the wrong type, and
    // the quoted field name is used in that error message.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_save'", TextView.class);
    target.mDefaultCheckbox = Utils.findRequiredViewAsType(source, R.id.address_default_checkbox, "field 'mDefaultCheckbox'", ImageView.class);
    target.action_confirm = Utils.findRequiredViewAsType(source, R.id.action_confirm, "field 'action_confirm'", TextView.class);
    target.mAddressName = Utils.findRequiredViewAsType(source, R.id.address_name, "field 'mAddressName'", TextView.class);
    target.mAddressPhone = Utils.findRequiredViewAsType(source, R.id.address_phone, "field 'mAddressPhone'", TextView.class);
    target.mAddressStreet = Utils.findRequiredViewAsType(source, R.id.et_address_street, "field 'mAddressStreet'", TextView.class);
    target.tv_address_area = Utils.findRequiredViewAsType(source, R.id.tv_address_area, "field 'tv_address_area'", TextView.class);
    target.tv_country_code = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tv_country_code'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    // Calling unbind a second time throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tv_save = null;
    target.mDefaultCheckbox = null;
    target.action_confirm = null;
    target.mAddressName = null;
    target.mAddressPhone = null;
    target.mAddressStreet = null;
    target.tv_address_area = null;
    target.tv_country_code = null;
  }
}

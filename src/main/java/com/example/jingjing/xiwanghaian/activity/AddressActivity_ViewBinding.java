/*
 * Binds each view field of AddressActivity to its layout id and clears the fields again on unbind.
 * The one-argument constructor searches the activity's window decor view, while the two-argument
 * one searches any given root. Each lookup finds the view by id and casts it to the field's type,
 * failing with the quoted field name when the id is missing or the type differs. unbind may be
 * called at most once.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jingjing.xiwanghaian.R;

public class AddressActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null marks the bindings as cleared.
   */
  private AddressActivity target;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    // The decor view is the window's root and holds the content layout, so this must run after
    // setContentView, as BaseActivity.onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target, View source) {
    this.target = target;

    // Each lookup is independent, so the order only decides which missing id is reported first.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_address_next, "field 'btn_next'", Button.class);
    target.tv_addr = Utils.findRequiredViewAsType(source, R.id.tv_house_addr, "field 'tv_addr'", TextView.class);
    target.rl_addr = Utils.findRequiredViewAsType(source, R.id.rl_house_addr, "field 'rl_addr'", RelativeLayout.class);
    target.rl_houseType = Utils.findRequiredViewAsType(source, R.id.rl_house_type, "field 'rl_houseType'", RelativeLayout.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_house_address, "field 'et_address'", EditText.class);
    target.rg_rentType = Utils.findRequiredViewAsType(source, R.id.rg_house_rentType, "field 'rg_rentType'", RadioGroup.class);
    target.rg_houseType = Utils.findRequiredViewAsType(source, R.id.rg_house_houseType, "field 'rg_houseType'", RadioGroup.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner_house, "field 'spinner'", Spinner.class);
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_house_price, "field 'et_price'", EditText.class);
    target.tv_currentDate = Utils.findRequiredViewAsType(source, R.id.tv_house_currentDate, "field 'tv_currentDate'", TextView.class);
    target.rl_selectDate = Utils.findRequiredViewAsType(source, R.id.rl_house_selectDate, "field 'rl_selectDate'", RelativeLayout.class);
    target.et_school = Utils.findRequiredViewAsType(source, R.id.et_house_school, "field 'et_school'", EditText.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressActivity target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every bound field of the activity is null, so later code that touches one throws
    // a NullPointerException.
    target.iv_back = null;
    target.tv_title = null;
    target.tv_next = null;
    target.btn_next = null;
    target.tv_addr = null;
    target.rl_addr = null;
    target.rl_houseType = null;
    target.et_address = null;
    target.rg_rentType = null;
    target.rg_houseType = null;
    target.spinner = null;
    target.et_price = null;
    target.tv_currentDate = null;
    target.rl_selectDate = null;
    target.et_school = null;
    target.tv_type = null;
  }
}

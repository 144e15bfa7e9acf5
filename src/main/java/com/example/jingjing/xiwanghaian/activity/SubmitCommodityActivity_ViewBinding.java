/*
 * Binds the views of the commodity submission screen into SubmitCommodityActivity's fields, and
 * clears them again. The constructor looks up each view by resource id under a root view and
 * stores it straight into the activity's field. unbind nulls those same fields and may run only
 * once per binding, since a second call throws.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jingjing.xiwanghaian.R;

public class SubmitCommodityActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null so that a repeated unbind can be detected.
   */
  private SubmitCommodityActivity target;

  @UiThread
  public SubmitCommodityActivity_ViewBinding(SubmitCommodityActivity target) {
    // Uses the window's decor view as the search root, so every id below must be found somewhere
    // in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitCommodityActivity_ViewBinding(SubmitCommodityActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // text only names the field in that error.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    target.rl_sort = Utils.findRequiredViewAsType(source, R.id.rl_sort, "field 'rl_sort'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    // From here on the field name and the resource id differ (for example et_title is found under
    // et_commodity_title), so renaming one does not rename the other.
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_commodity_title, "field 'et_title'", EditText.class);
    target.et_des = Utils.findRequiredViewAsType(source, R.id.et_commodity_des, "field 'et_des'", EditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_comodity_address, "field 'et_address'", EditText.class);
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_comodity_price, "field 'et_price'", EditText.class);
    target.et_contact = Utils.findRequiredViewAsType(source, R.id.et_commodity_contact, "field 'et_contact'", EditText.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_commodity_mobile, "field 'et_mobile'", EditText.class);
    target.et_wechact = Utils.findRequiredViewAsType(source, R.id.et_commodity_wechact, "field 'et_wechact'", EditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_commodity_email, "field 'et_email'", EditText.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit_commodity, "field 'btn_submit'", Button.class);
    target.rl_country = Utils.findRequiredViewAsType(source, R.id.rl_country, "field 'rl_country'", RelativeLayout.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_commodity_area, "field 'tv_area'", TextView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.layoutRootCommoditySubmit = Utils.findRequiredViewAsType(source, R.id.layout_root_commodity_submit, "field 'layoutRootCommoditySubmit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitCommodityActivity target = this.target;
    // A second unbind on the same binding fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields assigned in the constructor, so a field added there must be cleared
    // here too.
    target.iv_back = null;
    target.tv_sort = null;
    target.rl_sort = null;
    target.tv_title = null;
    target.tv_next = null;
    target.et_title = null;
    target.et_des = null;
    target.et_address = null;
    target.et_price = null;
    target.et_contact = null;
    target.et_mobile = null;
    target.et_wechact = null;
    target.et_email = null;
    target.btn_submit = null;
    target.rl_country = null;
    target.tv_area = null;
    target.spinner = null;
    target.layoutRootCommoditySubmit = null;
  }
}

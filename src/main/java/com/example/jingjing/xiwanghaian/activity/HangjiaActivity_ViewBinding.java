/*
 * Assigns HangjiaActivity's thirteen bound views by looking up each id in a source view, and sets
 * them back to null on unbind. The one-argument constructor uses the window's decor view as the
 * source, so the activity's layout must be set before binding. Each lookup fails if its view is
 * missing or of another type, and the description string names the field in that error.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jingjing.xiwanghaian.R;

public class HangjiaActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value means the bindings were already cleared.
   */
  private HangjiaActivity target;

  @UiThread
  public HangjiaActivity_ViewBinding(HangjiaActivity target) {
    // Delegates to the two-argument constructor with the whole window as the view tree to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HangjiaActivity_ViewBinding(HangjiaActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The field tv_save is bound to the view whose id is tv_next.
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_save'", TextView.class);
    target.iv_image1 = Utils.findRequiredViewAsType(source, R.id.iv_hangjia_image1, "field 'iv_image1'", ImageView.class);
    target.iv_image2 = Utils.findRequiredViewAsType(source, R.id.iv_hangjia_image2, "field 'iv_image2'", ImageView.class);
    target.iv_image3 = Utils.findRequiredViewAsType(source, R.id.iv_hangjia_image3, "field 'iv_image3'", ImageView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_hang_name, "field 'et_name'", EditText.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_hang_mobile, "field 'et_mobile'", EditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_hang_email, "field 'et_email'", EditText.class);
    target.et_country = Utils.findRequiredViewAsType(source, R.id.et_hang_country, "field 'et_country'", EditText.class);
    target.et_location = Utils.findRequiredViewAsType(source, R.id.et_hang_location, "field 'et_location'", EditText.class);
    target.et_fied = Utils.findRequiredViewAsType(source, R.id.et_hang_fied, "field 'et_fied'", EditText.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_hang_remark, "field 'et_remark'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HangjiaActivity target = this.target;
    // A second unbind call throws IllegalStateException, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tv_save = null;
    target.iv_image1 = null;
    target.iv_image2 = null;
    target.iv_image3 = null;
    target.et_name = null;
    target.et_mobile = null;
    target.et_email = null;
    target.et_country = null;
    target.et_location = null;
    target.et_fied = null;
    target.et_remark = null;
  }
}

/*
 * Wires FangAnActivity's annotated fields to the views in its window and connects the back icon
 * and submit button to its click method. The one-argument constructor uses the activity's decor
 * view as the search root. The two-argument constructor looks up each id, checks the view's type
 * and stores it on the target, keeping the two clickable views so unbind can detach their
 * listeners. unbind nulls every field it set and may run only once.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jingjing.xiwanghaian.R;

public class FangAnActivity_ViewBinding implements Unbinder {
  private FangAnActivity target;

  private View ivBackView;
  private View btnSchemeView;

  @UiThread
  public FangAnActivity_ViewBinding(FangAnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FangAnActivity_ViewBinding(final FangAnActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the description string names
    // the field and method in that error; castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_fangAn_back, "field 'iv_back' and method 'click'");
    target.iv_back = Utils.castView(view, R.id.iv_fangAn_back, "field 'iv_back'", ImageView.class);
    // The view is kept here because unbind clears target.iv_back but still needs the view to
    // remove its listener.
    ivBackView = view;
    // DebouncingOnClickListener collapses clicks that arrive in quick succession into one call to
    // click, so a fast double tap does not navigate or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Views without a click binding use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_scheme_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_scheme_phone, "field 'et_phone'", EditText.class);
    target.et_country = Utils.findRequiredViewAsType(source, R.id.et_scheme_country, "field 'et_country'", EditText.class);
    target.et_education = Utils.findRequiredViewAsType(source, R.id.et_scheme_education, "field 'et_education'", EditText.class);
    target.et_major = Utils.findRequiredViewAsType(source, R.id.et_scheme_major, "field 'et_major'", EditText.class);
    target.et_score = Utils.findRequiredViewAsType(source, R.id.et_scheme_score, "field 'et_score'", EditText.class);
    target.et_gpa = Utils.findRequiredViewAsType(source, R.id.et_scheme_gpa, "field 'et_gpa'", EditText.class);
    target.et_region = Utils.findRequiredViewAsType(source, R.id.et_scheme_region, "field 'et_region'", EditText.class);
    target.et_study = Utils.findRequiredViewAsType(source, R.id.et_scheme_study, "field 'et_study'", EditText.class);
    target.et_xueli = Utils.findRequiredViewAsType(source, R.id.et_scheme_xueli, "field 'et_xueli'", EditText.class);
    target.et_academy = Utils.findRequiredViewAsType(source, R.id.et_scheme_academy, "field 'et_academy'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_scheme, "field 'btn_scheme' and method 'click'");
    target.btn_scheme = Utils.castView(view, R.id.btn_scheme, "field 'btn_scheme'", Button.class);
    btnSchemeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.layoutRootFanan = Utils.findRequiredViewAsType(source, R.id.layout_root_fanan, "field 'layoutRootFanan'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FangAnActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.et_name = null;
    target.et_phone = null;
    target.et_country = null;
    target.et_education = null;
    target.et_major = null;
    target.et_score = null;
    target.et_gpa = null;
    target.et_region = null;
    target.et_study = null;
    target.et_xueli = null;
    target.et_academy = null;
    target.btn_scheme = null;
    target.layoutRootFanan = null;

    // Removing the listeners stops these views from holding callbacks that reach back into the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnSchemeView.setOnClickListener(null);
    btnSchemeView = null;
  }
}

/*
 * Binds FacilityDetailActivity's back icon, title, next label and facility grid to their layout
 * views by id, and clears them on unbind.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jingjing.xiwanghaian.R;

public class FacilityDetailActivity_ViewBinding implements Unbinder {
  private FacilityDetailActivity target;

  @UiThread
  public FacilityDetailActivity_ViewBinding(FacilityDetailActivity target) {
    // With no root view given, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FacilityDetailActivity_ViewBinding(FacilityDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview_facility_detial, "field 'gridview'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FacilityDetailActivity target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tv_next = null;
    target.gridview = null;
  }
}

/*
 * Wires the views of SubmitHouseActivity to its fields by looking up each id in a source view, and
 * clears them again on unbind. The single-argument constructor uses the activity window's decor
 * view as that source.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jingjing.xiwanghaian.R;

public class SubmitHouseActivity_ViewBinding implements Unbinder {
  private SubmitHouseActivity target;

  @UiThread
  public SubmitHouseActivity_ViewBinding(SubmitHouseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitHouseActivity_ViewBinding(SubmitHouseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when an id is missing or its view
    // has another type.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_house_next, "field 'btn_next'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_house, "field 'recyclerView'", RecyclerView.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_house_title, "field 'et_title'", EditText.class);
    target.et_feature = Utils.findRequiredViewAsType(source, R.id.et_house_feature, "field 'et_feature'", EditText.class);
    target.et_location = Utils.findRequiredViewAsType(source, R.id.et_house_location, "field 'et_location'", EditText.class);
    target.et_transportation = Utils.findRequiredViewAsType(source, R.id.et_house_transportation, "field 'et_transportation'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitHouseActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to these views.
    target.iv_back = null;
    target.tv_title = null;
    target.tv_next = null;
    target.btn_next = null;
    target.recyclerView = null;
    target.et_title = null;
    target.et_feature = null;
    target.et_location = null;
    target.et_transportation = null;
  }
}

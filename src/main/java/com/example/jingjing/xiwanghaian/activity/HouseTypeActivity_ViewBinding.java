/*
 * Fills each annotated view field of HouseTypeActivity from its layout by id and clears them again
 * in unbind. No click listener is attached to any counter icon here; the back icon's handler is
 * set in initView.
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

public class HouseTypeActivity_ViewBinding implements Unbinder {
  private HouseTypeActivity target;

  @UiThread
  public HouseTypeActivity_ViewBinding(HouseTypeActivity target) {
    // Single-argument form for activities. It searches the whole window, so it must run after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseTypeActivity_ViewBinding(HouseTypeActivity target, View source) {
    // The target is kept only so unbind can clear its fields later.
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // has another widget type, so the layout and the field types must stay in step.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    // The counters are bound in groups of three per row: minus icon, count label and plus icon,
    // for bedroom, living room, bathroom and parking in turn.
    target.iv_bedroomDeleta = Utils.findRequiredViewAsType(source, R.id.iv_bedroom_deleta, "field 'iv_bedroomDeleta'", ImageView.class);
    target.tv_bedroomNum = Utils.findRequiredViewAsType(source, R.id.tv_bedroom_num, "field 'tv_bedroomNum'", TextView.class);
    target.iv_bedroomAdd = Utils.findRequiredViewAsType(source, R.id.iv_bedroom_add, "field 'iv_bedroomAdd'", ImageView.class);
    target.iv_livingDeleta = Utils.findRequiredViewAsType(source, R.id.iv_living_deleta, "field 'iv_livingDeleta'", ImageView.class);
    target.tv_livingNum = Utils.findRequiredViewAsType(source, R.id.tv_living_num, "field 'tv_livingNum'", TextView.class);
    target.iv_livingAdd = Utils.findRequiredViewAsType(source, R.id.iv_living_add, "field 'iv_livingAdd'", ImageView.class);
    target.iv_bathroomDeleta = Utils.findRequiredViewAsType(source, R.id.iv_bathroom_deleta, "field 'iv_bathroomDeleta'", ImageView.class);
    target.tv_bathroomNum = Utils.findRequiredViewAsType(source, R.id.tv_bathroom_num, "field 'tv_bathroomNum'", TextView.class);
    target.iv_bathroomAdd = Utils.findRequiredViewAsType(source, R.id.iv_bathroom_add, "field 'iv_bathroomAdd'", ImageView.class);
    target.iv_parkingDeleta = Utils.findRequiredViewAsType(source, R.id.iv_parking_deleta, "field 'iv_parkingDeleta'", ImageView.class);
    target.tv_parkingNum = Utils.findRequiredViewAsType(source, R.id.tv_parking_num, "field 'tv_parkingNum'", TextView.class);
    target.iv_parkingAdd = Utils.findRequiredViewAsType(source, R.id.iv_parking_add, "field 'iv_parkingAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseTypeActivity target = this.target;
    // Calling unbind twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target lets the activity be collected even if this binding object outlives it.
    this.target = null;

    // After this every counter view is null, so click running after unbind would throw
    // NullPointerException when it updates a label.
    target.iv_back = null;
    target.tv_title = null;
    target.tv_next = null;
    target.iv_bedroomDeleta = null;
    target.tv_bedroomNum = null;
    target.iv_bedroomAdd = null;
    target.iv_livingDeleta = null;
    target.tv_livingNum = null;
    target.iv_livingAdd = null;
    target.iv_bathroomDeleta = null;
    target.tv_bathroomNum = null;
    target.iv_bathroomAdd = null;
    target.iv_parkingDeleta = null;
    target.tv_parkingNum = null;
    target.iv_parkingAdd = null;
  }
}

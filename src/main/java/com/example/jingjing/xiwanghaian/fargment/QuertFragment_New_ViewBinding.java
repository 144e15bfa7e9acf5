/*
 * Gives QuertFragment_New its floating action button and error layout by looking them up in a
 * source view, and clears both fields again on unbind.
 */
package com.example.jingjing.xiwanghaian.fargment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jingjing.xiwanghaian.R;
import com.melnykov.fab.FloatingActionButton;

public class QuertFragment_New_ViewBinding implements Unbinder {
  private QuertFragment_New target;

  @UiThread
  public QuertFragment_New_ViewBinding(QuertFragment_New target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if the id is missing or the
    // view is not of the given class.
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.homeErrorLayout = Utils.findRequiredViewAsType(source, R.id.home_error_layout, "field 'homeErrorLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuertFragment_New target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fab = null;
    target.homeErrorLayout = null;
  }
}

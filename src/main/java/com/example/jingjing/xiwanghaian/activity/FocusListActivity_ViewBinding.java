/*
 * Assigns FocusListActivity's four annotated view fields from its window and clears them on
 * unbind. Each lookup throws if the id is missing or the view has another type, and a second
 * unbind throws IllegalStateException. No click listeners are attached here; the activity sets its
 * own in initView and showDialog.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jingjing.xiwanghaian.R;

public class FocusListActivity_ViewBinding implements Unbinder {
  private FocusListActivity target;

  @UiThread
  public FocusListActivity_ViewBinding(FocusListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FocusListActivity_ViewBinding(FocusListActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView_guanzhu, "field 'listView'", ListView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call is stopped by the check above.
    this.target = null;

    target.listView = null;
    target.iv_back = null;
    target.tv_title = null;
    target.tv_next = null;
  }
}

/*
 * Binds the back icon, title, confirm text and region list of CountryReginActivity from the
 * layout, and clears those fields on unbind. Click handling is left to the activity itself.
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

public class CountryReginActivity_ViewBinding implements Unbinder {
  private CountryReginActivity target;

  @UiThread
  public CountryReginActivity_ViewBinding(CountryReginActivity target) {
    // The decor view is the search root, so the activity's content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountryReginActivity_ViewBinding(CountryReginActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.lv_CountryRegin, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryReginActivity target = this.target;
    // Guards against a second unbind, since the first one sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tv_next = null;
    target.listview = null;
  }
}

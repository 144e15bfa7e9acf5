/*
 * Binds the four views of the district layout into DistrictActivity's fields with ButterKnife. No
 * listeners are set here, because the activity registers its own in initView. unbind nulls the
 * fields once, and a second call throws IllegalStateException.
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

public class DistrictActivity_ViewBinding implements Unbinder {
  private DistrictActivity target;

  @UiThread
  public DistrictActivity_ViewBinding(DistrictActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistrictActivity_ViewBinding(DistrictActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not the expected type.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.lv_district, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistrictActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that a repeated unbind fails at the null check above.
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tv_next = null;
    target.listview = null;
  }
}

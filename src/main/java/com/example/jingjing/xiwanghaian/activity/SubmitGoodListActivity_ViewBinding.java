/*
 * Binds the five views of the posted-goods list screen into SubmitGoodListActivity's fields, and
 * clears them on unbind.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jingjing.xiwanghaian.R;

public class SubmitGoodListActivity_ViewBinding implements Unbinder {
  private SubmitGoodListActivity target;

  @UiThread
  public SubmitGoodListActivity_ViewBinding(SubmitGoodListActivity target) {
    // Searches the whole window from its decor view, so every id must be found somewhere in the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitGoodListActivity_ViewBinding(SubmitGoodListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another view type; the quoted name appears
    // only in that error.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swip_refresh_good_list, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView_good_list, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitGoodListActivity target = this.target;
    // Only one unbind is allowed per binding, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same fields the constructor set, so the activity holds no view references after
    // unbinding.
    target.iv_back = null;
    target.tv_title = null;
    target.tv_next = null;
    target.swipeRefreshLayout = null;
    target.recyclerview = null;
  }
}

/*
 * Binds MoneyDetailActivity's list, refresh layout and back image from the source view, and routes
 * back-image clicks to target.click. unbind nulls those fields and detaches the click listener;
 * unbind can run only once.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jingjing.xiwanghaian.R;

/**
 * ButterKnife binder for MoneyDetailActivity: the list, its refresh layout and the back button,
 * whose click goes to target.click.
 */
public class MoneyDetailActivity_ViewBinding implements Unbinder {
  private MoneyDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View backClickView;

  @UiThread
  public MoneyDetailActivity_ViewBinding(MoneyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyDetailActivity_ViewBinding(final MoneyDetailActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.rv_money_detial, "field 'recyclerview'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swip_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The view is found and then cast in two steps because the same view also receives a listener.
    view = Utils.findRequiredView(source, R.id.iv_mingxi_back, "field 'iv_back' and method 'click'");
    target.iv_back = Utils.castView(view, R.id.iv_mingxi_back, "field 'iv_back'", ImageView.class);
    backClickView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyDetailActivity target = this.target;
    // Calling unbind a second time throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.swipeRefreshLayout = null;
    target.iv_back = null;

    // Detaching the listener stops the view from calling click on an activity whose bindings are
    // cleared.
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}

/*
 * Binds the back icon and the country list into CountryActivity, routes back-icon clicks to its
 * click method, and undoes both on unbind.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jingjing.xiwanghaian.R;

public class CountryActivity_ViewBinding implements Unbinder {
  private CountryActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view it was attached to.
   */
  private View ivBackView;

  @UiThread
  public CountryActivity_ViewBinding(CountryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountryActivity_ViewBinding(final CountryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_country_back, "field 'iv_back' and method 'click'");
    target.iv_back = Utils.castView(view, R.id.iv_country_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so rapid taps on back reach click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView_country, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.listView = null;

    // The listener captures the activity, so removing it stops the view from keeping the activity
    // reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

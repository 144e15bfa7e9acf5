/*
 * Wires the category screen: it finds the title, the list and the confirm button, and routes
 * confirm clicks to the activity's click method. unbind() may run once, and it clears both the
 * fields and the button's listener.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jingjing.xiwanghaian.R;

public class SortActivity_ViewBinding implements Unbinder {
  private SortActivity target;

  /**
   * Keeps the confirm button so unbind can remove its listener after the activity's field is
   * nulled.
   */
  private View tv_nextView;

  @UiThread
  public SortActivity_ViewBinding(SortActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SortActivity_ViewBinding(final SortActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.list_item_msg, "field 'listview'", ListView.class);
    View view;
    // The button is found first as a plain View, and castView checks its type afterwards.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'click'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tv_nextView = view;
    // ButterKnife's DebouncingOnClickListener ignores a second click that arrives before the first
    // has finished dispatching, so rapid taps call click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SortActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.listview = null;
    target.tv_next = null;

    // Removing the listener drops the listener's reference to the activity.
    tv_nextView.setOnClickListener(null);
    tv_nextView = null;
  }
}

/*
 * Binds PeopleNumActivity's title, list and confirm views from a root view, and routes clicks on
 * the confirm view to the activity's click method. unbind clears the three fields and removes that
 * listener, and it throws if it is called a second time.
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

public class PeopleNumActivity_ViewBinding implements Unbinder {
  private PeopleNumActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View tvNextView;

  @UiThread
  public PeopleNumActivity_ViewBinding(PeopleNumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeopleNumActivity_ViewBinding(final PeopleNumActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.list_item_msg, "field 'listview'", ListView.class);
    View view;
    // The confirm view is fetched once as a plain View and then cast, so one lookup serves both
    // the field and the click handler.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'click'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    // The debouncing listener drops repeat clicks that arrive before its re-enable step has run on
    // the main thread, so a quick double tap does not call click twice.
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
    PeopleNumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.listview = null;
    target.tv_next = null;

    // Removing the listener drops the anonymous class, which holds a reference to the activity.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}

/*
 * Binds the SearchActivity view fields to views found by id in a source view, and clears them
 * again in unbind. The one-argument constructor uses the window's decor view as that source and
 * hands off to the two-argument one. A binding can be unbound only once: unbind nulls the stored
 * target, and a second call throws.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jingjing.xiwanghaian.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fields. It is null once unbind has run, which is how a repeat
   * call is detected.
   */
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent from the source or the view is not of the given class.
    // The quoted text names the field in that failure message.
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_search_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_navigation = Utils.findRequiredViewAsType(source, R.id.tv_search_navigation, "field 'tv_navigation'", TextView.class);
    target.ll_navigation = Utils.findRequiredViewAsType(source, R.id.ll_navigation, "field 'll_navigation'", LinearLayout.class);
    target.search_frame = Utils.findRequiredViewAsType(source, R.id.search_frame, "field 'search_frame'", FrameLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.lv_saerch_countryRegin, "field 'listview'", ListView.class);
    target.tv_searchNext = Utils.findRequiredViewAsType(source, R.id.tv_search_next, "field 'tv_searchNext'", TextView.class);
    target.tv_searchReset = Utils.findRequiredViewAsType(source, R.id.tv_search_reset, "field 'tv_searchReset'", TextView.class);
    target.tv_searchDone = Utils.findRequiredViewAsType(source, R.id.tv_search_done, "field 'tv_searchDone'", TextView.class);
    target.layoutRootSearch = Utils.findRequiredViewAsType(source, R.id.layout_root_search, "field 'layoutRootSearch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding itself no longer refers to the activity.
    this.target = null;

    target.tv_cancel = null;
    target.tv_navigation = null;
    target.ll_navigation = null;
    target.search_frame = null;
    target.listview = null;
    target.tv_searchNext = null;
    target.tv_searchReset = null;
    target.tv_searchDone = null;
    target.layoutRootSearch = null;
  }
}

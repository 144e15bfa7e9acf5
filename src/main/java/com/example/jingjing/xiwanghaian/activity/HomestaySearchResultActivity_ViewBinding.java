/*
 * Attaches the result screen's back arrow, result title and XListView to
 * HomestaySearchResultActivity fields, and clears them again in unbind(), which can run only once.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jingjing.xiwanghaian.CustomView.XListView;
import com.example.jingjing.xiwanghaian.R;

public class HomestaySearchResultActivity_ViewBinding implements Unbinder {
    private HomestaySearchResultActivity target;

    @UiThread
    public HomestaySearchResultActivity_ViewBinding(HomestaySearchResultActivity target) {
        // Uses the window decor view as root, so the activity's layout must already be in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomestaySearchResultActivity_ViewBinding(HomestaySearchResultActivity target, View source) {
        this.target = target;

        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_homestay_search_back, "field 'iv_back'", ImageView.class);
        target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_Homestay_search_result, "field 'tv_result'", TextView.class);
        // The list must be the custom XListView class; any other view type under this id makes
        // binding throw.
        target.listView = Utils.findRequiredViewAsType(source, R.id.listview_homestay_search, "field 'listView'", XListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomestaySearchResultActivity target = this.target;
        // A repeated unbind() throws because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.tv_result = null;
        target.listView = null;
    }
}

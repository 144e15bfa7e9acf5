/*
 * Fills the five @BindView fields of BuyOrderListActivity, including the refresh layout and
 * recycler view, by looking up each id under a source view, and sets them back to null in unbind.
 * The one-argument constructor uses the activity's window decor view as the source. Each lookup is
 * a required one, so the content layout must already hold every id when it runs.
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

public class BuyOrderListActivity_ViewBinding implements Unbinder {
    private BuyOrderListActivity target;

    @UiThread
    public BuyOrderListActivity_ViewBinding(BuyOrderListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuyOrderListActivity_ViewBinding(BuyOrderListActivity target, View source) {
        this.target = target;

        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swip_refresh_order_buy, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView_order_list_buy, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyOrderListActivity target = this.target;
        // The saved target is cleared before the fields, so a second unbind finds it null and
        // throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.tv_title = null;
        target.tv_next = null;
        target.swipeRefreshLayout = null;
        target.recyclerview = null;
    }
}

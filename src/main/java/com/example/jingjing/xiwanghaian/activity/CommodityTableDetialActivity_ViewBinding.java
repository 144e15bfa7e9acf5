/*
 * Looks up the commodity detail screen's views in an inflated layout and stores each one in a
 * field of the target CommodityTableDetialActivity, then clears those same fields on unbind. The
 * two-argument constructor does all lookups in one pass, and the one-argument form only chooses
 * the root view. Binding must happen after the layout is set. Unbind may run only once, because
 * the cleared target marks the binding as spent.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jingjing.xiwanghaian.CustomView.MyListView;
import com.example.jingjing.xiwanghaian.R;

public class CommodityTableDetialActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It stays set from construction until unbind, and null
   * afterwards means the bindings were already cleared.
   */
  private CommodityTableDetialActivity target;

  @UiThread
  public CommodityTableDetialActivity_ViewBinding(CommodityTableDetialActivity target) {
    // Uses the window's decor view as the search root, so every id below is looked up across the
    // whole activity layout. The content view must already be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityTableDetialActivity_ViewBinding(CommodityTableDetialActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the given
    // class, and the quoted text names the field in that error. A layout missing any one of these
    // views therefore stops the whole binding here rather than leaving a null field.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_store_back, "field 'iv_back'", ImageView.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_store_more, "field 'iv_more'", ImageView.class);
    target.store_share = Utils.findRequiredViewAsType(source, R.id.store_detial_share, "field 'store_share'", ImageView.class);
    target.iv_headview = Utils.findRequiredViewAsType(source, R.id.iv_store_headview, "field 'iv_headview'", ImageView.class);
    target.tv_nickName = Utils.findRequiredViewAsType(source, R.id.tv_store_nickName, "field 'tv_nickName'", TextView.class);
    target.tv_leaveTime = Utils.findRequiredViewAsType(source, R.id.tv_store_leaveTime, "field 'tv_leaveTime'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_store_price, "field 'tv_price'", TextView.class);
    target.rl_storeInfo = Utils.findRequiredViewAsType(source, R.id.rl_store_info, "field 'rl_storeInfo'", RelativeLayout.class);
    target.tv_storeDes = Utils.findRequiredViewAsType(source, R.id.tv_store_des, "field 'tv_storeDes'", TextView.class);
    target.tv_storeMessage = Utils.findRequiredViewAsType(source, R.id.tv_store_message, "field 'tv_storeMessage'", TextView.class);
    target.et_soreComment = Utils.findRequiredViewAsType(source, R.id.et_store_comment, "field 'et_soreComment'", EditText.class);
    target.btn_storeSend = Utils.findRequiredViewAsType(source, R.id.btn_store_send, "field 'btn_storeSend'", Button.class);
    target.tv_storeContact = Utils.findRequiredViewAsType(source, R.id.tv_store_contact, "field 'tv_storeContact'", TextView.class);
    target.tv_storeMobile = Utils.findRequiredViewAsType(source, R.id.tv_store_mobile, "field 'tv_storeMobile'", TextView.class);
    target.tv_storeWechat = Utils.findRequiredViewAsType(source, R.id.tv_store_wechat, "field 'tv_storeWechat'", TextView.class);
    target.tv_storeEmail = Utils.findRequiredViewAsType(source, R.id.tv_store_email, "field 'tv_storeEmail'", TextView.class);
    target.ll_storeComment = Utils.findRequiredViewAsType(source, R.id.ll_store_comment, "field 'll_storeComment'", LinearLayout.class);
    target.ll_imageGroup = Utils.findRequiredViewAsType(source, R.id.ll_store_imageGroup, "field 'll_imageGroup'", LinearLayout.class);
    target.ll_storeMessage = Utils.findRequiredViewAsType(source, R.id.ll_store_message, "field 'll_storeMessage'", LinearLayout.class);
    target.tv_storeCall = Utils.findRequiredViewAsType(source, R.id.tv_store_call, "field 'tv_storeCall'", TextView.class);
    target.tv_store_comment = Utils.findRequiredViewAsType(source, R.id.tv_store_comment, "field 'tv_store_comment'", TextView.class);
    // The view is cast to the project's MyListView type, so the layout element with this id must
    // be that class or a subclass.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView_CommodityDetail, "field 'listView'", MyListView.class);
    target.gv_imageGroup = Utils.findRequiredViewAsType(source, R.id.gv_imageGroup, "field 'gv_imageGroup'", GridView.class);
    target.rlStoreTitle = Utils.findRequiredViewAsType(source, R.id.rl_store_title, "field 'rlStoreTitle'", RelativeLayout.class);
    target.tv_buy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_good_detail_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying into a local lets the guard and the reset of this.target happen before any field is
    // touched.
    CommodityTableDetialActivity target = this.target;
    // A second unbind on the same object ends here, because the first one already set the target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here, so the activity keeps no references into
    // the released layout. A field added above needs a matching line in this list.
    target.iv_back = null;
    target.iv_more = null;
    target.store_share = null;
    target.iv_headview = null;
    target.tv_nickName = null;
    target.tv_leaveTime = null;
    target.tv_price = null;
    target.rl_storeInfo = null;
    target.tv_storeDes = null;
    target.tv_storeMessage = null;
    target.et_soreComment = null;
    target.btn_storeSend = null;
    target.tv_storeContact = null;
    target.tv_storeMobile = null;
    target.tv_storeWechat = null;
    target.tv_storeEmail = null;
    target.ll_storeComment = null;
    target.ll_imageGroup = null;
    target.ll_storeMessage = null;
    target.tv_storeCall = null;
    target.tv_store_comment = null;
    target.listView = null;
    target.gv_imageGroup = null;
    target.rlStoreTitle = null;
    target.tv_buy = null;
    target.tv_title = null;
  }
}

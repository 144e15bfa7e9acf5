/*
 * Binds MessageActivity's profile views, back image and gallery container to their ids, and clears
 * them on unbind. Every lookup uses ButterKnife's findRequiredViewAsType, which fails when an id
 * is absent or has another view type. The activity's callbacks write to these fields, so once
 * unbind has nulled them, only code guarded by isFinishing avoids touching them.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.utils.RoundedImageView;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // Searches the activity's decor view, so the content layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    // rv_msg must be a RoundedImageView in the layout, not a plain ImageView, or the typed lookup
    // fails.
    target.rv_headview = Utils.findRequiredViewAsType(source, R.id.rv_msg, "field 'rv_headview'", RoundedImageView.class);
    target.tv_nickName = Utils.findRequiredViewAsType(source, R.id.tv_msg_nickName, "field 'tv_nickName'", TextView.class);
    target.tv_focus = Utils.findRequiredViewAsType(source, R.id.tv_msg_focus, "field 'tv_focus'", TextView.class);
    target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_msg_collect, "field 'tv_collect'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_msg_name, "field 'tv_name'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_msg_sex, "field 'tv_sex'", TextView.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_msg_area, "field 'tv_area'", TextView.class);
    target.tv_school = Utils.findRequiredViewAsType(source, R.id.tv_msg_school, "field 'tv_school'", TextView.class);
    target.tv_country = Utils.findRequiredViewAsType(source, R.id.tv_msg_country, "field 'tv_country'", TextView.class);
    target.tv_edu = Utils.findRequiredViewAsType(source, R.id.tv_msg_edu, "field 'tv_edu'", TextView.class);
    target.tv_major = Utils.findRequiredViewAsType(source, R.id.tv_msg_major, "field 'tv_major'", TextView.class);
    target.tv_abroad = Utils.findRequiredViewAsType(source, R.id.tv_msg_abroad, "field 'tv_abroad'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_msg_back, "field 'iv_back'", ImageView.class);
    // imageGroup is the container that requestGallery empties and refills with generated
    // ImageViews.
    target.imageGroup = Utils.findRequiredViewAsType(source, R.id.ll_msg_viewGroup, "field 'imageGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // Nulling target before clearing the fields turns a second unbind into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_headview = null;
    target.tv_nickName = null;
    target.tv_focus = null;
    target.tv_collect = null;
    target.tv_name = null;
    target.tv_sex = null;
    target.tv_area = null;
    target.tv_school = null;
    target.tv_country = null;
    target.tv_edu = null;
    target.tv_major = null;
    target.tv_abroad = null;
    target.iv_back = null;
    target.imageGroup = null;
  }
}

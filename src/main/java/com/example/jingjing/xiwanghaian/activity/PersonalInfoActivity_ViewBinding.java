/*
 * Connects PersonalInfoActivity's annotated view fields to the views under a given root and clears
 * them again. The one-argument constructor uses the activity's decor view as that root. Each
 * lookup requires the id to exist with the stated type, and unbind nulls the same thirteen fields.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.utils.RoundedImageView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards, which marks the bindings as cleared.
   */
  private PersonalInfoActivity target;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or has another view type; the string
    // names the field in that error.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.tv_nicheng = Utils.findRequiredViewAsType(source, R.id.tv_nicheng, "field 'tv_nicheng'", TextView.class);
    target.rl_sex = Utils.findRequiredViewAsType(source, R.id.person_info_sex, "field 'rl_sex'", RelativeLayout.class);
    target.tv_edu = Utils.findRequiredViewAsType(source, R.id.tv_edu, "field 'tv_edu'", TextView.class);
    target.tv_major = Utils.findRequiredViewAsType(source, R.id.tv_major, "field 'tv_major'", TextView.class);
    // Some field names differ from their ids, e.g. tv_time is bound to tv_adroad_time and rl_sex
    // to person_info_sex.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_adroad_time, "field 'tv_time'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_school = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tv_school'", TextView.class);
    target.iv_roundview = Utils.findRequiredViewAsType(source, R.id.iv_headview, "field 'iv_roundview'", RoundedImageView.class);
    target.ll_personalInfo = Utils.findRequiredViewAsType(source, R.id.ll_personal_info, "field 'll_personalInfo'", LinearLayout.class);
    target.tv_abroadCountry = Utils.findRequiredViewAsType(source, R.id.tv_abroadCountry, "field 'tv_abroadCountry'", TextView.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_next = null;
    target.tv_nicheng = null;
    target.rl_sex = null;
    target.tv_edu = null;
    target.tv_major = null;
    target.tv_time = null;
    target.tv_sex = null;
    target.tv_school = null;
    target.iv_roundview = null;
    target.ll_personalInfo = null;
    target.tv_abroadCountry = null;
    target.tv_area = null;
  }
}

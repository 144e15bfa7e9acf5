/*
 * Connects QianBeiActivity's @BindView fields to their views and later releases them. The
 * constructor looks up each view in the source view by id, checks it against the declared type,
 * and assigns it to the activity field. unbind sets the same fields to null and can run only once.
 * The tv_save field is bound to the R.id.tv_next view, which is the id onClick uses for
 * submission.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jingjing.xiwanghaian.R;

public class QianBeiActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private QianBeiActivity target;

  @UiThread
  public QianBeiActivity_ViewBinding(QianBeiActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole layout; the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QianBeiActivity_ViewBinding(QianBeiActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails with an exception naming the field in the
    // given description.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The field name tv_save differs from its id tv_next; onClick matches the submit tap by
    // R.id.tv_next.
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_save'", TextView.class);
    target.iv_image1 = Utils.findRequiredViewAsType(source, R.id.iv_qianbei_image1, "field 'iv_image1'", ImageView.class);
    target.iv_image2 = Utils.findRequiredViewAsType(source, R.id.iv_qianbei_image2, "field 'iv_image2'", ImageView.class);
    target.iv_image3 = Utils.findRequiredViewAsType(source, R.id.iv_qianbei_image3, "field 'iv_image3'", ImageView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_qian_name, "field 'et_name'", EditText.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_qian_mobile, "field 'et_mobile'", EditText.class);
    target.tv_country = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tv_country'", TextView.class);
    target.et_studyCounty = Utils.findRequiredViewAsType(source, R.id.et_qian_studyCounty, "field 'et_studyCounty'", TextView.class);
    target.et_school = Utils.findRequiredViewAsType(source, R.id.et_qian_school, "field 'et_school'", EditText.class);
    target.et_field = Utils.findRequiredViewAsType(source, R.id.et_qian_field, "field 'et_field'", TextView.class);
    target.et_location = Utils.findRequiredViewAsType(source, R.id.et_qian_location, "field 'et_location'", EditText.class);
    target.et_studyMethod = Utils.findRequiredViewAsType(source, R.id.et_qian_studyMethod, "field 'et_studyMethod'", TextView.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_qian_email, "field 'et_email'", EditText.class);
    target.et_education = Utils.findRequiredViewAsType(source, R.id.et_qian_education, "field 'et_education'", TextView.class);
    target.rl_method = Utils.findRequiredViewAsType(source, R.id.rl_method, "field 'rl_method'", RelativeLayout.class);
    target.tvDiploms = Utils.findRequiredViewAsType(source, R.id.tv_diploms, "field 'tvDiploms'", TextView.class);
    target.rl_abroadCountry = Utils.findRequiredViewAsType(source, R.id.rl_abroadCountry, "field 'rl_abroadCountry'", RelativeLayout.class);
    target.rl_major = Utils.findRequiredViewAsType(source, R.id.rl_major, "field 'rl_major'", RelativeLayout.class);
    target.tvMethod = Utils.findRequiredViewAsType(source, R.id.tv_method, "field 'tvMethod'", TextView.class);
    target.rl_diploms = Utils.findRequiredViewAsType(source, R.id.rl_diploms, "field 'rl_diploms'", RelativeLayout.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QianBeiActivity target = this.target;
    // A second unbind throws; target is cleared before the fields so the binder no longer refers
    // to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field assigned in the constructor is set back to null here.
    target.iv_back = null;
    target.tv_title = null;
    target.tv_save = null;
    target.iv_image1 = null;
    target.iv_image2 = null;
    target.iv_image3 = null;
    target.et_name = null;
    target.et_mobile = null;
    target.tv_country = null;
    target.et_studyCounty = null;
    target.et_school = null;
    target.et_field = null;
    target.et_location = null;
    target.et_studyMethod = null;
    target.et_email = null;
    target.et_education = null;
    target.rl_method = null;
    target.tvDiploms = null;
    target.rl_abroadCountry = null;
    target.rl_major = null;
    target.tvMethod = null;
    target.rl_diploms = null;
    target.et_remark = null;
  }
}

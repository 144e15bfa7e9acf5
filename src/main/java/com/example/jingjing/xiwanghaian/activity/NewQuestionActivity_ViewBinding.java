/*
 * Binds NewQuestionActivity's six @BindView fields to views looked up by id and sets them back to
 * null on unbind; the one-argument constructor searches the activity's decor view.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jingjing.xiwanghaian.R;

/**
 * Holds the target only until unbind; a null target marks the bindings as released.
 */
public class NewQuestionActivity_ViewBinding implements Unbinder {
  private NewQuestionActivity target;

  @UiThread
  public NewQuestionActivity_ViewBinding(NewQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewQuestionActivity_ViewBinding(NewQuestionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when an id is missing or its view
    // has another type, so a layout change breaks here at bind time.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_question_back, "field 'iv_back'", ImageView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content_question, "field 'et_content'", EditText.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_tag_more, "field 'tv_more'", TextView.class);
    target.tv_yuan = Utils.findRequiredViewAsType(source, R.id.tv_yuan, "field 'tv_yuan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewQuestionActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.et_content = null;
    target.tv_money = null;
    target.btn_submit = null;
    target.tv_more = null;
    target.tv_yuan = null;
  }
}

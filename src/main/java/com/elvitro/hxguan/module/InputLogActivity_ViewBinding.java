/*
 * Fills InputLogActivity's view fields from its inflated layout and clears them again on unbind.
 * Every lookup by id is required: when a view is missing or has the wrong type, ButterKnife's
 * Utils throws, and the quoted field description names the failing field in that message. unbind
 * nulls the target reference first, so calling it twice throws.
 */
package com.elvitro.hxguan.module;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvitro.hxguan.R;

public class InputLogActivity_ViewBinding implements Unbinder {
  private InputLogActivity target;

  @UiThread
  public InputLogActivity_ViewBinding(InputLogActivity target, View source) {
    this.target = target;

    // InputLogActivity.initView calls ButterKnife.bind and then reads these fields right away, so
    // every assignment here has to complete before that.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.ivColorBag = Utils.findRequiredViewAsType(source, R.id.iv_colorBag, "field 'ivColorBag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputLogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitleName = null;
    target.ivImg = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.etInput = null;
    target.tvConfirm = null;
    target.ivColorBag = null;
  }
}

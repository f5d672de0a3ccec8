/*
 * Assigns LockActivity's eleven bound view fields from its layout and nulls them on unbind. The
 * constructor resolves every id inside the source view. ButterKnife's Utils throws when a required
 * view is absent or of another type, and the quoted field description is used in that message.
 * unbind swaps out the target reference before clearing, so a second call finds null and throws
 * IllegalStateException.
 */
package com.elvitro.hxguan.module;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvitro.hxguan.R;

public class LockActivity_ViewBinding implements Unbinder {
  private LockActivity target;

  @UiThread
  public LockActivity_ViewBinding(LockActivity target, View source) {
    this.target = target;

    // LockActivity reads these fields in initData and in its listeners, so all of them must be
    // assigned here before that code runs.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvSortBag = Utils.findRequiredViewAsType(source, R.id.tv_sortBag, "field 'tvSortBag'", TextView.class);
    target.llBag = Utils.findRequiredViewAsType(source, R.id.ll_bag, "field 'llBag'", LinearLayout.class);
    target.tvFocusTime = Utils.findRequiredViewAsType(source, R.id.tv_focusTime, "field 'tvFocusTime'", TextView.class);
    target.llFocusTime = Utils.findRequiredViewAsType(source, R.id.ll_focusTime, "field 'llFocusTime'", LinearLayout.class);
    target.tvCloseTime = Utils.findRequiredViewAsType(source, R.id.tv_closeTime, "field 'tvCloseTime'", TextView.class);
    target.llCloseTime = Utils.findRequiredViewAsType(source, R.id.ll_closeTime, "field 'llCloseTime'", LinearLayout.class);
    target.etEncourage = Utils.findRequiredViewAsType(source, R.id.et_encourage, "field 'etEncourage'", EditText.class);
    target.llEncourage = Utils.findRequiredViewAsType(source, R.id.ll_encourage, "field 'llEncourage'", LinearLayout.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks the binding as used up, before the fields below are
    // nulled.
    this.target = null;

    target.ivBack = null;
    target.tvTitleName = null;
    target.tvSortBag = null;
    target.llBag = null;
    target.tvFocusTime = null;
    target.llFocusTime = null;
    target.tvCloseTime = null;
    target.llCloseTime = null;
    target.etEncourage = null;
    target.llEncourage = null;
    target.tvConfirm = null;
  }
}

/*
 * Connects a SortManagerListActivity's three view fields to the views in a layout and clears them
 * on unbind. Each lookup throws if its id is missing or the view has another type. unbind nulls
 * the fields and drops the target, and throws if called a second time.
 */
package com.elvitro.hxguan.module;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitro.hxguan.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class SortManagerListActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. The state check in unbind depends on it.
   */
  private SortManagerListActivity target;

  @UiThread
  public SortManagerListActivity_ViewBinding(SortManagerListActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortManagerListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rvList = null;
    target.tvConfirm = null;
  }
}

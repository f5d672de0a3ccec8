/*
 * Connects a MilestoneManagerActivity's view fields to the views in a layout, and clears them
 * again later. The constructor looks up each id inside the given source view and assigns the typed
 * result to the matching field on the target. unbind nulls those same fields and drops the target,
 * so each binding can be unbound only once.
 */
package com.elvitro.hxguan.module;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitro.hxguan.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class MilestoneManagerActivity_ViewBinding implements Unbinder {
  /**
   * Set only from construction until unbind. It is null afterwards, which is how a repeated unbind
   * is detected.
   */
  private MilestoneManagerActivity target;

  @UiThread
  public MilestoneManagerActivity_ViewBinding(MilestoneManagerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view has another
    // type. The quoted field name is used in that error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvSortName = Utils.findRequiredViewAsType(source, R.id.tv_sort_name, "field 'tvSortName'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
    target.llSelected = Utils.findRequiredViewAsType(source, R.id.ll_selected, "field 'llSelected'", LinearLayout.class);
    target.ivSave = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'ivSave'", ImageView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MilestoneManagerActivity target = this.target;
    // A second unbind throws instead of doing nothing, so callers must keep each binding's unbind
    // to a single call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvSortName = null;
    target.rvList = null;
    target.ivSelected = null;
    target.llSelected = null;
    target.ivSave = null;
    target.llEmpty = null;
  }
}

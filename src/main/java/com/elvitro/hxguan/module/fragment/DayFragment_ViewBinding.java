/*
 * Connects DayFragment's view fields to the views of its inflated layout and later clears them.
 * The constructor looks up each id in source and assigns the matching field. unbind nulls those
 * fields and the stored target, so it can run only once per binding.
 */
package com.elvitro.hxguan.module.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.elvitro.hxguan.R;

import butterknife.internal.Utils;

public class DayFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind sets this to null, which marks the binding as
   * cleared.
   */
  private DayFragment target;

  @UiThread
  public DayFragment_ViewBinding(DayFragment target, View source) {
    this.target = target;

    // Required lookup by id, checked against the given class. The quoted text names the field if
    // the lookup fails.
    target.ivSortAdd = Utils.findRequiredViewAsType(source, R.id.iv_sort_add, "field 'ivSortAdd'", ImageView.class);
    target.tvSortName = Utils.findRequiredViewAsType(source, R.id.tv_sort_name, "field 'tvSortName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvMale = Utils.findRequiredViewAsType(source, R.id.tv_male, "field 'tvMale'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.ivSortGrid = Utils.findRequiredViewAsType(source, R.id.iv_sort_grid, "field 'ivSortGrid'", ImageView.class);
    target.tvTopSort = Utils.findRequiredViewAsType(source, R.id.tv_top_sort, "field 'tvTopSort'", TextView.class);
    target.llTopSort = Utils.findRequiredViewAsType(source, R.id.ll_top_sort, "field 'llTopSort'", LinearLayout.class);
    target.tvImgAn = Utils.findRequiredViewAsType(source, R.id.tv_img_an, "field 'tvImgAn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayFragment target = this.target;
    // A second call finds the target already null and throws rather than clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    // Drops the view references so the fragment no longer holds views of the old layout.
    target.ivSortAdd = null;
    target.tvSortName = null;
    target.tvDate = null;
    target.tvState = null;
    target.tvMale = null;
    target.rvList = null;
    target.llAdd = null;
    target.llEmpty = null;
    target.llTop = null;
    target.ivSortGrid = null;
    target.tvTopSort = null;
    target.llTopSort = null;
    target.tvImgAn = null;
  }
}

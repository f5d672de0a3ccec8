/*
 * Connects SortFragment's view fields to the views of its inflated layout and later clears them.
 * The constructor looks up each id in source and assigns the matching field. unbind nulls those
 * fields and the stored target, so a second unbind on the same binding throws.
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

public class SortFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. Null after unbind, which is how a repeated unbind is detected.
   */
  private SortFragment target;

  @UiThread
  public SortFragment_ViewBinding(SortFragment target, View source) {
    this.target = target;

    // Required lookup by id, checked against the given class. The quoted text names the field if
    // the lookup fails.
    target.ivSortAdd = Utils.findRequiredViewAsType(source, R.id.iv_sort_add, "field 'ivSortAdd'", ImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.llDayCalculator = Utils.findRequiredViewAsType(source, R.id.ll_day_calculator, "field 'llDayCalculator'", LinearLayout.class);
    target.ivSortSetting = Utils.findRequiredViewAsType(source, R.id.iv_sort_setting, "field 'ivSortSetting'", ImageView.class);
    target.tvSortNum = Utils.findRequiredViewAsType(source, R.id.tv_sort_num, "field 'tvSortNum'", TextView.class);
    target.tvEventNum = Utils.findRequiredViewAsType(source, R.id.tv_event_num, "field 'tvEventNum'", TextView.class);
    target.tvMarkDayNum = Utils.findRequiredViewAsType(source, R.id.tv_mark_day_num, "field 'tvMarkDayNum'", TextView.class);
    target.tvDownDayNum = Utils.findRequiredViewAsType(source, R.id.tv_down_day_num, "field 'tvDownDayNum'", TextView.class);
    target.llMilestone = Utils.findRequiredViewAsType(source, R.id.ll_milestone, "field 'llMilestone'", LinearLayout.class);
    target.llTomato = Utils.findRequiredViewAsType(source, R.id.ll_tomato, "field 'llTomato'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortFragment target = this.target;
    // Guards against a second unbind after the target has been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call hits the guard above.
    this.target = null;

    // Releases every view reference so the fragment stops holding views of the old layout.
    target.ivSortAdd = null;
    target.rvList = null;
    target.llDayCalculator = null;
    target.ivSortSetting = null;
    target.tvSortNum = null;
    target.tvEventNum = null;
    target.tvMarkDayNum = null;
    target.tvDownDayNum = null;
    target.llMilestone = null;
    target.llTomato = null;
  }
}

/*
 * Assigns MilestoneActivity's ten view fields from views looked up by id in the given root, and
 * clears them in unbind. It is created by the ButterKnife.bind(this) call at the start of
 * MilestoneActivity.initView. That call must run before anything there touches the views.
 */
package com.elvitro.hxguan.module;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvitro.hxguan.R;

public class MilestoneActivity_ViewBinding implements Unbinder {
  private MilestoneActivity target;

  @UiThread
  public MilestoneActivity_ViewBinding(MilestoneActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has the wrong view class. The activity_milestone
    // layout must contain all ten ids, including tv_state and ll_top.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.pbPercentage = Utils.findRequiredViewAsType(source, R.id.pb_percentage, "field 'pbPercentage'", ProgressBar.class);
    target.tvNowDay = Utils.findRequiredViewAsType(source, R.id.tv_now_day, "field 'tvNowDay'", TextView.class);
    target.tvSurplusDay = Utils.findRequiredViewAsType(source, R.id.tv_surplus_day, "field 'tvSurplusDay'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MilestoneActivity target = this.target;
    // A second unbind call throws. The first call drops the target and nulls every field, so the
    // activity no longer references its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvDate = null;
    target.tvState = null;
    target.tvProgress = null;
    target.pbPercentage = null;
    target.tvNowDay = null;
    target.tvSurplusDay = null;
    target.llTop = null;
    target.rvList = null;
    target.ivEdit = null;
  }
}

package com.elvitro.hxguan.module;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import binding.ViewFinder;

/**
 * Assigns the activity's views by id when constructed. It writes straight into the target's
 * package-visible fields, so those fields cannot be made private or renamed unless the assignments
 * here change with them.
 */
public class MilestoneManagerActivity_ViewBinding implements Unbinder {
  private MilestoneManagerActivity target;

  @UiThread
  public MilestoneManagerActivity_ViewBinding(MilestoneManagerActivity target, View source) {
    this.target = target;

    target.ivBack = ViewFinder.findViewAsType(source, 2131296544, "field 'ivBack'", ImageView.class);
    target.tvSortName = ViewFinder.findViewAsType(source, 2131297017, "field 'tvSortName'", TextView.class);
    target.rvList = ViewFinder.findViewAsType(source, 2131296786, "field 'rvList'", RecyclerView.class);
    target.ivSelected = ViewFinder.findViewAsType(source, 2131296571, "field 'ivSelected'", ImageView.class);
    target.llSelected = ViewFinder.findViewAsType(source, 2131296639, "field 'llSelected'", LinearLayout.class);
    target.ivSave = ViewFinder.findViewAsType(source, 2131296570, "field 'ivSave'", ImageView.class);
    target.llEmpty = ViewFinder.findViewAsType(source, 2131296621, "field 'llEmpty'", LinearLayout.class);
  }
}

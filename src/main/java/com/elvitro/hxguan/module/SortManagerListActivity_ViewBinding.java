package com.elvitro.hxguan.module;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import binding.ViewFinder;

/**
 * Assigns the three view fields of SortManagerListActivity from the layout. The activity's field
 * names and visibility must match these assignments.
 */
public class SortManagerListActivity_ViewBinding implements Unbinder {
  private SortManagerListActivity target;

  @UiThread
  public SortManagerListActivity_ViewBinding(SortManagerListActivity target, View source) {
    this.target = target;

    target.ivBack = ViewFinder.findViewAsType(source, 2131296544, "field 'ivBack'", ImageView.class);
    target.rvList = ViewFinder.findViewAsType(source, 2131296786, "field 'rvList'", RecyclerView.class);
    target.tvConfirm = ViewFinder.findViewAsType(source, 2131296965, "field 'tvConfirm'", TextView.class);
  }
}

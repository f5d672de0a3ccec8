package com.elvitro.hxguan.module;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

/**
 * Fills SortListActivity's view fields from the inflated layout. The fields are written directly,
 * so they must stay package-visible and keep these names. Each lookup pairs an id with a label
 * naming the field it fills.
 */
public class SortListActivity_ViewBinding implements Unbinder {
  private SortListActivity target;

  @UiThread
  public SortListActivity_ViewBinding(SortListActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, 2131296544, "field 'ivBack'", ImageView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, 2131296557, "field 'ivEdit'", ImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, 2131296786, "field 'rvList'", RecyclerView.class);
    target.tvImgAn = Utils.findRequiredViewAsType(source, 2131296993, "field 'tvImgAn'", TextView.class);
    target.llAdd = Utils.findRequiredViewAsType(source, 2131296604, "field 'llAdd'", LinearLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, 2131296621, "field 'llEmpty'", LinearLayout.class);
    target.llConfirm = Utils.findRequiredViewAsType(source, 2131296611, "field 'llConfirm'", LinearLayout.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, 2131297031, "field 'tvTitleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivEdit = null;
    target.rvList = null;
    target.tvImgAn = null;
    target.llAdd = null;
    target.llEmpty = null;
    target.llConfirm = null;
    target.tvTitleName = null;
  }
}

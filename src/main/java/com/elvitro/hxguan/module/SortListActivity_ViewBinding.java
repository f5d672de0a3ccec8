/*
 * Connects a SortListActivity's view fields to the views in a layout, and clears them again later.
 * The constructor looks up each id in the source view and assigns the typed result to the matching
 * field. unbind nulls those fields and drops the target, so it may run only once per binding. The
 * fields must be bound before SortListActivity.initView uses them, which is why initView calls
 * ButterKnife.bind first.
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

public class SortListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind. The null check in unbind relies on it.
   */
  private SortListActivity target;

  @UiThread
  public SortListActivity_ViewBinding(SortListActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Looked up like any other view. SortListActivity.refreshView later hides it for the built-in
    // categories.
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvImgAn = Utils.findRequiredViewAsType(source, R.id.tv_img_an, "field 'tvImgAn'", TextView.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.llConfirm = Utils.findRequiredViewAsType(source, R.id.ll_confirm, "field 'llConfirm'", LinearLayout.class);
    // Each lookup throws if its id is missing from the layout, so a layout without tv_title_name
    // fails here rather than later in refreshView.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortListActivity target = this.target;
    // A repeated unbind throws rather than silently returning.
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

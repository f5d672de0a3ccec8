/*
 * Assigns LogListActivity's view fields from views looked up by id in the given root, and clears
 * them again in unbind. ButterKnife.bind(this) in LogListActivity.initView is what creates this
 * binder. After that call, the activity's fields are filled in.
 */
package com.elvitro.hxguan.module;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvitro.hxguan.R;

public class LogListActivity_ViewBinding implements Unbinder {
  private LogListActivity target;

  @UiThread
  public LogListActivity_ViewBinding(LogListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type.
    // The layout must therefore contain all eight views.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.flAdd = Utils.findRequiredViewAsType(source, R.id.fl_add, "field 'flAdd'", FrameLayout.class);
    target.ivColorBag = Utils.findRequiredViewAsType(source, R.id.iv_color_bag, "field 'ivColorBag'", ImageView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.flImg = Utils.findRequiredViewAsType(source, R.id.fl_img, "field 'flImg'", FrameLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogListActivity target = this.target;
    // A second unbind call throws. The first call nulls every field, so the activity no longer
    // holds references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitleName = null;
    target.rvList = null;
    target.flAdd = null;
    target.ivColorBag = null;
    target.ivImg = null;
    target.flImg = null;
    target.llEmpty = null;
  }
}

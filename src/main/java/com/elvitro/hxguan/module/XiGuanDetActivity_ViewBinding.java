/*
 * Fills XiGuanDetActivity's view fields from a root view and later clears them. The constructor
 * looks up each id under source and casts it, throwing if a view is missing or has another type.
 * unbind nulls the same fields and may run only once per binding.
 */
package com.elvitro.hxguan.module;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvitro.hxguan.R;
import com.haibin.calendarview.CalendarView;

/**
 * Binding for XiGuanDetActivity, found by ButterKnife.bind through its name. Every view is
 * required, so aty_xi_guan_det must hold each id with a view of the given type.
 */
public class XiGuanDetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind treats null as a sign that it was already
   * called.
   */
  private XiGuanDetActivity target;

  @UiThread
  public XiGuanDetActivity_ViewBinding(XiGuanDetActivity target, View source) {
    this.target = target;

    // The string names the field in the exception message when the lookup or the cast fails.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivColorBag = Utils.findRequiredViewAsType(source, R.id.iv_color_bag, "field 'ivColorBag'", ImageView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.ivLove = Utils.findRequiredViewAsType(source, R.id.iv_love, "field 'ivLove'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    // This is the com.haibin.calendarview widget, not the platform CalendarView, so the layout
    // must declare that widget under this id.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", CalendarView.class);
    target.flImg = Utils.findRequiredViewAsType(source, R.id.fl_img, "field 'flImg'", FrameLayout.class);
    target.llLog = Utils.findRequiredViewAsType(source, R.id.ll_log, "field 'llLog'", LinearLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDelet = Utils.findRequiredViewAsType(source, R.id.tv_delet, "field 'tvDelet'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XiGuanDetActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding holds no reference to the activity afterwards.
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity must not touch these
    // views after unbind.
    target.ivBack = null;
    target.ivColorBag = null;
    target.ivImg = null;
    target.ivLove = null;
    target.tvTitleName = null;
    target.calendarView = null;
    target.flImg = null;
    target.llLog = null;
    target.tvDate = null;
    target.tvDelet = null;
    target.tvConfirm = null;
    target.tvClose = null;
  }
}

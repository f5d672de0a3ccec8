/*
 * Assigns MainActivity's thirteen view fields from views looked up by id in the given root, and
 * nulls them all in unbind. It is created by the ButterKnife.bind(this) call in
 * MainActivity.onCreate. That call must finish before any of the fields are used.
 */
package com.elvitro.hxguan.module;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvitro.hxguan.R;
import com.elvitro.hxguan.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The activity_main
    // layout must contain all thirteen ids with matching classes.
    target.ivAccounts = Utils.findRequiredViewAsType(source, R.id.iv_accounts, "field 'ivAccounts'", AppCompatImageView.class);
    target.tvAccounts = Utils.findRequiredViewAsType(source, R.id.tv_accounts, "field 'tvAccounts'", AppCompatTextView.class);
    target.layAccounts = Utils.findRequiredViewAsType(source, R.id.lay_accounts, "field 'layAccounts'", LinearLayout.class);
    target.ivSort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'ivSort'", AppCompatImageView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", AppCompatTextView.class);
    target.laySort = Utils.findRequiredViewAsType(source, R.id.lay_sort, "field 'laySort'", LinearLayout.class);
    target.ivCal = Utils.findRequiredViewAsType(source, R.id.iv_cal, "field 'ivCal'", AppCompatImageView.class);
    target.tvCal = Utils.findRequiredViewAsType(source, R.id.tv_cal, "field 'tvCal'", AppCompatTextView.class);
    target.layCal = Utils.findRequiredViewAsType(source, R.id.lay_cal, "field 'layCal'", LinearLayout.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'ivProfile'", AppCompatImageView.class);
    target.tvProfile = Utils.findRequiredViewAsType(source, R.id.tv_profile, "field 'tvProfile'", AppCompatTextView.class);
    target.layProfile = Utils.findRequiredViewAsType(source, R.id.lay_profile, "field 'layProfile'", LinearLayout.class);
    // This is the only field whose name differs from its id. The view under R.id.nsp must be a
    // NoScrollViewPager.
    target.noScrollViewPager = Utils.findRequiredViewAsType(source, R.id.nsp, "field 'noScrollViewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call throws. Otherwise the target reference and every view field are
    // cleared, so the activity stops holding its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAccounts = null;
    target.tvAccounts = null;
    target.layAccounts = null;
    target.ivSort = null;
    target.tvSort = null;
    target.laySort = null;
    target.ivCal = null;
    target.tvCal = null;
    target.layCal = null;
    target.ivProfile = null;
    target.tvProfile = null;
    target.layProfile = null;
    target.noScrollViewPager = null;
  }
}

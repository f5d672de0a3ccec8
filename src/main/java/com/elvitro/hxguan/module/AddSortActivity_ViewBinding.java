/*
 * Wires the views of AddSortActivity's layout to the activity's fields and later clears them
 * again. The constructor looks up each id under the given root view and casts it to the field's
 * type, and unbind nulls the same fields so that the finished activity no longer holds its views.
 * The two must run in that order, once each: unbind comes after the constructor, and it may run
 * only once.
 */
package com.elvitro.hxguan.module;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvitro.hxguan.R;

/**
 * Binding for AddSortActivity, found by ButterKnife.bind through its name. Every view is required,
 * so activity_add_sort must hold each id with a view of the given type.
 */
public class AddSortActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null here afterwards is what marks this binding as spent.
   */
  private AddSortActivity target;

  @UiThread
  public AddSortActivity_ViewBinding(AddSortActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent or holds another view
    // type. A layout change that drops or retypes one of these ids therefore breaks the screen at
    // bind time rather than later.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvDelet = Utils.findRequiredViewAsType(source, R.id.tv_delet, "field 'tvDelet'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvSortName = Utils.findRequiredViewAsType(source, R.id.tv_sort_name, "field 'tvSortName'", TextView.class);
    target.llSortName = Utils.findRequiredViewAsType(source, R.id.ll_sort_name, "field 'llSortName'", LinearLayout.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llTheme = Utils.findRequiredViewAsType(source, R.id.ll_theme, "field 'llTheme'", LinearLayout.class);
    target.switchTheme = Utils.findRequiredViewAsType(source, R.id.switch_theme, "field 'switchTheme'", Switch.class);
    target.tvRepeat = Utils.findRequiredViewAsType(source, R.id.tv_repeat, "field 'tvRepeat'", TextView.class);
    target.llRepeat = Utils.findRequiredViewAsType(source, R.id.ll_repeat, "field 'llRepeat'", LinearLayout.class);
    target.switchNumber = Utils.findRequiredViewAsType(source, R.id.switch_number, "field 'switchNumber'", Switch.class);
    target.llNumber = Utils.findRequiredViewAsType(source, R.id.ll_number, "field 'llNumber'", LinearLayout.class);
    target.ivSortImg = Utils.findRequiredViewAsType(source, R.id.iv_sort_img, "field 'ivSortImg'", ImageView.class);
    target.llHomeShow = Utils.findRequiredViewAsType(source, R.id.ll_home_show, "field 'llHomeShow'", LinearLayout.class);
    target.llPhoneHomeShow = Utils.findRequiredViewAsType(source, R.id.ll_phone_home_show, "field 'llPhoneHomeShow'", LinearLayout.class);
    target.tvAddPhoneHomeShow = Utils.findRequiredViewAsType(source, R.id.tv_add_phone_home_show, "field 'tvAddPhoneHomeShow'", TextView.class);
    target.switchHomeShow = Utils.findRequiredViewAsType(source, R.id.switch_home_show, "field 'switchHomeShow'", Switch.class);
    target.switchPhoneHomeShow = Utils.findRequiredViewAsType(source, R.id.switch_phone_home_show, "field 'switchPhoneHomeShow'", Switch.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.switchTop = Utils.findRequiredViewAsType(source, R.id.switch_top, "field 'switchTop'", Switch.class);
    target.llDayCalculator = Utils.findRequiredViewAsType(source, R.id.ll_day_calculator, "field 'llDayCalculator'", LinearLayout.class);
    target.switchMale = Utils.findRequiredViewAsType(source, R.id.switch_male, "field 'switchMale'", Switch.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.llEndDateSwitch = Utils.findRequiredViewAsType(source, R.id.ll_end_date_switch, "field 'llEndDateSwitch'", LinearLayout.class);
    // The field name and the id differ here: swEndDate is bound to switch_end_date, so renaming
    // either side means updating the other to match.
    target.swEndDate = Utils.findRequiredViewAsType(source, R.id.switch_end_date, "field 'swEndDate'", Switch.class);
    target.llEndDate = Utils.findRequiredViewAsType(source, R.id.ll_end_date, "field 'llEndDate'", LinearLayout.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    target.llBag = Utils.findRequiredViewAsType(source, R.id.ll_bag, "field 'llBag'", LinearLayout.class);
    target.tvSortBag = Utils.findRequiredViewAsType(source, R.id.tv_sort_bag, "field 'tvSortBag'", TextView.class);
  }

  /**
   * Releases every field set by the constructor, in the same order, so that none outlives the view
   * hierarchy.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and nulled before anything is cleared, so a second call sees
    // null and throws; the bindings are cleared exactly once.
    AddSortActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any field added to the constructor needs a matching null assignment here too, or the
    // activity keeps a view after unbinding.
    target.tvTitleName = null;
    target.tvDelet = null;
    target.etName = null;
    target.tvSortName = null;
    target.llSortName = null;
    target.tvConfirm = null;
    target.ivBack = null;
    target.llTheme = null;
    target.switchTheme = null;
    target.tvRepeat = null;
    target.llRepeat = null;
    target.switchNumber = null;
    target.llNumber = null;
    target.ivSortImg = null;
    target.llHomeShow = null;
    target.llPhoneHomeShow = null;
    target.tvAddPhoneHomeShow = null;
    target.switchHomeShow = null;
    target.switchPhoneHomeShow = null;
    target.llTop = null;
    target.switchTop = null;
    target.llDayCalculator = null;
    target.switchMale = null;
    target.tvDate = null;
    target.llEndDateSwitch = null;
    target.swEndDate = null;
    target.llEndDate = null;
    target.tvEndDate = null;
    target.llBag = null;
    target.tvSortBag = null;
  }
}

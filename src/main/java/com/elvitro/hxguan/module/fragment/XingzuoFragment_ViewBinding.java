/*
 * Binds the views of a fragment's inflated layout into that fragment's view fields, and later
 * releases them. The constructor stores the fragment and fills every field by looking up a layout
 * id under the given root view. unbind() is called once when the view goes away: it nulls the
 * stored fragment and then every bound field. The stored fragment doubles as the "still bound"
 * marker, so bind and unbind must alternate, one each.
 */
package com.elvitro.hxguan.module.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitro.hxguan.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class XingzuoFragment_ViewBinding implements Unbinder {
    /**
     * Target whose fields get filled; null after unbind(), which is how a second unbind() is
     * detected.
     */
    private XingzuoFragment fragment;

    /**
     * Must run on the UI thread, and view must be the fragment's inflated root, because every
     * lookup searches only beneath it. ButterKnife's findRequiredViewAsType throws
     * IllegalStateException, quoting the field description string, when an id is missing or the
     * view has the wrong class. Fields assigned before a failing lookup stay set. The order of the
     * assignments does not otherwise matter.
     */
    @UiThread
    public XingzuoFragment_ViewBinding(XingzuoFragment xingzuoFragment, View view) {
        this.fragment = xingzuoFragment;
        xingzuoFragment.ivXingzuoIcon =
                Utils.findRequiredViewAsType(view, R.id.iv_xingzuo_icon, "field 'ivXingzuoIcon'", AppCompatImageView.class);
        xingzuoFragment.tvXingzuo =
                Utils.findRequiredViewAsType(view, R.id.tv_xingzuo, "field 'tvXingzuo'", TextView.class);
        xingzuoFragment.ivSwitchXingzuo =
                Utils.findRequiredViewAsType(view, R.id.iv_switch_xingzuo, "field 'ivSwitchXingzuo'", ImageView.class);
        xingzuoFragment.tvXingzuoDate =
                Utils.findRequiredViewAsType(view, R.id.tv_xingzuo_date, "field 'tvXingzuoDate'", TextView.class);
        xingzuoFragment.xingzuo =
                Utils.findRequiredViewAsType(view, R.id.xingzuo, "field 'xingzuo'", LinearLayout.class);
        xingzuoFragment.rbAiqingExponent =
                Utils.findRequiredViewAsType(view, R.id.rb_aiqing_exponent, "field 'rbAiqingExponent'", RatingBar.class);
        xingzuoFragment.rbJiankangExponent =
                Utils.findRequiredViewAsType(view, R.id.rb_jiankang_exponent, "field 'rbJiankangExponent'", RatingBar.class);
        xingzuoFragment.rbShiyeExponent =
                Utils.findRequiredViewAsType(view, R.id.rb_shiye_exponent, "field 'rbShiyeExponent'", RatingBar.class);
        xingzuoFragment.rbCaiyunExponent =
                Utils.findRequiredViewAsType(view, R.id.rb_caiyun_exponent, "field 'rbCaiyunExponent'", RatingBar.class);
        xingzuoFragment.rbXingzuoExponent =
                Utils.findRequiredViewAsType(view, R.id.rb_xingzuo_exponent, "field 'rbXingzuoExponent'", RatingBar.class);
        xingzuoFragment.llExponent =
                Utils.findRequiredViewAsType(view, R.id.ll_exponent, "field 'llExponent'", LinearLayout.class);
        xingzuoFragment.tvXingzuoColor =
                Utils.findRequiredViewAsType(view, R.id.tv_xingzuo_color, "field 'tvXingzuoColor'", TextView.class);
        xingzuoFragment.tvXingzuoNum =
                Utils.findRequiredViewAsType(view, R.id.tv_xingzuo_num, "field 'tvXingzuoNum'", TextView.class);
        xingzuoFragment.tvXingzuoName =
                Utils.findRequiredViewAsType(view, R.id.tv_xingzuo_name, "field 'tvXingzuoName'", TextView.class);
        xingzuoFragment.llXingyun =
                Utils.findRequiredViewAsType(view, R.id.ll_xingyun, "field 'llXingyun'", LinearLayout.class);
        xingzuoFragment.rvList =
                Utils.findRequiredViewAsType(view, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        xingzuoFragment.llXingzuoColor =
                Utils.findRequiredViewAsType(view, R.id.ll_xingzuo_color, "field 'llXingzuoColor'", LinearLayout.class);
        xingzuoFragment.tvXingzuoDirection =
                Utils.findRequiredViewAsType(view, R.id.tv_xingzuo_direction, "field 'tvXingzuoDirection'", TextView.class);
        xingzuoFragment.llXingzuoNum =
                Utils.findRequiredViewAsType(view, R.id.ll_xingzuo_num, "field 'llXingzuoNum'", LinearLayout.class);
        xingzuoFragment.llXingzuoDirection =
                Utils.findRequiredViewAsType(view, R.id.ll_xingzuo_direction, "field 'llXingzuoDirection'", LinearLayout.class);
        xingzuoFragment.llXingzuoName =
                Utils.findRequiredViewAsType(view, R.id.ll_xingzuo_name, "field 'llXingzuoName'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        XingzuoFragment target = this.fragment;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the state check above rejects any later call.
        this.fragment = null;

        // Dropping each view reference keeps the fragment from holding the old view hierarchy
        // after its view is destroyed. Any field added to the constructor needs a matching null
        // here.
        target.ivXingzuoIcon = null;
        target.tvXingzuo = null;
        target.ivSwitchXingzuo = null;
        target.tvXingzuoDate = null;
        target.xingzuo = null;
        target.rbAiqingExponent = null;
        target.rbJiankangExponent = null;
        target.rbShiyeExponent = null;
        target.rbCaiyunExponent = null;
        target.rbXingzuoExponent = null;
        target.llExponent = null;
        target.tvXingzuoColor = null;
        target.tvXingzuoNum = null;
        target.tvXingzuoName = null;
        target.llXingyun = null;
        target.rvList = null;
        target.llXingzuoColor = null;
        target.tvXingzuoDirection = null;
        target.llXingzuoNum = null;
        target.llXingzuoDirection = null;
        target.llXingzuoName = null;
    }
}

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

import butterknife.Unbinder;

import butterknife.internal.Utils;

/**
 * Binds the views of XingzuoFragment by writing straight into its fields, so those fields must
 * stay visible to this package and keep the types passed as the class argument below.
 */
public class XingzuoFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields the constructor fills in; it is set once here.
     */
    private XingzuoFragment fragment;

    /**
     * Must be built on the main thread, as the annotation requires, because it touches views from
     * the given root.
     */
    @UiThread
    public XingzuoFragment_ViewBinding(XingzuoFragment xingzuoFragment, View view) {
        this.fragment = xingzuoFragment;
        // Each numeric id is paired with the field named in its string, so renaming a field means
        // updating both the assignment and that string.
        xingzuoFragment.ivXingzuoIcon =
                Utils.findRequiredViewAsType(view, 2131296579, "field 'ivXingzuoIcon'", AppCompatImageView.class);
        xingzuoFragment.tvXingzuo =
                Utils.findRequiredViewAsType(view, 2131297037, "field 'tvXingzuo'", TextView.class);
        xingzuoFragment.ivSwitchXingzuo =
                Utils.findRequiredViewAsType(view, 2131296578, "field 'ivSwitchXingzuo'", ImageView.class);
        xingzuoFragment.tvXingzuoDate =
                Utils.findRequiredViewAsType(view, 2131297039, "field 'tvXingzuoDate'", TextView.class);
        xingzuoFragment.xingzuo =
                Utils.findRequiredViewAsType(view, 2131297087, "field 'xingzuo'", LinearLayout.class);
        xingzuoFragment.rbAiqingExponent =
                Utils.findRequiredViewAsType(view, 2131296753, "field 'rbAiqingExponent'", RatingBar.class);
        xingzuoFragment.rbJiankangExponent =
                Utils.findRequiredViewAsType(view, 2131296757, "field 'rbJiankangExponent'", RatingBar.class);
        xingzuoFragment.rbShiyeExponent =
                Utils.findRequiredViewAsType(view, 2131296761, "field 'rbShiyeExponent'", RatingBar.class);
        xingzuoFragment.rbCaiyunExponent =
                Utils.findRequiredViewAsType(view, 2131296754, "field 'rbCaiyunExponent'", RatingBar.class);
        xingzuoFragment.rbXingzuoExponent =
                Utils.findRequiredViewAsType(view, 2131296763, "field 'rbXingzuoExponent'", RatingBar.class);
        xingzuoFragment.llExponent =
                Utils.findRequiredViewAsType(view, 2131296626, "field 'llExponent'", LinearLayout.class);
        xingzuoFragment.tvXingzuoColor =
                Utils.findRequiredViewAsType(view, 2131297038, "field 'tvXingzuoColor'", TextView.class);
        xingzuoFragment.tvXingzuoNum =
                Utils.findRequiredViewAsType(view, 2131297042, "field 'tvXingzuoNum'", TextView.class);
        xingzuoFragment.tvXingzuoName =
                Utils.findRequiredViewAsType(view, 2131297041, "field 'tvXingzuoName'", TextView.class);
        xingzuoFragment.llXingyun =
                Utils.findRequiredViewAsType(view, 2131296652, "field 'llXingyun'", LinearLayout.class);
        // The list is bound like any other view here; its adapter and layout manager are not set
        // in this class.
        xingzuoFragment.rvList =
                Utils.findRequiredViewAsType(view, 2131296786, "field 'rvList'", RecyclerView.class);
        xingzuoFragment.llXingzuoColor =
                Utils.findRequiredViewAsType(view, 2131296653, "field 'llXingzuoColor'", LinearLayout.class);
        xingzuoFragment.tvXingzuoDirection =
                Utils.findRequiredViewAsType(view, 2131297040, "field 'tvXingzuoDirection'", TextView.class);
        xingzuoFragment.llXingzuoNum =
                Utils.findRequiredViewAsType(view, 2131296656, "field 'llXingzuoNum'", LinearLayout.class);
        xingzuoFragment.llXingzuoDirection =
                Utils.findRequiredViewAsType(view, 2131296654, "field 'llXingzuoDirection'", LinearLayout.class);
        xingzuoFragment.llXingzuoName =
                Utils.findRequiredViewAsType(view, 2131296655, "field 'llXingzuoName'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        XingzuoFragment target = this.fragment;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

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

package com.elvitro.hxguan.module.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import d.a;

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
                a.c(view, 2131296579, "field 'ivXingzuoIcon'", AppCompatImageView.class);
        xingzuoFragment.tvXingzuo =
                a.c(view, 2131297037, "field 'tvXingzuo'", TextView.class);
        xingzuoFragment.ivSwitchXingzuo =
                a.c(view, 2131296578, "field 'ivSwitchXingzuo'", ImageView.class);
        xingzuoFragment.tvXingzuoDate =
                a.c(view, 2131297039, "field 'tvXingzuoDate'", TextView.class);
        xingzuoFragment.xingzuo =
                a.c(view, 2131297087, "field 'xingzuo'", LinearLayout.class);
        xingzuoFragment.rbAiqingExponent =
                a.c(view, 2131296753, "field 'rbAiqingExponent'", RatingBar.class);
        xingzuoFragment.rbJiankangExponent =
                a.c(view, 2131296757, "field 'rbJiankangExponent'", RatingBar.class);
        xingzuoFragment.rbShiyeExponent =
                a.c(view, 2131296761, "field 'rbShiyeExponent'", RatingBar.class);
        xingzuoFragment.rbCaiyunExponent =
                a.c(view, 2131296754, "field 'rbCaiyunExponent'", RatingBar.class);
        xingzuoFragment.rbXingzuoExponent =
                a.c(view, 2131296763, "field 'rbXingzuoExponent'", RatingBar.class);
        xingzuoFragment.llExponent =
                a.c(view, 2131296626, "field 'llExponent'", LinearLayout.class);
        xingzuoFragment.tvXingzuoColor =
                a.c(view, 2131297038, "field 'tvXingzuoColor'", TextView.class);
        xingzuoFragment.tvXingzuoNum =
                a.c(view, 2131297042, "field 'tvXingzuoNum'", TextView.class);
        xingzuoFragment.tvXingzuoName =
                a.c(view, 2131297041, "field 'tvXingzuoName'", TextView.class);
        xingzuoFragment.llXingyun =
                a.c(view, 2131296652, "field 'llXingyun'", LinearLayout.class);
        // The list is bound like any other view here; its adapter and layout manager are not set
        // in this class.
        xingzuoFragment.rvList =
                a.c(view, 2131296786, "field 'rvList'", RecyclerView.class);
        xingzuoFragment.llXingzuoColor =
                a.c(view, 2131296653, "field 'llXingzuoColor'", LinearLayout.class);
        xingzuoFragment.tvXingzuoDirection =
                a.c(view, 2131297040, "field 'tvXingzuoDirection'", TextView.class);
        xingzuoFragment.llXingzuoNum =
                a.c(view, 2131296656, "field 'llXingzuoNum'", LinearLayout.class);
        xingzuoFragment.llXingzuoDirection =
                a.c(view, 2131296654, "field 'llXingzuoDirection'", LinearLayout.class);
        xingzuoFragment.llXingzuoName =
                a.c(view, 2131296655, "field 'llXingzuoName'", LinearLayout.class);
    }
}

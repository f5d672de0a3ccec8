/*
 * Wires the rows of a page to other screens: SettingActivity, MilestoneActivity,
 * DayCalculatorActivity, LockActivity and EndXiGuanActivity. initView sets one click listener per
 * row on the inflated layout. Each listener starts its activity with a fresh Intent and no extras.
 * The class keeps no fields and loads no data.
 */
package com.elvitro.hxguan.module.fragment;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.elvitro.hxguan.R;
import com.elvitro.hxguan.base.BaseFragment;
import com.elvitro.hxguan.module.DayCalculatorActivity;
import com.elvitro.hxguan.module.EndXiGuanActivity;
import com.elvitro.hxguan.module.LockActivity;
import com.elvitro.hxguan.module.MilestoneActivity;
import com.elvitro.hxguan.module.splash.SettingActivity;

/**
 * 我的
 */
public class MeFragment extends BaseFragment {


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    /**
     * Marks initView as needing API level 24 (Android N), so lint expects callers on lower levels
     * to check the version first.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void initView(View inflate) {
        inflate.findViewById(R.id.me_row_empty1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Each click builds a new Intent without extras, so the opened screen receives no data
        // from here.
        inflate.findViewById(R.id.ll_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SettingActivity.class));
            }
        });
        inflate.findViewById(R.id.me_row_empty2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        inflate.findViewById(R.id.ll_milestone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MilestoneActivity.class));
            }
        });
        inflate.findViewById(R.id.cv_day_calculator).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), DayCalculatorActivity.class));
            }
        });
        // These last two rows are looked up through BaseFragment's findView rather than through
        // the inflate parameter.
        findView(R.id.fl_lock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), LockActivity.class));
            }
        });
        findView(R.id.ll_end_xiguan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), EndXiGuanActivity.class));
            }
        });
    }
}

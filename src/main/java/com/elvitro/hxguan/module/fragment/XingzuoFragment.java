/*
 * Declares the views of fragment_xingzuo and returns that layout; no code here fills or reads
 * those views.
 */
package com.elvitro.hxguan.module.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitro.hxguan.R;
import com.elvitro.hxguan.base.BaseFragment;

/**
 * Zodiac page; nothing shows it. Its views are bound by XingzuoFragment_ViewBinding.
 */
public class XingzuoFragment extends BaseFragment {

    /**
     * These fields are package-private and never assigned in this class; the binding class in the
     * same package sets them.
     */
    AppCompatImageView ivXingzuoIcon;
    TextView tvXingzuo;
    ImageView ivSwitchXingzuo;
    TextView tvXingzuoDate;
    LinearLayout xingzuo;
    /**
     * These RatingBars and the rows below are only declared; nothing in this class sets ratings or
     * text on them.
     */
    RatingBar rbAiqingExponent;
    RatingBar rbJiankangExponent;
    RatingBar rbShiyeExponent;
    RatingBar rbCaiyunExponent;
    RatingBar rbXingzuoExponent;
    LinearLayout llExponent;
    TextView tvXingzuoColor;
    TextView tvXingzuoNum;
    TextView tvXingzuoName;
    LinearLayout llXingyun;
    RecyclerView rvList;
    LinearLayout llXingzuoColor;
    TextView tvXingzuoDirection;
    LinearLayout llXingzuoNum;
    LinearLayout llXingzuoDirection;
    LinearLayout llXingzuoName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_xingzuo;
    }
}

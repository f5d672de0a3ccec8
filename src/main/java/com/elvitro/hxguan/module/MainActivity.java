/*
 * Hosts four fragment pages in a NoScrollViewPager that are switched by four tab rows. Each tab's
 * click handler resets every tab to the unselected color, highlights itself and jumps to its page
 * by index. The mapping is: laySort to page 0, layCal to 1, layAccounts to 2 and layProfile to 3.
 * The activity also logs when the whole app moves to the foreground or the background, and it may
 * show an interstitial ad on creation. Window focus changes are forwarded to an optional
 * WindowFocusListener.
 */
package com.elvitro.hxguan.module;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvitro.hxguan.R;
import com.elvitro.hxguan.adapter.ViewPageFragmentAdapter;
import com.elvitro.hxguan.module.fragment.DayFragment;
import com.elvitro.hxguan.module.fragment.MeFragment;
import com.elvitro.hxguan.module.fragment.TodayFragment;
import com.elvitro.hxguan.module.fragment.XiGuanFragment;
import com.elvitro.hxguan.widget.NoScrollViewPager;

import ads.AdConfig;
import ads.AdManager;

import java.util.ArrayList;

import util.StatusBarUtils;

public class MainActivity extends AppCompatActivity {

    @BindView(R.id.iv_accounts)
    AppCompatImageView ivAccounts;

    @BindView(R.id.tv_accounts)
    AppCompatTextView tvAccounts;

    @BindView(R.id.lay_accounts)
    LinearLayout layAccounts;

    @BindView(R.id.iv_sort)
    AppCompatImageView ivSort;

    @BindView(R.id.tv_sort)
    AppCompatTextView tvSort;

    @BindView(R.id.lay_sort)
    LinearLayout laySort;

    @BindView(R.id.iv_cal)
    AppCompatImageView ivCal;

    @BindView(R.id.tv_cal)
    AppCompatTextView tvCal;

    @BindView(R.id.lay_cal)
    LinearLayout layCal;

    @BindView(R.id.iv_profile)
    AppCompatImageView ivProfile;

    @BindView(R.id.tv_profile)
    AppCompatTextView tvProfile;

    @BindView(R.id.lay_profile)
    LinearLayout layProfile;

    @BindView(R.id.nsp)
    NoScrollViewPager noScrollViewPager;

    /**
     * Kept so that onDestroy can remove exactly the instance added in initFragments.
     */
    private LifecycleEventObserver processObserver;

    // viewPage的适配器
    private ViewPageFragmentAdapter viewPagerAdapter;
    //定义fragment的数据集合
    private ArrayList<Fragment> fragments;

    /**
     * The order of the add calls fixes the page indices 0 to 3 that the tab click handlers in
     * onCreate pass to setCurrentItem. Reordering the list changes which fragment each tab opens.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        //添加到集合中
        fragments.add(new TodayFragment());
        fragments.add(new XiGuanFragment());
        fragments.add(new DayFragment());
        fragments.add(new MeFragment());
        //创建适配器
        viewPagerAdapter = new ViewPageFragmentAdapter(getSupportFragmentManager(), fragments, null);
        // This uses a bound view, so it must run after ButterKnife.bind in onCreate.
        noScrollViewPager.setAdapter(viewPagerAdapter);

        // Observes the whole process lifecycle, not this activity, so it logs when the app as a
        // whole goes to the foreground or the background. onDestroy removes it again.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(processObserver = new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    Log.e("ProcessLifecycleOwner", "前台");
                } else if (event == Lifecycle.Event.ON_PAUSE) {
                    Log.e("ProcessLifecycleOwner", "后台");
                }
            }
        });
    }

    private void initStatusBar() {
        setStatusBar(false);
    }

    /**
     * Sets all four labels and icons to the unselected color. Each tab handler calls this before
     * coloring its own tab, which keeps at most one tab highlighted.
     */
    public void resetTabColors() {
        tvAccounts.setTextColor(getResources().getColor(R.color.unselect_color));
        tvCal.setTextColor(getResources().getColor(R.color.unselect_color));
        tvSort.setTextColor(getResources().getColor(R.color.unselect_color));
        tvProfile.setTextColor(getResources().getColor(R.color.unselect_color));

        ivAccounts.setColorFilter(getResources().getColor(R.color.unselect_color));
        ivSort.setColorFilter(getResources().getColor(R.color.unselect_color));
        ivCal.setColorFilter(getResources().getColor(R.color.unselect_color));
        ivProfile.setColorFilter(getResources().getColor(R.color.unselect_color));
    }

    public void setStatusBar(boolean isDark) {
        StatusBarUtils.setStatusBarColor(this, R.color.white, true);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Binding must come first, because initFragments and the listeners below use the bound
        // views.
        ButterKnife.bind(this);
        initStatusBar();
        noScrollViewPager.setNoScroll(true);
        initFragments();
        // This tab opens page 0, TodayFragment. Passing false to setCurrentItem switches pages
        // without a smooth-scroll animation.
        laySort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTabColors();
                tvSort.setTextColor(getResources().getColor(R.color.select_color));
                ivSort.setColorFilter(getResources().getColor(R.color.select_color));
                noScrollViewPager.setCurrentItem(0, false);

            }
        });
        // This tab opens page 1, XiGuanFragment.
        layCal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTabColors();
                tvCal.setTextColor(getResources().getColor(R.color.select_color));
                ivCal.setColorFilter(getResources().getColor(R.color.select_color));
                noScrollViewPager.setCurrentItem(1, false);
            }
        });
        // This tab opens page 2, DayFragment. The tab names do not match the fragment names; only
        // the index decides the page.
        layAccounts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTabColors();
                tvAccounts.setTextColor(getResources().getColor(R.color.select_color));
                ivAccounts.setColorFilter(getResources().getColor(R.color.select_color));
                noScrollViewPager.setCurrentItem(2, false);
            }
        });
        // This tab opens page 3, MeFragment.
        layProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTabColors();
                tvProfile.setTextColor(getResources().getColor(R.color.select_color));
                ivProfile.setColorFilter(getResources().getColor(R.color.select_color));
                noScrollViewPager.setCurrentItem(3, false);
            }
        });


        // The interstitial is shown only when both AdConfig checks pass. A new AdManager is
        // created for each show.
        if (AdConfig.shouldShowOpenAd(this) && AdConfig.getOpenAdSwitch(this) <= 0) {
            AdManager adManager = new AdManager();
            adManager.showInterstitial(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The process lifecycle outlives this activity. Without this removal, the anonymous
        // observer, and through it the activity, would stay referenced after destruction.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(processObserver);
        AdConfig.decrementOpenAdSwitch(this);
    }

    // 定义一个接口
    public interface WindowFocusListener {
        void onFocusChanged(boolean hasFocus);
    }

    // 接口实例
    WindowFocusListener windowFocusListener;

    /**
     * Forwards each focus change to windowFocusListener when one is set. The field is null by
     * default and package-private, so only classes in this package can assign it.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (windowFocusListener != null)
            windowFocusListener.onFocusChanged(hasFocus);
    }
}

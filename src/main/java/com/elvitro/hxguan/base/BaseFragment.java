package com.elvitro.hxguan.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elvitro.hxguan.bean.SortBean;
import com.elvitro.hxguan.bean.XiGuanBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base page: inflates the layout, then runs initView and initData. While its view exists it
 * refreshes (loadData, then initData) on the XiGuanBean / SortBean change signals.
 */
public abstract class BaseFragment extends Fragment {

    private View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(rootView);
        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    protected abstract int getLayoutId();

    protected void initView(View inflate) {
    }

    public void initData() {
    }

    protected void loadData() {
    }

    /**
     * Finds a view in this page's layout; usable from initView on.
     */
    protected <T extends View> T findView(int id) {
        return rootView.findViewById(id);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onXiGuanChanged(XiGuanBean signal) {
        loadData();
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSortChanged(SortBean signal) {
        loadData();
        initData();
    }
}

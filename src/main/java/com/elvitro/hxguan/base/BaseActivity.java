package com.elvitro.hxguan.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.elvitro.hxguan.bean.SortBean;
import com.elvitro.hxguan.bean.XiGuanBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import java.io.Serializable;

/**
 * Base screen: sets the layout, then runs initView and initData. It listens on EventBus for the
 * empty XiGuanBean / SortBean beans the app posts as change signals.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public abstract int getLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    /**
     * Called with the screen's habit reloaded from the database after a habit changed.
     */
    protected void onDataLoaded(XiGuanBean bean) {
    }

    /**
     * Called with the posted bean after an event or category changed, before loadSorts.
     */
    protected void onSortLoaded(SortBean sortBean) {
    }

    protected void loadSorts() {
    }

    /**
     * The posted bean is only a signal: the habit of this screen (its "xiGuanBean" extra) is found
     * again by id. Nothing happens when the screen has none or the row is gone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onXiGuanChanged(XiGuanBean signal) {
        Serializable extra = getIntent().getSerializableExtra("xiGuanBean");
        if (!(extra instanceof XiGuanBean)) {
            return;
        }
        XiGuanBean bean = LitePal.find(XiGuanBean.class, ((XiGuanBean) extra).getId());
        if (bean != null) {
            onDataLoaded(bean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSortChanged(SortBean sortBean) {
        onSortLoaded(sortBean);
        loadSorts();
    }
}

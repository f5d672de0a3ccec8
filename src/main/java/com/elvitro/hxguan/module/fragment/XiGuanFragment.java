/*
 * Shows the habits that getMyXiGuanBeans(false) returns, with an empty view when there are none.
 * initView builds the adapter and tap handler, then calls loadData once. loadData can run again
 * later, so it replaces the whole data set instead of appending to it.
 */
package com.elvitro.hxguan.module.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvitro.hxguan.R;
import com.elvitro.hxguan.adapter.XiGuanDataAdapter;
import com.elvitro.hxguan.base.BaseFragment;
import com.elvitro.hxguan.bean.DataBean;
import com.elvitro.hxguan.module.XiGuanDetActivity;

import util.CollectionUtils;

/**
 * Habit list page: the user's habits that are not ended; a tap opens the habit's detail.
 */
public class XiGuanFragment extends BaseFragment {

    RecyclerView rvList;
    LinearLayout llEmpty;

    /**
     * Created in initView; loadData dereferences it, so loadData must not run before initView.
     */
    XiGuanDataAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_xi_guan;
    }

    @Override
    protected void initView(View inflate) {
        rvList = inflate.findViewById(R.id.rv_list);
        llEmpty = inflate.findViewById(R.id.ll_empty);
        adapter = new XiGuanDataAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(getActivity(), XiGuanDetActivity.class);
                // Uses the same xiGuanBean key as the ended list, so the detail screen is opened
                // the same way from both lists.
                intent.putExtra("xiGuanBean", adapter.getData().get(position));
                startActivity(intent);
            }
        });
        loadData();
    }

    /**
     * Called from initView and again on each habit change signal.
     */
    @Override
    protected void loadData() {
        adapter.setNewData(DataBean.getMyXiGuanBeans(false));
        // Checked after setNewData so the empty view matches the list just shown.
        llEmpty.setVisibility(CollectionUtils.isEmpty(adapter.getData()) ? View.VISIBLE : View.GONE);
    }
}

/*
 * Lists ended habits with the same adapter type the active list uses, and reloads them in every
 * onResume. initView sets up the list and its tap handler. onResume fetches
 * DataBean.getMyXiGuanBeans(true) and shows the empty view when nothing comes back.
 */
package com.elvitro.hxguan.module;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvitro.hxguan.R;
import com.elvitro.hxguan.adapter.XiGuanDataAdapter;
import com.elvitro.hxguan.base.BaseActivity;
import com.elvitro.hxguan.bean.DataBean;

import util.CollectionUtils;

/**
 * Ended habits (closed by the user or past their end date); a tap opens the habit's detail, where
 * it can be reactivated.
 */
public class EndXiGuanActivity extends BaseActivity {

    RecyclerView rvList;
    LinearLayout llEmpty;

    /**
     * Created in initView and filled in onResume; the tap handler indexes into its current data.
     */
    XiGuanDataAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_end_xi_guan;
    }

    @Override
    protected void initView() {
        super.initView();
        rvList = findViewById(R.id.rv_list);
        llEmpty = findViewById(R.id.ll_empty);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new XiGuanDataAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(EndXiGuanActivity.this, XiGuanDetActivity.class);
                // The bean at the tapped position goes under the xiGuanBean extra, the same key
                // the habit list page uses to open the detail screen.
                intent.putExtra("xiGuanBean", adapter.getData().get(position));
                startActivity(intent);
            }
        });
    }

    /**
     * Reloads on every return, so a habit reactivated in its detail has left the list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        adapter.setNewData(DataBean.getMyXiGuanBeans(true));
        // The empty view follows the freshly set data, so it appears once the last ended habit has
        // been reactivated.
        llEmpty.setVisibility(CollectionUtils.isEmpty(adapter.getData()) ? View.VISIBLE : View.GONE);
    }
}

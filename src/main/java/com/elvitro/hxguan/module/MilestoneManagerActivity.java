/*
 * Lets the user mark items as milestones and save the choice. It loads a list from
 * AppDataRepository into an adapter in edit mode. Each row tap flips one item's milestone flag in
 * memory and re-checks whether all items are flagged. The select-all row sets every item's flag at
 * once. updateSelection keeps the select-all icon and allSelected in step with the list. Only the
 * save icon writes the items with LitePal; the back icon finishes without saving, so unsaved
 * toggles are lost.
 */
package com.elvitro.hxguan.module;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvitro.hxguan.R;
import com.elvitro.hxguan.adapter.SortListAdapter;
import com.elvitro.hxguan.base.BaseActivity;
import com.elvitro.hxguan.bean.SortBean;

import app.data.AppDataRepository;

import java.util.ArrayList;
import java.util.List;

import util.CollectionUtils;

public class MilestoneManagerActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_save)
    ImageView ivSave;
    @BindView(R.id.tv_sort_name)
    TextView tvSortName;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.iv_selected)
    ImageView ivSelected;
    @BindView(R.id.ll_selected)
    LinearLayout llSelected;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    SortListAdapter adapter;
    List<SortBean> sortList;
    /**
     * Mirrors the select-all icon. The select-all row flips it, and it is recomputed after every
     * row tap.
     */
    boolean allSelected;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        adapter = new SortListAdapter();
        sortList = new ArrayList<>();

        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);

        adapter.setEditMode(true);

        sortList = AppDataRepository.findMilestones(false);
        adapter.setNewData(sortList);

        // For an empty list, the empty view is shown and the select-all icon starts unchecked.
        if (CollectionUtils.isEmpty(sortList)) {
            llEmpty.setVisibility(View.VISIBLE);
            updateSelection(false, false);
        } else {
            // The select-all icon starts checked only if every loaded item is already a milestone.
            boolean allMilestone = true;
            for (SortBean sortBean : sortList) {
                if (!sortBean.isMilestone()) {
                    allMilestone = false;
                    break;
                }
            }
            updateSelection(allMilestone, false);
            llEmpty.setVisibility(View.GONE);
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing loaded, save does nothing and the screen stays open.
                if (CollectionUtils.isEmpty(sortList)) {
                    return;
                }
                for (SortBean sortBean : sortList) {
                    // Writes each item keyed by its id; the long id is turned into a string for
                    // the "?" placeholder.
                    sortBean.saveOrUpdate("id = ?", sortBean.getId() + "");
                }
                finish();
            }
        });
        llSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CollectionUtils.isEmpty(sortList)) {
                    return;
                }
                // Flips the current state and, because enforce is true, applies it to every item.
                updateSelection(!allSelected, true);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The flag changes only in memory until save. Afterwards, the loop re-checks the
                // list so the select-all icon follows it. For example, unflagging one of three
                // flagged items unchecks the icon.
                SortBean sortBean = sortList.get(position);
                sortBean.setMilestone(!sortBean.isMilestone());
                MilestoneManagerActivity.this.adapter.notifyDataSetChanged();
                boolean allMilestone = true;
                for (SortBean itemBean : sortList) {
                    if (!itemBean.isMilestone()) {
                        allMilestone = false;
                        break;
                    }
                }
                updateSelection(allMilestone, false);
            }
        });
    }

    /**
     * Sets allSelected and the icon from selected. When enforce is true and the list is non-empty,
     * it also sets every item's flag to match and refreshes the adapter. Callers pass enforce as
     * false to sync only the icon with the list's current state.
     */
    public void updateSelection(boolean selected, boolean enforce) {
        boolean flag = enforce && !CollectionUtils.isEmpty(sortList);
        allSelected = selected;
        if (selected) {
            if (flag) {
                for (SortBean sortBean : sortList) {
                    sortBean.setMilestone(true);
                }
            }
            ivSelected.setImageResource(R.mipmap.select);
        } else {
            if (flag) {
                for (SortBean sortBean : sortList) {
                    sortBean.setMilestone(false);
                }
            }
            // Resource 0 clears the icon image.
            ivSelected.setImageResource(0);
        }

        // The adapter is refreshed only when the items were actually changed above.
        if (flag) {
            adapter.setNewData(sortList);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_milestone_managet;
    }
}

/*
 * Shows a summary page: the sorts from AppDataRepository.findUntaggedSorts in a list, counts of
 * those sorts and of all entries split into memorial and countdown ones, and buttons to other
 * screens. initView binds the views, attaches the adapter once and wires each button to start its
 * activity. initData reloads the list and counts and then hands the list to the adapter. Tapping a
 * row opens SortListActivity with that row's SortBean, read from sortList, as the "data" extra.
 * For that reason sortList and the adapter's data must be set together.
 */
package com.elvitro.hxguan.module.fragment;

import android.content.Intent;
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
import com.elvitro.hxguan.adapter.SortAdapter;
import com.elvitro.hxguan.base.BaseFragment;
import com.elvitro.hxguan.bean.SortBean;
import com.elvitro.hxguan.module.AddSortManagerActivity;
import com.elvitro.hxguan.module.DayCalculatorActivity;
import com.elvitro.hxguan.module.LockActivity;
import com.elvitro.hxguan.module.MilestoneActivity;
import com.elvitro.hxguan.module.SortListActivity;
import com.elvitro.hxguan.module.SortManagerListActivity;

import app.data.AppDataRepository;

import util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class SortFragment extends BaseFragment {

    @BindView(R.id.iv_sort_add)
    ImageView ivSortAdd;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_day_calculator)
    LinearLayout llDayCalculator;
    @BindView(R.id.iv_sort_setting)
    ImageView ivSortSetting;
    @BindView(R.id.tv_sort_num)
    TextView tvSortNum;
    @BindView(R.id.tv_event_num)
    TextView tvEventNum;
    @BindView(R.id.tv_mark_day_num)
    TextView tvMarkDayNum;
    @BindView(R.id.tv_down_day_num)
    TextView tvDownDayNum;
    @BindView(R.id.ll_milestone)
    LinearLayout llMilestone;
    @BindView(R.id.ll_tomato)
    LinearLayout llTomato;

    SortAdapter sortAdapter;
    /**
     * Holds the list last passed to the adapter. It is replaced on each initData and indexed by
     * the row click.
     */
    List<SortBean> sortList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sort;
    }

    @Override
    protected void initView(View inflate) {
        ButterKnife.bind(this, inflate);
        sortAdapter = new SortAdapter();
        // The adapter is attached only here; initData just swaps its data.
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(sortAdapter);
        // Empty starting list, so the clear at the start of initData has a list to act on before
        // the first load.
        sortList = new ArrayList<>();

        llTomato.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // llTomato opens LockActivity.
                startActivity(new Intent(getActivity(), LockActivity.class));
            }
        });

        llDayCalculator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), DayCalculatorActivity.class));
            }
        });
        ivSortSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SortManagerListActivity.class));
            }
        });
        ivSortAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AddSortManagerActivity.class));
            }
        });
        sortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                Intent intent = new Intent(getActivity(), SortListActivity.class);
                // position indexes the list given to the adapter in the latest initData.
                intent.putExtra("data", sortList.get(position));
                startActivity(intent);
            }
        });
        llMilestone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MilestoneActivity.class));
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Empties the previous list; the field is then pointed at the repository's new list.
        sortList.clear();
        sortList = AppDataRepository.findUntaggedSorts();
        // One entry is left out of the shown count: 5 returned sorts display "4个".
        tvSortNum.setText((sortList.size() - 1) + "个");

        int memorialCount = 0, countdownCount = 0;
        // The result for the "全部" tag gives the event total and is split into the two counts
        // below.
        List<SortBean> allSorts = AppDataRepository.findSortsByTag("全部");
        tvEventNum.setText(allSorts.size() + "个");

        if (!CollectionUtils.isEmpty(allSorts)) {
            for (SortBean s : allSorts) {
                // Every entry is counted as one kind or the other: 7 entries with 3 memorial show
                // "3个" and "4个".
                if (s.isMemorialDay()) {
                    memorialCount++;
                } else {
                    countdownCount++;
                }
            }
        }

        tvMarkDayNum.setText(memorialCount + "个");
        tvDownDayNum.setText(countdownCount + "个");
        // Set after the counts, so the adapter shows the same list the row click reads.
        sortAdapter.setNewData(sortList);
    }
}

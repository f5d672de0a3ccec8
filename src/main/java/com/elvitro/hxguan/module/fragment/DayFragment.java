/*
 * Shows the day-count home screen: one pinned entry in a header card and the rest in a list or
 * two-column grid, filtered by the tag picked in a dialog. Clicks either set topSortName and
 * selectedSort or flip layoutMode and store it in preferences, and then call refreshView.
 * refreshView reloads the sorts for topSortName, separates the entry whose top flag is 1, fills
 * the card texts and swaps in the matching layout manager and adapter. initView must run before
 * refreshView, because it creates the adapters and sortList that refreshView fills. Item and card
 * clicks open DayDetActivity with the clicked SortBean as the "data" extra.
 */
package com.elvitro.hxguan.module.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvitro.hxguan.R;
import com.elvitro.hxguan.adapter.SortGridAdapter;
import com.elvitro.hxguan.adapter.SortListAdapter;
import com.elvitro.hxguan.base.BaseFragment;
import com.elvitro.hxguan.bean.SortBean;
import com.elvitro.hxguan.module.AddSortActivity;
import com.elvitro.hxguan.module.DayDetActivity;

import app.data.AppDataRepository;

import util.CollectionUtils;

import util.DateUtils;
import util.PrefsUtils;

import dialog.SortPickerDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 纪念日
 */
public class DayFragment extends BaseFragment {

    /**
     * The views below are assigned by ButterKnife.bind in initView and are null until that call.
     */
    @BindView(R.id.iv_sort_add)
    ImageView ivSortAdd;
    @BindView(R.id.tv_sort_name)
    TextView tvSortName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_male)
    TextView tvMale;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.iv_sort_grid)
    ImageView ivSortGrid;
    @BindView(R.id.tv_top_sort)
    TextView tvTopSort;
    @BindView(R.id.ll_top_sort)
    LinearLayout llTopSort;
    @BindView(R.id.tv_img_an)
    TextView tvImgAn;
    /**
     * Starts as the mode stored under "ONE_LIST_SORT", grid if none; the toggle flips and stores it.
     */
    private int layoutMode = 1;// 0: list, 1: grid
    /**
     * Tag passed to AppDataRepository.findSortsByTag on each refresh and shown in tvTopSort. It
     * starts at "首页", which, like "全部", leaves selectedSort null.
     */
    String topSortName = "首页";
    /**
     * Created on the first click on llTopSort and reused after that, so its listener is attached
     * only once.
     */
    SortPickerDialog sortPicker;

    SortListAdapter sortListAdapter;
    SortGridAdapter sortGridAdapter;
    /**
     * Non-pinned entries from the last refresh. Both adapters are fed from this list, so a click
     * position indexes it directly.
     */
    List<SortBean> sortList;
    /**
     * Entry with top == 1 from the last refresh, shown in the llTop card. Null hides the card and
     * makes a click on it do nothing.
     */
    SortBean topSort = null;
    /**
     * Sort picked in the dialog, or null for "首页" and "全部". It is sent as the "data" extra when
     * AddSortActivity is opened.
     */
    SortBean selectedSort;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_day;
    }

    @Override
    protected void initView(View inflate) {
        // Must come first, because every listener below is set on a field that this bind assigns.
        ButterKnife.bind(this, inflate);

        llTopSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sortPicker == null) {
                    sortPicker = new SortPickerDialog(getActivity());
                    sortPicker.setOnSortSelectListener(new SortPickerDialog.OnSortSelectListener() {
                        @Override
                        public void onConfirmClick(SortBean selected) {
                            // The picked name is kept even when it is "首页" or "全部", so refreshView
                            // queries with it and the dialog reopens with it selected.
                            topSortName = selected.getName();
                            tvTopSort.setText(topSortName);
                            Log.e("onConfirmClick", "" + topSortName);
                            if ("首页".equals(topSortName) || "全部".equals(topSortName)) {
                                selectedSort = null;
                            } else {
                                selectedSort = selected;
                            }
                            refreshView();
                        }
                    });
                }
                // Preselects the current tag on every opening, so the dialog reflects the choice
                // made last time.
                sortPicker.setSelectedName(topSortName);
                sortPicker.show();
            }
        });

        ivSortAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddSortActivity.class);
                // On the "首页" and "全部" tags selectedSort is null, so the extra is null.
                intent.putExtra("data", selectedSort);
                startActivity(intent);
            }
        });
        llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddSortActivity.class);
                intent.putExtra("data", selectedSort);
                startActivity(intent);
            }
        });

        // Read before the toggle is wired. Any stored value other than 0 is drawn as a grid by
        // refreshView.
        layoutMode = PrefsUtils.getInt(getActivity(), "ONE_LIST_SORT", layoutMode);
        ivSortGrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any non-zero value becomes 0, so a stored 3, drawn as a grid, switches to list
                // on the first tap.
                if (layoutMode == 0) {
                    layoutMode = 1;
                } else {
                    layoutMode = 0;
                }
                // Stored before refreshView, so the choice is read back by the next initView.
                PrefsUtils.putInt(getActivity(), "ONE_LIST_SORT", layoutMode);
                refreshView();
            }
        });

        sortListAdapter = new SortListAdapter();
        sortGridAdapter = new SortGridAdapter();
        sortList = new ArrayList<>();
        sortListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                Intent intent = new Intent(getActivity(), DayDetActivity.class);
                // position matches sortList because refreshView hands this adapter sortList, and
                // the pinned entry is never in that list.
                intent.putExtra("data", sortList.get(position));
                startActivity(intent);
            }
        });

        sortGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                Intent intent = new Intent(getActivity(), DayDetActivity.class);
                intent.putExtra("data", sortList.get(position));
                startActivity(intent);
            }
        });

        llTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card has no entry behind it when refreshView found none with top == 1.
                if (topSort == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), DayDetActivity.class);
                intent.putExtra("data", topSort);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Reloads from the repository every time initData is called.
        refreshView();
        Log.e("initData", "主页刷新了");
    }

    public void refreshView() {
        List<SortBean> sorts = AppDataRepository.findSortsByTag(topSortName);
        // Both are reset before the loop so that entries from the previous tag don't linger.
        topSort = null;
        sortList.clear();
        if (!CollectionUtils.isEmpty(sorts)) {
            for (SortBean sort : sorts) {
                // If several entries have top == 1, the last one wins, and the earlier ones appear
                // neither on the card nor in sortList.
                if (sort.getTop() == 1) {
                    topSort = sort;
                } else {
                    sortList.add(sort);
                }
            }
        }
        if (topSort != null) {
            llTop.setVisibility(View.VISIBLE);
            // addDay 1 counts both ends: a difference of -9 shows "10", otherwise "9". abs drops
            // the sign, so past and future dates read alike.
            if (topSort.getAddDay() == 1) {
                tvMale.setText((Math.abs(topSort.getDifference()) + 1) + "");
            } else {
                tvMale.setText(Math.abs(topSort.getDifference()) + "");
            }
            tvSortName.setText(topSort.getName());

            // With an end date, the count is recomputed over the start-to-end span and overwrites
            // the number set above.
            if (topSort.isOpenEndDate()) {
                if (topSort.getMale() == 1) {//公历
                    tvDate.setText("起始日: " + topSort.getMaleDate() + " " + DateUtils.getWeekDay(topSort.getMaleDate()) + "\n" +
                            "结束日: " + topSort.getEndMaleDate() + " " + DateUtils.getWeekDay(topSort.getEndMaleDate()));

                } else {
                    tvDate.setText(topSort.getFarmersDate() + " ~" + topSort.getEndFarmersDate() + " ");
                }
                // Uses the male dates even when the branch above shows the farmers dates.
                int diff = DateUtils.daysBetween(topSort.getMaleDate(), topSort.getEndMaleDate());
                if (topSort.getAddDay() == 1) {
                    // Same inclusive +1 rule as the plain count: a daysBetween result of 9 shows
                    // "10" with addDay 1 and "9" otherwise.
                    tvMale.setText((Math.abs(diff) + 1) + "");
                } else {
                    tvMale.setText(Math.abs(diff) + "");
                }
                tvState.setText("共");
            } else {
                // Memorial entries get a count-up label from the start date; the others get a
                // countdown label to a target date.
                if (topSort.isMemorialDay()) {
                    if (topSort.getAddDay() == 1) {
                        tvState.setText("第");
                    } else {
                        tvState.setText("已经");
                    }
                    if (topSort.getMale() == 1) {
                        tvDate.setText("起始日:" + topSort.getMaleDate() + " " + DateUtils.getWeekDay(topSort.getMaleDate()));
                    } else {
                        tvDate.setText("起始日:" + topSort.getFarmersDate());
                    }
                } else {
                    // A difference of 0 means the target is today. tvMale above still shows 0, or
                    // 1 with addDay 1.
                    if (topSort.getDifference() == 0) {
                        tvState.setText("就是今天");
                    } else {
                        tvState.setText("还有");
                    }
                    if (topSort.getMale() == 1) {
                        tvDate.setText("目标日:" + topSort.getMaleDate() + " " + DateUtils.getWeekDay(topSort.getMaleDate()));
                    } else {
                        tvDate.setText("目标日:" + topSort.getFarmersDate());
                    }
                }
            }
        } else {
            llTop.setVisibility(View.GONE);
        }

        // The placeholder shows only when there is neither a pinned entry nor a listed one; a
        // pinned entry alone hides it.
        if (CollectionUtils.isEmpty(sortList) && topSort == null) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
        }

        // A new layout manager and the matching adapter are set on every refresh, so the toggle
        // takes effect without rebuilding the view. 0 means list; any other value means a
        // two-column grid.
        if (layoutMode == 0) {
            rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvList.setAdapter(sortListAdapter);
            sortListAdapter.setNewData(sortList);
        } else {
            rvList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            rvList.setAdapter(sortGridAdapter);
            // Only the adapter in use gets the data; the other receives sortList when it is next
            // selected.
            sortGridAdapter.setNewData(sortList);
        }
    }
}

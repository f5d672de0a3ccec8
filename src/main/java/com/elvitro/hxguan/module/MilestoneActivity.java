/*
 * Shows how far the current year has gone. It displays today's date, the days passed and
 * remaining, and a percentage bar, above a list of milestones. initView computes the year figures
 * once. onResume reloads the milestone list from AppDataRepository and hands the same list to the
 * adapter. Tapping a row opens DayDetActivity with that item. The edit icon opens
 * MilestoneManagerActivity, and the reload on return shows its saved changes.
 */
package com.elvitro.hxguan.module;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import java.util.Date;
import java.util.List;

import util.CollectionUtils;
import util.DateUtils;

public class MilestoneActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.pb_percentage)
    ProgressBar pbPercentage;
    @BindView(R.id.tv_now_day)
    TextView tvNowDay;
    @BindView(R.id.tv_surplus_day)
    TextView tvSurplusDay;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;

    SortListAdapter adapter;

    /**
     * The click handler indexes this list by adapter position, so it must stay the same list the
     * adapter shows. onResume replaces both together.
     */
    List<SortBean> sortList;

    @Override
    protected void onResume() {
        super.onResume();
        // This reload runs on every resume, so saves made in MilestoneManagerActivity appear when
        // the user comes back.
        sortList = AppDataRepository.findMilestones(true);
        adapter.setNewData(sortList);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        ButterKnife.bind(this);

        adapter = new SortListAdapter();

        sortList = new ArrayList<>();
        // The formatted date is assumed to split on "-" into year, month and day. Integer.valueOf
        // drops leading zeros, so a month part of "03" shows as 3.
        String nowDate = DateUtils.formatNow(DateUtils.DATE_FORMAT);
        String[] split = nowDate.split("-");
        tvDate.setText(split[0] + "年" + Integer.valueOf(split[1]) + "月" + Integer.valueOf(split[2]) + "日");

        // The day-of-year of the last day of December is the length of the current year, which is
        // 365 or 366.
        Date lastDayOfYear = DateUtils.parseDate(DateUtils.getLastDayOfMonth(Integer.valueOf(split[0]), 12), DateUtils.DATE_FORMAT);
        int daysInYear = DateUtils.getDayOfYear(lastDayOfYear);

        Date date = DateUtils.parseDate(nowDate, DateUtils.DATE_FORMAT);
        int nowDayOfYear = DateUtils.getDayOfYear(date);

        // The remaining count reaches 0 on the last day of the year.
        tvSurplusDay.setText("还有" + (daysInYear - nowDayOfYear) + "天");
        tvNowDay.setText("过去" + nowDayOfYear + "天");

        // The cast comes before the division so that the division is not an integer division,
        // which would give 0 on every day but the last. For example, day 73 of 365 gives 20.0. The
        // int cast for the bar truncates, so 99.7 becomes 99.
        double percent = (double) nowDayOfYear / daysInYear * 100;
        pbPercentage.setProgress((int) percent);
        // The formatted number is followed by a smaller "%" sign rendered through HTML.
        tvProgress.setText(Html.fromHtml(CollectionUtils.formatPercent(percent) + "<font><small>%</small></font>"));


        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MilestoneActivity.this, MilestoneManagerActivity.class);
                startActivity(intent);
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MilestoneActivity.this, DayDetActivity.class);
                intent.putExtra("data", sortList.get(position));
                intent.putExtra("isEdit", false);
                startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_milestone;
    }
}

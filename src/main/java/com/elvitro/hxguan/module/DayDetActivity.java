/*
 * Renders a single SortBean taken from the intent and keeps it current through EventBus. initView
 * reads the bean and the isEdit flag and wires the buttons. initData draws once through
 * refreshView. onUpdateDayDet either replaces the bean and redraws, or closes the screen when the
 * posted bean carries no SortBean.
 */
package com.elvitro.hxguan.module;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elvitro.hxguan.R;
import com.elvitro.hxguan.base.BaseActivity;
import com.elvitro.hxguan.bean.SortBean;
import com.elvitro.hxguan.bean.UpdateDayDetBean;

import java.io.File;

import app.data.AppDataRepository;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.DateUtils;

/**
 * Shows one event ("data" extra) with its count on its background. The edit button opens
 * AddSortActivity unless the "isEdit" extra is false. A saved UpdateDayDetBean refreshes the
 * screen; a null one (the event was deleted) closes it.
 */
public class DayDetActivity extends BaseActivity {

    ImageView ivBack;
    ImageView ivEdit;
    ImageView ivBag;
    TextView tvSortName;
    TextView tvState;
    TextView tvCount;
    TextView tvDate;

    /**
     * Replaced by each update event; refreshView always reads from this field.
     */
    SortBean sortBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_day_det;
    }

    @Override
    protected void initView() {
        super.initView();
        ivBack = findViewById(R.id.iv_back);
        ivEdit = findViewById(R.id.iv_edit);
        ivBag = findViewById(R.id.iv_bag);
        tvSortName = findViewById(R.id.tv_sort_name);
        tvState = findViewById(R.id.tv_state);
        tvCount = findViewById(R.id.tv_count);
        tvDate = findViewById(R.id.tv_date);
        // The extra must be present, because refreshView dereferences the bean without a null
        // check.
        sortBean = (SortBean) getIntent().getSerializableExtra("data");
        // Defaults to true, so callers that pass no isEdit extra get the edit button.
        boolean isEdit = getIntent().getBooleanExtra("isEdit", true);
        ivEdit.setVisibility(isEdit ? View.VISIBLE : View.GONE);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DayDetActivity.this, AddSortActivity.class);
                // Passes the current bean, which after an update is the latest one rather than the
                // one this screen opened with.
                intent.putExtra("data", sortBean);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        refreshView();
    }

    /**
     * Same rules as DayFragment's header: the count has no sign and addDay counts the start day;
     * with an end date the span between the solar dates is shown under "共".
     */
    private void refreshView() {
        tvSortName.setText(sortBean.getName());
        // Default count is the magnitude of the stored difference, used for memorial days and
        // targets.
        int count = Math.abs(sortBean.getDifference());
        if (sortBean.isOpenEndDate()) {
            // With an end date, the count is replaced by the span between the start and end solar
            // dates, independent of today.
            count = Math.abs(DateUtils.daysBetween(sortBean.getMaleDate(), sortBean.getEndMaleDate()));
            tvState.setText("共");
            // A male value of 1 shows solar dates with weekdays; any other value shows the
            // getFarmersDate text without weekdays.
            if (sortBean.getMale() == 1) {
                tvDate.setText("起始日: " + sortBean.getMaleDate() + " " + DateUtils.getWeekDay(sortBean.getMaleDate()) + "\n"
                        + "结束日: " + sortBean.getEndMaleDate() + " " + DateUtils.getWeekDay(sortBean.getEndMaleDate()));
            } else {
                tvDate.setText(sortBean.getFarmersDate() + " ~" + sortBean.getEndFarmersDate());
            }
        } else if (sortBean.isMemorialDay()) {
            // An event that counts its start day reads 第; otherwise it reads 已经.
            tvState.setText(sortBean.getAddDay() == 1 ? "第" : "已经");
            if (sortBean.getMale() == 1) {
                tvDate.setText("起始日:" + sortBean.getMaleDate() + " " + DateUtils.getWeekDay(sortBean.getMaleDate()));
            } else {
                tvDate.setText("起始日:" + sortBean.getFarmersDate());
            }
        } else {
            // Only a zero difference reads 就是今天; any other value reads 还有.
            tvState.setText(sortBean.getDifference() == 0 ? "就是今天" : "还有");
            if (sortBean.getMale() == 1) {
                tvDate.setText("目标日:" + sortBean.getMaleDate() + " " + DateUtils.getWeekDay(sortBean.getMaleDate()));
            } else {
                tvDate.setText("目标日:" + sortBean.getFarmersDate());
            }
        }
        // Applies after every branch, including the end-date span: for example, a span of 9 with
        // addDay 1 shows 10.
        if (sortBean.getAddDay() == 1) {
            count++;
        }
        tvCount.setText(count + "");

        // A picked photo is used while its file exists, otherwise the built-in background.
        String bagImage = sortBean.getBagImage();
        // The existence check also covers a photo that was deleted after it was picked.
        if (!TextUtils.isEmpty(bagImage) && new File(bagImage).exists()) {
            Glide.with(this).load(new File(bagImage)).into(ivBag);
        } else {
            // Clearing first cancels any pending Glide load into this view, so it cannot overwrite
            // the resource image set next.
            Glide.with(this).clear(ivBag);
            // getSortBagImg indexes sortColorIds, so it must lie within that array's range.
            ivBag.setImageResource(AppDataRepository.sortColorIds[sortBean.getSortBagImg()]);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateDayDet(UpdateDayDetBean bean) {
        // The posted bean's identity is not compared with the shown one, so any non-null update
        // replaces the displayed event.
        if (bean.getSortBean() == null) {
            finish();
        } else {
            sortBean = bean.getSortBean();
            refreshView();
        }
    }
}

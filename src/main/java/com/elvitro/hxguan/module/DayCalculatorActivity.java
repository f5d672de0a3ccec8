/*
 * Keeps two dates as text in DateUtils.DATE_FORMAT and recomputes the difference after every
 * change. initData seeds both dates with today and draws them. Each row sets pickingEndDate and
 * then calls showDatePicker, which builds one picker on first use and reuses it afterwards. The
 * picker's callback writes into whichever date the flag names and calls refreshView. Because dates
 * round-trip through text, formatDate and parseDate must use the same format.
 */
package com.elvitro.hxguan.module;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.elvitro.hxguan.R;
import com.elvitro.hxguan.base.BaseActivity;

import java.util.Calendar;
import java.util.Date;

import util.DateUtils;

/**
 * Day calculator: pick a start and an end date and see how many days lie between them. Both dates
 * start at today.
 */
public class DayCalculatorActivity extends BaseActivity {

    TextView tvStartDate;
    TextView tvEndDate;
    TextView tvDays;

    /**
     * Both dates are held as formatted strings and parsed back each time the picker opens.
     */
    String startDate;
    String endDate;
    /**
     * Built lazily on the first tap and reused for every later tap on either row.
     */
    TimePickerView datePicker;
    /**
     * True while the shared picker edits the end date; each row sets it before opening the picker.
     */
    private boolean pickingEndDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_day_calculator;
    }

    @Override
    protected void initView() {
        super.initView();
        ImageView ivBack = findViewById(R.id.iv_back);
        tvStartDate = findViewById(R.id.tv_start_date);
        tvEndDate = findViewById(R.id.tv_end_date);
        tvDays = findViewById(R.id.tv_days);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.ll_start_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickingEndDate = false;
                showDatePicker(startDate);
            }
        });
        findViewById(R.id.ll_end_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickingEndDate = true;
                showDatePicker(endDate);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Both dates start equal, so the first display shows a difference of 0 days.
        startDate = endDate = DateUtils.formatDate(new Date(), DateUtils.DATE_FORMAT);
        refreshView();
    }

    private void showDatePicker(String date) {
        Calendar calendar = Calendar.getInstance();
        // The tapped row's current value becomes the picker's starting date.
        calendar.setTime(DateUtils.parseDate(date, DateUtils.DATE_FORMAT));
        if (datePicker == null) {
            // The listener reads pickingEndDate when a date is chosen, not when the picker is
            // built, so this single picker serves both rows; the type flags show year, month and
            // day only.
            datePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    if (pickingEndDate) {
                        endDate = DateUtils.formatDate(date, DateUtils.DATE_FORMAT);
                    } else {
                        startDate = DateUtils.formatDate(date, DateUtils.DATE_FORMAT);
                    }
                    refreshView();
                }
            })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setItemVisibleCount(6)
                    .setDate(calendar)
                    .setCancelColor(getResources().getColor(R.color.theme_color))
                    .setSubmitColor(getResources().getColor(R.color.theme_color))
                    .setLineSpacingMultiplier(2.0F)
                    .isDialog(true)
                    .build();
        }
        // The builder's setDate applies only when the picker is first built, so this call resets
        // the reused picker to the tapped row's date on every show.
        datePicker.setDate(calendar);
        datePicker.show();
    }

    /**
     * The difference is shown without a sign, so the order of the two dates does not matter.
     */
    private void refreshView() {
        tvStartDate.setText(startDate + " " + DateUtils.getWeekDay(startDate));
        tvEndDate.setText(endDate + " " + DateUtils.getWeekDay(endDate));
        // A negative result from daysBetween, when the end precedes the start, is shown as its
        // magnitude: for example, -9 becomes 相差9天.
        tvDays.setText("相差" + Math.abs(DateUtils.daysBetween(startDate, endDate)) + "天");
    }
}

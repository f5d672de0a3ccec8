/*
 * Shows one habit's details and a calendar with its clock-in days marked. From here the user can
 * back-date a clock-in, toggle the important flag, end or reactivate the habit, delete it, edit
 * it, or open its log. The habit arrives as the "xiGuanBean" extra in initView and is replaced by
 * onDataLoaded. updateSchemes turns its comma-separated clock-in dates into calendar marks. Edits
 * are saved with saveOrUpdate by id and announced on EventBus.
 */
package com.elvitro.hxguan.module;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.Calendar;
import com.elvitro.hxguan.R;
import com.elvitro.hxguan.base.BaseActivity;
import com.elvitro.hxguan.bean.DataBean;
import com.elvitro.hxguan.bean.XiGuanBean;

import java.util.HashMap;
import java.util.Map;

import util.DateUtils;
import ads.AppLogger;
import util.ToastUtils;

import dialog.ClockInDialog;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class XiGuanDetActivity extends BaseActivity implements CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener, CalendarView.OnMonthChangeListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_color_bag)
    ImageView ivColorBag;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.iv_love)
    ImageView ivLove;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.calendar_view)
    CalendarView calendarView;
    @BindView(R.id.fl_img)
    FrameLayout flImg;
    @BindView(R.id.ll_log)
    LinearLayout llLog;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_delet)
    TextView tvDelet;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_close)
    TextView tvClose;

    /**
     * The displayed habit. The love, close and reactivate actions mutate this instance in place.
     * onDataLoaded swaps it for a fresh one.
     */
    XiGuanBean xiGuanBean;
    /**
     * Year-month-day text with a two-digit month and day. It is the date handed to ClockInDialog
     * and compared against today.
     */
    private String selectedDate;
    /**
     * The year and month last seen by onCalendarSelect. They are only used to decide when to log a
     * change.
     */
    private int year;
    private int month;

    /**
     * Called by CalendarView for each selection. It updates the date label every time, but opens
     * the clock-in flow only for user taps.
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        if (month != calendar.getMonth() || year != calendar.getYear()){
            year = calendar.getYear();
            month = calendar.getMonth();
            AppLogger.logWithTag("onMonthChange", "onCalendarSelect 更新了" + year + "---" + month);
        }
        // Pads the month and day to two digits, so month 3 and day 5 become "03" and "05". This
        // gives selectedDate the form parsed with DATE_FORMAT below.
        String monthStr = (calendar.getMonth() < 10 ? "0" + calendar.getMonth() : calendar.getMonth() + "");
        String day = (calendar.getDay() < 10 ? "0" + calendar.getDay() : calendar.getDay() + "");
        selectedDate = "" + calendar.getYear() + "-" + monthStr + "-" + day;
        // The weekday lookup receives the unpadded year-month-day string, unlike selectedDate.
        tvDate.setText( "" + calendar.getYear() + "年" + calendar.getMonth() + "月" + calendar.getDay() + "日 " + DateUtils.getWeekDay(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay()));
        if (isClick){
            // Both dates are parsed with DATE_FORMAT and compared in milliseconds. A day after
            // today gets a refusal toast. Today or earlier opens ClockInDialog for that date.
            if(DateUtils.toMillis(selectedDate,DateUtils.DATE_FORMAT) > DateUtils.toMillis(DataBean.getCurrentDate(),DateUtils.DATE_FORMAT)){
                ToastUtils.show("不能补签大于今天的日期");
            }else {
                new ClockInDialog(this,xiGuanBean,selectedDate,true).show();
            }
        }
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    /**
     * Builds one marked day carrying the given color and scheme text, plus three more scheme
     * entries. updateSchemes calls it twice per date: once for the map key and once for the value.
     */
    private Calendar createScheme(int year, int month, int day, int color, String string) {
        Calendar schemeCalendar = new Calendar();
        schemeCalendar.setYear(year);
        schemeCalendar.setMonth(month);
        schemeCalendar.setDay(day);
        schemeCalendar.setSchemeColor(color);
        schemeCalendar.setScheme(string);
        //设置标记
        schemeCalendar.addScheme(new Calendar.Scheme());
        schemeCalendar.addScheme(0xFF2196F3, "假");
        schemeCalendar.addScheme(0xFF2196F3, "节");
        return schemeCalendar;
    }

    private void updateSchemes() {
        Map<String, Calendar> map = new HashMap<>();
        // Each non-empty comma-separated entry must split on "-" into three integers.
        // Integer.valueOf throws otherwise, and fewer than three parts fails on the index. Empty
        // entries, such as the one between two adjacent commas, are skipped.
        if (!TextUtils.isEmpty(xiGuanBean.getClockingDate())) {
            Log.e("addSchemeDate","" + xiGuanBean.getClockingDate());
            String[] clockingDates = xiGuanBean.getClockingDate().split(",");
            if (clockingDates != null && clockingDates.length > 0) {
                for (int i = 0; i < clockingDates.length; i++) {
                    if (!TextUtils.isEmpty(clockingDates[i])) {
                        String[] date = clockingDates[i].split("-");
                        map.put(createScheme(Integer.valueOf(date[0]), Integer.valueOf(date[1]), Integer.valueOf(date[2]), 0xFFFF5722, "签").toString(),
                                createScheme(Integer.valueOf(date[0]), Integer.valueOf(date[1]), Integer.valueOf(date[2]), 0xFFFF5722, "签"));
                    }
                }
            }
        }
        // Runs even when there are no clock-in dates. In that case it passes an empty map.
        calendarView.setSchemeDate(map);
    }

    @Override
    protected void onDataLoaded(XiGuanBean bean) {
        this.xiGuanBean = bean;
        // Color.parseColor throws IllegalArgumentException if the stored bag color cannot be
        // parsed.
        ivColorBag.setColorFilter(Color.parseColor(bean.getBagColor()));
        // Both stored positions must be in range for imgArray's two dimensions.
        ivImg.setImageResource(DataBean.imgArray[xiGuanBean.getImgArrayPos()][xiGuanBean.getImgPos()]);
        tvTitleName.setText(xiGuanBean.getName());
        updateSchemes();
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        // The extra must be present, because it is dereferenced on the next line.
        xiGuanBean = (XiGuanBean) getIntent().getSerializableExtra("xiGuanBean");
        updateLoveIcon(xiGuanBean.isLove());
        ivColorBag.setColorFilter(Color.parseColor(xiGuanBean.getBagColor()));
        ivImg.setImageResource(DataBean.imgArray[xiGuanBean.getImgArrayPos()][xiGuanBean.getImgPos()]);
        tvTitleName.setText(xiGuanBean.getName());
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnYearChangeListener(this);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivLove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag, shows the matching toast and icon, saves by id, then posts this
                // same bean instance on EventBus.
                xiGuanBean.setLove(!xiGuanBean.isLove());
                if(xiGuanBean.isLove()){
                    ToastUtils.show("已标记为重要习惯！");
                }else {
                    ToastUtils.show("已取消重要习惯标记！");
                }
                Log.e("XiGuanBean","" + xiGuanBean.isLove());
                updateLoveIcon(xiGuanBean.isLove());
                xiGuanBean.saveOrUpdate("id = ?",xiGuanBean.getId() + "");
                EventBus.getDefault().post(xiGuanBean);
            }
        });
        tvDelet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog(true);
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog(false);
            }
        });
        // The label starts from the stored closed state. showConfirmDialog changes it afterwards.
        if(xiGuanBean.isClose()){
            tvClose.setText("激活习惯");
        }else {
            tvClose.setText("结束习惯");
        }
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(XiGuanDetActivity.this, AddXiGuanActivity.class);
                intent.putExtra("xiGuanBean", xiGuanBean);
                startActivity(intent);
            }
        });
        llLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(XiGuanDetActivity.this, LogListActivity.class);
                intent.putExtra("xiGuanBean", xiGuanBean);
                startActivity(intent);
            }
        });

        // The first date shown is the last clock-in entry, or today when there is none. That last
        // entry must be non-empty and have three dash-separated parts.
        String[] split = null;
        if(!TextUtils.isEmpty(xiGuanBean.getClockingDate())) {
            split = xiGuanBean.getClockingDate().split(",");
        }
        // Java's split drops trailing empty strings, so a clock-in string made only of commas
        // yields length 0 and today's date is used.
        if(split != null && split.length != 0){
            selectedDate = split[split.length - 1];
        }else {
            selectedDate = DateUtils.formatNow(DateUtils.DATE_FORMAT);
        }
        String[] ymd = selectedDate.split("-");
        // Uses the stored parts exactly as written, so the label shows whatever padding the saved
        // entry has.
        tvDate.setText(ymd[0] + "年" + ymd[1] + "月" + ymd[2] + "日" + " " + DateUtils.getWeekDay(selectedDate));
        updateSchemes();

    }

    private void updateLoveIcon(boolean isLove) {
        if(isLove){
            ivLove.setImageResource(R.drawable.love_true);
            ivLove.setColorFilter(Color.parseColor("#FF87BB"));
        }else {
            ivLove.setImageResource(R.drawable.love_false);
            ivLove.setColorFilter(Color.parseColor("#333333"));
        }
    }

    /**
     * True deletes. False ends an open habit or reactivates a closed one. Reactivation skips the
     * dialog. If isTimeClose is set, reactivation only shows a toast telling the user to edit the
     * start and end times. Otherwise it clears the close flag, saves and posts.
     */
    public void showConfirmDialog(boolean isDelet) {

        if(!isDelet && xiGuanBean.isClose()){
            if(xiGuanBean.isTimeClose()){
                ToastUtils.show("当前习惯处于正常任务结束，请点击编辑设置习惯开始时间和结束时间，进行开启。");
            }else {
                ToastUtils.show("已激活习惯！");
                tvClose.setText("结束习惯");
                xiGuanBean.setClose(0);
                xiGuanBean.saveOrUpdate("id = ?",xiGuanBean.getId() + "");
                // Posts a new empty XiGuanBean rather than the edited instance. The confirm
                // handler below does the same.
                EventBus.getDefault().post(new XiGuanBean());
            }
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(isDelet ? "确定要删除当前习惯吗？此操作不可恢复。" : "确定要结束当前习惯吗？已结束习惯可前往-我的-结束习惯查看。");
        builder.setCancelable(false);

        //监听
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Delete removes the row by id and later finishes the screen. Ending sets close to
                // 1, saves, and stays open with the button relabelled for reactivation.
                if (isDelet) {
                    LitePal.delete(XiGuanBean.class, xiGuanBean.getId());
                }else {
                    ToastUtils.show("已结束习惯！");
                    tvClose.setText("激活习惯");
                    xiGuanBean.setClose(1);
                    xiGuanBean.saveOrUpdate("id = ?",xiGuanBean.getId() + "");
                }
                dialog.dismiss();
                // Posted after either action and before finish, so the post happens while this
                // activity is still running.
                EventBus.getDefault().post(new XiGuanBean());
                if(isDelet){
                    finish();
                }

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_xi_guan_det;
    }

    @Override
    public void onYearChange(int year) {

    }

    /**
     * Registered nowhere in initView and has an empty body, so month paging has no effect here.
     */
    @Override
    public void onMonthChange(int year, int month) {

    }
}

/*
 * Builds a habit form out of grids that share one pattern: each grid's adapter holds a list of
 * TypeBagBean cells, a click updates the matching field of the activity, and saveXiGuan reads the
 * fields and selections back into a XiGuanBean. initView fills the fields first, from the edited
 * habit, a preset or defaults, and only then builds the grids, because several grids read those
 * fields for their initial selection. The date rows use a picker dialog. Saving posts an empty
 * XiGuanBean as a change signal, returns RESULT_OK and closes.
 */
package com.elvitro.hxguan.module;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvitro.hxguan.R;
import com.elvitro.hxguan.adapter.TitleTypeAdapter;
import com.elvitro.hxguan.adapter.TypeAdapter;
import com.elvitro.hxguan.base.BaseActivity;
import com.elvitro.hxguan.bean.DataBean;
import com.elvitro.hxguan.bean.TimeBean;
import com.elvitro.hxguan.bean.TypeBagBean;
import com.elvitro.hxguan.bean.XiGuanBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import util.DateUtils;
import util.ToastUtils;
import utils.KeyboardUtils;

/**
 * Creates a habit, from a preset ("template" extra) or blank, or edits one ("xiGuanBean" extra,
 * saved back to the same row): name, icon, colour, frequency, time of day, start and end dates,
 * encouragement and the log prompt.
 */
public class AddXiGuanActivity extends BaseActivity {

    /**
     * A blank habit starts on the first entry, and the chosen string itself is stored as bagColor.
     */
    private static final String[] COLORS = {"#FF7043", "#FF5722", "#FF9800", "#FFC107", "#8BC34A",
            "#4CAF50", "#009688", "#2196F3", "#3F51B5", "#673AB7", "#FF87BB", "#795548"};
    /**
     * These are the titles for the icon rows, by position; a group beyond this list gets an empty
     * title.
     */
    private static final String[] ICON_GROUPS = {"生活", "运动", "学习", "健康", "其他"};
    /**
     * The position in this array is the stored type: 0 for daily, 1 for a weekly count and 2 for a
     * monthly count. type must stay within 0..2 because it indexes this array.
     */
    private static final String[] TYPES = {"每天", "每周", "每月"};
    /**
     * Day i is stored as i + 1 in weekDays, so 一 is 1 and 日 is 7.
     */
    private static final String[] WEEK_DAYS = {"一", "二", "三", "四", "五", "六", "日"};

    EditText etName;
    EditText etEncourage;
    Switch switchLog;
    TextView tvStartDate;
    TextView tvEndDate;
    RecyclerView rvWeek;
    RecyclerView rvNum;

    TitleTypeAdapter iconAdapter;
    TypeAdapter colorAdapter;
    TypeAdapter typeAdapter;
    TypeAdapter weekAdapter;
    TypeAdapter numAdapter;
    TypeAdapter timeAdapter;

    /** The habit being edited, or null for a new one. */
    XiGuanBean xiGuanBean;
    String color;
    /**
     * Holds the id of a TimeBean as a string, the form in which the time adapter and XiGuanBean
     * take it.
     */
    String timeId;
    int type;
    /**
     * weekNum and monthNum are the clock-in counts for types 1 and 2. Both are kept at 1 or more,
     * and both are saved whatever the type.
     */
    int weekNum;
    int monthNum;
    /**
     * Dates are in DateUtils.DATE_FORMAT; an empty or null value means no limit and shows as 不限.
     */
    String startDate;
    String endDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_xi_guan;
    }

    @Override
    protected void initView() {
        super.initView();
        etName = findViewById(R.id.et_name);
        etEncourage = findViewById(R.id.et_encourage);
        switchLog = findViewById(R.id.switch_log);
        tvStartDate = findViewById(R.id.tv_start_date);
        tvEndDate = findViewById(R.id.tv_end_date);
        rvWeek = findViewById(R.id.rv_week);
        rvNum = findViewById(R.id.rv_num);

        // An edited habit takes precedence: the template is read only when no habit was passed,
        // and only the edited habit is saved back by id.
        xiGuanBean = (XiGuanBean) getIntent().getSerializableExtra("xiGuanBean");
        XiGuanBean source = xiGuanBean != null ? xiGuanBean
                : (XiGuanBean) getIntent().getSerializableExtra("template");
        if (xiGuanBean != null) {
            ((TextView) findViewById(R.id.tv_title_name)).setText("编辑习惯");
        }
        ArrayList<TimeBean> times = DataBean.getTimeBeans(true);
        if (source != null) {
            etName.setText(source.getName());
            etEncourage.setText(source.getEncourage());
            switchLog.setChecked(source.isShowInputLogs());
            color = source.getBagColor();
            timeId = source.getTimeId();
            type = source.getType();
            weekNum = source.getWeekNum();
            monthNum = source.getMonthNum();
            startDate = source.getStartDate();
            endDate = source.getEndDate();
        } else {
            // A blank habit takes the first colour and the last time of day; with no times at all,
            // timeId stays null.
            color = COLORS[0];
            // The last time of day is 任意时间.
            timeId = times.isEmpty() ? null : times.get(times.size() - 1).getId() + "";
        }
        // Only a new habit without a start date gets today's date; an edited habit keeps an empty
        // start date.
        if (xiGuanBean == null && TextUtils.isEmpty(startDate)) {
            startDate = DataBean.getCurrentDate();
        }
        // The counts are clamped so that a source with 0 still selects one: a template with
        // weekNum 0 shows 1 selected.
        weekNum = Math.max(weekNum, 1);
        monthNum = Math.max(monthNum, 1);

        // These run after the fields are set, since each reads color, type, timeId or the source
        // for its first selection.
        initIcons(source);
        initColors();
        initTypes(source);
        initTimes(times);
        showDates();

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveXiGuan();
            }
        });
        findViewById(R.id.ll_start_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(false);
            }
        });
        findViewById(R.id.ll_end_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(true);
            }
        });
        // A long press takes the end date away again.
        findViewById(R.id.ll_end_date).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Clearing to an empty string rather than null keeps the saved end date a string,
                // and showDates then shows 不限.
                endDate = "";
                showDates();
                return true;
            }
        });
    }

    /**
     * One row per DataBean.imgArray group, its cells carrying the group as imgArrayPos (the row
     * position TitleTypeAdapter reports back).
     */
    private void initIcons(XiGuanBean source) {
        List<TypeBagBean> groups = new ArrayList<>();
        for (int i = 0; i < DataBean.imgArray.length; i++) {
            TypeBagBean group = new TypeBagBean();
            group.setName(i < ICON_GROUPS.length ? ICON_GROUPS[i] : "");
            List<TypeBagBean> icons = new ArrayList<>();
            for (int j = 0; j < DataBean.imgArray[i].length; j++) {
                TypeBagBean icon = new TypeBagBean();
                // Each cell records its group and its position inside that group, which together
                // pick the drawable from DataBean.imgArray.
                icon.setImgArrayPos(i);
                icon.setImgPos(j);
                icons.add(icon);
            }
            group.setTypeBagBeans(icons);
            groups.add(group);
        }
        RecyclerView rvIcon = findViewById(R.id.rv_icon);
        rvIcon.setNestedScrollingEnabled(false);
        rvIcon.setLayoutManager(new LinearLayoutManager(this));
        iconAdapter = new TitleTypeAdapter();
        rvIcon.setAdapter(iconAdapter);
        // A blank habit starts on the first icon of the first group, tinted with the current
        // colour.
        iconAdapter.setSelection(source == null ? 0 : source.getImgPos(),
                source == null ? 0 : source.getImgArrayPos(), color);
        iconAdapter.setNewData(groups);
    }

    private void initColors() {
        List<TypeBagBean> colors = new ArrayList<>();
        for (String c : COLORS) {
            TypeBagBean bean = new TypeBagBean();
            bean.setColor(c);
            colors.add(bean);
        }
        colorAdapter = new TypeAdapter();
        setGrid(R.id.rv_color, colorAdapter, 6);
        colorAdapter.setSelectedColor(color);
        colorAdapter.setNewData(colors);
        colorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The colour is read from the clicked cell, so after a click it is always one of
                // COLORS.
                color = colorAdapter.getData().get(position).getColor();
                colorAdapter.setSelectedColor(color);
                // The selected icon is tinted with the habit colour.
                iconAdapter.setSelection(iconAdapter.getSelectedImgPos(), iconAdapter.getSelectedArrayPos(), color);
            }
        });
    }

    /**
     * Frequency in week mode: the type (每天 / 每周 / 每月), then the weekdays of a daily habit or
     * the number of clock-ins a week or a month.
     */
    private void initTypes(XiGuanBean source) {
        typeAdapter = new TypeAdapter();
        setGrid(R.id.rv_type, typeAdapter, 3);
        typeAdapter.setWeekMode();
        // Only the cell named TYPES[type] starts selected, since weekItems tracks selection by
        // name.
        typeAdapter.setNewData(weekItems(TYPES, Arrays.asList(TYPES[type])));
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                type = position;
                selectOne(typeAdapter, position);
                // Switching the type rebuilds the count grid and swaps which of the weekday and
                // count grids is visible.
                showNums();
            }
        });

        // An empty weekDays means every day.
        List<String> days = new ArrayList<>();
        // Stored days are parsed by value: a weekDays of "1,3,5" selects 一, 三 and 五.
        String weekDays = source == null ? null : source.getWeekDays();
        for (int i = 0; i < WEEK_DAYS.length; i++) {
            if (TextUtils.isEmpty(weekDays) || Arrays.asList(weekDays.split(",")).contains((i + 1) + "")) {
                days.add(WEEK_DAYS[i]);
            }
        }
        weekAdapter = new TypeAdapter();
        setGrid(R.id.rv_week, weekAdapter, 7);
        weekAdapter.setWeekMode();
        weekAdapter.setNewData(weekItems(WEEK_DAYS, days));
        weekAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TypeBagBean day = weekAdapter.getData().get(position);
                // Weekdays toggle independently, unlike the single-choice type and count grids.
                day.setSelected(!day.isSelected());
                weekAdapter.notifyDataSetChanged();
            }
        });

        numAdapter = new TypeAdapter();
        setGrid(R.id.rv_num, numAdapter, 7);
        numAdapter.setWeekMode();
        numAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // One count grid serves both modes, so the click is routed by type: in weekly
                // mode, position 2 sets weekNum to 3.
                if (type == 1) {
                    weekNum = position + 1;
                } else {
                    monthNum = position + 1;
                }
                selectOne(numAdapter, position);
            }
        });
        // Called once here so that the visible grid matches the starting type.
        showNums();
    }

    /**
     * Shows the weekdays for a daily habit, else 1..7 (a week) or 1..31 (a month) times.
     */
    private void showNums() {
        rvWeek.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        rvNum.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        if (type == 0) {
            return;
        }
        // The count list is rebuilt on each type change; for type 2 with monthNum 10, it holds
        // 1..31 with 10 selected.
        String[] nums = new String[type == 1 ? 7 : 31];
        for (int i = 0; i < nums.length; i++) {
            nums[i] = (i + 1) + "";
        }
        numAdapter.setNewData(weekItems(nums, Arrays.asList((type == 1 ? weekNum : monthNum) + "")));
    }

    private void initTimes(List<TimeBean> times) {
        List<TypeBagBean> items = new ArrayList<>();
        for (TimeBean time : times) {
            TypeBagBean bean = new TypeBagBean();
            bean.setName(time.getName());
            // The id is turned into a string, the form in which timeId is kept.
            bean.setTimeId(time.getId() + "");
            items.add(bean);
        }
        timeAdapter = new TypeAdapter();
        setGrid(R.id.rv_time, timeAdapter, 4);
        timeAdapter.setSelectedTime(timeId);
        timeAdapter.setNewData(items);
        timeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                timeId = timeAdapter.getData().get(position).getTimeId();
                timeAdapter.setSelectedTime(timeId);
            }
        });
    }

    /**
     * This is the shared setup for every grid: nested scrolling is off and the column count is
     * fixed.
     */
    private void setGrid(int id, TypeAdapter adapter, int spanCount) {
        RecyclerView recyclerView = findViewById(id);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));
        recyclerView.setAdapter(adapter);
    }

    /** Week-mode cells, those named in selected marked. */
    private List<TypeBagBean> weekItems(String[] names, List<String> selected) {
        List<TypeBagBean> items = new ArrayList<>();
        for (String name : names) {
            TypeBagBean bean = new TypeBagBean();
            bean.setWeek(name);
            // Matching is by text, so a name that appears twice in names would select both cells.
            bean.setSelected(selected.contains(name));
            items.add(bean);
        }
        return items;
    }

    private void selectOne(TypeAdapter adapter, int position) {
        // Marks only the clicked cell, clearing the others, then redraws the whole grid.
        for (int i = 0; i < adapter.getData().size(); i++) {
            adapter.getData().get(i).setSelected(i == position);
        }
        adapter.notifyDataSetChanged();
    }

    private void showDates() {
        tvStartDate.setText(TextUtils.isEmpty(startDate) ? "不限" : startDate);
        tvEndDate.setText(TextUtils.isEmpty(endDate) ? "不限" : endDate);
    }

    private void showDatePicker(boolean end) {
        String shown = end ? endDate : startDate;
        Calendar selected = Calendar.getInstance();
        // The picker opens on the current date when the field is empty, and otherwise on the
        // stored date.
        if (!TextUtils.isEmpty(shown)) {
            selected.setTime(DateUtils.parseDate(shown, DateUtils.DATE_FORMAT));
        }
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The listener captures end, so the same picker fills either field.
                if (end) {
                    endDate = DateUtils.formatDate(date, DateUtils.DATE_FORMAT);
                } else {
                    startDate = DateUtils.formatDate(date, DateUtils.DATE_FORMAT);
                }
                showDates();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(selected)
                .setCancelColor(getResources().getColor(R.color.colorPrimary))
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .isDialog(true)
                .build()
                .show();
    }

    private void saveXiGuan() {
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("习惯名称不能为空");
            return;
        }
        // Builds weekDays from the selected cells: choosing 一 and 三 gives "1,3" and a dayCount of
        // 2.
        StringBuilder weekDays = new StringBuilder();
        int dayCount = 0;
        for (int i = 0; i < weekAdapter.getData().size(); i++) {
            if (weekAdapter.getData().get(i).isSelected()) {
                weekDays.append(weekDays.length() == 0 ? "" : ",").append(i + 1);
                dayCount++;
            }
        }
        // Only a daily habit needs a weekday; weekly and monthly habits ignore the weekday grid.
        if (type == 0 && dayCount == 0) {
            ToastUtils.show("请至少选择一天");
            return;
        }
        // The dates are checked only when both are set; a daysBetween below 0 means the end falls
        // before the start.
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)
                && DateUtils.daysBetween(startDate, endDate) < 0) {
            ToastUtils.show("开始日期不能晚于结束日期");
            return;
        }
        // The keyboard is hidden only once all checks pass, just before the row is written.
        KeyboardUtils.hideKeyboard(this, etName);

        XiGuanBean bean = xiGuanBean != null ? xiGuanBean : new XiGuanBean();
        bean.setName(name);
        bean.setImgArrayPos(iconAdapter.getSelectedArrayPos());
        bean.setImgPos(iconAdapter.getSelectedImgPos());
        bean.setBagColor(color);
        bean.setType(type);
        // All seven days are stored as an empty string, the same form that initTypes reads as
        // every day.
        bean.setWeekDays(dayCount == WEEK_DAYS.length ? "" : weekDays.toString());
        bean.setWeekNum(weekNum);
        bean.setMonthNum(monthNum);
        bean.setTimeId(timeId);
        bean.setEncourage(etEncourage.getText().toString().trim());
        bean.setShowInputLogs(switchLog.isChecked());
        bean.setStartDate(startDate);
        bean.setEndDate(endDate);
        // An edited habit updates its own row by id, while a new or template-based one is
        // inserted, so a template is never overwritten here.
        if (xiGuanBean != null) {
            bean.saveOrUpdate("id = ?", bean.getId() + "");
        } else {
            bean.save();
        }
        EventBus.getDefault().post(new XiGuanBean());
        setResult(RESULT_OK);
        finish();
    }
}

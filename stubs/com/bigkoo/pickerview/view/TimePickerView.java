// Small stand-in for Android-PickerView (TimePickerView), written for this app.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.Solar;
import com.nlf.calendar.util.LunarUtil;

import java.util.Calendar;
import java.util.Locale;

/**
 * Date/time picker: one NumberPicker per field shown by setType (year, month, day, hour, minute,
 * second). Hidden fields keep the value of the last setDate. In lunar mode the year, month and day
 * columns are the lunar ones (leap months left out) and the picked lunar day is handed back as its
 * solar Date.
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final NumberPicker[] pickers = new NumberPicker[6];
    private Calendar date = Calendar.getInstance();
    private boolean lunarCalendar;

    public TimePickerView(PickerOptions options) {
        super(options);
        for (int i = 0; i < 6; i++) {
            if (i < options.type.length && options.type[i]) {
                pickers[i] = addColumn(MIN[i], MAX[i]);
                pickers[i].setFormatter(formatter(i));
                pickers[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                    readColumns();
                    if (mPickerOptions.timeSelectChangeListener != null) {
                        mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(date.getTime());
                    }
                });
            }
        }
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    private NumberPicker.Formatter formatter(int column) {
        if (lunarCalendar && column == 1) {
            return value -> LunarUtil.MONTH[value] + "月";
        }
        if (lunarCalendar && column == 2) {
            return value -> LunarUtil.DAY[value];
        }
        String unit = UNITS[column];
        return value -> String.format(Locale.getDefault(), "%02d", value) + unit;
    }

    /** Moves the columns to the given time. */
    public void setDate(Calendar calendar) {
        date = (Calendar) calendar.clone();
        Lunar lunar = Solar.fromDate(date.getTime()).getLunar();
        int[] lunarYmd = {lunar.getYear(), Math.abs(lunar.getMonth()), lunar.getDay()};
        for (int i = 0; i < 6; i++) {
            if (pickers[i] != null) {
                pickers[i].setValue(lunarCalendar && i < 3 ? lunarYmd[i] : date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            }
        }
    }

    /** Switches the year, month and day columns between solar and lunar, keeping the date. */
    public void setLunarCalendar(boolean lunar) {
        this.lunarCalendar = lunar;
        if (pickers[1] != null) {
            pickers[1].setFormatter(formatter(1));
        }
        if (pickers[2] != null) {
            pickers[2].setMaxValue(lunar ? 30 : MAX[2]);
            pickers[2].setFormatter(formatter(2));
        }
        setDate(date);
    }

    public boolean isLunarCalendar() {
        return lunarCalendar;
    }

    /**
     * Reads the shown columns into date; a day past the (lunar) month's end becomes its last day.
     */
    private void readColumns() {
        if (lunarCalendar) {
            Lunar shown = Solar.fromDate(date.getTime()).getLunar();
            int year = pickers[0] != null ? pickers[0].getValue() : shown.getYear();
            int month = pickers[1] != null ? pickers[1].getValue() : Math.abs(shown.getMonth());
            int day = Math.min(pickers[2] != null ? pickers[2].getValue() : shown.getDay(),
                    LunarMonth.fromYm(year, month).getDayCount());
            Solar solar = Lunar.fromYmd(year, month, day).getSolar();
            date.set(solar.getYear(), solar.getMonth() - 1, solar.getDay());
        } else if (pickers[2] != null) {
            date.set(Calendar.DAY_OF_MONTH, 1);
        }
        for (int i = lunarCalendar ? 3 : 0; i < 6; i++) {
            if (pickers[i] != null && i != 2) {
                date.set(FIELDS[i], pickers[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        if (pickers[2] != null && !lunarCalendar) {
            date.set(Calendar.DAY_OF_MONTH,
                    Math.min(pickers[2].getValue(), date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
    }

    @Override
    protected void returnData(View v) {
        readColumns();
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(date.getTime(), v);
        }
    }
}

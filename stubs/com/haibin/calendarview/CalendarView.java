// Small stand-in for Haibin CalendarView (its CalendarView), written for this app.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * A month view: a header (‹ year年month月 ›) over a week-day row and six rows of day cells. Days
 * found in the scheme map are filled with their scheme colour and show the scheme text; the
 * selected day has a ring. It starts on today.
 */
public class CalendarView extends LinearLayout {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final TextView title;
    private final TextView[] cells = new TextView[42];
    private Map<String, Calendar> schemes = new HashMap<>();
    private int shownYear;
    private int shownMonth;
    private Calendar selected;

    private OnCalendarSelectListener calendarSelectListener;
    private OnYearChangeListener yearChangeListener;
    private OnMonthChangeListener monthChangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        // The attributes go only to LinearLayout here, unlike Haibin CalendarView, which also
        // reads its colours, sizes and modes from them.
        super(context, attrs);
        setOrientation(VERTICAL);

        // This stub pages months with its own ‹ and › header, unlike Haibin CalendarView, which
        // pages by swiping and leaves any year and month title to the app.
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER);
        header.addView(cell("‹", v -> page(-1)));
        title = cell("", null);
        header.addView(title);
        header.addView(cell("›", v -> page(1)));
        addView(header);

        // The week row always starts on Sunday in this stub, unlike Haibin CalendarView, whose
        // first day of the week can be set.
        LinearLayout week = new LinearLayout(context);
        for (String name : WEEK) {
            week.addView(cell(name, null));
        }
        addView(week);

        // Every month always gets six rows here, unlike Haibin CalendarView, which can also show
        // only the rows a month needs.
        for (int row = 0; row < 6; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < 7; col++) {
                TextView day = cell("", v -> select((Calendar) v.getTag(), true));
                cells[row * 7 + col] = day;
                line.addView(day);
            }
            addView(line);
        }

        java.util.Calendar today = java.util.Calendar.getInstance();
        selected = day(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1,
                today.get(java.util.Calendar.DAY_OF_MONTH));
        shownYear = selected.getYear();
        shownMonth = selected.getMonth();
        render();
    }

    private TextView cell(String text, View.OnClickListener listener) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 16, 0, 16);
        cell.setOnClickListener(listener);
        cell.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return cell;
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    /** Draws the shown month. */
    private void render() {
        title.setText(shownYear + "年" + shownMonth + "月");
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(shownYear, shownMonth - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int i = 0; i < cells.length; i++) {
            TextView cell = cells[i];
            int d = i - offset + 1;
            if (d < 1 || d > days) {
                cell.setText("");
                cell.setTag(null);
                cell.setBackground(null);
                cell.setClickable(false);
                continue;
            }
            Calendar calendar = day(shownYear, shownMonth, d);
            Calendar scheme = schemes.get(calendar.toString());
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(12);
            if (scheme != null) {
                background.setColor(scheme.getSchemeColor());
                cell.setTextColor(Color.WHITE);
                cell.setText(d + (scheme.getScheme() == null ? "" : "\n" + scheme.getScheme()));
            } else {
                background.setColor(Color.TRANSPARENT);
                cell.setTextColor(Color.DKGRAY);
                cell.setText(String.valueOf(d));
            }
            if (calendar.equals(selected)) {
                background.setStroke(4, 0xFF2196F3);
            }
            cell.setTypeface(null, calendar.equals(selected) ? Typeface.BOLD : Typeface.NORMAL);
            cell.setBackground(background);
            cell.setTag(calendar);
            cell.setClickable(true);
        }
    }

    private void select(Calendar calendar, boolean isClick) {
        if (calendar == null) {
            return;
        }
        selected = calendar;
        render();
        if (calendarSelectListener != null) {
            calendarSelectListener.onCalendarSelect(calendar, isClick);
        }
    }

    /** Shows the previous (-1) or next (1) month and selects its first day. */
    private void page(int step) {
        int oldYear = shownYear;
        shownMonth += step;
        if (shownMonth < 1) {
            shownMonth = 12;
            shownYear--;
        } else if (shownMonth > 12) {
            shownMonth = 1;
            shownYear++;
        }
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(shownYear, shownMonth);
        }
        if (shownYear != oldYear && yearChangeListener != null) {
            yearChangeListener.onYearChange(shownYear);
        }
        select(day(shownYear, shownMonth, 1), false);
    }

    /** Marks the days of the map (keyed by Calendar.toString()). */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        this.schemes = schemeDates;
        render();
    }

    /** The listener is told the selected day (not a click) at once. */
    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.calendarSelectListener = listener;
        if (listener != null) {
            listener.onCalendarSelect(selected, false);
        }
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        this.yearChangeListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    public interface OnCalendarSelectListener {
        /** A day outside the allowed range was picked (this stand-in has no range). */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }
}

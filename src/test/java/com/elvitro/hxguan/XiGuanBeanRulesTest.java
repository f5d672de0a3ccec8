/*
 * Robolectric tests for the habit rules. The first test calls clocking on an unsaved XiGuanBean
 * with dates around week and month edges, then checks the stored date list and the counts under
 * each type. The second seeds time groups and templates, saves habits that differ in week days,
 * start, end and close, then checks which ones each DataBean query returns.
 */
package com.elvitro.hxguan;

import com.elvitro.hxguan.bean.DataBean;
import com.elvitro.hxguan.bean.TimeBean;
import com.elvitro.hxguan.bean.XiGuanBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import util.DateUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules under the habit jobs: clock-ins and their counts, and which habits each list shows.
 */
@RunWith(RobolectricTestRunner.class)
public class XiGuanBeanRulesTest {

    /** The day offset days from today as "yyyy-MM-dd". */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        // Uses the app's own date format so the strings match what clocking stores.
        return DateUtils.formatDate(c.getTime(), DateUtils.DATE_FORMAT);
    }

    private static List<String> names(List<XiGuanBean> beans) {
        List<String> names = new ArrayList<>();
        for (XiGuanBean bean : beans) {
            names.add(bean.getName());
        }
        return names;
    }

    /**
     * Counts dates from first to today, both inclusive; string comparison orders yyyy-MM-dd dates
     * correctly.
     */
    private static int between(List<String> dates, String first) {
        int num = 0;
        for (String d : dates) {
            if (d.compareTo(first) >= 0 && d.compareTo(day(0)) <= 0) {
                num++;
            }
        }
        return num;
    }

    @Test
    public void clockingKeepsDatesAndCountsConsistent() {
        Calendar now = Calendar.getInstance();
        // DAY_OF_WEEK runs Sunday 1 to Saturday 7, so (d + 5) % 7 gives days since Monday: Monday
        // 2 gives 0, Sunday 1 gives 6.
        int sinceMonday = (now.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        int sinceFirst = now.get(Calendar.DAY_OF_MONTH) - 1;
        String monday = day(-sinceMonday);
        String sundayBefore = day(-sinceMonday - 1);
        // The day before the 1st is the last day of the previous month, outside this month's
        // count.
        String lastMonth = day(-sinceFirst - 1);

        XiGuanBean bean = new XiGuanBean();
        bean.clocking(true, day(0));
        bean.clocking(true, monday);
        bean.clocking(true, sundayBefore);
        bean.clocking(true, lastMonth);
        // Clocking today again adds no duplicate, and tomorrow is accepted.
        bean.clocking(true, day(0));
        bean.clocking(true, day(1));
        // The TreeSet drops the repeated day and sorts, giving the expected comma-joined, sorted
        // list.
        List<String> sorted = new ArrayList<>(new java.util.TreeSet<>(
                java.util.Arrays.asList(day(0), monday, sundayBefore, lastMonth, day(1))));
        assertEquals(android.text.TextUtils.join(",", sorted), bean.getClockingDate());
        assertTrue(bean.isClocking());
        assertEquals(sorted.size(), bean.getSunNum());
        // With the default type the count covers every stored date, tomorrow included.
        assertEquals(sorted.size(), bean.getNum());

        // Type 1 counts Monday to today, type 2 the first of the month to today; never tomorrow.
        bean.setType(1);
        // between stops at today, so tomorrow is left out under both types.
        assertEquals(between(sorted, monday), bean.getNum());
        bean.setType(2);
        assertEquals(between(sorted, day(-sinceFirst)), bean.getNum());

        bean.clocking(false, day(0));
        bean.clocking(false, day(1));
        // Removing a date that was never clocked changes nothing, so the total drops by 2 only.
        bean.clocking(false, "2000-01-01");
        assertFalse(bean.isClocking());
        assertFalse(bean.getClockingDate().contains(day(0)));
        assertEquals(sorted.size() - 2, bean.getSunNum());
        bean.clocking(false, monday);
        bean.clocking(false, sundayBefore);
        bean.clocking(false, lastMonth);
        // Once every date is removed, the list is the empty string.
        assertEquals("", bean.getClockingDate());
        assertEquals(0, bean.getSunNum());
    }

    @Test
    public void todayShowsOnlyStartedUnendedHabitsDueToday() {
        DataBean.initXiGuan();
        // A second init adds nothing: there are still 4 times of day and 10 templates.
        DataBean.initXiGuan();
        List<TimeBean> times = LitePal.findAll(TimeBean.class);
        assertEquals(4, times.size());
        assertEquals(10, DataBean.getTemplateXiGuanBeans().size());
        // The first stored time of day, which the group check below shows is 早上.
        String morning = times.get(0).getId() + "";
        // Same Monday-based count plus 1, so Monday is 1 and Sunday is 7.
        int weekDay = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        // The next weekday wraps 7 to 1, so it never equals today.
        int otherDay = weekDay % 7 + 1;

        save("每天", morning, 0, "", null, null, 0);
        save("今天是其中一天", morning, 0, otherDay + "," + weekDay, null, null, 0);
        save("今天不在其中", morning, 0, otherDay + "", null, null, 0);
        save("每周三次", morning, 1, "", null, null, 0);
        save("明天开始", morning, 0, "", day(1), null, 0);
        save("今天结束", morning, 0, "", day(-3), day(0), 0);
        save("昨天结束", morning, 0, "", day(-3), day(-1), 0);
        save("已结束", morning, 0, "", null, null, 1);

        // Due today: every-day habits, habits whose week days include today, type 1 and one ending
        // today. Excluded: one not due today, one starting tomorrow, one ended yesterday and one
        // closed.
        assertEquals(java.util.Arrays.asList("每天", "今天是其中一天", "每周三次", "今天结束"),
                names(DataBean.getXiGuanBeans(morning, false)));
        // With true, habits not due today or not started yet are also listed, but ended or closed
        // ones still are not.
        assertEquals(java.util.Arrays.asList("每天", "今天是其中一天", "今天不在其中", "每周三次", "明天开始", "今天结束"),
                names(DataBean.getXiGuanBeans(morning, true)));
        // Ended lists hold habits whose end date has passed and habits closed with 1.
        assertEquals(java.util.Arrays.asList("昨天结束", "已结束"), names(DataBean.getMyXiGuanBeans(true)));
        // Only the time of day holding a habit due today makes a group; templates never count.
        assertEquals(1, DataBean.getTimeBeans(false).size());
        assertEquals("早上", DataBean.getTimeBeans(false).get(0).getName());
        // With true, all 4 times of day come back.
        assertEquals(4, DataBean.getTimeBeans(true).size());
    }

    /**
     * Null start or end dates leave that side open, as the test outcomes show.
     */
    private static void save(String name, String timeId, int type, String weekDays, String start,
                             String end, int close) {
        XiGuanBean bean = new XiGuanBean();
        bean.setName(name);
        bean.setTimeId(timeId);
        bean.setType(type);
        bean.setWeekDays(weekDays);
        bean.setStartDate(start);
        bean.setEndDate(end);
        bean.setClose(close);
        bean.save();
    }
}

/*
 * Robolectric tests for the days rules, built on unsaved SortBean instances and AddSortActivity.
 * getDifference counts days to the next repeat and also moves maleDate to that occurrence, so
 * tests call it before reading the date. Saved events are read back by tag to check their order.
 * The activity test drives the form through clicks and Screens.pick, then reads toasts and the
 * stored rows.
 */
package com.elvitro.hxguan;

import android.widget.EditText;
import android.widget.TextView;

import com.elvitro.hxguan.bean.SortBean;
import com.elvitro.hxguan.module.AddSortActivity;
import com.nlf.calendar.Lunar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.data.AppDataRepository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules under the days jobs: counting to the next repeat, memorial days last, refused saves.
 */
@RunWith(RobolectricTestRunner.class)
public class SortBeanRulesTest {

    /** Today moved by the given days, as "yyyy-MM-dd". */
    private static String day(int offset) {
        // Locale.US keeps the digits ASCII whatever the default locale is, so the strings match
        // the yyyy-MM-dd text the bean compares.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    /**
     * Every event goes under the 默认 tag, which the ordering test later queries.
     */
    private static SortBean event(String name, String date, int repeat, int repeatTime) {
        SortBean bean = new SortBean();
        bean.setName(name);
        bean.setTagName("默认");
        bean.setMaleDate(date);
        bean.setRepeat(repeat);
        bean.setRepeatTime(repeatTime);
        return bean;
    }

    @Test
    public void differenceCountsToTheNextRepeatAndGoesNegativeOncePast() {
        // With repeat 0 the count is plain days to the date, negative once past, and a past date
        // counts as a memorial day.
        assertEquals(0, event("a", day(0), 0, 0).getDifference());
        assertEquals(-30, event("b", day(-30), 0, 0).getDifference());
        assertTrue(event("b", day(-30), 0, 0).isMemorialDay());
        assertEquals(12, event("c", day(12), 1, 1).getDifference());

        // Every week from 10 days ago: 4 days to go, and the date moves there.
        SortBean weekly = event("d", day(-10), 1, 3);
        // Weekly from 10 days ago: the next week mark is 14 days after the anchor, so 14 - 10 = 4
        // days ahead.
        assertEquals(4, weekly.getDifference());
        // The date itself is rewritten to that next occurrence, which is why it is no longer a
        // memorial day.
        assertEquals(day(4), weekly.getMaleDate());
        assertFalse(weekly.isMemorialDay());
        // Every 5 days from 10 days ago: today.
        assertEquals(0, event("e", day(-10), 5, 4).getDifference());

        // Every year from a past date: the coming anniversary.
        Calendar anchor = Calendar.getInstance();
        // Three years back plus 20 days puts this year's anniversary 20 days ahead.
        anchor.add(Calendar.YEAR, -3);
        anchor.add(Calendar.DAY_OF_MONTH, 20);
        SortBean yearly = event("f", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(anchor.getTime()), 1, 1);
        assertEquals(20, yearly.getDifference());
        // Every month from the 1st a year ago: the coming 1st.
        Calendar first = Calendar.getInstance();
        first.add(Calendar.YEAR, -1);
        first.set(Calendar.DAY_OF_MONTH, 1);
        SortBean monthly = event("g", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(first.getTime()), 1, 2);
        // Called only for its side effect of moving the date to the next monthly repeat.
        monthly.getDifference();
        Calendar next = Calendar.getInstance();
        // If today is the 1st, today is itself the next repeat; otherwise the expected date is the
        // 1st of next month.
        if (next.get(Calendar.DAY_OF_MONTH) != 1) {
            next.add(Calendar.MONTH, 1);
            next.set(Calendar.DAY_OF_MONTH, 1);
        }
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(next.getTime()), monthly.getMaleDate());

        // Every lunar year from 丙午年正月初一 (2026-02-17): the coming 正月初一, not 2-17.
        SortBean spring = event("h", "2026-02-17", 1, 1);
        // Per the comment above, male 0 makes the date lunar, so the yearly repeat follows 正月初一
        // and not the solar day.
        spring.setMale(0);
        spring.getDifference();
        // Starting a year back, the loop takes the first lunar new year on or after today; string
        // comparison works because yyyy-MM-dd is zero-padded.
        int year = Calendar.getInstance().get(Calendar.YEAR) - 1;
        String newYear;
        do {
            newYear = Lunar.fromYmd(year++, 1, 1).getSolar().toYmd();
        } while (newYear.compareTo(day(0)) < 0);
        assertEquals(newYear, spring.getMaleDate());
        assertTrue(spring.getFarmersDate().endsWith("年正月初一"));
    }

    @Test
    public void memorialDaysComeLastUnderEveryTag() {
        // Expected order: upcoming events by nearness (weekly from 12 days ago repeats in 2 days,
        // then 3 and 90 days), then past memorial days, the most recent first.
        event("long ago", day(-400), 0, 0).save();
        event("soon", day(3), 0, 0).save();
        event("yesterday", day(-1), 0, 0).save();
        event("later", day(90), 0, 0).save();
        event("weekly", day(-12), 1, 3).save();
        List<String> names = new ArrayList<>();
        for (SortBean bean : AppDataRepository.findSortsByTag("默认")) {
            names.add(bean.getName());
        }
        assertEquals(List.of("weekly", "soon", "later", "yesterday", "long ago"), names);
    }

    @Test
    public void emptyNameAndStartAfterEndAreRefused() {
        // setup takes the activity through create, start and resume so clicks work.
        AddSortActivity add = Robolectric.buildActivity(AddSortActivity.class).setup().get();
        // Saving with no name is refused with a toast.
        add.findViewById(R.id.tv_confirm).performClick();
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.et_name)).setText("旅行");
        // Turns the end date on, then opens its picker.
        add.findViewById(R.id.ll_end_date_switch).performClick();
        add.findViewById(R.id.ll_end_date).performClick();
        Calendar before = Calendar.getInstance();
        before.add(Calendar.DAY_OF_MONTH, -1);
        // Calendar months count from 0 and the picker columns from 1, hence the + 1; picking
        // yesterday puts the end before the start date.
        Screens.pick(before.get(Calendar.YEAR), before.get(Calendar.MONTH) + 1, before.get(Calendar.DAY_OF_MONTH));
        add.findViewById(R.id.tv_confirm).performClick();
        assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
        // A refused save keeps the activity open and stores no row.
        assertFalse(add.isFinishing());
        assertEquals(0, LitePal.findAll(SortBean.class).size());

        // Lunar: the dates are shown in the lunar calendar.
        add.findViewById(R.id.switch_male).performClick();
        assertTrue(((TextView) add.findViewById(R.id.tv_date)).getText().toString().endsWith(
                utils.LunarUtils.getLunarDate(Calendar.getInstance().get(Calendar.YEAR),
                        Calendar.getInstance().get(Calendar.MONTH) + 1,
                        Calendar.getInstance().get(Calendar.DAY_OF_MONTH))));
        // The picker's columns are then lunar too: 2027 正月初一 is 丁未年正月初一.
        add.findViewById(R.id.ll_day_calculator).performClick();
        Screens.pick(2027, 1, 1);
        assertEquals("丁未年正月初一", ((TextView) add.findViewById(R.id.tv_date)).getText().toString().trim());
    }
}

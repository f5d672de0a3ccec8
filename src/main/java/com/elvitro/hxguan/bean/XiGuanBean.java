package com.elvitro.hxguan.bean;

import android.text.TextUtils;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import util.DateUtils;

/**
 * A habit. Its clock-ins are the days in clockingDate ("yyyy-MM-dd", comma-separated, ascending);
 * every count is read from that list. Template rows (template = true) are the presets offered by
 * the habit picker and never count as the user's habits.
 */
public class XiGuanBean extends LitePalSupport implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private String name;
    /** Group and index of the icon in DataBean.imgArray. */
    private int imgArrayPos;
    private int imgPos;
    /** "#rrggbb". */
    private String bagColor;
    /** 0 daily (on the days in weekDays), 1 weekNum times a week, 2 monthNum times a month. */
    private int type;
    private int weekNum;
    private int monthNum;
    /** Weekdays of a daily habit, comma-separated, 1 = Monday ... 7 = Sunday; empty = every day. */
    private String weekDays;
    /** Id of its TimeBean (time of day). */
    private String timeId;
    private String encourage;
    /** Ask for a log after clocking in. */
    private boolean showInputLogs;
    /** First and last day ("yyyy-MM-dd"); empty = no limit. */
    private String startDate;
    private String endDate;
    private String clockingDate;
    /** 1 when the user ended the habit. */
    private int close;
    private boolean love;
    private boolean template;

    /** Adds or removes a clock-in on date ("yyyy-MM-dd"). */
    public void clocking(boolean add, String date) {
        List<String> dates = getClockingDates();
        dates.remove(date);
        if (add) {
            dates.add(date);
            Collections.sort(dates);
        }
        clockingDate = TextUtils.join(",", dates);
    }

    private List<String> getClockingDates() {
        List<String> dates = new ArrayList<>();
        if (!TextUtils.isEmpty(clockingDate)) {
            for (String date : clockingDate.split(",")) {
                if (!TextUtils.isEmpty(date)) {
                    dates.add(date);
                }
            }
        }
        return dates;
    }

    /** Clocked in today. */
    public boolean isClocking() {
        return getClockingDates().contains(DateUtils.formatNow(DateUtils.DATE_FORMAT));
    }

    /** Days clocked in all told. */
    public int getSunNum() {
        return getClockingDates().size();
    }

    /** Clock-ins of this week (Monday to Sunday) for type 1, of this month for type 2, else all. */
    public int getNum() {
        if (type != 1 && type != 2) {
            return getSunNum();
        }
        Calendar from = Calendar.getInstance();
        if (type == 1) {
            from.add(Calendar.DAY_OF_MONTH, -((from.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        } else {
            from.set(Calendar.DAY_OF_MONTH, 1);
        }
        String first = DateUtils.formatDate(from.getTime(), DateUtils.DATE_FORMAT);
        String today = DateUtils.formatNow(DateUtils.DATE_FORMAT);
        int num = 0;
        for (String date : getClockingDates()) {
            if (date.compareTo(first) >= 0 && date.compareTo(today) <= 0) {
                num++;
            }
        }
        return num;
    }

    /** Whether the habit is due on date: started, not ended, and (daily) on one of its weekdays. */
    public boolean isDueOn(String date) {
        if (isClose() || (!TextUtils.isEmpty(startDate) && DateUtils.daysBetween(startDate, date) < 0)) {
            return false;
        }
        if (type != 0 || TextUtils.isEmpty(weekDays)) {
            return true;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtils.parseDate(date, DateUtils.DATE_FORMAT));
        int weekDay = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        return Arrays.asList(weekDays.split(",")).contains(String.valueOf(weekDay));
    }

    /** Ended by the user or by its end date. */
    public boolean isClose() {
        return close == 1 || isTimeClose();
    }

    /** Ended because its end date has passed. */
    public boolean isTimeClose() {
        return !TextUtils.isEmpty(endDate)
                && DateUtils.daysBetween(endDate, DateUtils.formatNow(DateUtils.DATE_FORMAT)) > 0;
    }

    public void setClose(int close) {
        this.close = close;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImgArrayPos() {
        return imgArrayPos;
    }

    public void setImgArrayPos(int imgArrayPos) {
        this.imgArrayPos = imgArrayPos;
    }

    public int getImgPos() {
        return imgPos;
    }

    public void setImgPos(int imgPos) {
        this.imgPos = imgPos;
    }

    public String getBagColor() {
        return bagColor;
    }

    public void setBagColor(String bagColor) {
        this.bagColor = bagColor;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getWeekNum() {
        return weekNum;
    }

    public void setWeekNum(int weekNum) {
        this.weekNum = weekNum;
    }

    public int getMonthNum() {
        return monthNum;
    }

    public void setMonthNum(int monthNum) {
        this.monthNum = monthNum;
    }

    public String getWeekDays() {
        return weekDays;
    }

    public void setWeekDays(String weekDays) {
        this.weekDays = weekDays;
    }

    public String getTimeId() {
        return timeId;
    }

    public void setTimeId(String timeId) {
        this.timeId = timeId;
    }

    public String getEncourage() {
        return encourage;
    }

    public void setEncourage(String encourage) {
        this.encourage = encourage;
    }

    public boolean isShowInputLogs() {
        return showInputLogs;
    }

    public void setShowInputLogs(boolean showInputLogs) {
        this.showInputLogs = showInputLogs;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getClockingDate() {
        return clockingDate;
    }

    public boolean isLove() {
        return love;
    }

    public void setLove(boolean love) {
        this.love = love;
    }

    public boolean isTemplate() {
        return template;
    }

    public void setTemplate(boolean template) {
        this.template = template;
    }
}

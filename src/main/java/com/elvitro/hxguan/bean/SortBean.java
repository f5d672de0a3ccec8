package com.elvitro.hxguan.bean;

import android.text.TextUtils;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.Solar;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;
import java.util.Calendar;

import util.DateUtils;
import utils.LunarUtils;

/**
 * One row serves two kinds: a category (tagName "", named by name) and an event (tagName = the
 * name of its category). Events count days to or from maleDate ("yyyy-MM-dd").
 */
public class SortBean extends LitePalSupport implements Serializable, Comparable<SortBean> {

    private static final long serialVersionUID = 1L;

    private long id;
    private String name;
    /** The category of an event; "" for a category itself. */
    private String tagName = "";
    /** With versionCode 1 an index into AppDataRepository.sortIconIds, else a drawable id. */
    private int sortIcon;
    /** Index of a built-in background (AppDataRepository.sortColorIds). */
    private int sortBagImg;
    /** Path of a picked photo used as background; empty for a built-in one. */
    private String bagImage;
    private int versionCode;
    private boolean allSort;
    /** Whether the category may be deleted (setDelete/isDelete). */
    private boolean deletable;
    private boolean system;
    private boolean milestone;
    /** Solar date (target or start). For a repeating event, its next occurrence. */
    private String maleDate;
    /** Lunar text of maleDate, set when the event is shown in the lunar calendar. */
    private String farmersDate;
    private String endMaleDate;
    private String endFarmersDate;
    /** The date a repeating event repeats from. */
    private String repeatMaleDate;
    private String repeatFarmersDate;
    /** Repeat every `repeat` units; 0 = no repeat. */
    private int repeat;
    /** Unit of repeat: 0 none, 1 year, 2 month, 3 week, 4 day. */
    private int repeatTime;
    private int isOpenEndDate;
    /** 1 solar, 0 lunar. */
    private int male = 1;
    private int top;
    private int showHome;
    /** 1: the start day counts as a day too. */
    private int addDay;
    private int isPhoneHomeShow;
    private int fullScreen;

    /**
     * Days from today to maleDate: 0 today, negative when past. A repeating event first moves
     * maleDate (and farmersDate) to its next occurrence on or after today, so it is never past.
     */
    public int getDifference() {
        if (TextUtils.isEmpty(maleDate)) {
            return 0;
        }
        String today = DateUtils.formatNow(DateUtils.DATE_FORMAT);
        if (repeat > 0 && repeatTime >= 1 && repeatTime <= 4) {
            if (TextUtils.isEmpty(repeatMaleDate)) {
                repeatMaleDate = maleDate;
            }
            String next = nextOccurrence(repeatMaleDate, today);
            if (!next.equals(maleDate)) {
                maleDate = next;
                if (male != 1) {
                    String[] ymd = next.split("-");
                    farmersDate = LunarUtils.getLunarDate(Integer.parseInt(ymd[0]),
                            Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
                }
            }
        }
        return DateUtils.daysBetween(today, maleDate);
    }

    /**
     * The first date on or after today reached from anchor in steps of repeat units; years and
     * months are lunar ones for a lunar event.
     */
    private String nextOccurrence(String anchor, String today) {
        int days = DateUtils.daysBetween(anchor, today);
        if (days <= 0) {
            return DateUtils.formatDate(DateUtils.parseDate(anchor, DateUtils.DATE_FORMAT), DateUtils.DATE_FORMAT);
        }
        Calendar start = Calendar.getInstance();
        start.setTime(DateUtils.parseDate(anchor, DateUtils.DATE_FORMAT));
        if (repeatTime >= 3) {
            int step = repeatTime == 3 ? repeat * 7 : repeat;
            start.add(Calendar.DAY_OF_MONTH, (days + step - 1) / step * step);
            return DateUtils.formatDate(start.getTime(), DateUtils.DATE_FORMAT);
        }
        int field = repeatTime == 1 ? Calendar.YEAR : Calendar.MONTH;
        Lunar lunar = male != 1 ? Solar.fromDate(start.getTime()).getLunar() : null;
        for (int n = 1; ; n++) {
            // Always added to the anchor, so a 31st stays the 31st where the month has one. A lunar
            // event steps lunar years or months from the anchor's lunar date, and a day past the
            // lunar month's end becomes its last day.
            String date;
            if (male != 1) {
                LunarMonth month = repeatTime == 1
                        ? LunarMonth.fromYm(lunar.getYear() + n * repeat, Math.abs(lunar.getMonth()))
                        : LunarMonth.fromYm(lunar.getYear(), lunar.getMonth()).next(n * repeat);
                date = Lunar.fromYmd(month.getYear(), month.getMonth(),
                        Math.min(lunar.getDay(), month.getDayCount())).getSolar().toYmd();
            } else {
                Calendar next = (Calendar) start.clone();
                next.add(field, n * repeat);
                date = DateUtils.formatDate(next.getTime(), DateUtils.DATE_FORMAT);
            }
            if (DateUtils.daysBetween(today, date) >= 0) {
                return date;
            }
        }
    }

    /** A past event that does not repeat: it counts up ("已经"/"第") instead of down. */
    public boolean isMemorialDay() {
        return getDifference() < 0;
    }

    /** Upcoming events first, nearest first; then memorial days, the most recent first. */
    @Override
    public int compareTo(SortBean other) {
        int a = getDifference();
        int b = other.getDifference();
        if ((a < 0) != (b < 0)) {
            return a < 0 ? 1 : -1;
        }
        return Integer.compare(Math.abs(a), Math.abs(b));
    }

    public boolean isOpenEndDate() {
        return isOpenEndDate == 1;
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

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getSortIcon() {
        return sortIcon;
    }

    public void setSortIcon(int sortIcon) {
        this.sortIcon = sortIcon;
    }

    public int getSortBagImg() {
        return sortBagImg;
    }

    public void setSortBagImg(int sortBagImg) {
        this.sortBagImg = sortBagImg;
    }

    public String getBagImage() {
        return bagImage;
    }

    public void setBagImage(String bagImage) {
        this.bagImage = bagImage;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public boolean isAllSort() {
        return allSort;
    }

    public void setAllSort(boolean allSort) {
        this.allSort = allSort;
    }

    public boolean isDelete() {
        return deletable;
    }

    public void setDelete(boolean delete) {
        this.deletable = delete;
    }

    public boolean isSystem() {
        return system;
    }

    public void setSystem(boolean system) {
        this.system = system;
    }

    public boolean isMilestone() {
        return milestone;
    }

    public void setMilestone(boolean milestone) {
        this.milestone = milestone;
    }

    public String getMaleDate() {
        return maleDate;
    }

    public void setMaleDate(String maleDate) {
        this.maleDate = maleDate;
    }

    public String getFarmersDate() {
        return farmersDate;
    }

    public void setFarmersDate(String farmersDate) {
        this.farmersDate = farmersDate;
    }

    public String getEndMaleDate() {
        return endMaleDate;
    }

    public void setEndMaleDate(String endMaleDate) {
        this.endMaleDate = endMaleDate;
    }

    public String getEndFarmersDate() {
        return endFarmersDate;
    }

    public void setEndFarmersDate(String endFarmersDate) {
        this.endFarmersDate = endFarmersDate;
    }

    public String getRepeatMaleDate() {
        return repeatMaleDate;
    }

    public void setRepeatMaleDate(String repeatMaleDate) {
        this.repeatMaleDate = repeatMaleDate;
    }

    public String getRepeatFarmersDate() {
        return repeatFarmersDate;
    }

    public void setRepeatFarmersDate(String repeatFarmersDate) {
        this.repeatFarmersDate = repeatFarmersDate;
    }

    public int getRepeat() {
        return repeat;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public int getRepeatTime() {
        return repeatTime;
    }

    public void setRepeatTime(int repeatTime) {
        this.repeatTime = repeatTime;
    }

    public int getIsOpenEndDate() {
        return isOpenEndDate;
    }

    public void setIsOpenEndDate(int isOpenEndDate) {
        this.isOpenEndDate = isOpenEndDate;
    }

    public int getMale() {
        return male;
    }

    public void setMale(int male) {
        this.male = male;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getShowHome() {
        return showHome;
    }

    public void setShowHome(int showHome) {
        this.showHome = showHome;
    }

    public int getAddDay() {
        return addDay;
    }

    public void setAddDay(int addDay) {
        this.addDay = addDay;
    }

    /** 1 when the event is shown by the home-screen widgets. */
    public int isPhoneHomeShow() {
        return isPhoneHomeShow;
    }

    public void setPhoneHomeShow(int isPhoneHomeShow) {
        this.isPhoneHomeShow = isPhoneHomeShow;
    }

    public int getFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(int fullScreen) {
        this.fullScreen = fullScreen;
    }
}

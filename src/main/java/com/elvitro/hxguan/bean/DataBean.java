package com.elvitro.hxguan.bean;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.data.AppDataRepository;
import util.DateUtils;

/**
 * Built-in habit data and the habit queries of the today page, the habit list and the logs.
 */
public class DataBean {

    /** Habit icons, [group][icon]. */
    public static int[][] imgArray = AppDataRepository.habitIconGroups;

    private static final String[] TIMES = {"早上", "中午", "晚上", "任意时间"};

    /** Presets: name, time of day (index in TIMES), icon group, icon index, colour, encouragement. */
    private static final String[][] TEMPLATES = {
            {"早起", "0", "0", "0", "#FF9800", "一日之计在于晨"},
            {"吃早餐", "0", "0", "1", "#FF5722", "好好吃饭，元气满满"},
            {"背单词", "0", "0", "2", "#3F51B5", "每天进步一点点"},
            {"喝水", "3", "0", "3", "#2196F3", "多喝水，身体好"},
            {"午休", "1", "0", "4", "#009688", "休息是为了走更远的路"},
            {"吃水果", "1", "0", "5", "#8BC34A", "健康从饮食开始"},
            {"运动", "2", "0", "6", "#4CAF50", "生命在于运动"},
            {"阅读", "2", "0", "7", "#795548", "读书使人充实"},
            {"记账", "2", "0", "8", "#FFC107", "积少成多"},
            {"早睡", "2", "0", "9", "#673AB7", "早睡早起身体好"}
    };

    /** Classical sayings: text, source. */
    private static final String[][] SAYINGS = {
            {"千里之行，始于足下。", "老子"},
            {"不积跬步，无以至千里；不积小流，无以成江海。", "荀子"},
            {"锲而不舍，金石可镂。", "荀子"},
            {"学而时习之，不亦说乎？", "论语"},
            {"业精于勤，荒于嬉；行成于思，毁于随。", "韩愈"},
            {"天行健，君子以自强不息。", "周易"},
            {"少壮不努力，老大徒伤悲。", "汉乐府"},
            {"合抱之木，生于毫末；九层之台，起于累土。", "老子"},
            {"博观而约取，厚积而薄发。", "苏轼"},
            {"绳锯木断，水滴石穿。", "罗大经"}
    };

    /** Saves the times of day and the habit presets, once each. */
    public static void initXiGuan() {
        List<TimeBean> times = LitePal.findAll(TimeBean.class);
        if (times.isEmpty()) {
            for (String name : TIMES) {
                TimeBean time = new TimeBean();
                time.setName(name);
                time.save();
                times.add(time);
            }
        }
        if (!getTemplateXiGuanBeans().isEmpty()) {
            return;
        }
        for (String[] t : TEMPLATES) {
            XiGuanBean bean = new XiGuanBean();
            bean.setName(t[0]);
            bean.setTimeId(times.get(Integer.parseInt(t[1])).getId() + "");
            bean.setImgArrayPos(Integer.parseInt(t[2]));
            bean.setImgPos(Integer.parseInt(t[3]));
            bean.setBagColor(t[4]);
            bean.setEncourage(t[5]);
            bean.setType(0);
            bean.setTemplate(true);
            bean.save();
        }
    }

    /**
     * The times of day in order. With all false only those holding a habit due today (the today
     * page), with all true every one (pickers).
     */
    public static ArrayList<TimeBean> getTimeBeans(boolean all) {
        ArrayList<TimeBean> times = new ArrayList<>();
        for (TimeBean time : LitePal.findAll(TimeBean.class)) {
            if (all || !getXiGuanBeans(time.getId() + "", false).isEmpty()) {
                times.add(time);
            }
        }
        return times;
    }

    /**
     * The user's habits of one time of day that are not ended. With all false only those due today
     * (started, and for a daily habit on today's weekday); with all true every one.
     */
    public static ArrayList<XiGuanBean> getXiGuanBeans(String timeId, boolean all) {
        String today = getCurrentDate();
        ArrayList<XiGuanBean> beans = new ArrayList<>();
        for (XiGuanBean bean : LitePal.where("timeId = ?", timeId).find(XiGuanBean.class)) {
            if (!bean.isTemplate() && (all ? !bean.isClose() : bean.isDueOn(today))) {
                beans.add(bean);
            }
        }
        return beans;
    }

    /** The user's habits, the ended ones (closed true) or the running ones. */
    public static ArrayList<XiGuanBean> getMyXiGuanBeans(boolean closed) {
        ArrayList<XiGuanBean> beans = new ArrayList<>();
        for (XiGuanBean bean : LitePal.findAll(XiGuanBean.class)) {
            if (!bean.isTemplate() && bean.isClose() == closed) {
                beans.add(bean);
            }
        }
        return beans;
    }

    /** The habit presets offered when adding a habit. */
    public static ArrayList<XiGuanBean> getTemplateXiGuanBeans() {
        ArrayList<XiGuanBean> beans = new ArrayList<>();
        for (XiGuanBean bean : LitePal.findAll(XiGuanBean.class)) {
            if (bean.isTemplate()) {
                beans.add(bean);
            }
        }
        return beans;
    }

    /** The logs of a habit, newest first. */
    public static ArrayList<LogBean> getLog(long xiGuanId) {
        ArrayList<LogBean> logs = new ArrayList<>(LitePal.where("xiGuanId = ?", xiGuanId + "").find(LogBean.class));
        Collections.sort(logs, new Comparator<LogBean>() {
            @Override
            public int compare(LogBean a, LogBean b) {
                return Long.compare(b.getTimestamp(), a.getTimestamp());
            }
        });
        return logs;
    }

    /** Today as "yyyy-MM-dd". */
    public static String getCurrentDate() {
        return DateUtils.formatNow(DateUtils.DATE_FORMAT);
    }

    /** The saying of the day: {saying, source}. */
    public static String[] getFamousSaying() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        return SAYINGS[day % SAYINGS.length].clone();
    }
}

package util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers shared by the whole app. Dates are "yyyy-MM-dd" strings unless a pattern is given;
 * parsing is lenient, so unpadded dates such as "2024-3-7" are read too.
 */
public class DateUtils {

    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String TIME_FORMAT = "HH:mm:ss";
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static Date parseDate(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Bad date: " + date, e);
        }
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** The current time in the given pattern. */
    public static String formatNow(String pattern) {
        return formatDate(new Date(), pattern);
    }

    public static long toMillis(String date, String pattern) {
        return parseDate(date, pattern).getTime();
    }

    /** "HH:mm:ss" to a number of seconds, e.g. "00:10:00" gives 600. */
    public static int toSeconds(String time) {
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Integer.parseInt(parts[2]);
    }

    /** The weekday of a date, e.g. "周三". */
    public static String getWeekDay(String date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parseDate(date, DATE_FORMAT));
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** Whole days from start to end; negative when end lies before start. */
    public static int daysBetween(String start, String end) {
        long diff = toMillis(end, DATE_FORMAT) - toMillis(start, DATE_FORMAT);
        // Rounded, so a day with a daylight-saving shift still counts as one.
        return (int) Math.round(diff / 86400000d);
    }

    public static int getDayOfYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_YEAR);
    }

    /** The last day of a month (1-based) as "yyyy-MM-dd". */
    public static String getLastDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return formatDate(calendar.getTime(), DATE_FORMAT);
    }
}

package utils;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

/**
 * Solar to lunar dates, by the cn.6tail lunar library.
 */
public class LunarUtils {

    /**
     * The lunar date of a solar day (month 1-based), e.g. 2024-4-15 gives "甲辰年三月初七".
     */
    public static String getLunarDate(int year, int month, int day) {
        Lunar lunar = Solar.fromYmd(year, month, day).getLunar();
        return lunar.getYearInGanZhi() + "年" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese();
    }
}

/*
 * Renders a second widget layout, R.layout.two_app_widget, from the first entry of
 * AppDataRepository.findPhoneHomeSorts(1), following the same flow as NewAppWidget. onUpdate calls
 * updateWidget per id, which fetches the entry, calls bindViews and pushes the views. Here the
 * background is set on R.id.card with holiday_style_1 or holiday_style_4. The date line carries a
 * 起始日 or 目标日 prefix. The default count carries no "天" suffix, though the range count does.
 */
package com.elvitro.hxguan;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import com.elvitro.hxguan.bean.SortBean;
import com.elvitro.hxguan.module.splash.SplashActivity;

import util.CollectionUtils;
import app.data.AppDataRepository;
import util.DateUtils;

import java.util.List;

/**
 * 倒计时桌面小部件
 */
public class TwoAppWidget extends AppWidgetProvider {

    static void updateWidget(Context context, AppWidgetManager appWidgetManager,
                             int appWidgetId) { // 应用程序上下文, 窗口小部件管理类 , 要更新的小部件的标识
        // The RemoteViews is rebuilt each call and replaces the widget's views, so every value has
        // to be set again here.
        RemoteViews views = new RemoteViews(context.getPackageName(),
                R.layout.two_app_widget);//该对象相当于要更新的窗口小部件的布局文件

        //取默认的第一个
        List<SortBean> sortBeans = AppDataRepository.findPhoneHomeSorts(1);

        // Remains null when CollectionUtils.isEmpty reports the list empty; bindViews then shows
        // the add prompt.
        SortBean sortBean = null;
        if (!CollectionUtils.isEmpty(sortBeans)) {
            sortBean = sortBeans.get(0);
        }

        bindViews(context, views, sortBean);
        // 最后通过窗口小部件管理器更新窗口小部件
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /**
     * A null views returns at once and a null sortBean shows the add prompt. Otherwise the mode
     * branches below overwrite the default count and the labels where needed.
     */
    public static void bindViews(Context context, RemoteViews views, SortBean sortBean) {
        if (views == null) {
            return;
        }

        //点击App的入口
        Intent intent = new Intent(context, SplashActivity.class);
        PendingIntent pendingIntent = null;
        // From Build.VERSION_CODES.S on, a PendingIntent needs an explicit mutability flag, so
        // FLAG_IMMUTABLE is used; older versions pass 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        } else {
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        }

        // With no entry only add_holiday becomes visible and clickable.
        if (sortBean == null) {
            views.setViewVisibility(R.id.add_holiday, View.VISIBLE);
            views.setOnClickPendingIntent(R.id.add_holiday, pendingIntent);
        } else {
            views.setTextViewText(R.id.holidayName, sortBean.getName());

            // The default count is a bare number: a difference of -5 shows "6" with addDay 1 and
            // "5" otherwise. The range branch overwrites it with a "天" suffix.
            if (sortBean.getAddDay() == 1) {
                views.setTextViewText(R.id.holidaySum, Math.abs(sortBean.getDifference()) + 1 + "");
            } else {
                views.setTextViewText(R.id.holidaySum, Math.abs(sortBean.getDifference()) + "");
            }

            // A range entry takes priority over the memorial-day flag, and its date line is
            // labelled as the start date.
            if (sortBean.isOpenEndDate()) {
                views.setInt(R.id.card, "setBackgroundResource", R.drawable.holiday_style_4);

                if (sortBean.getMale() == 1) { //公历
                    views.setTextViewText(R.id.startData, "起始日:" + sortBean.getMaleDate() +
                            " " + DateUtils.getWeekDay(sortBean.getMaleDate()));
                } else {
                    views.setTextViewText(R.id.startData, "起始日:" + sortBean.getFarmersDate());
                }

                //按起止日期计算天数
                int diff = DateUtils.daysBetween(sortBean.getMaleDate(), sortBean.getEndMaleDate());

                // The range length replaces the default count: a daysBetween result of 9 gives
                // "10天" when getAddDay() is 1.
                if (sortBean.getAddDay() == 1) {
                    views.setTextViewText(R.id.holidaySum, Math.abs(diff) + 1 + "天");//共
                } else {
                    views.setTextViewText(R.id.holidaySum, Math.abs(diff) + "天");
                }

                views.setTextViewText(R.id.isStart, "共");
            } else if (sortBean.isMemorialDay()) {
                views.setInt(R.id.card, "setBackgroundResource", R.drawable.holiday_style_4);

                // Memorial days show 第 with addDay 1 and 已经 otherwise, next to the count already
                // set from getDifference().
                if (sortBean.getAddDay() == 1) {
                    views.setTextViewText(R.id.isStart, "第");
                } else {
                    views.setTextViewText(R.id.isStart, "已经");
                }

                if (sortBean.getMale() == 1) { //公历
                    views.setTextViewText(R.id.startData, "起始日:" + sortBean.getMaleDate() +
                            " " + DateUtils.getWeekDay(sortBean.getMaleDate()));
                } else {
                    views.setTextViewText(R.id.startData, "起始日:" + sortBean.getFarmersDate());
                }
            } else {
                // Countdown mode starts on holiday_style_1, and its date line is labelled as the
                // target date.
                views.setInt(R.id.card, "setBackgroundResource", R.drawable.holiday_style_1);

                if (sortBean.getDifference() == 0) {//说明是今天
                    views.setTextViewText(R.id.isStart, "就是今天");
                    // For today, addDay 1 replaces the label with 第 and the background with
                    // holiday_style_4; otherwise 就是今天 stays.
                    if (sortBean.getAddDay() == 1) {
                        views.setInt(R.id.card, "setBackgroundResource", R.drawable.holiday_style_4);
                        views.setTextViewText(R.id.isStart, "第");
                    } else {
                        views.setTextViewText(R.id.isStart, "就是今天");
                    }
                } else {
                    // Past and future differences alike read 还有, with the absolute value as the
                    // count.
                    views.setTextViewText(R.id.isStart, "还有");
                }

                if (sortBean.getMale() == 1) { //公历
                    views.setTextViewText(R.id.startData, "目标日:" + sortBean.getMaleDate() +
                            " " + DateUtils.getWeekDay(sortBean.getMaleDate()));
                } else {
                    views.setTextViewText(R.id.startData, "目标日:" + sortBean.getFarmersDate());
                }
            }

            // All entry modes make the whole widget_layout open SplashActivity and hide
            // add_holiday.
            views.setOnClickPendingIntent(R.id.widget_layout, pendingIntent);
            views.setViewVisibility(R.id.add_holiday, View.GONE);
        }
    }

    // 窗口小部件第一次创建的时候调用
    @Override
    public void onEnabled(Context context) {
    }

    //窗口小部件更新时调用
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        // Every id receives the same content, each from its own repository query.
        final int N = appWidgetIds.length;
        for (int i = 0; i < N; i++) {
            int appWidgetId = appWidgetIds[i];//桌面小部件相对应的id
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }

    // 窗口小部件由最后一个实例被移除时调用
    @Override
    public void onDisabled(Context context) {

    }
}

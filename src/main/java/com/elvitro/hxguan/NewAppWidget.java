/*
 * Keeps a home-screen widget showing the first entry that AppDataRepository.findPhoneHomeSorts(1)
 * returns. onUpdate calls updateWidget for every widget id it is given. updateWidget builds
 * RemoteViews from R.layout.new_app_widget, takes the first list entry (or null), passes it to
 * bindViews, and pushes the result to the AppWidgetManager. bindViews picks one of three display
 * modes from the entry's flags: a date range, a memorial day, or a countdown. A tap on the widget
 * opens SplashActivity, and with no entry only the add_holiday view is shown and clickable.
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
public class NewAppWidget extends AppWidgetProvider {

    static void updateWidget(Context context, AppWidgetManager appWidgetManager,
                             int appWidgetId) { // 应用程序上下文, 窗口小部件管理类 , 要更新的小部件的标识
        // A fresh RemoteViews is built on every call and replaces the widget's views in full, so
        // bindViews must set every field it needs on each update.
        RemoteViews views = new RemoteViews(context.getPackageName(),
                R.layout.new_app_widget);//该对象相当于要更新的窗口小部件的布局文件

        //取默认的第一个
        List<SortBean> sortBeans = AppDataRepository.findPhoneHomeSorts(1);

        // Stays null when CollectionUtils.isEmpty reports the list empty; bindViews turns that
        // into the add prompt.
        SortBean sortBean = null;
        if (!CollectionUtils.isEmpty(sortBeans)) {
            sortBean = sortBeans.get(0);
        }

        bindViews(context, views, sortBean);
        // 最后通过窗口小部件管理器更新窗口小部件
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /**
     * Does nothing when views is null. A null sortBean selects the empty state. Otherwise text and
     * backgrounds are written, with later branches overwriting holidaySum and isStart where their
     * mode needs it.
     */
    public static void bindViews(Context context, RemoteViews views, SortBean sortBean) {
        if (views == null) {
            return;
        }

        //点击App的入口
        Intent intent = new Intent(context, SplashActivity.class);
        PendingIntent pendingIntent = null;
        // From Build.VERSION_CODES.S on, a PendingIntent must declare its mutability, so
        // FLAG_IMMUTABLE is passed there; older versions get flags 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        } else {
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        }

        // In the empty state only add_holiday is shown and made the tap target; the text views
        // keep whatever the layout defines.
        if (sortBean == null) {
            views.setViewVisibility(R.id.add_holiday, View.VISIBLE);
            views.setOnClickPendingIntent(R.id.add_holiday, pendingIntent);
        } else {
            views.setTextViewText(R.id.holidayName, sortBean.getName());

            // Default count is the absolute difference, plus one when getAddDay() is 1. A
            // difference of -5 gives "6天" with addDay 1 and "5天" otherwise. The range branch
            // replaces this value.
            if (sortBean.getAddDay() == 1) {
                views.setTextViewText(R.id.holidaySum, Math.abs(sortBean.getDifference()) + 1 + "天");
            } else {
                views.setTextViewText(R.id.holidaySum, Math.abs(sortBean.getDifference()) + "天");
            }

            // The range check comes first, so an entry that is both a range and a memorial day is
            // shown as a range.
            if (sortBean.isOpenEndDate()) {
                views.setInt(R.id.holidayName, "setBackgroundResource", R.drawable.holiday_style_3);

                if (sortBean.getMale() == 1) { //公历
                    views.setTextViewText(R.id.startData, sortBean.getMaleDate() +
                            " " + DateUtils.getWeekDay(sortBean.getMaleDate()));
                } else {
                    views.setTextViewText(R.id.startData, sortBean.getFarmersDate());
                }

                //按起止日期计算天数
                int diff = DateUtils.daysBetween(sortBean.getMaleDate(), sortBean.getEndMaleDate());

                // The range length overwrites the count set above: a daysBetween result of 9 shows
                // "10天" when getAddDay() is 1 and "9天" otherwise.
                if (sortBean.getAddDay() == 1) {
                    views.setTextViewText(R.id.holidaySum, Math.abs(diff) + 1 + "天");
                } else {
                    views.setTextViewText(R.id.holidaySum, Math.abs(diff) + "天");
                }

                views.setTextViewText(R.id.isStart, "共");
            } else if (sortBean.isMemorialDay()) {
                views.setInt(R.id.holidayName, "setBackgroundResource", R.drawable.holiday_style_3);

                // Memorial days count elapsed days: the label is 第 with addDay 1 and 已经 otherwise.
                // The number itself was already set from getDifference().
                if (sortBean.getAddDay() == 1) {
                    views.setTextViewText(R.id.isStart, "第");
                } else {
                    views.setTextViewText(R.id.isStart, "已经");
                }

                if (sortBean.getMale() == 1) { //公历
                    views.setTextViewText(R.id.startData, sortBean.getMaleDate() +
                            " " + DateUtils.getWeekDay(sortBean.getMaleDate()));
                } else {
                    views.setTextViewText(R.id.startData, sortBean.getFarmersDate());
                }
            } else {
                // Countdown mode uses holiday_style_2. The one exception is a target of today with
                // addDay 1, which switches to holiday_style_3 and the 第 label.
                views.setInt(R.id.holidayName, "setBackgroundResource", R.drawable.holiday_style_2);

                if (sortBean.getDifference() == 0) {//说明是今天
                    if (sortBean.getAddDay() == 1) {
                        views.setInt(R.id.holidayName, "setBackgroundResource", R.drawable.holiday_style_3);
                        views.setTextViewText(R.id.isStart, "第");
                    } else {
                        views.setTextViewText(R.id.isStart, "就是今天");
                    }
                } else {
                    // Any nonzero difference, past or future, is labelled 还有, and the count shows
                    // its absolute value.
                    views.setTextViewText(R.id.isStart, "还有");
                }

                if (sortBean.getMale() == 1) { //公历
                    views.setTextViewText(R.id.startData, sortBean.getMaleDate() +
                            " " + DateUtils.getWeekDay(sortBean.getMaleDate()));
                } else {
                    views.setTextViewText(R.id.startData, sortBean.getFarmersDate());
                }
            }

            // Every entry mode makes the whole widget_layout open SplashActivity and hides
            // add_holiday, undoing the empty state.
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
        // Each id gets the same content, because every updateWidget call queries the repository
        // again for the same first entry.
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

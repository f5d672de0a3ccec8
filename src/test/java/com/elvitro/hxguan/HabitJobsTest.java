/*
 * Drives the habit screens end to end under Robolectric. Each test builds a fresh MainActivity
 * over a LitePal database that is seeded before every test, then taps real views and checks both
 * the rendered text and the stored beans. Helpers find a tab's root view by fragment type, force a
 * RecyclerView to lay out so a row's holder exists, and follow the intent an activity last started
 * by building the target activity from it. Tests share the main field, so openMain must run before
 * tab, todayCell or openDetail. Dialogs and toasts are read through Robolectric shadows, after
 * idling the main looper so that posted work has run.
 */
package com.elvitro.hxguan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitro.hxguan.bean.DataBean;
import com.elvitro.hxguan.bean.LogBean;
import com.elvitro.hxguan.bean.TimeBean;
import com.elvitro.hxguan.bean.XiGuanBean;
import com.elvitro.hxguan.module.AddXiGuanActivity;
import com.elvitro.hxguan.module.AddXiGuanItemActivity;
import com.elvitro.hxguan.module.EndXiGuanActivity;
import com.elvitro.hxguan.module.InputLogActivity;
import com.elvitro.hxguan.module.LogListActivity;
import com.elvitro.hxguan.module.MainActivity;
import com.elvitro.hxguan.module.XiGuanDetActivity;
import com.elvitro.hxguan.module.fragment.TodayFragment;
import com.elvitro.hxguan.module.fragment.XiGuanFragment;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.elvitro.hxguan.Screens.pick;
import static com.elvitro.hxguan.Screens.collect;
import static com.elvitro.hxguan.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The habit jobs, each from where the app starts it: the today tab, adding a habit, the habit list
 * and its detail (back-fill, favourite, end / reactivate, edit, delete), the logs, ended habits.
 */
@RunWith(RobolectricTestRunner.class)
public class HabitJobsTest {

    /**
     * Computed once when the class loads, in the format DataBean uses for start dates. The
     * back-fill test keeps its first eight characters and appends a zero-padded day to build
     * another date in the same month.
     */
    private static final String TODAY = DataBean.getCurrentDate();

    /**
     * Set by openMain. tab and openDetail read it, so calling them earlier throws a
     * NullPointerException.
     */
    private MainActivity main;

    @Before
    public void seed() {
        // Runs before each test. habit depends on at least one TimeBean being stored by then.
        DataBean.initXiGuan();
    }

    private MainActivity openMain() {
        // setup drives create, start and resume, so the fragments have views before tab looks them
        // up.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return main;
    }

    private View tab(Class<? extends Fragment> type) {
        // Returns the view of the first attached fragment of that type. An AssertionError naming
        // the type means that tab's fragment was not attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** A saved habit of the first time of day (早上), due every day. */
    private static XiGuanBean habit(String name, boolean log) {
        XiGuanBean bean = new XiGuanBean();
        bean.setName(name);
        bean.setBagColor("#FF5722");
        // Links the habit to the first stored TimeBean by its id as a string. The today tab groups
        // the habit under that time's name, which the clock-in test checks.
        bean.setTimeId(LitePal.findAll(TimeBean.class).get(0).getId() + "");
        bean.setShowInputLogs(log);
        // Saved before MainActivity opens, so the lists load it when they are created.
        bean.save();
        return bean;
    }

    private static XiGuanBean reload(XiGuanBean bean) {
        // Re-reads the row so that asserts see what the screens wrote. It returns null once the
        // habit is deleted, which the delete test relies on.
        return LitePal.find(XiGuanBean.class, bean.getId());
    }

    /** Lays the list out tall enough and returns the row at position. */
    private static View row(View list, int position) {
        RecyclerView rv = (RecyclerView) list;
        // Idling first lets posted adapter updates land before layout.
        ShadowLooper.idleMainLooper();
        // Exact 1080 by 8000 specs make the list tall enough to bind every row these tests use.
        // For a row that is not laid out, findViewHolderForAdapterPosition returns null and the
        // itemView access would throw.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(View list) {
        // Counts adapter items, including rows that are not laid out.
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    /** The habit cell at position of the first today group. */
    private View todayCell(int position) {
        // Nested lookup: first the outer today list's row 0, then the habit list inside that
        // group. Each call lays out again, so after a click changes the data it returns the
        // freshly bound cell.
        return row(row(tab(TodayFragment.class).findViewById(R.id.rv_list), 0)
                .findViewById(R.id.bottom_recyclerview), position);
    }

    private static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // Takes the last started intent off the shadow's queue, so each started screen can be
        // followed once. The class check fails early if the click opened another screen.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Built from that intent, so its extras reach the new screen.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Opens the detail of the habit-list row at position. */
    private XiGuanDetActivity openDetail(int position) {
        // The detail is opened by a row click on the habit-list tab, which exercises the tab's
        // click handler as well.
        row(tab(XiGuanFragment.class).findViewById(R.id.rv_list), position).performClick();
        return follow(main, XiGuanDetActivity.class);
    }

    private static void confirmAlert() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after the positive button lets work the button posts to the main looper run
        // before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /** Holds a finger on view past the long-press time, then lifts it. */
    private static void longPress(View view) {
        // Both events share one down time. Idling past the long-press timeout plus 100 ms fires
        // the view's pending long-press check before the up event arrives.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper();
    }

    /** The calendar's cell of day in the shown month. */
    private static TextView dayCell(CalendarView calendar, int day) {
        List<View> views = new ArrayList<>();
        collect(calendar, views);
        for (View v : views) {
            // Cells are matched by the Calendar in their tag rather than by their text, because a
            // cell's text changes once it is marked as back-filled.
            if (v.getTag() instanceof Calendar && ((Calendar) v.getTag()).getDay() == day) {
                return (TextView) v;
            }
        }
        // Reached when the shown month has no cell tagged with that day.
        throw new AssertionError("day " + day);
    }

    @Test
    public void addHabitFromTodayTabThroughBothScreens() {
        // With no habits yet, the today tab shows its empty view.
        openMain();
        View today = tab(TodayFragment.class);
        assertEquals(View.VISIBLE, today.findViewById(R.id.ll_empty).getVisibility());
        today.findViewById(R.id.iv_sort_add).performClick();
        AddXiGuanItemActivity picker = follow(main, AddXiGuanItemActivity.class);
        // The picker lists ten presets. Choosing the first one fills the add screen's name field.
        assertEquals(10, count(picker.findViewById(R.id.rv_list)));
        row(picker.findViewById(R.id.rv_list), 0).performClick();
        AddXiGuanActivity add = follow(picker, AddXiGuanActivity.class);
        assertEquals("早起", text(add, R.id.et_name));

        ((EditText) add.findViewById(R.id.et_name)).setText(" ");
        // A blank name is refused with a toast, and the screen stays open.
        add.findViewById(R.id.tv_confirm).performClick();
        assertEquals("习惯名称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        ((EditText) add.findViewById(R.id.et_name)).setText("晨跑");
        // Colour row 7, icon 2 inside icon group 1, type row 1, weekly-count row 2 and time row 2
        // give the stored values checked below. These are colour #2196F3, image array 1 and image
        // 2, type 1, three times a week, and the third time of day.
        row(add.findViewById(R.id.rv_color), 7).performClick();
        row(row(add.findViewById(R.id.rv_icon), 1).findViewById(R.id.recyclerview), 2).performClick();
        row(add.findViewById(R.id.rv_type), 1).performClick();
        row(add.findViewById(R.id.rv_num), 2).performClick();
        row(add.findViewById(R.id.rv_time), 2).performClick();
        add.findViewById(R.id.tv_confirm).performClick();
        // Lets work posted by the confirm click run before the finish check and the database
        // checks.
        ShadowLooper.idleMainLooper();
        assertTrue(add.isFinishing());

        // The habit keeps the preset's encouragement even though its name was changed, and its
        // start date is today.
        XiGuanBean saved = DataBean.getMyXiGuanBeans(false).get(0);
        assertEquals("晨跑", saved.getName());
        assertEquals("#2196F3", saved.getBagColor());
        assertEquals(1, saved.getImgArrayPos());
        assertEquals(2, saved.getImgPos());
        assertEquals(1, saved.getType());
        assertEquals(3, saved.getWeekNum());
        assertEquals("晚上", LitePal.find(TimeBean.class, Long.parseLong(saved.getTimeId())).getName());
        assertEquals("一日之计在于晨", saved.getEncourage());
        assertEquals(TODAY, saved.getStartDate());

        // The tab that was already open refreshes without being rebuilt: its empty view hides, the
        // group takes the chosen time's name, and the cell shows zero of three weekly clock-ins.
        assertEquals(View.GONE, today.findViewById(R.id.ll_empty).getVisibility());
        View group = row(today.findViewById(R.id.rv_list), 0);
        assertEquals("晚上", text(group, R.id.name));
        assertEquals("本周打卡：0/3", text(row(group.findViewById(R.id.bottom_recyclerview), 0), R.id.desc));
        assertEquals("晨跑", text(row(tab(XiGuanFragment.class).findViewById(R.id.rv_list), 0), R.id.tv_title));
    }

    @Test
    public void clockInAndUndoOnTodayTab() {
        // Passing true makes a clock-in open the log dialog.
        XiGuanBean bean = habit("跑步", true);
        openMain();
        View today = tab(TodayFragment.class);
        assertFalse(text(today, R.id.tv_title).isEmpty());
        assertEquals("早上", text(row(today.findViewById(R.id.rv_list), 0), R.id.name));

        // Tapping a cell that is not clocked in clocks in at once, raises the day count to one and
        // opens the log dialog.
        todayCell(0).performClick();
        assertTrue(reload(bean).isClocking());
        assertEquals("坚持了1天", text(todayCell(0), R.id.desc));
        Dialog log = ShadowDialog.getLatestDialog();
        // Confirming with empty input is refused with a toast. Once text is entered, confirming
        // stores a LogBean for the habit.
        log.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请填写日志信息", ShadowToast.getTextOfLatestToast());
        ((EditText) log.findViewById(R.id.et_input)).setText("五公里");
        log.findViewById(R.id.tv_confirm).performClick();
        assertEquals("五公里", DataBean.getLog(bean.getId()).get(0).getLogs());

        // A second tap on a clocked cell asks for confirmation instead of undoing at once.
        todayCell(0).performClick();
        assertEquals("确定要取消打卡吗？", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
        confirmAlert();
        assertFalse(reload(bean).isClocking());
        assertEquals("坚持了0天", text(todayCell(0), R.id.desc));

        View group = row(today.findViewById(R.id.rv_list), 0);
        // Tapping the group header folds it: the count label appears and the inner list hides. The
        // row is fetched again because the click rebinds it.
        group.findViewById(R.id.info).performClick();
        group = row(today.findViewById(R.id.rv_list), 0);
        assertEquals(View.VISIBLE, group.findViewById(R.id.number).getVisibility());
        assertEquals("1个习惯折叠", text(group, R.id.number));
        assertEquals(View.GONE, group.findViewById(R.id.bottom_recyclerview).getVisibility());
    }

    @Test
    public void detailBackFillsPastDayAndRefusesFutureOne() {
        // Passing false means no log dialog follows the back-fill.
        XiGuanBean bean = habit("读书", false);
        openMain();
        XiGuanDetActivity det = openDetail(0);
        CalendarView calendar = det.findViewById(R.id.calendar_view);
        // Yesterday's day of the month, clamped to 1. For example, on the 5th it gives 4, and date
        // becomes TODAY's first eight characters plus 04.
        int day = Math.max(1, java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH) - 1);
        String date = TODAY.substring(0, 8) + (day < 10 ? "0" : "") + day;

        // Clicking a past day opens a back-fill dialog titled with that date. Confirming stores
        // the date as the clocking date, marks the cell, and makes the list row show one day.
        dayCell(calendar, day).performClick();
        Dialog backfill = ShadowDialog.getLatestDialog();
        assertEquals("补签 " + date, text(backfill.getWindow().getDecorView(), R.id.tv_title));
        backfill.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(date, reload(bean).getClockingDate());
        assertTrue(dayCell(calendar, day).getText().toString().contains("签"));
        assertEquals("1天", text(row(tab(XiGuanFragment.class).findViewById(R.id.rv_list), 0), R.id.tv_sun_num));

        // Each view whose text is the › sign is clicked, which moves the calendar a month ahead,
        // so day 1 of that month lies after today.
        List<View> views = new ArrayList<>();
        collect(calendar, views);
        for (View v : views) {
            if (v instanceof TextView && "›".contentEquals(((TextView) v).getText())) {
                v.performClick();
            }
        }
        // A future day is refused with a toast, and the stored clocking date does not change.
        dayCell(calendar, 1).performClick();
        assertEquals("不能补签大于今天的日期", ShadowToast.getTextOfLatestToast());
        assertEquals(date, reload(bean).getClockingDate());
    }

    @Test
    public void detailFavouritesEditsAndDeletes() {
        XiGuanBean bean = habit("冥想", false);
        openMain();
        XiGuanDetActivity det = openDetail(0);

        // The heart marks the habit as important. The list row's like image then shows without the
        // tab being reopened.
        det.findViewById(R.id.iv_love).performClick();
        assertEquals("已标记为重要习惯！", ShadowToast.getTextOfLatestToast());
        assertTrue(reload(bean).isLove());
        assertEquals(View.VISIBLE, row(tab(XiGuanFragment.class).findViewById(R.id.rv_list), 0)
                .findViewById(R.id.img_like).getVisibility());

        // The detail's confirm opens the add screen in edit mode. Saving renames the same row
        // rather than adding one, keeps the favourite flag, and updates the title of the detail
        // that is still open.
        det.findViewById(R.id.tv_confirm).performClick();
        AddXiGuanActivity edit = follow(det, AddXiGuanActivity.class);
        assertEquals("编辑习惯", text(edit, R.id.tv_title_name));
        ((EditText) edit.findViewById(R.id.et_name)).setText("静坐");
        edit.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, DataBean.getMyXiGuanBeans(false).size());
        assertEquals("静坐", reload(bean).getName());
        assertTrue(reload(bean).isLove());
        assertEquals("静坐", text(det, R.id.tv_title_name));

        // After confirmation, deleting removes the row, finishes the detail and empties both tabs.
        det.findViewById(R.id.tv_delet).performClick();
        confirmAlert();
        assertNull(reload(bean));
        assertTrue(det.isFinishing());
        assertEquals(0, count(tab(XiGuanFragment.class).findViewById(R.id.rv_list)));
        assertEquals(View.VISIBLE, tab(TodayFragment.class).findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void endAndReactivateMoveHabitBetweenLists() {
        XiGuanBean bean = habit("跳绳", false);
        // Its end date lies in the past, so the ended list shows it as row 1 without anyone
        // closing it by hand.
        XiGuanBean past = habit("过期", false);
        past.setEndDate("2000-01-01");
        // saveOrUpdate with the id condition updates the existing row rather than inserting a new
        // one.
        past.saveOrUpdate("id = ?", past.getId() + "");
        openMain();
        // This same RecyclerView is counted after the habit is ended, so its adapter has to
        // refresh in place.
        View list = tab(XiGuanFragment.class).findViewById(R.id.rv_list);
        // Row 0 is the active habit. The past-dated one is not in this list, since the count drops
        // to zero once the first habit is closed.
        XiGuanDetActivity det = openDetail(0);
        // Ending asks for confirmation. Afterwards the button offers reactivation, the habit is
        // stored as closed, and both tabs are empty.
        det.findViewById(R.id.tv_close).performClick();
        confirmAlert();
        assertEquals("激活习惯", text(det, R.id.tv_close));
        assertTrue(reload(bean).isClose());
        assertEquals(0, count(list));
        assertEquals(View.VISIBLE, tab(TodayFragment.class).findViewById(R.id.ll_empty).getVisibility());

        // The profile tab is selected first so that its ended-habits row exists to be clicked.
        main.findViewById(R.id.lay_profile).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.ll_end_xiguan).performClick();
        EndXiGuanActivity ended = follow(main, EndXiGuanActivity.class);
        assertEquals("跳绳", text(row(ended.findViewById(R.id.rv_list), 0), R.id.tv_title));
        // For the habit that ended by date, the close button reports by toast that it finished
        // normally instead of reactivating it, and its stored closed flag is true.
        row(ended.findViewById(R.id.rv_list), 1).performClick();
        XiGuanDetActivity timeEnded = follow(ended, XiGuanDetActivity.class);
        timeEnded.findViewById(R.id.tv_close).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("当前习惯处于正常任务结束"));
        assertTrue(reload(past).isClose());
        row(ended.findViewById(R.id.rv_list), 0).performClick();
        XiGuanDetActivity again = follow(ended, XiGuanDetActivity.class);
        assertEquals("激活习惯", text(again, R.id.tv_close));
        // Reactivating the hand-ended habit shows no confirmation dialog. After idling, the habit
        // is open again.
        again.findViewById(R.id.tv_close).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("已激活习惯！", ShadowToast.getTextOfLatestToast());
        assertFalse(reload(bean).isClose());
        // Once the ended list is finished and the habit tab is shown again, the habit is back in
        // the list and the today tab is no longer empty.
        ended.finish();
        main.findViewById(R.id.lay_cal).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, count(tab(XiGuanFragment.class).findViewById(R.id.rv_list)));
        assertEquals(View.GONE, tab(TodayFragment.class).findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void addEditAndDeleteLogs() {
        habit("日记", false);
        openMain();
        XiGuanDetActivity det = openDetail(0);
        // The detail's log row opens the log list, which is empty at first.
        det.findViewById(R.id.ll_log).performClick();
        LogListActivity logs = follow(det, LogListActivity.class);
        View rv = logs.findViewById(R.id.rv_list);
        assertEquals(View.VISIBLE, logs.findViewById(R.id.ll_empty).getVisibility());

        logs.findViewById(R.id.fl_add).performClick();
        InputLogActivity input = follow(logs, InputLogActivity.class);
        // Confirming an empty entry is refused with a toast, and the input screen stays open.
        input.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请填写日志信息", ShadowToast.getTextOfLatestToast());
        assertFalse(input.isFinishing());
        // The date row opens a picker that Screens.pick answers. The stored date then begins with
        // that day followed by a space.
        input.findViewById(R.id.tv_date).performClick();
        pick(2026, 11, 20);
        ((EditText) input.findViewById(R.id.et_input)).setText("第一篇");
        input.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(input.isFinishing());
        assertTrue(LitePal.findAll(LogBean.class).get(0).getDate().startsWith("2026-11-20 "));
        assertEquals(View.GONE, logs.findViewById(R.id.ll_empty).getVisibility());
        assertEquals("第一篇", text(row(rv, 0), R.id.desc));

        // A short click edits the entry in place: there is still one LogBean, now with the new
        // text.
        row(rv, 0).performClick();
        InputLogActivity edit = follow(logs, InputLogActivity.class);
        ((EditText) edit.findViewById(R.id.et_input)).setText("改过");
        edit.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, LitePal.findAll(LogBean.class).size());
        assertEquals("改过", text(row(rv, 0), R.id.desc));

        // A long press opens a delete confirmation instead of the edit screen. Cancel keeps the
        // entry; confirm removes it, and the list shows its empty view while staying open.
        longPress(row(rv, 0));
        assertNull(shadowOf(logs).getNextStartedActivity());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(1, LitePal.findAll(LogBean.class).size());
        longPress(row(rv, 0));
        confirmAlert();
        assertTrue(LitePal.findAll(LogBean.class).isEmpty());
        assertEquals(View.VISIBLE, logs.findViewById(R.id.ll_empty).getVisibility());
        assertFalse(logs.isFinishing());
    }
}

/*
 * Robolectric tests that drive the days screens end to end. Each test starts from the data
 * SplashActivity's create writes. It opens screens by following the intents they start, taps
 * views, and checks both the visible text and the rows in AppDataRepository. The helpers open the
 * days tab, read what it lists, lay out a RecyclerView so its rows exist, and tap the newest alert
 * dialog's positive button. The tests cover adding an event with a picked category and date,
 * rebinding reused rows, editing and deleting from the detail screen, adding a category and the
 * guard on deleting one, milestones, and the home-screen widget.
 */
package com.elvitro.hxguan;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvitro.hxguan.adapter.SortAdapter;
import com.elvitro.hxguan.adapter.SortListAdapter;
import com.elvitro.hxguan.adapter.XingZuoAdapter;
import com.elvitro.hxguan.bean.SortBean;
import com.elvitro.hxguan.bean.XingZuoListBean;
import com.elvitro.hxguan.module.AddSortActivity;
import com.elvitro.hxguan.module.AddSortManagerActivity;
import com.elvitro.hxguan.module.DayDetActivity;
import com.elvitro.hxguan.module.MainActivity;
import com.elvitro.hxguan.module.MilestoneActivity;
import com.elvitro.hxguan.module.MilestoneManagerActivity;
import com.elvitro.hxguan.module.SortManagerListActivity;
import com.elvitro.hxguan.module.fragment.DayFragment;
import com.elvitro.hxguan.module.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.data.AppDataRepository;

import static com.elvitro.hxguan.Screens.pick;
import static com.elvitro.hxguan.Screens.collect;
import static com.elvitro.hxguan.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The days jobs from their starts: the days tab, add / edit / delete an event, its detail,
 * categories, milestones and the widgets.
 */
@RunWith(RobolectricTestRunner.class)
public class DaysJobsTest {

    /** The launcher's first run seeds the categories and 新中国成立 under 默认. */
    @Before
    public void seed() {
        // Only create is driven; the seeded data every test reads is written there.
        Robolectric.buildActivity(SplashActivity.class).create();
    }

    /**
     * Checks that the last started intent targets the expected class, then builds and sets up that
     * screen with the same intent, so its extras arrive.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** MainActivity with its 倒数日 tab open; returns the tab. */
    private static DayFragment openDaysTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.lay_accounts).performClick();
        // The tab switch posts its work, so the looper is idled before the fragments are searched.
        ShadowLooper.idleMainLooper();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DayFragment) {
                return (DayFragment) f;
            }
        }
        // Fails the test when no DayFragment was attached.
        throw new AssertionError("no days tab");
    }

    /** The names the days tab lists, the pinned header first when shown. */
    private static List<String> listed(DayFragment days) {
        // Lets pending posted work, such as a reload after a save, finish before the views are
        // read.
        ShadowLooper.idleMainLooper();
        List<String> names = new ArrayList<>();
        View root = days.getView();
        // The pinned event sits in its own header apart from the list, so its name leads the
        // result when the header is visible.
        if (root.findViewById(R.id.ll_top).getVisibility() == View.VISIBLE) {
            names.add(text(root, R.id.tv_sort_name));
        }
        RecyclerView rv = root.findViewById(R.id.rv_list);
        // Read through the raw BaseQuickAdapter type, because the tab swaps between grid and list
        // adapters.
        for (Object o : ((BaseQuickAdapter) rv.getAdapter()).getData()) {
            names.add(((SortBean) o).getName());
        }
        return names;
    }

    private static View row(RecyclerView rv, int position) {
        // A list that has not been measured has no view holders, so it is measured and laid out at
        // 1080 by 5000 first. The tall height keeps later positions such as 6 on screen.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the view and returns the intent its screen started. */
    private static Intent next(Activity from, View view) {
        view.performClick();
        // getNextStartedActivity also removes the intent from the queue, so each started screen is
        // read once.
        return shadowOf(from).getNextStartedActivity();
    }

    /** Taps the positive button of the latest alert dialog. */
    private static void confirm() {
        // Only the newest alert dialog is tapped, so it must be the one the preceding click
        // opened.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static AddSortActivity addFromDaysTab(DayFragment days, String name) {
        days.getView().findViewById(R.id.iv_sort_add).performClick();
        AddSortActivity add = follow(days.getActivity(), AddSortActivity.class);
        ((EditText) add.findViewById(R.id.et_name)).setText(name);
        // Returned unsaved, so callers can set more options before confirming.
        return add;
    }

    @Test
    public void eventAddedFromDaysTabIsListed() {
        // 工作 is stored as before version 1, with its icon's resource id.
        SortBean work = AppDataRepository.findUntaggedSortsByName("工作").get(0);
        work.setVersionCode(0);
        work.setSortIcon(AppDataRepository.sortIconIds[2]);
        // Saved back so the tab, the picker and new events read this older icon form.
        work.save();
        DayFragment days = openDaysTab();
        // Before the add, only the seeded event is listed.
        assertEquals(List.of("新中国成立"), listed(days));
        // Kept as a controller so the picker's reply can later be delivered through newIntent.
        ActivityController<AddSortActivity> form = Robolectric.buildActivity(AddSortActivity.class,
                next(days.getActivity(), days.getView().findViewById(R.id.iv_sort_add))).setup();
        AddSortActivity add = form.get();
        ((EditText) add.findViewById(R.id.et_name)).setText("考试");
        // The category row opens the category list as a picker, which comes back by onNewIntent.
        add.findViewById(R.id.ll_sort_name).performClick();
        SortManagerListActivity picker = follow(add, SortManagerListActivity.class);
        // Row 3 of the category list is 学习, as the next assertion confirms.
        row(picker.findViewById(R.id.rv_list), 3).performClick();
        // The picker's started intent is fed back into the form, which is still open.
        form.newIntent(shadowOf(picker).getNextStartedActivity());
        assertEquals("学习", text(add, R.id.tv_sort_name));
        Calendar target = Calendar.getInstance();
        // Ten days ahead, so the tab later shows 还有 and 10.
        target.add(Calendar.DAY_OF_MONTH, 10);
        add.findViewById(R.id.ll_day_calculator).performClick();
        // Calendar months count from 0, so 1 is added for the 1-based month pick expects.
        pick(target.get(Calendar.YEAR), target.get(Calendar.MONTH) + 1, target.get(Calendar.DAY_OF_MONTH));
        // These rows toggle the top and home-show flags; the top flag makes 考试 the pinned header.
        add.findViewById(R.id.ll_top).performClick();
        add.findViewById(R.id.ll_home_show).performClick();
        add.findViewById(R.id.tv_confirm).performClick();
        // Confirming saves the event and closes the form.
        assertTrue(add.isFinishing());

        // The top event heads the tab with its count.
        assertEquals(List.of("考试", "新中国成立"), listed(days));
        assertEquals("还有", text(days.getView(), R.id.tv_state));
        assertEquals("10", text(days.getView(), R.id.tv_male));

        // The tab's picker lists the categories with their counts: 学习 has 1, 工作 none.
        days.getView().findViewById(R.id.ll_top_sort).performClick();
        // The tab's picker is the newest dialog. Its rows are 首页 and 全部, then 默认, 生活, 工作 and 学习,
        // so 工作 is row 4 and 学习 row 5.
        RecyclerView sorts = ShadowDialog.getLatestDialog().findViewById(R.id.rv_list);
        assertEquals("1", text(row(sorts, 5), R.id.sort_number));
        row(sorts, 4).performClick();
        assertEquals("工作", text(days.getView(), R.id.tv_top_sort));
        // No event is tagged 工作 yet, so the list is empty and the empty view shows.
        assertEquals(List.of(), listed(days));
        assertEquals(View.VISIBLE, days.getView().findViewById(R.id.ll_empty).getVisibility());

        // An event added under 工作 keeps its category's icon form.
        addFromDaysTab(days, "周报").findViewById(R.id.tv_confirm).performClick();
        // 周报 is the only event under 工作, so it comes first.
        SortBean report = AppDataRepository.findSortsByTag("工作").get(0);
        assertEquals(0, report.getVersionCode());
        assertEquals(AppDataRepository.sortIconIds[2], report.getSortIcon());
    }

    /** Binds items to a one-row list, then rebinds that row to next. */
    private static <T> View rebound(BaseQuickAdapter<T, ?> adapter, T first, T next) {
        RecyclerView rv = new RecyclerView(Robolectric.buildActivity(Activity.class).setup().get());
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        rv.setAdapter(adapter);
        adapter.setNewData(new ArrayList<>(List.of(first)));
        View before = row(rv, 0);
        adapter.setNewData(new ArrayList<>(List.of(next)));
        // The same view comes back, so the row is reused; any value left from the first item would
        // fail the checks that follow.
        assertSame(before, row(rv, 0));
        return before;
    }

    @Test
    public void reboundRowsShowOnlyTheirOwnItem() {
        SortBean event = AppDataRepository.findSortsByTag("默认").get(0);
        SortListAdapter list = new SortListAdapter();
        // Edit mode is on for the first bind and turned off afterwards, so the row must drop its
        // edit look.
        list.setEditMode(true);
        View row = rebound(list, event, event);
        list.setEditMode(false);
        // Laying out again rebinds the row after the mode change.
        row(((RecyclerView) row.getParent()), 0);
        assertEquals(View.GONE, row.findViewById(R.id.tv_change_icon).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_sort_bag).getVisibility());
        assertEquals(1f, row.findViewById(R.id.tv_name).getAlpha(), 0f);

        // The home summary of 默认 is not left on the empty 工作.
        row = rebound(new SortAdapter(), AppDataRepository.findUntaggedSortsByName("默认").get(0),
                AppDataRepository.findUntaggedSortsByName("工作").get(0));
        // 工作 has no events, so its count is 0 and its title is empty.
        assertEquals("0", text(row, R.id.sort_number));
        assertEquals("", text(row, R.id.sort_title));

        XingZuoListBean said = new XingZuoListBean();
        said.setTitle("今日");
        said.setContent("宜出行");
        XingZuoListBean silent = new XingZuoListBean();
        silent.setTitle("明日");
        // The second item has no content, so 宜出行 from the first must not remain.
        row = rebound(new XingZuoAdapter(), said, silent);
        assertEquals("明日", text(row, R.id.tv_title));
        assertEquals("", text(row, R.id.tv_encourgement));
    }

    @Test
    public void eventIsEditedAndDeletedFromItsDetail() {
        DayFragment days = openDaysTab();
        // The toggle turns the grid into a list.
        days.getView().findViewById(R.id.iv_sort_grid).performClick();
        RecyclerView rv = days.getView().findViewById(R.id.rv_list);
        assertTrue(rv.getAdapter() instanceof SortListAdapter);
        // Row 0 is the seeded 新中国成立, the only event.
        row(rv, 0).performClick();
        DayDetActivity det = follow(days.getActivity(), DayDetActivity.class);
        assertEquals("新中国成立", text(det, R.id.tv_sort_name));
        assertEquals("已经", text(det, R.id.tv_state));
        // The expected count is the days from 1949-10-01 to today, worked out separately with
        // java.time.
        assertEquals("" + ChronoUnit.DAYS.between(LocalDate.of(1949, 10, 1), LocalDate.now()),
                text(det, R.id.tv_count));

        det.findViewById(R.id.iv_edit).performClick();
        AddSortActivity edit = follow(det, AddSortActivity.class);
        assertEquals("编辑事件", text(edit, R.id.tv_title_name));
        ((EditText) edit.findViewById(R.id.et_name)).setText("国庆");
        edit.findViewById(R.id.tv_confirm).performClick();
        // The detail screen shows the new name without being reopened, and the tab's list follows
        // it.
        assertEquals("国庆", text(det, R.id.tv_sort_name));
        assertEquals(List.of("国庆"), listed(days));

        det.findViewById(R.id.iv_edit).performClick();
        edit = follow(det, AddSortActivity.class);
        // Delete asks first; confirming removes the event and closes the detail screen.
        edit.findViewById(R.id.tv_delet).performClick();
        confirm();
        assertTrue(det.isFinishing());
        assertEquals(List.of(), listed(days));
    }

    @Test
    public void categoryIsAddedAndOnlyAnEmptyOneDeleted() {
        SortManagerListActivity list = Robolectric.buildActivity(SortManagerListActivity.class).setup().get();
        // The confirm view on the category list opens the add-category form.
        list.findViewById(R.id.tv_confirm).performClick();
        AddSortManagerActivity add = follow(list, AddSortManagerActivity.class);
        ((EditText) add.findViewById(R.id.et_name)).setText("旅行");
        add.findViewById(R.id.tv_confirm).performClick();
        assertTrue(add.isFinishing());
        RecyclerView rv = list.findViewById(R.id.rv_list);
        // 全部 is not listed: 默认 生活 工作 学习 生日 纪念日 旅行.
        assertEquals(7, rv.getAdapter().getItemCount());
        assertEquals("旅行", text(row(rv, 6), R.id.holidayName));

        // The new last row's handle asks before deleting; confirming removes the empty category
        // from the store.
        row(rv, 6).findViewById(R.id.handle).performClick();
        confirm();
        assertEquals(6, rv.getAdapter().getItemCount());
        assertTrue(AppDataRepository.findUntaggedSortsByName("旅行").isEmpty());

        // A category with an event is refused.
        SortBean birthday = new SortBean();
        birthday.setName("妈妈生日");
        birthday.setTagName("生日");
        birthday.setMaleDate("2027-03-01");
        // Saving an event under 生日 makes that category non-empty.
        birthday.save();
        // Row 4 is 生日, in the order 默认, 生活, 工作, 学习, 生日.
        row(rv, 4).findViewById(R.id.handle).performClick();
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("分类中还有事件，无法删除。", shadowOf(refused).getMessage().toString());
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Closing the refusal leaves the category stored.
        assertEquals(1, AppDataRepository.findUntaggedSortsByName("生日").size());
    }

    @Test
    public void tickedMilestoneIsShown() {
        SortBean exam = new SortBean();
        exam.setName("考试");
        exam.setTagName("学习");
        exam.setMaleDate("2027-01-10");
        // A future event exists so the milestone manager has a row to tick.
        exam.save();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.lay_profile).performClick();
        ShadowLooper.idleMainLooper();
        ActivityController<MilestoneActivity> screen = Robolectric.buildActivity(MilestoneActivity.class,
                next(main, main.findViewById(R.id.ll_milestone))).setup();
        MilestoneActivity milestones = screen.get();
        RecyclerView shown = milestones.findViewById(R.id.rv_list);
        // No milestone is ticked yet, so the list starts empty.
        assertEquals(0, shown.getAdapter().getItemCount());

        milestones.findViewById(R.id.iv_edit).performClick();
        MilestoneManagerActivity manager = follow(milestones, MilestoneManagerActivity.class);
        // Tapping row 0 ticks 考试 before it is saved.
        row(manager.findViewById(R.id.rv_list), 0).performClick();
        manager.findViewById(R.id.iv_save).performClick();
        assertTrue(manager.isFinishing());
        // Pausing and resuming the screen makes it reload after the manager closes.
        screen.pause().resume();
        assertEquals(1, shown.getAdapter().getItemCount());
        assertEquals("考试", text(row(shown, 0), R.id.tv_name));
    }

    @Test
    public void widgetShowsTheFlaggedEvent() {
        AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        ShadowAppWidgetManager widgets = shadowOf(manager);
        int id = widgets.createWidget(NewAppWidget.class, R.layout.new_app_widget);
        // With no event flagged, the widget shows its add prompt.
        assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById(R.id.add_holiday).getVisibility());

        AddSortActivity add = addFromDaysTab(openDaysTab(), "春节");
        // This row flags the event for the widget. No date is picked, so it falls on today and
        // shows as 就是今天.
        add.findViewById(R.id.ll_phone_home_show).performClick();
        add.findViewById(R.id.tv_confirm).performClick();
        // onUpdate is called directly so the widget redraws from the store.
        new NewAppWidget().onUpdate(RuntimeEnvironment.getApplication(), manager, new int[]{id});
        View view = widgets.getViewFor(id);
        assertEquals("春节", text(view, R.id.holidayName));
        assertEquals("就是今天", text(view, R.id.isStart));
        assertEquals(View.GONE, view.findViewById(R.id.add_holiday).getVisibility());
    }
}

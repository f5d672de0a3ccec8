/*
 * Exercises the screens reached from the profile tab under Robolectric: the day calculator,
 * lock-mode settings with the overlay-permission gate and the photo background, the countdown
 * window service, and the settings page's links. Most tests open MainActivity, switch to the
 * profile tab, tap a row given by its id, and build the activity from the intent that tap started.
 * Pickers are answered through Screens.pick, and the single stored CountdownBean is read back from
 * LitePal to check what LockActivity saved. The service test advances time by idling the main
 * looper in fixed steps and reads the lock window from the shadow window manager.
 */
package com.elvitro.hxguan;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvitro.hxguan.bean.CountdownBean;
import com.elvitro.hxguan.module.ArticleBrowserActivity;
import com.elvitro.hxguan.module.DayCalculatorActivity;
import com.elvitro.hxguan.module.LockActivity;
import com.elvitro.hxguan.module.MainActivity;
import com.elvitro.hxguan.module.about.AboutMeActivity;
import com.elvitro.hxguan.module.splash.SettingActivity;
import com.elvitro.hxguan.service.LockWindowService;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import app.data.AppDataRepository;
import dialogs.JoinGroupDialog;
import dialogs.PrivacyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.elvitro.hxguan.Screens.pick;
import static com.elvitro.hxguan.Screens.collect;
import static com.elvitro.hxguan.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The me tab's jobs: day calculator, lock mode (settings, permission, lock window), settings.
 */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {

    /** Opens the me tab of MainActivity, taps the row and starts the screen it opens. */
    private static <T extends Activity> T openFromMeTab(int rowId, Class<T> screen) {
        // Built fresh on each call, so each test gets its own MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switching to the profile tab and idling first makes its rows exist before rowId is
        // clicked.
        main.findViewById(R.id.lay_profile).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(rowId).performClick();
        // Takes the intent the tap started. The class check fails early if the row opened a
        // different screen.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Starts the activity the screen asked for last, checking its class. */
    private static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // Consumes the queued intent, so two follows in a row see two different starts.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void dayCalculatorShowsDaysBetweenPickedDates() {
        DayCalculatorActivity calc = openFromMeTab(2131296403, DayCalculatorActivity.class);
        calc.findViewById(R.id.ll_start_date).performClick();
        pick(2026, 12, 17);
        calc.findViewById(R.id.ll_end_date).performClick();
        // From 2026-12-17 to 2027-03-01: 14 days remain in December, then 31 in January, 28 in
        // February and 1 in March, which gives 74.
        pick(2027, 3, 1);
        assertEquals("2026-12-17 周四", text(calc, R.id.tv_start_date));
        assertEquals("相差74天", text(calc, R.id.tv_days));
        // The order of the dates does not matter.
        calc.findViewById(R.id.ll_start_date).performClick();
        // The start, 2027-05-10, now falls after the end, 2027-03-01. March 1 to May 10 is 30 + 30
        // + 10 = 70 days, so the gap is taken as an absolute value.
        pick(2027, 5, 10);
        assertEquals("相差70天", text(calc, R.id.tv_days));
    }

    @Test
    public void lockSettingsAreStoredAndConfirmStartsTheLockWindow() {
        LockActivity lock = openFromMeTab(2131296509, LockActivity.class);
        // The background row opens a dialog holding a grid. Measuring and laying the grid out by
        // hand creates the holders, so position 4 can be clicked.
        lock.findViewById(R.id.ll_bag).performClick();
        RecyclerView grid = ShadowDialog.getLatestDialog().findViewById(R.id.rv_list);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 5000);
        grid.findViewHolderForAdapterPosition(4).itemView.performClick();
        lock.findViewById(R.id.ll_focusTime).performClick();
        // Here pick takes hours, minutes and seconds. The stored values are zero-padded hh:mm:ss,
        // and the labels leave out zero parts.
        pick(0, 25, 0);
        lock.findViewById(R.id.ll_closeTime).performClick();
        pick(0, 5, 30);
        ((EditText) lock.findViewById(R.id.et_encourage)).setText("坚持就是胜利");

        // Grid position 4 shows as background 4 but stores bagId 3, because position 0 is the
        // photo entry. The label number is bagId plus one.
        assertEquals("背景4", text(lock, R.id.tv_sortBag));
        assertEquals("25分钟", text(lock, R.id.tv_focusTime));
        assertEquals("5分钟30秒", text(lock, R.id.tv_closeTime));
        // Each change is stored at once in one CountdownBean row, before any confirm.
        List<CountdownBean> stored = LitePal.findAll(CountdownBean.class);
        assertEquals(1, stored.size());
        assertEquals(3, stored.get(0).getBagId());
        assertEquals("00:25:00", stored.get(0).getDownTime());
        assertEquals("00:05:30", stored.get(0).getCloseTime());
        assertEquals("坚持就是胜利", stored.get(0).getTitle());

        // With overlay permission granted, confirm starts LockWindowService instead of asking.
        ShadowSettings.setCanDrawOverlays(true);
        lock.findViewById(R.id.tv_confirm).performClick();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LockWindowService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void confirmWithoutOverlayPermissionAsksForIt() {
        // Without overlay permission, confirm shows a dialog and starts no service. The dialog's
        // positive button opens the system's overlay-permission settings.
        ShadowSettings.setCanDrawOverlays(false);
        LockActivity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
        lock.findViewById(R.id.tv_confirm).performClick();
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("授权", shadowOf(dialog).getTitle().toString());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                shadowOf(lock).getNextStartedActivity().getAction());
    }

    @Test
    public void lockRulesFocusTimeDurationTextAndPhotoBackground() throws Exception {
        LockActivity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
        // Defaults before any change: ten minutes of focus, three minutes before close, and
        // background 1.
        assertEquals("10分钟", text(lock, R.id.tv_focusTime));
        assertEquals("3分钟", text(lock, R.id.tv_closeTime));
        assertEquals("背景1", text(lock, R.id.tv_sortBag));
        // A focus time under a minute is refused and not stored; a close time may be that short.
        lock.findViewById(R.id.ll_focusTime).performClick();
        // 45 seconds is refused for the focus time with a toast, and the stored value stays
        // 00:10:00.
        pick(0, 0, 45);
        assertEquals("专注时间不能小于1分钟", ShadowToast.getTextOfLatestToast());
        assertEquals("00:10:00", LitePal.findAll(CountdownBean.class).get(0).getDownTime());
        lock.findViewById(R.id.ll_closeTime).performClick();
        pick(0, 0, 45);
        assertEquals("45秒", text(lock, R.id.tv_closeTime));

        TextView out = new TextView(lock);
        // showDuration turns hh:mm:ss into text that leaves out zero parts. For example, 02:00:07
        // skips the zero minutes, and an all-zero time gives empty text.
        lock.showDuration(out, "01:30:00");
        assertEquals("1小时30分钟", out.getText().toString());
        lock.showDuration(out, "02:00:07");
        assertEquals("2小时7秒", out.getText().toString());
        lock.showDuration(out, "00:00:00");
        assertEquals("", out.getText().toString());

        // The photo entry (-1) asks for media permission first, then opens the picture selector,
        // whose pick becomes the background.
        lock.findViewById(R.id.ll_bag).performClick();
        RecyclerView grid = ShadowDialog.getLatestDialog().findViewById(R.id.rv_list);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 5000);
        // Position 0 is the photo entry.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);   // past the selector's double-tap guard
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The permission dialog's positive button leads to a runtime permission request.
        ShadowLooper.idleMainLooper();
        PermissionsRequest asked = shadowOf(lock).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.READ_MEDIA_IMAGES));
        // Robolectric does not answer the request itself, so the test grants the permissions and
        // calls onRequestPermissionsResult with an array of zeros, which equal PERMISSION_GRANTED.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        lock.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        Intent selector = shadowOf(lock).getNextStartedActivity();
        assertTrue(selector.getComponent().getClassName().startsWith("com.luck.picture.lib"));
        // The label shows the file name without its extension (sea from sea.jpg), and the bean
        // keeps the full path.
        File photo = new File(lock.getCacheDir(), "sea.jpg");
        photo.createNewFile();
        LocalMedia media = new LocalMedia();
        media.setRealPath(photo.getPath());
        // The pick is delivered through the result listener held in the selector's shared config.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener
                .onResult(new ArrayList<>(Collections.singletonList(media)));
        assertEquals("背景sea", text(lock, R.id.tv_sortBag));
        assertEquals(photo.getPath(), LitePal.findAll(CountdownBean.class).get(0).getBagPath());
    }

    @Test
    public void lockWindowCountsDownAndStopsAtTheEnd() {
        // Sets up a two-minute countdown whose exit is allowed after one minute.
        CountdownBean bean = AppDataRepository.getDefaultCountdown();
        bean.setTitle("专心");
        bean.setDownTime("00:02:00");
        bean.setCloseTime("00:01:00");
        bean.saveOrUpdate("id = ?", bean.getId() + "");

        ServiceController<LockWindowService> controller =
                Robolectric.buildService(LockWindowService.class).create().startCommand(0, 1);
        LockWindowService service = controller.get();
        ShadowWindowManagerImpl windows = (ShadowWindowManagerImpl) shadowOf(
                (WindowManager) service.getSystemService(android.content.Context.WINDOW_SERVICE));
        // The last view added to the window manager is the lock window.
        View window = windows.getViews().get(windows.getViews().size() - 1);
        assertEquals("专心", text(window, R.id.tv_title));
        assertEquals("00:02:00", text(window, R.id.tv_time));
        // The close button stays hidden until the close time has passed.
        assertEquals(View.GONE, window.findViewById(R.id.tv_close).getVisibility());

        // After 30 seconds the timer shows 1:30 left, and the exit tip shows the 30 seconds that
        // remain of the one-minute wait.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals("00:01:30", text(window, R.id.tv_time));
        assertEquals("00:00:30后可退出", text(window, R.id.tv_close_tip));
        // At 61 seconds the close button appears. The service keeps running until the countdown
        // reaches zero.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, window.findViewById(R.id.tv_close).getVisibility());
        assertFalse(shadowOf(service).isStoppedBySelf());
        // Another 60 seconds, 121 in all, passes the two-minute mark, and the service stops
        // itself.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(shadowOf(service).isStoppedBySelf());
        // Destroying the service removes its window from the window manager.
        controller.destroy();
        assertFalse(windows.getViews().contains(window));
    }

    @Test
    public void settingsRowsOpenTheirPages() {
        SettingActivity setting = openFromMeTab(2131296603, SettingActivity.class);
        assertEquals("当前版本：1.0.0", text(setting, R.id.tv_vs__versioncode));

        // The user agreement and the privacy policy open the same browser activity, with different
        // titles and the URLs that PrivacyDialog defines.
        setting.findViewById(R.id.rl_user_xieyi).performClick();
        ArticleBrowserActivity agreement = follow(setting, ArticleBrowserActivity.class);
        assertEquals("用户协议", text(agreement, R.id.tv_title_name));
        assertEquals(PrivacyDialog.USER_AGREEMENT_URL,
                shadowOf((WebView) agreement.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The back arrow finishes the page.
        agreement.findViewById(R.id.iv_back).performClick();
        assertTrue(agreement.isFinishing());

        setting.findViewById(R.id.rl_private).performClick();
        ArticleBrowserActivity privacy = follow(setting, ArticleBrowserActivity.class);
        assertEquals("隐私政策", text(privacy, R.id.tv_title_name));
        assertEquals(PrivacyDialog.PRIVACY_URL,
                shadowOf((WebView) privacy.findViewById(R.id.web_view)).getLastLoadedUrl());

        setting.findViewById(R.id.ll_vs__versioncode).performClick();
        AboutMeActivity about = follow(setting, AboutMeActivity.class);
        assertEquals("版本号：1.0.0", text(about, R.id.tv_version));
        assertEquals("时光习惯", text(about, R.id.tv_app_name));

        // This row shows a JoinGroupDialog instead of starting an activity.
        setting.findViewById(R.id.rl_joinqq).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof JoinGroupDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // This icon starts a VIEW intent whose market URI names the app's package.
        setting.findViewById(R.id.iv_xyjt).performClick();
        Intent market = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.elvitro.hxguan", market.getDataString());
    }
}

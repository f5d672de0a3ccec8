/*
 * Robolectric tests for the start job. acceptAndPassSplash accepts the consent dialog and lets the
 * splash countdown run out, returning the intent the splash started. The tests check the seeded
 * tags and event, that a second start neither asks nor seeds, MainActivity's tab switching and
 * that it leaves no lifecycle observer behind. Other tests reject consent, and point the config
 * fetch at a MockWebServer through a system property that is cleared after each test.
 */
package com.elvitro.hxguan;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.elvitro.hxguan.bean.SortBean;
import com.elvitro.hxguan.bean.XingZuoBean;
import com.elvitro.hxguan.module.MainActivity;
import com.elvitro.hxguan.module.splash.SplashActivity;
import com.elvitro.hxguan.widget.NoScrollViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.data.AppDataRepository;
import http.HttpTask;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import util.PrefsUtils;

import static com.elvitro.hxguan.Screens.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start job: SplashActivity seeds the first-run data once, asks for consent, fetches the remote
 * config and opens MainActivity with its four tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    /**
     * Clears the URL override so a mock server address set in one test does not reach the next.
     */
    @After
    public void clearConfigUrl() {
        System.clearProperty(HttpTask.CONFIG_URL_PROPERTY);
    }

    /**
     * Needs a showing consent dialog. The 3 seconds of main-looper time let the splash countdown
     * expire before the started intent is read, and the result is null if nothing was started.
     */
    private static Intent acceptAndPassSplash(Activity splash) {
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunSeedsOnceAndOpensMainWithFourTabs() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = acceptAndPassSplash(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The seven untagged sorts are the tags, in this order, and 默认 holds one seeded event.
        assertEquals("[全部, 默认, 生活, 工作, 学习, 生日, 纪念日]",
                names(AppDataRepository.findUntaggedSorts()).toString());
        assertEquals("[新中国成立]", names(AppDataRepository.findSortsByTag("默认")).toString());

        // A second start neither asks again nor seeds twice.
        ShadowDialog.reset();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
        // The counts match the first run, so seeding did not repeat; 全部 returns the single event
        // too.
        assertEquals(7, AppDataRepository.findUntaggedSorts().size());
        assertEquals(1, AppDataRepository.findSortsByTag("全部").size());

        // The observer count is taken before MainActivity exists, so the leak check compares
        // against it.
        int observers = ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).getObserverCount();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = screen.get();
        NoScrollViewPager pager = main.findViewById(R.id.nsp);
        assertEquals(4, pager.getAdapter().getCount());
        int[] tabs = {R.id.lay_sort, R.id.lay_cal, R.id.lay_accounts, R.id.lay_profile};
        // Walking from the last tab down means every click moves the pager away from its current
        // page, starting from the first tab.
        for (int page = tabs.length - 1; page >= 0; page--) {
            main.findViewById(tabs[page]).performClick();
            assertEquals(page, pager.getCurrentItem());
        }
        // Action 0 is ACTION_DOWN at (10, 10); the pager answers false, so it does not handle the
        // touch.
        assertFalse(pager.onTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, 10, 10, 0)));
        // A closed MainActivity leaves no observer on the process lifecycle.
        screen.destroy();
        assertEquals(observers, ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).getObserverCount());
    }

    @Test
    public void rejectingConsentClosesWithoutGoingOn() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Reading with default true still gives true, so rejecting never stored false under this
        // key.
        assertTrue(PrefsUtils.getBoolean(splash, "one_show_weather", true));
    }

    @Test
    public void remoteConfigIsStoredOnTheDefaultXingZuo() throws Exception {
        MockWebServer server = new MockWebServer();
        // The server answers the first request with the saved config page.
        server.enqueue(new MockResponse().setBody(new String(Files.readAllBytes(
                new File("stubs/config-server/appInfo.html").toPath()), StandardCharsets.UTF_8)));
        server.start();
        // HttpTask reads this property as the config URL, which routes the fetch to the local
        // server.
        System.setProperty(HttpTask.CONFIG_URL_PROPERTY, server.url("/appInfo.html").toString());

        acceptAndPassSplash(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // takeRequest waits up to 5 seconds and gives null if no request came, which fails the
        // test here.
        assertEquals("/appInfo.html", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        XingZuoBean config = AppDataRepository.getDefaultXingZuo();
        // The stored config can land after the request, so this polls up to 50 times at 100 ms,
        // idling the main looper between reads.
        for (int i = 0; i < 50 && config.getDaysXingZuoOpen() != 1; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            config = AppDataRepository.getDefaultXingZuo();
        }
        server.shutdown();
        assertEquals(1, config.getDaysXingZuoOpen());
        assertEquals("https://day-api.example/xingzuo", config.getApiUrl());
        assertEquals("demo-app-code-0001", config.getAppCode());
        // A single XingZuoBean row shows the config updated the default row rather than adding
        // one.
        assertEquals(1, org.litepal.LitePal.findAll(XingZuoBean.class).size());
    }
}

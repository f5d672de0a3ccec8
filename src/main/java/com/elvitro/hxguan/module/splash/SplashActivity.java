/*
 * Runs the launch screen. On the first install it seeds default category rows, shows a privacy
 * dialog until accepted, and initializes the network, analytics, database and ad libraries. It
 * then fetches a remote config that updates the default XingZuoBean and shows a splash ad backed
 * by a 3-second timer. The timer, the ad callbacks and the permission callbacks all exit through
 * goToMain. The flags splashStarted, canJump and firstStart coordinate those paths so the ad is
 * requested once and MainActivity is started once. The back key is swallowed, so the screen is
 * left only by navigating on or by rejecting the privacy dialog.
 */
package com.elvitro.hxguan.module.splash;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.elvitro.hxguan.LockApplication;
import com.elvitro.hxguan.R;
import com.elvitro.hxguan.bean.DataBean;
import com.elvitro.hxguan.bean.SortBean;
import com.elvitro.hxguan.bean.XingZuoBean;
import com.elvitro.hxguan.module.MainActivity;

import ads.AdCallback;
import ads.AdConfig;
import ads.AdManager;
import ads.AppLogger;
import ads.UmengHelper;

import app.data.AppDataRepository;

import util.CollectionUtils;
import http.HttpRequest;
import http.HttpTask;
import http.RequestCallback;

import java.net.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import utils.DataInitializer;
import util.PrefsUtils;
import utils.SdkInitializer;
import util.ToastUtils;

import dialogs.PrivacyDialog;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;

import okhttp3.OkHttpClient;

import org.litepal.LitePal;

import pub.devrel.easypermissions.EasyPermissions;

import com.lzy.okgo.interceptor.HttpLoggingInterceptor;

public class SplashActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks{

    /**
     * Container the ad SDK draws the splash ad into; looked up in initData before the ad is
     * loaded.
     */
    private FrameLayout adContainer;
    /**
     * Only read in onResume, to hide itself.
     */
    private TextView countdownText;
    /**
     * Points at the most recently started timer; cancelled in onDestroy and when the ad reports it
     * is not showing.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set on the first loadSplashAd call, so the ad is requested at most once per activity
     * instance even if permission callbacks also try.
     */
    private boolean splashStarted = false;
    private boolean skipped = false;
    /**
     * Gates the timer's finish: goToMain sets it to false, the ad callback sets it to whether the
     * ad is showing, and onRestart sets it back to true.
     */
    private boolean canJump = true;
    /**
     * True until goToMain has started MainActivity.
     */
    private boolean firstStart = true;
    /**
     * Set on pause and never reset, so onRestart restarts the countdown on every return after the
     * first pause.
     */
    private boolean paused = false;
    /**
     * True while the privacy dialog has not been accepted; onRestart leaves the timer alone in
     * that state.
     */
    boolean showWeather;

    /**
     * The timer runs 3000 ms with a 1000 ms interval, but onTick is empty, so only the finish
     * matters. After 3 seconds it navigates only if canJump is still true.
     */
    private void startCountdown() {
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                if (canJump){
                    goToMain();
                }
            }
        }.start();
    }


    /**
     * Reads the UMENG_CHANNEL manifest meta-data string, which is null when the key is absent. If
     * the lookup throws, for example from a null metaData bundle, the exception is swallowed and
     * "appUpdate" is returned.
     */
    public static String getUmengChannel(Context context) {
        try {
            // 从 AndroidManifest.xml <application> 节点的 meta-data 中获取渠道号
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            if (metaData == null){
                ToastUtils.show("对的");
            }
            return metaData.getString("UMENG_CHANNEL");
        } catch (Exception e) {
        }
        return "appUpdate"; // 获取失败时返回默认值
    }


    /**
     * Sets up the global OkGo client with 20 s read, write and connect timeouts and the system
     * proxy bypassed. Its logging interceptor uses print level NONE, so nothing is printed. Failed
     * requests fall back to the cache, with a retry count of 4. After that, the analytics, data,
     * SDK, LitePal and ad managers are initialized, and finally the async config request is sent.
     */
    private void initLibraries() {
        //创建OkHttpClient构建器
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.NONE);
        loggingInterceptor.setColorLevel(Level.INFO);
        builder.addInterceptor(loggingInterceptor);
        //超时时间设置
        builder.readTimeout(20000, TimeUnit.MILLISECONDS);      //全局的读取超时时间
        builder.writeTimeout(20000, TimeUnit.MILLISECONDS);     //全局的写入超时时间
        builder.connectTimeout(20000, TimeUnit.MILLISECONDS);
        builder.proxy(Proxy.NO_PROXY);
        OkGo.getInstance()
                .init((Application) LockApplication.getContext())
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)//全局统一缓存模式
                .setRetryCount(4);
        getUmengChannel((Application) LockApplication.getContext());
        // Passes a fixed channel label, not the value read from the manifest on the line above.
        UmengHelper.init((Application) LockApplication.getContext(), "OPPO平台");
        //初始化
        DataInitializer.init(LockApplication.getContext());
        //初始化
        SdkInitializer.getInstance().init((Application) LockApplication.getContext());
        //初始化
        LitePal.initialize(LockApplication.getContext());
        //初始化
        AdManager.getInstance().init(LockApplication.getContext());
        // Fetched asynchronously, so the splash ad starts before this config arrives.
        HttpRequest request = new HttpRequest.Builder()
                .setUrl("https://www.config.example/appInfo.html")

                .build();
        // Gson parses the body into a raw Map, where JSON numbers become Double. The string casts
        // therefore need the server to send these three values as JSON strings. For example,
        // "daysXingZuoOpen":"1" gives 1, while a bare 1 would throw ClassCastException. The
        // default bean is only updated when daysXingZuoOpen is present.
        HttpTask.execute(this, request, new RequestCallback() {

            @Override
            public void onSuccess(Object data){
                AppLogger.logWithTag("HttpAsyncTaskRequest result", data.toString());

                if (data.toString() != null){
                    Map config = new Gson().fromJson(data.toString(), Map.class);

                    if (config.get("daysXingZuoOpen") != null ){
                        XingZuoBean aDefault = AppDataRepository.getDefaultXingZuo();
                        aDefault.setApiUrl((String) config.get("dayApiUrl"));
                        aDefault.setAppCode((String) config.get("dayAppCode"));
                        // Integer.valueOf throws NumberFormatException for non-numeric text, and
                        // the bean is then not saved.
                        aDefault.setDaysXingZuoOpen(Integer.valueOf((String) config.get("daysXingZuoOpen")));
                        // LitePal updates the row whose id matches this bean, or inserts one if
                        // none matches.
                        aDefault.saveOrUpdate("id = ?",aDefault.getId()+"");
                        AppLogger.logWithTag("HttpAsyncTaskRequest",
                                aDefault.getDaysXingZuoOpen()+"----" +aDefault.getApiUrl());
                    }

                }
            }

            // Failures are ignored, so the previously stored default bean values stay in effect.
            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {
        // Guard against a second call, e.g. privacy accept followed by onPermissionsGranted.
        if (splashStarted) return;
        splashStarted = true;
        // The timer starts before the ad request, so if the ad never calls back, the finish after
        // 3 s still navigates while canJump is true.
        startCountdown();
        AdManager.getInstance().showSplash(this, adContainer, new AdCallback() {
            // When the SDK reports the ad is not showing, the timer is cancelled and canJump is
            // false. From then on only onStart, a restart or a permission denial leads on. While
            // the ad shows, canJump stays true.
            @Override
            public void setAdShowing(boolean isShowing) {
                canJump = isShowing;
                if (countDownTimer != null && !isShowing){
                    countDownTimer.cancel();  // 停止倒计时
                }

            }
            @Override
            public void onStart() {
                goToMain();
            }
        });
    }

    /**
     * 初始化 SDK 并加载广告
     */
    private void initAndLoadAd() {

        // Must come first, because AdManager.init inside it has to run before showSplash uses
        // AdManager.
        initLibraries();
        // 显示开屏广告
        loadSplashAd();
    }

    /**
     * 跳转到主界面
     */
    private void goToMain() {
        // Cleared first so a pending countdown finish cannot re-enter. firstStart makes sure
        // MainActivity is started and this activity finished only once, even though the timer, the
        // ad callback and onPermissionsDenied can all call this.
        canJump = false;
        if (firstStart){
            firstStart = false;
            // Cleared here, on the first navigation only, before MainActivity is started.
            PrefsUtils.putBoolean(this, "one_start_weather", false);
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    boolean permissionFlag = false;

    protected String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
             Manifest.permission.WRITE_SETTINGS,
            Manifest.permission.SYSTEM_ALERT_WINDOW,
            Manifest.permission.READ_PHONE_STATE,      // 读取手机状态
            Manifest.permission.CHANGE_WIFI_STATE
    };

    /**
     * A denial skips the ad and goes straight on.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        goToMain();
    }

    /**
     * loadSplashAd guards itself too; this check only avoids the call.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (!splashStarted) {
            loadSplashAd();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        initData(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    /**
     * Forwards results to EasyPermissions, which dispatches to onPermissionsGranted or
     * onPermissionsDenied above.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * On return after a pause, navigation is re-allowed and a fresh 3 s timer starts. This is
     * skipped while the privacy dialog is still pending, since ads and libraries aren't started
     * yet.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (paused && !showWeather && !skipped) {
            canJump = true;
            startCountdown();
        }
    }

    /**
     * Swallowing back means a press cannot leave the screen before goToMain runs.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键，不调用 super.onBackPressed()
    }

    /**
     * Hides the countdown text whenever it contains the character 0, e.g. "0s". Any exception here
     * is ignored.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (countdownText != null && countdownText.getText().toString().contains("0")) {
                countdownText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The seeding block runs while the "ONE_STARTV2" pref is true, which is its default. The pref
     * is cleared only after every save, so a throw part-way leaves it set and seeding runs again
     * on the next launch.
     */
    protected void initData(Bundle savedInstanceState) {
        AppDataRepository.refreshWidgets(this);

        boolean firstStartV2 = PrefsUtils.getBoolean(this, "ONE_STARTV2", true);
        if (firstStartV2) {
            // Untagged sort rows are deleted before the defaults are inserted.
            List<SortBean> sortBeans = AppDataRepository.findUntaggedSorts();
            if (!CollectionUtils.isEmpty(sortBeans)){
                for (SortBean sortBean: sortBeans){
                    sortBean.delete();
                }
            }
            // Icon indices count back from the end of sortIconIds: with 10 icons, "全部" gets 8 and
            // "默认" gets 9, while the next five rows use 1 to 5.
            SortBean aDefault = new SortBean();
            aDefault.setName("全部");
            aDefault.setAllSort(true);
            // The first two rows get delete=false, and every other seeded row gets true.
            aDefault.setDelete(false);
            aDefault.setSortBagImg(0);
            aDefault.setVersionCode(1);
            aDefault.setSortIcon(AppDataRepository.sortIconIds.length - 2);
            aDefault.save();

            SortBean aDefault2 = new SortBean();
            aDefault2.setName("默认");
            aDefault2.setDelete(false);
            aDefault2.setSortBagImg(0);
            aDefault2.setVersionCode(1);
            aDefault2.setSortIcon(AppDataRepository.sortIconIds.length - 1);
            aDefault2.save();


            SortBean aDefault3 = new SortBean();
            aDefault3.setName("生活");
            aDefault3.setDelete(true);
            aDefault3.setSortBagImg(0);
            aDefault3.setVersionCode(1);
            aDefault3.setSortIcon(1);
            aDefault3.save();

            SortBean aDefault4 = new SortBean();
            aDefault4.setName("工作");
            aDefault4.setDelete(true);
            aDefault4.setSortBagImg(0);
            aDefault4.setVersionCode(1);
            aDefault4.setSortIcon(2);
            aDefault4.save();


            SortBean aDefault5 = new SortBean();
            aDefault5.setName("学习");
            aDefault5.setDelete(true);
            aDefault5.setSortBagImg(0);
            aDefault5.setVersionCode(1);
            aDefault5.setSortIcon(3);
            aDefault5.save();


            SortBean aDefault6 = new SortBean();
            aDefault6.setName("生日");
            aDefault6.setDelete(true);
            aDefault6.setSortBagImg(0);
            aDefault6.setVersionCode(1);
            aDefault6.setSortIcon(4);
            aDefault6.save();


            SortBean aDefault7 = new SortBean();
            aDefault7.setName("纪念日");
            aDefault7.setDelete(true);
            aDefault7.setSortBagImg(0);
            aDefault7.setVersionCode(1);
            aDefault7.setSortIcon(5);
            aDefault7.save();

            // A sample dated entry tagged "默认" with showHome=1.
            SortBean aDefault8 = new SortBean();
            aDefault8.setName("新中国成立");
            aDefault8.setTagName("默认");
            aDefault8.setMaleDate("1949-10-01");
            aDefault8.setDelete(true);
            aDefault8.setShowHome(1);
            aDefault8.setVersionCode(1);
            aDefault8.setSortBagImg(0);
            aDefault8.setSortIcon(AppDataRepository.sortIconIds.length - 1);
            aDefault8.save();

            // Existing rows tagged "全部" are reassigned to "默认", copying its name, version code,
            // icon and background, and each is saved by id.
            List<SortBean> beans = AppDataRepository.findSortsByTag("全部");
            if (!CollectionUtils.isEmpty(beans)){
                for (SortBean bean: beans){
                    bean.setVersionCode(aDefault2.getVersionCode());
                    bean.setTagName(aDefault2.getName());
                    bean.setSortIcon(aDefault2.getSortIcon());
                    bean.setSortBagImg(aDefault2.getSortBagImg());
                    bean.saveOrUpdate("id = ?", bean.getId() + "");
                }
            }
            PrefsUtils.putBoolean(this, "ONE_STARTV2", false);
        }
        DataBean.initXiGuan();
        adContainer = findViewById(R.id.ad_container);
        countdownText = findViewById(R.id.countdown_text);
        // 显示隐私协议弹窗
        showWeather =  PrefsUtils.getBoolean(this, "one_show_weather", true);
        // The dialog appears only while it has not been accepted and ads are disabled. Otherwise
        // libraries and the ad start at once.
        if (showWeather && !AdConfig.adEnabled){
            PrivacyDialog dialog = new PrivacyDialog(this);
            dialog.setListener(new PrivacyDialog.Listener() {
                @Override
                public void onReject() {
                    // Rejecting closes the splash without initializing anything.
                    finish();
                }

                @Override
                public void onAccept() {
                    // Cleared before init so onRestart may restart the timer. The pref is written
                    // only after initAndLoadAd returns, so if init throws, the dialog shows again
                    // on the next launch.
                    showWeather = false;
                    initAndLoadAd();
                    PrefsUtils.putBoolean(SplashActivity.this, "one_show_weather", false);
                }
            });
            dialog.show();
        } else {
            initAndLoadAd();
        }
    }
}

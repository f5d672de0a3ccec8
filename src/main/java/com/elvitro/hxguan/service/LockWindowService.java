/*
 * Runs one lock session per service instance. onStartCommand builds the overlay once.
 * showLockWindow reads the default CountdownBean, adds a full-screen window and starts a
 * one-second CountDownTimer. onDestroy cancels the timer and removes the window. Both the close
 * button and the end of the timer call stopSelf, so all cleanup goes through onDestroy. On Android
 * O and later, adding the overlay needs the draw-over-other-apps permission to be granted first.
 */
package com.elvitro.hxguan.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elvitro.hxguan.R;
import com.elvitro.hxguan.bean.CountdownBean;

import java.io.File;
import java.util.Locale;

import app.data.AppDataRepository;

import util.DateUtils;

/**
 * Lock mode: a full-screen window over other apps with the default CountdownBean's
 * encouragement on its background and the focus time (downTime) counting down each second. Once
 * the close time (closeTime) has passed the user may close the window early; when the focus time
 * ends the window goes away and the service stops.
 */
public class LockWindowService extends Service {

    /**
     * Kept so onDestroy can remove the same view it added.
     */
    private WindowManager windowManager;
    /**
     * Set when the overlay is built and nulled in onDestroy after removal.
     */
    private View lockView;
    private CountDownTimer timer;

    public static void start(Context context) {
        context.startService(new Intent(context, LockWindowService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A second start while the window is up keeps the running countdown.
        if (lockView == null) {
            showLockWindow();
        }
        // Not sticky: if the process is killed, the system does not restart the service and the
        // session is lost.
        return START_NOT_STICKY;
    }

    private void showLockWindow() {
        CountdownBean countdown = AppDataRepository.getDefaultCountdown();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        lockView = LayoutInflater.from(this).inflate(R.layout.window_lock, null);
        ImageView ivBag = lockView.findViewById(R.id.iv_bag);
        TextView tvTitle = lockView.findViewById(R.id.tv_title);
        final TextView tvTime = lockView.findViewById(R.id.tv_time);
        final TextView tvCloseTip = lockView.findViewById(R.id.tv_close_tip);
        final TextView tvClose = lockView.findViewById(R.id.tv_close);

        tvTitle.setText(countdown.getTitle());
        if (!TextUtils.isEmpty(countdown.getBagPath()) && new File(countdown.getBagPath()).exists()) {
            Glide.with(this).load(new File(countdown.getBagPath())).into(ivBag);
        } else {
            // getBagId indexes sortColorIds, so it must lie within that array's range.
            ivBag.setImageResource(AppDataRepository.sortColorIds[countdown.getBagId()]);
        }
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button becomes visible only once the close wait has passed, so this is the
                // early exit; stopSelf leads to onDestroy, which removes the window.
                stopSelf();
            }
        });

        // The result of toSeconds times 1000 gives the timer's total in milliseconds: for example,
        // 1500 seconds becomes 1500000.
        final long total = DateUtils.toSeconds(countdown.getDownTime()) * 1000L;
        final long closeAfter = DateUtils.toSeconds(countdown.getCloseTime()) * 1000L;
        tvTime.setText(formatTime(total));
        // The tip shows the full wait until the first tick updates it.
        tvCloseTip.setText(formatTime(closeAfter) + "后可退出");

        // No not-focusable or not-touchable flag is set, so the window takes input over whatever
        // is beneath it; TYPE_PHONE covers releases before O, which lack TYPE_APPLICATION_OVERLAY.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN,
                PixelFormat.TRANSLUCENT);
        windowManager.addView(lockView, params);

        // Ticks every second, and CountDownTimer delivers its first onTick right after start.
        timer = new CountDownTimer(total, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvTime.setText(formatTime(millisUntilFinished));
                // Elapsed time is total minus remaining: for example, total 1500000, closeAfter
                // 600000 and 1000000 remaining gives 600000 - 500000 = 100000 ms still to wait.
                long waitLeft = closeAfter - (total - millisUntilFinished);
                // Once the wait reaches zero the tip gives way to the close button; if closeTime
                // is at least downTime, the wait never reaches zero on a tick and the button never
                // shows.
                if (waitLeft <= 0) {
                    tvCloseTip.setVisibility(View.GONE);
                    tvClose.setVisibility(View.VISIBLE);
                } else {
                    tvCloseTip.setText(formatTime(waitLeft) + "后可退出");
                }
            }

            @Override
            public void onFinish() {
                // The last tick can land above zero, so the final value is set before the window
                // goes.
                tvTime.setText(formatTime(0));
                stopSelf();
            }
        };
        timer.start();
    }

    /**
     * Milliseconds as "HH:mm:ss", rounded up to whole seconds, e.g. 61500 gives "00:01:02".
     */
    static String formatTime(long millis) {
        // Adding 999 rounds up, so 500 ms remaining still reads 00:00:01 instead of 00:00:00.
        long seconds = (millis + 999) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d",
                seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // timer is null if the service is destroyed before showLockWindow ran; cancelling stops
        // further ticks on a removed view.
        if (timer != null) {
            timer.cancel();
        }
        if (lockView != null) {
            // Nulling after removal lets a later start build a fresh window.
            windowManager.removeView(lockView);
            lockView = null;
        }
    }
}

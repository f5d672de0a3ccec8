/*
 * Edits the default CountdownBean for a lock mode and starts LockWindowService when the user
 * confirms. The editable settings are the background, the focus duration, the close duration and
 * the encouragement text, and each change is saved as soon as it is made. initData loads the
 * countdown from AppDataRepository and wires all listeners. Both durations go through one shared
 * time picker, whose target is chosen by closeTimeMode. A custom background goes through a
 * permission check and the gallery picker into applyBagPath. Durations are stored as
 * colon-separated hour, minute and second strings, and starting the lock requires the
 * draw-over-other-apps permission.
 */
package com.elvitro.hxguan.module;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.elvitro.hxguan.R;
import com.elvitro.hxguan.base.BaseActivity;
import com.elvitro.hxguan.bean.CountdownBean;
import com.elvitro.hxguan.service.LockWindowService;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.TitleBarStyle;

import ads.AppLogger;
import ads.OverlayUtils;

import app.data.AppDataRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import utils.KeyboardUtils;
import util.DateUtils;
import util.ToastUtils;

import widget.BagPickerDialog;
import widget.ImageEngine;
import widget.ImageOptions;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class LockActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

 
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_sortBag)
    TextView tvSortBag;
    @BindView(R.id.ll_bag)
    LinearLayout llBag;
    @BindView(R.id.tv_focusTime)
    TextView tvFocusTime;
    @BindView(R.id.ll_focusTime)
    LinearLayout llFocusTime;
    @BindView(R.id.tv_closeTime)
    TextView tvCloseTime;
    @BindView(R.id.ll_closeTime)
    LinearLayout llCloseTime;
    @BindView(R.id.et_encourage)
    EditText etEncourage;
    @BindView(R.id.ll_encourage)
    LinearLayout llEncourage;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;


    /**
     * Created on the first tap with the bag id current at that moment, then reused.
     */
    BagPickerDialog bagPicker;
    /**
     * One picker serves both durations; closeTimeMode, read when a time is confirmed, decides
     * which field it writes.
     */
    TimePickerView timePicker;
    /**
     * True when the close-time row opened the picker, false when the focus-time row did.
     */
    private boolean closeTimeMode;
    /**
     * Reassigned in showTimePicker; the listeners read this field when they run, so they act on
     * whichever instance it holds at that moment.
     */
    CountdownBean countdown;
    /**
     * Used below TIRAMISU. From TIRAMISU on, mediaPermissions is requested instead, which holds
     * the camera and READ_MEDIA_IMAGES, since the storage permissions are no longer granted there.
     */
    protected String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    protected String[] mediaPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_lock;
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();

        // The labels are filled before the listeners are attached, so loading the stored title
        // below does not trigger the text watcher's save.
        countdown = AppDataRepository.getDefaultCountdown();
        // showDuration expects h:m:s strings; for example, a stored focus time of 00:25:00 shows
        // as 25分钟.
        showDuration(tvFocusTime, countdown.getDownTime());
        showDuration(tvCloseTime, countdown.getCloseTime());

        if (!TextUtils.isEmpty(countdown.getTitle())) {
            etEncourage.setText(countdown.getTitle());
        }

        // A custom image path is used only if the file still exists. Otherwise the label falls
        // back to the built-in background number, which is bagId + 1, so bagId 0 shows as 背景1.
        if (!TextUtils.isEmpty(countdown.getBagPath()) && new File(countdown.getBagPath()).exists()) {

            tvSortBag.setText("背景" + getFileNameWithoutExtension(countdown.getBagPath()));
        } else {
            tvSortBag.setText("背景" + (countdown.getBagId() + 1));
        }


        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(LockActivity.this, etEncourage);
                finish();
            }
        });
        llBag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(LockActivity.this, etEncourage);
                if (bagPicker == null) {
                    bagPicker = new BagPickerDialog(LockActivity.this, countdown.getBagId(), new BagPickerDialog.OnBagSelectListener() {
                        @Override
                        public void onBagSelected(int bagImgPos, int bagId) {
                            if (bagId == -1) {//选择照片
                                // From TIRAMISU on, the check uses the camera and media-image
                                // permissions, and before that the storage ones. When they are
                                // missing, the rationale dialog is shown instead of the gallery.
                                if (!EasyPermissions.hasPermissions(LockActivity.this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? mediaPermissions : storagePermissions)) {
                                    showPermissionRationale();
                                } else {
                                    openImagePicker();
                                }
                            } else {//选择默认背景
                                // Choosing a built-in background clears any custom path, so the
                                // built-in id is what initData and applyBagPath fall back to.
                                countdown.setBagPath("");
                                countdown.setBagId(bagId);
                                countdown.saveOrUpdate("id = ?", countdown.getId() + "");
                                tvSortBag.setText("背景" + (bagId + 1));
                            }
                        }
                    });
                }

                bagPicker.show();
            }
        });
        llFocusTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(LockActivity.this, etEncourage);
                // Set before opening so that the shared picker's confirm callback writes the focus
                // time.
                closeTimeMode = false;
                showTimePicker();
            }
        });
        llCloseTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(LockActivity.this, etEncourage);
                // Set before opening so that the shared picker's confirm callback writes the close
                // time.
                closeTimeMode = true;
                showTimePicker();
            }
        });
        // Each keystroke writes the title to the stored countdown, so this field has no separate
        // save step.
        etEncourage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                countdown.setTitle(s.toString());
                countdown.saveOrUpdate("id = ?", countdown.getId() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(LockActivity.this, etEncourage);
                // Without the overlay permission, the user is only offered the system request and
                // the service is not started, so the user has to confirm again after granting it.
                if (!OverlayUtils.canDrawOverlays(LockActivity.this)) {
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(LockActivity.this);
                    builder.setTitle("授权");
                    builder.setMessage("开启锁机模式，需要授权悬浮窗权限？");
                    builder.setCancelable(false);
                    builder.setPositiveButton("立即授权", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            OverlayUtils.requestOverlayPermission(LockActivity.this);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                } else {
                    LockWindowService.start(LockActivity.this);
                }
            }
        });

    }


    /**
     * Reloads the countdown so the wheels start from the stored value of whichever duration
     * closeTimeMode selects. Only the hour, minute and second wheels are shown, so the fixed year,
     * month and day given to Calendar just fill the date part and never reach the saved string.
     */
    private void showTimePicker() {
        final Calendar selectedDate = Calendar.getInstance();
        countdown = AppDataRepository.getDefaultCountdown();
        if (closeTimeMode) {
            selectedDate.set(2028, 8, 8,
                    Integer.valueOf(countdown.getCloseTime().split(":")[0]),
                    Integer.valueOf(countdown.getCloseTime().split(":")[1]),
                    Integer.valueOf(countdown.getCloseTime().split(":")[2]));
        } else {
            selectedDate.set(2028, 8, 8,
                    Integer.valueOf(countdown.getDownTime().split(":")[0]),
                    Integer.valueOf(countdown.getDownTime().split(":")[1]),
                    Integer.valueOf(countdown.getDownTime().split(":")[2]));
        }

        if (timePicker == null) {
            timePicker = new TimePickerBuilder(LockActivity.this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    if (!closeTimeMode) {
                        // Focus times under one minute are rejected before anything is saved. For
                        // example, 00:00:45 gives 45 seconds and only shows the toast. Close times
                        // have no minimum.
                        if (DateUtils.toSeconds(DateUtils.formatDate(date, DateUtils.TIME_FORMAT)) < 60) {
                            ToastUtils.show("专注时间不能小于1分钟");
                            return;
                        }
                    }

                    if (closeTimeMode) {
                        countdown.setCloseTime(DateUtils.formatDate(date, DateUtils.TIME_FORMAT));
                        showDuration(tvCloseTime, countdown.getCloseTime());
                    } else {
                        countdown.setDownTime(DateUtils.formatDate(date, DateUtils.TIME_FORMAT));
                        showDuration(tvFocusTime, countdown.getDownTime());
                    }
                    // Both branches end here, persisting the changed duration under the
                    // countdown's id.
                    countdown.saveOrUpdate("id = ?", countdown.getId() + "");
                }
            })
                    .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                        @Override
                        public void onTimeSelectChanged(Date date) {

                        }
                    })
                    .setType(new boolean[]{false, false, false, true, true, true})// 只显示时分秒
                    .setItemVisibleCount(6)
                    .setDate(selectedDate)
                    .setCancelColor(getResources().getColor(R.color.colorPrimary))
                    .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                    .setLineSpacingMultiplier(2.0f)
                    .isDialog(true)
                    .build();
            timePicker.show();
        }

        // Runs on every open so that a reused picker starts at the currently stored duration for
        // the chosen row.
        timePicker.setDate(selectedDate);
        timePicker.show();

    }

    /**
     * Stores the picked image path and updates the label. It shows the file's base name when the
     * path is non-empty and the file exists, and otherwise the built-in number bagId + 1. An empty
     * path therefore also resets the label to the built-in background.
     */
    private void applyBagPath(String path) {
        countdown.setBagPath(path);
        countdown.saveOrUpdate("id = ?", countdown.getId() + "");
        if (!TextUtils.isEmpty(path)) {
            if (new File(path).exists()) {

                tvSortBag.setText("背景" + getFileNameWithoutExtension(path));
            } else {
                tvSortBag.setText("背景" + (countdown.getBagId() + 1));
            }
        } else {
            tvSortBag.setText("背景" + (countdown.getBagId() + 1));
        }
    }

    /**
     * Takes the text between the last '/' and the last '.'; for example, Pictures/sea.jpg gives
     * sea. It returns null when either separator is missing.
     */
    public String getFileNameWithoutExtension(String imagePath) {
        int lastIndex = imagePath.lastIndexOf("/");
        int dotIndex = imagePath.lastIndexOf(".");
        if (lastIndex != -1 && dotIndex != -1) {
            return imagePath.substring(lastIndex + 1, dotIndex);
        }
        return null;
    }

    /**
     * Turns an h:m:s string into a label made of its non-zero parts only. For example, 01:30:00
     * becomes 1小时30分钟, and 00:00:00 gives an empty label. Fewer than three parts, or a part that
     * is not a number, throws.
     */
    public void showDuration(TextView textView, String time) {
        String[] parts = time.split(":");
        StringBuilder stringBuilder = new StringBuilder();
        if (Integer.valueOf(parts[0]) != 0) {
            stringBuilder.append(Integer.valueOf(parts[0]) + "小时");
        }
        if (Integer.valueOf(parts[1]) != 0) {
            stringBuilder.append(Integer.valueOf(parts[1]) + "分钟");
        }
        if (Integer.valueOf(parts[2]) != 0) {
            stringBuilder.append(Integer.valueOf(parts[2]) + "秒");
        }
        textView.setText(stringBuilder.toString());
    }


    /**
     * EasyPermissions calls this after the request made from the rationale dialog, and the gallery
     * is opened right away.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        AppLogger.logMessage("onPermissionsGranted");

        openImagePicker();
    }

    /**
     * 请求权限结果，对应onPermissionsGranted()或onPermissionsDenied()
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }


    /**
     * Built once, the first time it is needed, and shown again on later calls.
     */
    private AlertDialog permissionDialog;

    /**
     * Explains the need for camera and storage access before asking for it. Granting requests,
     * with code 200, the same version-dependent set that the bag listener checks, and the result
     * returns through onRequestPermissionsResult. Cancelling still opens the gallery picker,
     * without those permissions.
     */
    private void showPermissionRationale() {
        if (permissionDialog == null) {
            permissionDialog = new AlertDialog.Builder(this)
                    .setMessage("应用需要摄像头和存储权限，以便保存、选择和拍摄照片！")
                    .setPositiveButton("立即授权", (dialog, which) -> {
                        EasyPermissions.requestPermissions(LockActivity.this, "应用需要摄像头和存储权限，以便保存、选择和拍摄照片！", 200, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? mediaPermissions : storagePermissions);
                        dialog.dismiss();
                    })
                    .setNegativeButton("取消", (dialog, which) -> {
                        openImagePicker();
                        dialog.dismiss();
                    })
                    .create();
            // The button colors are set after show because AlertDialog.getButton returns null
            // until the dialog has been shown.
            permissionDialog.show();
            // 设置取消按钮文本颜色为深灰色
            permissionDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#333333"));
            // 设置确定按钮文本颜色为橙色
            permissionDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#FF5722"));
        } else {
            permissionDialog.show();
        }
    }


    /**
     * Opens the gallery for a single image, without the camera entry and with the primary color in
     * its title bar; ImageEngine loads the images and ImageOptions compresses them. Only the first
     * result's real path reaches applyBagPath. A null or empty result, or a cancel, leaves the
     * background unchanged.
     */
    private void openImagePicker() {
        TitleBarStyle titleBarStyle = new TitleBarStyle();
        titleBarStyle.setTitleBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
        selectorStyle.setTitleBarStyle(titleBarStyle);
        //相册选择
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(1)
                .isDisplayCamera(false)
                .setSelectorUIStyle(selectorStyle)
                .setImageEngine(new ImageEngine())
                .setCompressEngine(ImageOptions.getInstance())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null && result.size() > 0) {
                            Log.i("showCameraDialog: ", new Gson().toJson(result));
                            applyBagPath(result.get(0).getRealPath());
                        }
                    }

                    @Override
                    public void onCancel() {


                    }

                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCountdownBean(CountdownBean bean) {


    }

    /**
     * Closes the soft keyboard tied to the encouragement field before finishing, the same way the
     * back icon does.
     */
    @Override
    public void onBackPressed() {
        KeyboardUtils.hideKeyboard(this, etEncourage);
        finish();

    }
}

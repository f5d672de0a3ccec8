/*
 * Provides the screen for creating or editing a dated event that is stored as a SortBean through
 * LitePal. initData reads the launching intent and fills the form, either from an existing event
 * (edit mode, when the passed bean has a tag name) or from defaults plus an optional category
 * bean, and it wires each row so that tapping it toggles its switch or opens a picker. Pickers and
 * dialogs write into the activity's plain fields (dates, repeat indices, icon, background).
 * saveSort then copies those fields and the switch states into the bean, persists it, posts
 * EventBus updates, refreshes widgets and finishes. A custom background image passes through a
 * media permission check, an optional explanation dialog and the picture selector before it
 * reaches setBagImage.
 */
package com.elvitro.hxguan.module;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import com.google.gson.Gson;
import com.elvitro.hxguan.R;
import com.elvitro.hxguan.base.BaseActivity;
import com.elvitro.hxguan.bean.SortBean;
import com.elvitro.hxguan.bean.UpdateDayDetBean;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.data.AppDataRepository;

import util.DateUtils;
import utils.KeyboardUtils;
import utils.LunarUtils;
import util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import pub.devrel.easypermissions.EasyPermissions;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.TitleBarStyle;

import ads.AppLogger;

import util.CollectionUtils;

import widget.BagPickerDialog;
import widget.ImageEngine;
import widget.ImageOptions;

/**
 * Receives EasyPermissions callbacks because onRequestPermissionsResult forwards the system result
 * to EasyPermissions, which then calls onPermissionsGranted or onPermissionsDenied on this
 * activity.
 */
public class AddSortActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {


    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_delet)
    TextView tvDelet;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_sort_name)
    TextView tvSortName;

    @BindView(R.id.ll_sort_name)
    LinearLayout llSortName;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_theme)
    LinearLayout llTheme;
    @BindView(R.id.switch_theme)
    Switch switchTheme;
    @BindView(R.id.tv_repeat)
    TextView tvRepeat;

    @BindView(R.id.ll_repeat)
    LinearLayout llRepeat;
    @BindView(R.id.switch_number)
    Switch switchNumber;
    @BindView(R.id.ll_number)
    LinearLayout llNumber;
    @BindView(R.id.iv_sort_img)
    ImageView ivSortImg;
    @BindView(R.id.ll_home_show)
    LinearLayout llHomeShow;
    @BindView(R.id.ll_phone_home_show)
    LinearLayout llPhoneHomeShow;
    @BindView(R.id.tv_add_phone_home_show)
    TextView tvAddPhoneHomeShow;
    @BindView(R.id.switch_home_show)
    Switch switchHomeShow;
    @BindView(R.id.switch_phone_home_show)
    Switch switchPhoneHomeShow;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.switch_top)
    Switch switchTop;
    @BindView(R.id.ll_day_calculator)
    LinearLayout llDayCalculator;
    @BindView(R.id.switch_male)
    Switch switchMale;
    @BindView(R.id.tv_date)
    TextView tvDate;


    @BindView(R.id.ll_end_date_switch)
    LinearLayout llEndDateSwitch;
    @BindView(R.id.switch_end_date)
    Switch swEndDate;
    @BindView(R.id.ll_end_date)
    LinearLayout llEndDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.ll_bag)
    LinearLayout llBag;
    @BindView(R.id.tv_sort_bag)
    TextView tvSortBag;

    /**
     * Copy of the stored isOpenEndDate flag, read in edit mode; the end-date switch state, not
     * this field, is what saveSort persists.
     */
    int endDateOpen;
    /**
     * End date in DateUtils.DATE_FORMAT. It must be set before the lunar switch is turned on,
     * because that switch's listener splits this string on hyphens.
     */
    String endMaleDate;
    String endFarmersDate;
    /**
     * Start date saved for repeating events. It follows maleDate whenever the start date is picked
     * or reset, and in edit mode it supplies the displayed start date for repeating events.
     */
    String repeatMaleDate;
    String repeatFarmersDate;

    /**
     * Category tag shown in tvSortName. In edit mode it comes from the event's tag name, and when
     * a category bean is passed in it comes from that bean's name.
     */
    String tagName = "默认";
    /**
     * Defaults to the last index of sortIconIds, so it is a valid array index for versionCode 1
     * beans, where refreshRepeatView and onNewIntent look it up in that array.
     */
    int sortIcon = AppDataRepository.sortIconIds.length - 1;
    /**
     * Path of a custom background image. An empty string or null means a preset background chosen
     * by sortBagImg is used instead.
     */
    String bagImage = null;
    /**
     * Zero-based index of the preset background, shown to the user as index plus one, so 0
     * displays as the first background.
     */
    int sortBagImg = 0;
    /**
     * Index into repeatLabels, 0 to 99; index 0 is the no-repeat label and index n reads as every
     * n.
     */
    int repeat = 0;//间隔数
    /**
     * Index into repeatUnits, 0 to 4; index 0 is the no-repeat entry. An event repeats only when
     * both this and repeat are non-zero.
     */
    int repeatTime = 0;//单位
    String maleDate = null;//阳历时间
    String farmersDate;//阴历时间

    SortBean sortBean;//修改传入
    SortBean editSortBean;//修改SortBean
    TimePickerView datePicker;//日期选择器
    OptionsPickerView<String> repeatPicker;//重复选择器
    ArrayList<String> repeatLabels;
    ArrayList<String> repeatUnits;
    /**
     * Written to the bean on save and used to decide whether sortIcon is an array index (value 1)
     * or a drawable resource id.
     */
    int versionCode = 1;

    /**
     * Stays true while initData restores switch states, so turning on the phone-home switch
     * programmatically does not pop up the widget tip; it is set to false at the end of initData.
     */
    boolean initialized = true;

    //是否正在选择结束日期
    private boolean pickingEndDate = false;


    /**
     * Built lazily on the first background-row tap and reused afterwards, so its initial selection
     * is whatever sortBagImg was at that first tap.
     */
    BagPickerDialog bagPicker;

    /**
     * Permission explanation dialog, created once and shown again on later requests.
     */
    private AlertDialog permissionDialog;

    /**
     * 保存点击事件
     */
    private void saveSort() {
        // Validation happens in order (empty title, then date range) and each failure shows a
        // toast and returns before anything is written.
        String name = etName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("标题不能为空");
            return;
        }

        // The range check only applies when the end-date switch is on. Both dates are parsed with
        // the same format and compared as millisecond values, so an end date earlier than the
        // start date is rejected.
        if (swEndDate.isChecked()) {
            long maleDateMillis = DateUtils.toMillis(maleDate, DateUtils.DATE_FORMAT);
            long endMaleDateMillis = DateUtils.toMillis(endMaleDate, DateUtils.DATE_FORMAT);
            if (maleDateMillis > endMaleDateMillis) { // 开始时间不能大于结束时间
                ToastUtils.show("开始时间不能大于结束时间");
                return;
            }
        }
        KeyboardUtils.hideKeyboard(this, etName);
        // A null editSortBean means the screen was opened without an existing event; in edit mode
        // initData points it at the passed-in bean, so the same object is updated.
        boolean isNew = editSortBean == null;
        if (isNew) {
            editSortBean = new SortBean();
        }
        editSortBean.setVersionCode(versionCode);
        editSortBean.setName(name);
        editSortBean.setTagName(tagName);
        editSortBean.setSortIcon(sortIcon);
        editSortBean.setSortBagImg(sortBagImg);
        editSortBean.setRepeat(repeat);//保存repeat

        editSortBean.setRepeatTime(repeatTime);//保存repeat
        editSortBean.setMaleDate(maleDate);//阳历时间
        editSortBean.setFarmersDate(farmersDate);//阴历时间

        editSortBean.setEndFarmersDate(endFarmersDate);//结束日期阴历时间

        editSortBean.setEndMaleDate(endMaleDate);//时间

        int isOpenEndDate = swEndDate.isChecked() ? 1 : 0;
        editSortBean.setIsOpenEndDate(isOpenEndDate);

        // The stored male flag is inverted relative to the switch: a checked (lunar) switch saves
        // 0 and an unchecked (solar) switch saves 1, which matches initData treating getMale() ==
        // 1 as solar.
        editSortBean.setMale(switchMale.isChecked() ? 0 : 1);
        editSortBean.setTop(switchTop.isChecked() ? 1 : 0);
        editSortBean.setShowHome(switchHomeShow.isChecked() ? 1 : 0);


        editSortBean.setAddDay(switchNumber.isChecked() ? 1 : 0);
        editSortBean.setPhoneHomeShow(switchPhoneHomeShow.isChecked() ? 1 : 0);
        // fullScreen is also inverted: a checked theme switch saves 0, and initData restores the
        // switch as checked when fullScreen is 0.
        editSortBean.setFullScreen(switchTheme.isChecked() ? 0 : 1);
        editSortBean.setRepeatFarmersDate(repeatFarmersDate);
        editSortBean.setRepeatMaleDate(repeatMaleDate);

        editSortBean.setBagImage(bagImage);
        // Pinning to top and showing on the phone home widget are exclusive flags. Every event
        // returned for the tag below has them cleared and saved first, and only then is this event
        // saved with the flag set, so this event ends up the only one among them with the flag
        // set.
        if (switchTop.isChecked() || switchPhoneHomeShow.isChecked()) {
            List<SortBean> sortBeans = AppDataRepository.findSortsByTag("全部");
            if (!CollectionUtils.isEmpty(sortBeans)) {
                for (SortBean bean : sortBeans) {
                    if (switchTop.isChecked()) {
                        bean.setTop(0);
                    }
                    if (switchPhoneHomeShow.isChecked()) {
                        bean.setPhoneHomeShow(0);
                    }
                    // Each bean is written back by its own id so that only the cleared flag values
                    // change for that row.
                    bean.saveOrUpdate("id = ?", bean.getId() + "");
                }
            }
        }

        if (isNew) {

            // New events are marked as milestones and inserted, while existing ones are updated in
            // place by id.
            editSortBean.setMilestone(true);
            // 新增
            editSortBean.save();
        } else {
            // 修改
            editSortBean.getDifference();
            editSortBean.saveOrUpdate("id = ?", editSortBean.getId() + "");
        }
        Log.e("sortSaveBean", new Gson().toJson(editSortBean));
        // Disabling the confirm button before finishing stops a second tap from saving the event
        // twice.
        tvConfirm.setEnabled(false);
        UpdateDayDetBean updateDayDetBean = new UpdateDayDetBean(editSortBean);
        // Two events are posted: an UpdateDayDetBean carrying the saved bean, and an empty
        // SortBean. Home-screen widgets are then refreshed so they pick up the change.
        EventBus.getDefault().post(updateDayDetBean);
        EventBus.getDefault().post(new SortBean());
        AppDataRepository.refreshWidgets(this);
        finish();

    }

    /**
     * 重复
     */
    private void showRepeatPicker(int repeat, int repeatTime) {

        // The options picker is built once and reused. setNPicker gives two independent wheels,
        // the interval labels and the units, so any pair of indices can be picked.
        if (repeatPicker == null) {
            repeatPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    AddSortActivity.this.repeat = options1;
                    // The two wheel positions are stored directly as the repeat and repeatTime
                    // indices. For example, picking wheel positions 3 and 2 makes
                    // refreshRepeatView show every 3 plus the unit at index 2.
                    AddSortActivity.this.repeatTime = options2;
                    refreshRepeatView();
                }
            })
                    .setItemVisibleCount(6)
                    .setCancelColor(getResources().getColor(R.color.theme_color))
                    .setSubmitColor(getResources().getColor(R.color.theme_color))
                    .setLineSpacingMultiplier(2.0F)
                    .isDialog(true)
                    .build();
            repeatPicker.setNPicker(repeatLabels, repeatUnits, null);
        }
        // Each opening preselects the wheels with the current indices so the picker reflects the
        // saved repeat setting.
        repeatPicker.setSelectOptions(repeat, repeatTime);
        repeatPicker.show();

    }

    private void showDatePicker(String date) {
        Calendar calendar = Calendar.getInstance();
        // The date must have at least three hyphen-separated numeric parts (year, month, day). The
        // month is reduced by one because Calendar months are zero-based, and the time is set to
        // 00:30:00.
        String[] split = date.split("-");
        calendar.set(Integer.valueOf(split[0]), Integer.valueOf(split[1]) - 1, Integer.valueOf(split[2]), 0, 30, 0);
        if (datePicker == null) {
            datePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // One picker instance serves both rows. The branch depends on pickingEndDate
                    // at the moment of selection, and in both branches the lunar switch decides
                    // whether the label shows a lunar string from LunarUtils or the solar date
                    // with its weekday.
                    if (pickingEndDate) {
                        endMaleDate = DateUtils.formatDate(date, DateUtils.DATE_FORMAT);
                        boolean checked = switchMale.isChecked();
                        if (checked) { // 阴历
                            int year = Integer.valueOf(endMaleDate.split("-")[0]);
                            int month = Integer.valueOf(endMaleDate.split("-")[1]);
                            int day = Integer.valueOf(endMaleDate.split("-")[2]);
                            endFarmersDate = LunarUtils.getLunarDate(year, month, day);
                            tvEndDate.setText(endFarmersDate + " ");
                        } else { // 阳历

                            // Clearing the lunar end date in solar mode keeps saveSort from
                            // storing a stale lunar value.
                            endFarmersDate = null;
                            tvEndDate.setText(endMaleDate + " " + DateUtils.getWeekDay(endMaleDate));
                        }

                    } else {
                        // Picking a start date also resets the repeat start dates, so a repeating
                        // event restarts from the newly picked date.
                        maleDate = DateUtils.formatDate(date, DateUtils.DATE_FORMAT);
                        repeatMaleDate = maleDate;
                        boolean checked = switchMale.isChecked();
                        if (checked) {
                            int year = Integer.valueOf(maleDate.split("-")[0]);
                            int month = Integer.valueOf(maleDate.split("-")[1]);
                            int day = Integer.valueOf(maleDate.split("-")[2]);
                            farmersDate = LunarUtils.getLunarDate(year, month, day);
                            repeatFarmersDate = farmersDate;
                            tvDate.setText(farmersDate + " ");
                        } else { // 阳历
                            farmersDate = null;
                            repeatFarmersDate = null;
                            tvDate.setText(maleDate + " " + DateUtils.getWeekDay(maleDate));
                        }
                    }
                }
            }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                @Override
                public void onTimeSelectChanged(Date date) {

                }
            })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setItemVisibleCount(6)
                    .setDate(calendar)
                    .setCancelColor(getResources().getColor(R.color.theme_color))
                    .setSubmitColor(getResources().getColor(R.color.theme_color))
                    .setLineSpacingMultiplier(2.0F)
                    .isDialog(true)
                    .build();
            datePicker.show();
        }
        // The lunar display mode and the starting date are applied on every opening, because the
        // lunar switch or the chosen date may have changed since the picker was built.
        datePicker.setLunarCalendar(switchMale.isChecked());
        datePicker.setDate(calendar);
        datePicker.show();
    }

    /**
     * Sets the custom image path and updates the label. An existing file shows its name without
     * extension, for example /x/y/photo.jpg gives photo. A missing file or an empty path falls
     * back to the preset number, sortBagImg plus one.
     */
    private void setBagImage(String img) {
        bagImage = img;
        if (!TextUtils.isEmpty(img)) {

            File bg = new File(bagImage);
            if (bg.exists()) {
                tvSortBag.setText("背景" + getFileNameNoExtension(bagImage));
            } else {
                tvSortBag.setText("背景" + (sortBagImg + 1));
            }
        } else {
            tvSortBag.setText("背景" + (sortBagImg + 1));
        }
    }

    /**
     * 刷新重复控件
     */
    private void refreshRepeatView() {
        // Refreshes the category name and icon as well as the repeat row. The icon is updated only
        // when a bean was passed in, because the icon's meaning depends on that bean's
        // versionCode.
        tvSortName.setText(tagName);
        if (sortBean != null) {
            // With versionCode 1, sortIcon is an index into sortIconIds. Otherwise it is used
            // directly as a drawable resource id.
            if (sortBean.getVersionCode() == 1) {
                ivSortImg.setImageResource(AppDataRepository.sortIconIds[sortIcon]);
            } else {
                ivSortImg.setImageResource(sortIcon);
            }
        }
        // Either index at zero counts as no repeat and keeps the add-day and end-date rows
        // available.
        if (repeat == 0 || repeatTime == 0) {
            tvRepeat.setText("不重复");
            llNumber.setVisibility(View.VISIBLE);
            llEndDateSwitch.setVisibility(View.VISIBLE);
        } else {
            // A repeating event cannot keep an end date or the add-day option, so both switches
            // are forced off and their rows hidden. Unchecking swEndDate also runs its listener,
            // which hides the end-date row.
            switchNumber.setChecked(false);
            swEndDate.setChecked(false);
            llNumber.setVisibility(View.GONE);
            llEndDate.setVisibility(View.GONE);
            llEndDateSwitch.setVisibility(View.GONE);
            // Builds the label from the raw interval number and the unit text, so repeat 3 with
            // repeatTime 2 reads every 3 followed by the unit at index 2, then the repeat suffix.
            tvRepeat.setText("每" + repeat + repeatUnits.get(repeatTime) + "重复");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        ButterKnife.bind(this);
        // The data extra is either an event to edit (recognised by a non-empty tag name) or a
        // category bean whose name becomes the tag. It may also be absent.
        sortBean = (SortBean) getIntent().getSerializableExtra("data");

        // Optional start date from the caller; when it is missing, the date is filled with today
        // further down.
        maleDate = getIntent().getStringExtra("date");
        repeatMaleDate = maleDate;
        repeatLabels = new ArrayList<>();
        repeatUnits = new ArrayList<>();
        // Produces 100 interval labels: index 0 is the no-repeat text and index i is every i, so
        // the wheel index equals the repeat count.
        for (int i = 0; i < 100; i++) {
            if (i == 0) {
                repeatLabels.add("不重复");
            } else {
                repeatLabels.add("每" + i);
            }
        }
        // The units list has five entries, and index 0 again means no repeat, matching the rule
        // that either index at zero disables repetition.
        repeatUnits.add("不重复");
        repeatUnits.add("年");
        repeatUnits.add("月");
        repeatUnits.add("周");
        repeatUnits.add("天");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(AddSortActivity.this, etName);
                finish();
            }
        });
        llRepeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(AddSortActivity.this, etName);
                showRepeatPicker(repeat, repeatTime);
            }
        });
        llSortName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the category list with the current tag name. onNewIntent applies the
                // SortBean passed back in a later intent.
                Intent intent = new Intent(AddSortActivity.this, SortManagerListActivity.class);
                intent.putExtra("name", tagName);

                startActivity(intent);
            }
        });

        llDayCalculator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickingEndDate = false;
                KeyboardUtils.hideKeyboard(AddSortActivity.this, etName);

                showDatePicker(maleDate);
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddSortActivity.this.saveSort();
            }
        });
        tvDelet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });
        llHomeShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row taps only flip their switch. Any visibility or dialog side effects come from
                // the switch's own change listener.
                switchHomeShow.setChecked(!switchHomeShow.isChecked());
            }
        });
        llPhoneHomeShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchPhoneHomeShow.setChecked(!switchPhoneHomeShow.isChecked());
            }
        });

        llEndDateSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swEndDate.setChecked(!swEndDate.isChecked());
            }
        });
        llEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickingEndDate = true;
                KeyboardUtils.hideKeyboard(AddSortActivity.this, etName);
                showDatePicker(endMaleDate);
            }
        });


        llTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTop.setChecked(!switchTop.isChecked());
            }
        });
        llTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTheme.setChecked(!switchTheme.isChecked());
            }
        });
        llNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchNumber.setChecked(!switchNumber.isChecked());
            }
        });

        // Keeps the end-date picker row visible only while the end-date switch is on; saveSort
        // reads the same switch to decide whether to check the range and set isOpenEndDate.
        swEndDate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) { // 打开
                    llEndDate.setVisibility(View.VISIBLE);
                } else { // 关闭
                    llEndDate.setVisibility(View.GONE);
                }
            }
        });
        llBag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bagPicker == null) {
                    bagPicker = new BagPickerDialog(AddSortActivity.this, sortBagImg, new BagPickerDialog.OnBagSelectListener() {
                        @Override
                        public void onBagSelected(int position, int selectedIndex) {

                            // A selected index of -1 asks for a custom gallery image. On Android
                            // 13 and later the check uses the media-image permission set, and on
                            // older versions the storage set. If permissions are missing, the
                            // explanation dialog is shown first.
                            if (selectedIndex == -1) {
                                // From Android 13 the list asks for READ_MEDIA_IMAGES instead of storage.
                                String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                                        ? mediaPermissions : legacyPermissions;
                                if (!EasyPermissions.hasPermissions(AddSortActivity.this, permissions)) {
                                    requestMediaPermission();
                                } else {
                                    pickImage();
                                }
                            } else {
                                // Choosing a preset clears the custom path to an empty string, so
                                // setBagImage and saveSort fall back to the preset index.
                                bagImage = "";
                                sortBagImg = selectedIndex;
                                tvSortBag.setText("背景" + (selectedIndex + 1));
                            }

                        }
                    });
                }
                bagPicker.show();


            }
        });
        switchPhoneHomeShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The hint row follows the switch. The tip dialog appears only for changes made
                // after initData has finished, because initialized is still true while the saved
                // state is being restored.
                if (isChecked) {
                    tvAddPhoneHomeShow.setVisibility(View.VISIBLE);
                    if (!initialized) {

                        showPhoneHomeTip();
                    }

                } else {
                    tvAddPhoneHomeShow.setVisibility(View.GONE);
                }
            }
        });
        tvAddPhoneHomeShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPhoneHomeTip();
            }
        });
        switchMale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (!isChecked) {
                    switchMale.setText("公历");
                } else {
                    switchMale.setText("阴历");
                }
                // Turning lunar mode on recomputes both lunar strings from the solar start and end
                // dates, so maleDate and endMaleDate must already hold hyphen-separated dates.
                // Turning it off clears the lunar values and shows the solar dates with their
                // weekdays.
                if (isChecked) {
                    int year = Integer.valueOf(maleDate.split("-")[0]);
                    int month = Integer.valueOf(maleDate.split("-")[1]);
                    int day = Integer.valueOf(maleDate.split("-")[2]);

                    farmersDate = LunarUtils.getLunarDate(year, month, day);
                    tvDate.setText(farmersDate);

                    year = Integer.valueOf(endMaleDate.split("-")[0]);
                    month = Integer.valueOf(endMaleDate.split("-")[1]);
                    day = Integer.valueOf(endMaleDate.split("-")[2]);
                    endFarmersDate = LunarUtils.getLunarDate(year, month, day);
                    tvEndDate.setText(endFarmersDate);

                } else {
                    farmersDate = null;
                    endFarmersDate = null;
                    tvDate.setText(maleDate + " " + DateUtils.getWeekDay(maleDate));
                    tvEndDate.setText(endMaleDate + " " + DateUtils.getWeekDay(endMaleDate));
                }

            }
        });
        // Edit mode requires a non-empty tag name. For system events the repeat and add-day rows
        // are hidden, and the delete action is shown.
        if (sortBean != null && !TextUtils.isEmpty(sortBean.getTagName())) {//修改
            if (sortBean.isSystem()) {
                llRepeat.setVisibility(View.GONE);
                llNumber.setVisibility(View.GONE);
            }
            tvDelet.setVisibility(View.VISIBLE);
            tvTitleName.setText("编辑事件");
            this.editSortBean = sortBean;
            etName.setText(sortBean.getName());
            etName.setSelection(etName.getText().toString().length());

            tagName = sortBean.getTagName();
            sortIcon = sortBean.getSortIcon();
            sortBagImg = sortBean.getSortBagImg();
            bagImage = sortBean.getBagImage();
            repeat = sortBean.getRepeat();
            repeatTime = sortBean.getRepeatTime();
            // A repeating event with a stored repeat start date shows that date as its start date.
            // Otherwise the base dates are used and copied into the repeat fields, so saving
            // writes consistent values.
            if (!(repeat == 0 && repeatTime == 0) && sortBean.getRepeatMaleDate() != null) {
                maleDate = sortBean.getRepeatMaleDate();
                farmersDate = sortBean.getRepeatFarmersDate();
            } else {

                maleDate = sortBean.getMaleDate();
                farmersDate = sortBean.getFarmersDate();
                repeatMaleDate = maleDate;
                repeatFarmersDate = farmersDate;
            }
            endDateOpen = sortBean.getIsOpenEndDate();
            endMaleDate = sortBean.getEndMaleDate();
            endFarmersDate = sortBean.getEndFarmersDate();
            versionCode = sortBean.getVersionCode();
            if (repeat == 0 || repeatTime == 0) {
                tvRepeat.setText("不重复");
            } else {

                tvRepeat.setText(repeatLabels.get(repeat) + repeatUnits.get(repeatTime) + "重复");
            }
            if (sortBean.getMaleDate() != null) {
                // A stored male value of 1 means solar. In the lunar case, checking the switch
                // runs its listener, which recomputes farmersDate and endFarmersDate from the
                // solar dates loaded just above.
                boolean male = sortBean.getMale() == 1;
                if (male) {
                    tvDate.setText(maleDate + " " + DateUtils.getWeekDay(maleDate));
                    if (sortBean.getEndMaleDate() != null) {
                        tvEndDate.setText(sortBean.getEndMaleDate() + " " + DateUtils.getWeekDay(sortBean.getEndMaleDate()));
                    } else {
                        // An edited solar event with no stored end date starts its end date from
                        // today.
                        endMaleDate = DateUtils.formatNow(DateUtils.DATE_FORMAT);
                        tvEndDate.setText(endMaleDate + " " + DateUtils.getWeekDay(endMaleDate));
                    }
                    switchMale.setText("公历");
                } else {

                    tvDate.setText(farmersDate);
                    switchMale.setChecked(true);
                    switchMale.setText("阴历");
                }
            } else {
                // Events without a stored start date fall back to the intent date or today, and
                // the end date and repeat start date are aligned with it.
                if (maleDate == null) {
                    maleDate = DateUtils.formatNow(DateUtils.DATE_FORMAT);
                }
                repeatMaleDate = endMaleDate = maleDate;
                tvEndDate.setText(endMaleDate + " " + DateUtils.getWeekDay(endMaleDate));
                tvDate.setText(maleDate + " " + DateUtils.getWeekDay(maleDate));
            }


            // These switches are restored after their listeners were registered, so restoring them
            // also updates the dependent rows; the phone-home tip is suppressed because
            // initialized is still true.
            switchTheme.setChecked(sortBean.getFullScreen() == 0);
            switchTop.setChecked(sortBean.getTop() == 1);
            switchHomeShow.setChecked(sortBean.getShowHome() == 1);
            switchNumber.setChecked(sortBean.getAddDay() == 1);
            switchPhoneHomeShow.setChecked(sortBean.isPhoneHomeShow() == 1);
            swEndDate.setChecked(sortBean.getIsOpenEndDate() == 1);
            // Runs last so that a repeating event's rule (end date and add-day off and hidden)
            // overrides the switch states restored just above.
            refreshRepeatView();
        } else {//新增进来初始化
            // Not edit mode, but a category bean was passed, so only its name, icon and background
            // are taken over.
            if (sortBean != null) {
                tagName = sortBean.getName();
                versionCode = sortBean.getVersionCode();
                sortIcon = sortBean.getSortIcon();
                sortBagImg = sortBean.getSortBagImg();
                bagImage = sortBean.getBagImage();
                refreshRepeatView();
            }

            if (maleDate == null) {
                maleDate = DateUtils.formatNow(DateUtils.DATE_FORMAT);
            }
            // A new event starts with its end date and repeat start date equal to its start date.
            repeatMaleDate = endMaleDate = maleDate;
            tvEndDate.setText(endMaleDate + " " + DateUtils.getWeekDay(endMaleDate));
            tvDate.setText(maleDate + " " + DateUtils.getWeekDay(maleDate));
        }
        // From here on, turning on the phone-home switch shows the widget tip.
        initialized = false;
        // Runs after both branches so that the background label reflects either the restored
        // custom path or the preset index.
        setBagImage(bagImage);
    }

    /**
     * Shows the steps for adding the app's widget to the phone home screen; dismissing it does
     * nothing else.
     */
    private void showPhoneHomeTip() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setMessage("操作步骤：手机桌面->长按空白处->添加小工具/小部件/小组件->找到[" + getResources().getString(R.string.app_name) + "]并添加");
        builder.setTitle("提示");

        builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setCancelable(true);
        builder.show();
    }

    /**
     * The positive button requests the version-appropriate permission set under request code 200.
     * The negative button still opens the gallery without them.
     */
    private void requestMediaPermission() {
        if (permissionDialog == null) {
            permissionDialog = new AlertDialog.Builder(this)
                    .setMessage("应用需要摄像头和存储权限，以便保存、选择和拍摄照片！")
                    .setPositiveButton("立即授权", (dialog, which) -> {
                        String desc = "应用需要摄像头和存储权限，以便保存、选择和拍摄照片！";
                        String[] perms = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                                ? mediaPermissions
                                : legacyPermissions;
                        EasyPermissions.requestPermissions(this, desc, 200, perms);
                        dialog.dismiss();
                    })
                    .setNegativeButton("取消", (dialog, which) -> {
                        pickImage();
                        dialog.dismiss();
                    })
                    .create();

            // The button colours are set after show(), because AlertDialog buttons are only
            // available once the dialog has been shown.
            permissionDialog.show();
            //修改按钮颜色
            permissionDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                    .setTextColor(Color.parseColor("#333333"));
            permissionDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setTextColor(Color.parseColor("#FF5722"));
        } else {
            permissionDialog.show();
        }
    }

    /**
     * Opens the gallery for one image without a camera entry. The real path of the first result
     * becomes the custom background, and a cancelled pick leaves the current background unchanged.
     */
    private void pickImage() {
        TitleBarStyle titleBarStyle = new TitleBarStyle();
        titleBarStyle.setTitleBackgroundColor(ContextCompat.getColor(this, R.color.theme_color));
        PictureSelectorStyle uiStyle = new PictureSelectorStyle();
        uiStyle.setTitleBarStyle(titleBarStyle);

        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(1)
                .isDisplayCamera(false)
                .setSelectorUIStyle(uiStyle)
                .setImageEngine(new ImageEngine())
                .setCompressEngine(ImageOptions.getInstance())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null && result.size() > 0) {

                            Log.i("showCameraDialog: ", new Gson().toJson(result));
                            setBagImage(result.get(0).getRealPath());
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Not cancelable, so the user has to choose delete or cancel. Delete removes the row by
     * editSortBean's id, which relies on the dialog being opened for an existing event.
     */
    public void showDeleteDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("删除事件");
        builder.setMessage("确定要删除吗？此操作不可恢复。");
        // 设置是否可取消
        builder.setCancelable(false);

        // 添加按钮
        builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // 用户点击了删除按钮，执行删除操作
                LitePal.delete(SortBean.class, editSortBean.getId());
                dialog.dismiss();
                // A null UpdateDayDetBean signals the deletion. The empty SortBean and the widget
                // refresh mirror the save path.
                UpdateDayDetBean updateDayDetBean = new UpdateDayDetBean(null);
                EventBus.getDefault().post(updateDayDetBean);
                EventBus.getDefault().post(new SortBean());
                AppDataRepository.refreshWidgets(AddSortActivity.this);
                finish();

            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // 用户点击了取消按钮
                dialog.dismiss();
            }
        });

        // 创建并显示对话框
        android.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Takes the text between the last slash and the last dot. It returns null when either
     * character is absent, and the caller then concatenates that null into the label.
     */
    public String getFileNameNoExtension(String path) {
        int startIndex = path.lastIndexOf("/");
        int endIndex = path.lastIndexOf(".");
        if (startIndex != -1 && endIndex != -1) {
            return path.substring(startIndex + 1, endIndex);
        }
        return null;
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        AppLogger.logMessage("onPermissionsGranted");

        // Once the permissions are granted, the gallery opens straight away so the user does not
        // have to tap the background row again.
        pickImage();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Takes only the category-related fields from the new intent's bean; the event's dates,
        // repeat and switches stay as they are.
        sortBean = (SortBean) intent.getSerializableExtra("data");
        tagName = sortBean.getName();
        versionCode = sortBean.getVersionCode();
        sortIcon = sortBean.getSortIcon();
        sortBagImg = sortBean.getSortBagImg();
        tvSortName.setText(tagName);
        // The label always shows the preset number here, even when a custom image path is still
        // set in bagImage.
        tvSortBag.setText("背景" + (sortBagImg + 1));
        // versionCode 1 means sortIcon is an index into sortIconIds; any other value means it is
        // used as a drawable resource id directly.
        if (sortBean.getVersionCode() == 1) {
            ivSortImg.setImageResource(AppDataRepository.sortIconIds[sortIcon]);
        } else {
            ivSortImg.setImageResource(sortIcon);
        }
    }

    /**
     * Storage and camera permissions requested before Android 13.
     */
    protected String[] legacyPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * Camera and media-image permissions requested on Android 13 and later.
     */
    protected String[] mediaPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES,
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public int getLayoutId() {
        // The layout that provides every view bound above with BindView.
        return R.layout.activity_add_sort;
    }
}

/*
 * Writes or edits one text log entry attached to the record passed in as XiGuanBean. initView
 * reads the intent extras, pre-fills the date label and text, and wires the back, confirm and date
 * controls. The date label can be changed through a reused picker. saveLog stores the entry with
 * save or saveOrUpdate, posts a LogBean on EventBus and closes the screen. The date label's text
 * is the only source for both the stored date string and the timestamp, so whatever the picker
 * writes there is what gets saved.
 */
package com.elvitro.hxguan.module;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.elvitro.hxguan.R;
import com.elvitro.hxguan.base.BaseActivity;
import com.elvitro.hxguan.bean.DataBean;
import com.elvitro.hxguan.bean.LogBean;
import com.elvitro.hxguan.bean.XiGuanBean;

import java.util.Calendar;
import java.util.Date;

import util.DateUtils;
import utils.KeyboardUtils;
import util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class InputLogActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.iv_colorBag)
    ImageView ivColorBag;

    /**
     * Must be present in the intent, because its bag color, image indices, name and id are read
     * for the header and for each saved entry.
     */
    XiGuanBean xiGuanBean;
    /**
     * Optional day prefix from the intent; when set, the current time is appended to it to form
     * the initial date label.
     */
    String date;
    /**
     * Entry being edited, or null for a new one; saveLog creates and fills it when it is still
     * null.
     */
    LogBean log;
    /**
     * Built on the first date tap and reused afterwards; only its selected date is reset on each
     * tap.
     */
    TimePickerView timePicker;

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_log;
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        xiGuanBean = (XiGuanBean) getIntent().getSerializableExtra("xiGuanBean");
        log = (LogBean) getIntent().getSerializableExtra("logBean");
        date = getIntent().getStringExtra("date");
        // Precedence: an existing entry's stored date and text come first, then the passed day
        // plus the current time, and with neither of them the current date and time.
        if (log != null) {
            etInput.setText(log.getLogs());
            tvDate.setText(log.getDate());
        } else if (date == null) {
            tvDate.setText(DateUtils.formatNow(DateUtils.DATE_TIME_FORMAT));
        } else {
            tvDate.setText(this.date + " " + DateUtils.formatNow(DateUtils.TIME_FORMAT));
        }

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // bag color must be a valid color string.
        ivColorBag.setColorFilter(Color.parseColor(xiGuanBean.getBagColor()));
        // The first index picks the image group and the second picks the image within it.
        ivImg.setImageResource(DataBean.imgArray[xiGuanBean.getImgArrayPos()][xiGuanBean.getImgPos()]);
        tvTitle.setText(xiGuanBean.getName());

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveLog();
            }
        });
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(tvDate.getText().toString());
            }
        });

    }

    /**
     * Empty text stops here with a toast and no write. Otherwise the same LogBean is filled from
     * the current label and input, then inserted when new or updated by its id when editing.
     */
    private void saveLog() {
        if (TextUtils.isEmpty(etInput.getText().toString())) {
            ToastUtils.show("请填写日志信息");
            return;
        }
        KeyboardUtils.hideKeyboard(this, etInput);

        boolean edit = false;
        if (log != null) {
            edit = true;
        } else {
            log = new LogBean();
        }
        // The timestamp is parsed from the label with DATE_TIME_FORMAT, so the label text must
        // match that format for the conversion to work.
        log.setTimestamp(DateUtils.toMillis(tvDate.getText().toString(), DateUtils.DATE_TIME_FORMAT));
        log.setDate(tvDate.getText().toString());
        log.setLogs(etInput.getText().toString());
        log.setXiGuanId(xiGuanBean.getId());
        if (!edit) {
            log.save();
        } else {//已有编辑
            // Matches the row by this entry's id, passed as its string value to fill the
            // placeholder.
            log.saveOrUpdate("id = ?", log.getId() + "");
        }
        // The EventBus post after this line carries a fresh, empty LogBean, so subscribers get
        // only a refresh signal and never the saved entry.
        Log.e("InputLogActivity", new Gson().toJson(log));
        //刷新日志
        EventBus.getDefault().post(new LogBean());
        finish();
    }


    /**
     * Parses the label by splitting once on the space, then splitting the date on '-' and the time
     * on ':'. It therefore expects three numbers on each side; a label of any other shape throws
     * on indexing or in Integer.valueOf. Calendar months are zero-based, so a label month of 3
     * becomes month index 2.
     */
    private void showDatePicker(String formatDate) {
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(Integer.valueOf(formatDate.split(" ")[0].split("-")[0]),
                Integer.valueOf(formatDate.split(" ")[0].split("-")[1]) - 1,
                Integer.valueOf(formatDate.split(" ")[0].split("-")[2]),
                Integer.valueOf(formatDate.split(" ")[1].split(":")[0]),
                Integer.valueOf(formatDate.split(" ")[1].split(":")[1]),
                Integer.valueOf(formatDate.split(" ")[1].split(":")[2]));
        // The picker shows only the year, month and day wheels, and on confirm it replaces the
        // whole label with the chosen Date formatted by DATE_TIME_FORMAT.
        if (timePicker == null) {
            timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    tvDate.setText(DateUtils.formatDate(date, DateUtils.DATE_TIME_FORMAT));
                }
            })
                    .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                        @Override
                        public void onTimeSelectChanged(Date date) {

                        }
                    })
                    .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                    .setItemVisibleCount(6)
                    .setDate(selectedDate)
                    .setCancelColor(getResources().getColor(R.color.colorPrimary))
                    .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                    .setLineSpacingMultiplier(2.0f)
                    .isDialog(true)
                    .build();
            timePicker.show();
        }

        // Resetting the date on every tap makes the wheels start from the current label rather
        // than from the last choice.
        timePicker.setDate(selectedDate);
        timePicker.show();

    }

}

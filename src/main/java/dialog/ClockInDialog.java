package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.elvitro.hxguan.R;
import com.elvitro.hxguan.bean.LogBean;
import com.elvitro.hxguan.bean.XiGuanBean;

import org.greenrobot.eventbus.EventBus;

import util.DateUtils;
import util.ToastUtils;

/**
 * Clock-in dialog of a habit on a date ("yyyy-MM-dd"). After a clock-in on the today page it only
 * asks for the log. As a back-fill (from the habit's calendar) it clocks the habit in on that date
 * when confirmed, with the log field shown when the habit asks for logs.
 */
public class ClockInDialog extends Dialog {

    private final XiGuanBean xiGuanBean;
    private final String date;
    private final boolean backfill;
    private final EditText etInput;

    public ClockInDialog(Context context, XiGuanBean xiGuanBean, String date) {
        this(context, xiGuanBean, date, false);
    }

    public ClockInDialog(Context context, XiGuanBean xiGuanBean, String date, boolean backfill) {
        super(context);
        this.xiGuanBean = xiGuanBean;
        this.date = date;
        this.backfill = backfill;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_clock_in);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvContent = findViewById(R.id.tv_content);
        etInput = findViewById(R.id.et_input);
        if (backfill) {
            tvTitle.setText("补签 " + date);
            tvContent.setText("确定为「" + xiGuanBean.getName() + "」补签这一天吗？");
            etInput.setVisibility(xiGuanBean.isShowInputLogs() ? View.VISIBLE : View.GONE);
        } else {
            tvTitle.setText("打卡成功");
            tvContent.setText(TextUtils.isEmpty(xiGuanBean.getEncourage()) ? xiGuanBean.getName() : xiGuanBean.getEncourage());
        }

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    /**
     * A back-fill is saved before its optional log; the log prompt refuses an empty log.
     */
    private void confirm() {
        String logs = etInput.getText().toString();
        if (!backfill && TextUtils.isEmpty(logs)) {
            ToastUtils.show("请填写日志信息");
            return;
        }
        if (backfill) {
            xiGuanBean.clocking(true, date);
            xiGuanBean.saveOrUpdate("id = ?", xiGuanBean.getId() + "");
            EventBus.getDefault().post(new XiGuanBean());
        }
        if (etInput.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(logs)) {
            String time = date + " " + DateUtils.formatNow(DateUtils.TIME_FORMAT);
            LogBean log = new LogBean();
            log.setXiGuanId(xiGuanBean.getId());
            log.setDate(time);
            log.setTimestamp(DateUtils.toMillis(time, DateUtils.DATE_TIME_FORMAT));
            log.setLogs(logs);
            log.save();
            EventBus.getDefault().post(new LogBean());
        }
        dismiss();
    }
}

/*
 * Shows the log entries of one habit, passed in through the "xiGuanBean" intent extra, in a list
 * with an empty-state view. The add button and a row tap both open InputLogActivity with the
 * habit. A row tap also passes the tapped entry. A long press asks for confirmation, deletes the
 * entry with LitePal and posts a LogBean on EventBus. refreshLogBean receives that post and calls
 * refreshLogs, which reloads the habit's logs from DataBean.getLog. The same path also reloads the
 * list whenever any other code posts a LogBean while this activity is subscribed.
 */
package com.elvitro.hxguan.module;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvitro.hxguan.R;
import com.elvitro.hxguan.adapter.LogListAdapter;
import com.elvitro.hxguan.base.BaseActivity;
import com.elvitro.hxguan.bean.DataBean;
import com.elvitro.hxguan.bean.LogBean;
import com.elvitro.hxguan.bean.XiGuanBean;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class LogListActivity extends BaseActivity {
    /**
     * The habit whose logs are listed. Its id selects the logs in refreshLogs, and it is forwarded
     * unchanged to InputLogActivity from both the add button and row taps.
     */
    XiGuanBean xiGuanBean;

    LogListAdapter adapter;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.fl_add)
    FrameLayout flAdd;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_color_bag)
    ImageView ivColorBag;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.fl_img)
    FrameLayout flImg;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Runs on the main thread for every LogBean posted to the default EventBus while this object
     * is registered. The event's content is ignored and the whole list is reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLogBean(LogBean info) {
        refreshLogs();
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        // The extra must be present: a missing value leaves the field null, and the next uses of
        // it throw a NullPointerException.
        xiGuanBean = (XiGuanBean) getIntent().getSerializableExtra("xiGuanBean");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Color.parseColor throws IllegalArgumentException when the stored color string is not a
        // format it recognises.
        ivColorBag.setColorFilter(Color.parseColor(xiGuanBean.getBagColor()));
        // The habit's two stored positions pick the row and the column of DataBean.imgArray, so a
        // position out of range throws ArrayIndexOutOfBoundsException.
        ivImg.setImageResource(DataBean.imgArray[xiGuanBean.getImgArrayPos()][xiGuanBean.getImgPos()]);

        tvTitleName.setText(xiGuanBean.getName());
        adapter = new LogListAdapter();

        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);

        flAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LogListActivity.this, InputLogActivity.class);
                intent.putExtra("xiGuanBean", xiGuanBean);
                startActivity(intent);
            }
        });

        // The first load runs after the adapter is attached, so the empty view is already correct
        // when the screen first appears.
        refreshLogs();

        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener parameter named adapter shadows the field, so the field is reached
                // through LogListActivity.this. Returning true consumes the long click, so the
                // row's click does not also open the editor.
                showDeleteDialog(LogListActivity.this.adapter.getData().get(position).getId());
                return true;
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(LogListActivity.this, InputLogActivity.class);
                intent.putExtra("xiGuanBean", xiGuanBean);
                // Unlike the add button, a row tap also passes the tapped entry under the key
                // "logBean".
                intent.putExtra("logBean", LogListActivity.this.adapter.getData().get(position));
                startActivity(intent);
            }
        });
    }

    private void refreshLogs() {
        // Replaces the adapter's data with the habit's current logs. A null or empty result shows
        // llEmpty, and any entries hide it.
        adapter.setNewData(DataBean.getLog(xiGuanBean.getId()));
        if (adapter.getData() == null || adapter.getData().size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
        }
    }

    public void showDeleteDialog(long id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定要删除笔记吗？此操作不可恢复。");
        // Back presses and outside touches do not close the dialog, so the user must pick one of
        // the two buttons.
        builder.setCancelable(false);

        builder.setPositiveButton(
                "确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletes the row by its LitePal id. The list itself is not touched here;
                        // the entry disappears only through the refresh that the post below
                        // triggers.
                        LitePal.delete(LogBean.class, id);
                        dialog.dismiss();
                        // An empty LogBean acts only as a change signal for subscribers. It is
                        // posted so this screen, which stays open, reloads the list.
                        EventBus.getDefault().post(new LogBean());
                    }
                });

        builder.setNegativeButton(
                "取消",
                new DialogInterface.OnClickListener() {
                    // Cancel only closes the dialog; nothing is deleted. This parameter is the
                    // button id and hides the log id of the enclosing method.
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_log_list;
    }
}

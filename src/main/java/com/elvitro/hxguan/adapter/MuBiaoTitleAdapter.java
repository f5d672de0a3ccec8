/*
 * Lists habit groups: each XiGuanTitleBean becomes a header over a three-column grid of its
 * XiGuanBean items, shown through a nested MuBiaoAdapter. Tapping a habit toggles its clock-in for
 * DataBean.getCurrentDate(). Marking is saved at once, while unmarking first needs a confirm
 * dialog. Both paths save with saveOrUpdate on the bean's id and then post an empty XiGuanBean on
 * the default EventBus. Tapping a header flips that group's isUp flag and rebinds the whole list.
 */
package com.elvitro.hxguan.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.hxguan.R;
import com.elvitro.hxguan.bean.DataBean;
import com.elvitro.hxguan.bean.XiGuanBean;
import com.elvitro.hxguan.bean.XiGuanTitleBean;

import dialog.ClockInDialog;

import org.greenrobot.eventbus.EventBus;

public class MuBiaoTitleAdapter extends BaseQuickAdapter<XiGuanTitleBean, BaseViewHolder> {

    public MuBiaoTitleAdapter() {
        super(R.layout.item_star_title);
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap, so the clock-in is only undone
     * when 确定 is pressed.
     */
    public void showCancelClockDialog(XiGuanBean xiGuanBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("确定要取消打卡吗？");
        builder.setCancelable(false);

        builder.setPositiveButton(
                "确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        xiGuanBean.clocking(false, DataBean.getCurrentDate());
                        // Saving comes before the EventBus post, so subscribers that reload see
                        // the updated record.
                        xiGuanBean.saveOrUpdate("id = ?", xiGuanBean.getId() + "");

                        dialog.dismiss();

                        // A new, empty XiGuanBean is posted only as the event type; no data
                        // travels in it.
                        EventBus.getDefault().post(new XiGuanBean());
                    }
                });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    @Override
    protected void convert(BaseViewHolder helper, XiGuanTitleBean item) {
        TextView name = helper.getView(R.id.name);
        LinearLayout info = helper.getView(R.id.info);
        TextView number = helper.getView(R.id.number);
        ImageView show = helper.getView(R.id.show);

        RecyclerView mRecyclerView = helper.getView(R.id.bottom_recyclerview);

        name.setText(item.getTag());

        // A new inner adapter and grid layout manager are created on every bind, so the grid
        // always reflects item.getList() as it was at bind time.
        MuBiaoAdapter adapter = new MuBiaoAdapter();
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerView.setAdapter(adapter);

        adapter.setNewData(item.getList());

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                XiGuanBean xiGuanBean = adapter.getData().get(position);
                // The bean's current state picks the action: clocked in leads to the cancel
                // dialog, otherwise it is marked done immediately.
                if (xiGuanBean.isClocking()) {//说明已经打卡，点击取消

                    showCancelClockDialog(xiGuanBean);

                } else {//说明未打卡，点击完成

                    xiGuanBean.clocking(true, DataBean.getCurrentDate());
                    xiGuanBean.saveOrUpdate("id = ?", xiGuanBean.getId() + "");

                    EventBus.getDefault().post(new XiGuanBean());

                    // After marking, a ClockInDialog for entering a log opens only when
                    // isShowInputLogs() is true.
                    if (xiGuanBean.isShowInputLogs()) {
                        new ClockInDialog(mContext, xiGuanBean, DataBean.getCurrentDate()).show();
                    }
                }
            }
        });

        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.setUp(!item.isUp());

                // Rebinds every group, which also rebuilds each group's inner adapter and grid.
                MuBiaoTitleAdapter.this.notifyDataSetChanged();
            }
        });

        number.setText(item.getList().size() + "个习惯折叠");

        // isUp true means collapsed: the grid is hidden, the arrow is turned 180 degrees, and
        // number shows the count, e.g. "5个习惯折叠" for five habits.
        if (item.isUp()) {
            number.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            show.setRotation(180f);
        } else {
            number.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            show.setRotation(0f);
        }
    }


}

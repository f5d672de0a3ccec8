/*
 * Binds a SortBean into a list row with a category icon, name, date line and a day count with a 天
 * suffix, and switches between a normal and an edit presentation. setEditMode stores the flag and
 * rebinds every row, so convert reads it on each bind. The text follows three branches: end-dated
 * items show the start-to-end span with 共, memorial items show 第 or 已经, and all other items count
 * toward a target date.
 */
package com.elvitro.hxguan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.hxguan.R;
import com.elvitro.hxguan.bean.SortBean;

import app.data.AppDataRepository;

import util.DateUtils;

/**
 * List row for a dated item. Edit mode hides the category icon and shows a tick column in its
 * place; out of edit mode each row is set back to the icon at full opacity.
 */
public class SortListAdapter extends BaseQuickAdapter<SortBean, BaseViewHolder> {
    /**
     * Read by convert on each bind; change it only through setEditMode so visible rows are
     * rebound.
     */
    private boolean editMode = false;

    public SortListAdapter() {
        super(R.layout.layout_item_sort);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SortBean item) {
        ImageView sortIcon = holder.getView(R.id.iv_sort_bag);
        TextView nameTextView = holder.getView(R.id.tv_name);
        TextView targetDateTextView = holder.getView(R.id.tv_target_date);
        TextView tvSumDay = holder.getView(R.id.tv_day);
        TextView topicTextView = holder.getView(R.id.tv_topic);
        ImageView tvChangeIcon = holder.getView(R.id.tv_change_icon);
        if (editMode) {
            tvChangeIcon.setVisibility(View.VISIBLE);
            sortIcon.setVisibility(View.GONE);
            // In edit mode, milestone items get the tick image at full opacity; other items show
            // no tick and are dimmed to half opacity.
            if (item.isMilestone()){
                tvChangeIcon.setImageResource(R.mipmap.dui_n);
                nameTextView.setAlpha(1f);
                targetDateTextView.setAlpha(1f);
                topicTextView.setAlpha(1f);
                tvSumDay.setAlpha(1f);
            }else {
                tvChangeIcon.setImageResource(0);
                nameTextView.setAlpha(0.5f);
                targetDateTextView.setAlpha(0.5f);
                topicTextView.setAlpha(0.5f);
                tvSumDay.setAlpha(0.5f);
            }
        } else {
            // Every alpha is reset here because a recycled row may have been dimmed in edit mode.
            tvChangeIcon.setVisibility(View.GONE);
            sortIcon.setVisibility(View.VISIBLE);
            nameTextView.setAlpha(1f);
            targetDateTextView.setAlpha(1f);
            topicTextView.setAlpha(1f);
            tvSumDay.setAlpha(1f);
        }
        // With versionCode 1 the icon field is an index into AppDataRepository.sortIconIds.
        // Otherwise it holds the drawable id itself. An index outside the array throws.
        if (item.getVersionCode() == 1) {
            int icon = AppDataRepository.sortIconIds[item.getSortIcon()];
            sortIcon.setImageResource(icon);
        } else {
            sortIcon.setImageResource(item.getSortIcon());
        }
        nameTextView.setText(item.getName());
        if (item.getAddDay() == 1) {
            // Default count: absolute difference plus one when addDay is 1, so a difference of -3
            // gives 4天.
            tvSumDay.setText(Math.abs(item.getDifference()) + 1 + "天");
        } else {
            tvSumDay.setText(Math.abs(item.getDifference()) + "天");
        }

        //如果设置了结束时间
        if (item.isOpenEndDate()) {
            // A tag background is set in every branch, so a recycled row never keeps the previous
            // item's background.
            tvSumDay.setBackgroundResource(R.drawable.tag_bg);
            if (item.getMale() == 1) {
                targetDateTextView.setText("起始日:" + item.getMaleDate() + " " + DateUtils.getWeekDay(item.getMaleDate()));
            } else {
                targetDateTextView.setText("起始日:" + item.getFarmersDate());
            }

            // Replaces the default count with the span from maleDate to endMaleDate, measured on
            // maleDate even when the date line uses farmersDate.
            int endDiff = DateUtils.daysBetween(item.getMaleDate(), item.getEndMaleDate());
            if (item.getAddDay() == 1) {
                tvSumDay.setText(Math.abs(endDiff) + 1 + "天");
            } else {
                tvSumDay.setText(Math.abs(endDiff) + "天");
            }

            topicTextView.setText("共");
        } else if (item.isMemorialDay()) {
            tvSumDay.setBackgroundResource(R.drawable.tag_bg);

            if (item.getAddDay() == 1) {
                topicTextView.setText("第");
            } else {
                topicTextView.setText("已经");
            }

            if (item.getMale() == 1) {
                targetDateTextView.setText("起始日:" + item.getMaleDate() + " " + DateUtils.getWeekDay(item.getMaleDate()));
            } else {
                targetDateTextView.setText("起始日:" + item.getFarmersDate());
            }
        } else {
            tvSumDay.setBackgroundResource(R.drawable.tag_t_bg);
            //顺数日
            if (item.getDifference() == 0) {
                if (item.getAddDay() == 1) {
                    tvSumDay.setBackgroundResource(R.drawable.tag_bg);
                    topicTextView.setText("第");
                } else {
                    topicTextView.setText("就是今天");
                }
            } else {
                //倒数日
                topicTextView.setText("还有");
            }

            if (item.getMale() == 1) {
                targetDateTextView.setText("目标日:" + item.getMaleDate() + " " + DateUtils.getWeekDay(item.getMaleDate()));
            } else {
                targetDateTextView.setText("目标日:" + item.getFarmersDate());
            }
        }
    }

    /**
     * Rebinds all rows because every visible row changes its icon, tick and opacity.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

}

/*
 * Fills a grid cell for a SortBean with its name, a day count, a caption word and a date line, in
 * one of three branches: items with an end date, memorial items, and all others. The count is the
 * absolute value of the bean's difference, or for end-dated items the days between maleDate and
 * endMaleDate, plus one when addDay is 1. When male is 1 the date line shows maleDate with its
 * weekday, otherwise the farmersDate text.
 */
package com.elvitro.hxguan.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.hxguan.R;
import com.elvitro.hxguan.bean.SortBean;

import util.DateUtils;

public class SortGridAdapter extends BaseQuickAdapter<SortBean, BaseViewHolder> {

    public SortGridAdapter() {
        super(R.layout.item_sort_grid);
    }

    @Override
    protected void convert(BaseViewHolder holder, SortBean item) {
        TextView nameTextView = holder.getView(R.id.tv_name);
        TextView targetDateTextView = holder.getView(R.id.tv_target_date);
        TextView topicTextView = holder.getView(R.id.tv_topic);
        TextView tvDay = holder.getView(R.id.tv_day);

        nameTextView.setText(item.getName());
        // Clears any highlight left on a recycled cell; only the zero-difference branch with
        // addDay 1 sets it again.
        tvDay.setBackgroundResource(0);
        if (item.getAddDay() == 1) {
            // Example: a difference of -5 shows 6 with addDay 1 and 5 otherwise, since the sign is
            // dropped.
            tvDay.setText(Math.abs(item.getDifference()) + 1 + "");
        } else {
            tvDay.setText(Math.abs(item.getDifference()) + "");
        }

        //如果设置了结束时间
        if (item.isOpenEndDate()) {
            nameTextView.setBackgroundResource(R.color.tag_bg);
            if (item.getMale() == 1) {
                targetDateTextView.setText("起始日:" + item.getMaleDate() + " " + DateUtils.getWeekDay(item.getMaleDate()));
            } else {
                targetDateTextView.setText("起始日:" + item.getFarmersDate());
            }

            // Overrides the count set above: the span runs from maleDate to endMaleDate even when
            // the date line shows farmersDate.
            int endDiff = DateUtils.daysBetween(item.getMaleDate(), item.getEndMaleDate());
            if (item.getAddDay() == 1) {
                tvDay.setText(Math.abs(endDiff) + 1 + "");
            } else {
                tvDay.setText(Math.abs(endDiff) + "");
            }

            topicTextView.setText("共");
        } else if (item.isMemorialDay()) {
            nameTextView.setBackgroundResource(R.color.tag_bg);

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
            nameTextView.setBackgroundResource(R.color.tag_t_bg);
            //顺数日
            if (item.getDifference() == 0) {
                if (item.getAddDay() == 1) {
                    tvDay.setBackgroundResource(R.color.tag_bg);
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
}

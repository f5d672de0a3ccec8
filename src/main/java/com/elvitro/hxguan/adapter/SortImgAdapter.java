/*
 * Shows each SortBean's sortIcon, used directly as a drawable resource id, and marks one row,
 * chosen by layout position, with a visible highlight frame. setSelectedPosition changes that row
 * and rebinds every row.
 */
package com.elvitro.hxguan.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.hxguan.R;
import com.elvitro.hxguan.bean.SortBean;

public class SortImgAdapter extends BaseQuickAdapter<SortBean, BaseViewHolder> {

    //记录选中的条目
    private int selectedPosition = 0;

    public SortImgAdapter() {
        super(R.layout.item_sort_img);
    }

    @Override
    protected void convert(BaseViewHolder holder, SortBean item) {
        FrameLayout sort_bag_bg = holder.getView(R.id.sort_bag_bg);
        ImageView sortBagImage = holder.getView(R.id.iv_sort_bag);
        sortBagImage.setImageResource(item.getSortIcon());
        // Both branches run so a recycled view never keeps another row's frame.
        if (holder.getLayoutPosition() == selectedPosition)
            sort_bag_bg.setVisibility(View.VISIBLE);
        else
            sort_bag_bg.setVisibility(View.GONE);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}

/*
 * Shows each SortBean's background image, loaded with Glide, and marks one row as selected by
 * showing its highlight frame. setSelectedPosition moves the mark and rebinds all rows.
 */
package com.elvitro.hxguan.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.hxguan.R;
import com.elvitro.hxguan.bean.SortBean;

public class SortBagAdapter extends BaseQuickAdapter<SortBean, BaseViewHolder> {

    //记录选中的条目
    private int selectedPosition = 0;

    public SortBagAdapter() {
        super(R.layout.item_sort_bag);
    }

    @Override
    protected void convert(BaseViewHolder holder, SortBean item) {
        FrameLayout sort_bag_bg = holder.getView(R.id.sort_bag_bg);
        ImageView sortBagImage = holder.getView(R.id.iv_sort_bag);
        Glide.with(mContext).load(item.getSortBagImg()).into(sortBagImage);
        // Visibility is set in both branches because a recycled row would otherwise keep a stale
        // highlight.
        if (holder.getLayoutPosition() == selectedPosition) {
            sort_bag_bg.setVisibility(View.VISIBLE);
        } else {
            sort_bag_bg.setVisibility(View.GONE);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // The old position is not kept, so every row is rebound to clear its highlight.
        notifyDataSetChanged();
    }
}

/*
 * Binds TypeBagBean cells in one of four display modes chosen by the last setter called: colour
 * swatches, icons on a tinted background, weekday tags, or time tags. Each setter stores its
 * selection, switches displayMode and rebinds every cell, and convert reads the mode to reveal and
 * fill only that mode's views. Mode 0 applies until a setter runs.
 */
package com.elvitro.hxguan.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.hxguan.R;
import com.elvitro.hxguan.bean.DataBean;
import com.elvitro.hxguan.bean.TypeBagBean;

public class TypeAdapter extends BaseQuickAdapter<TypeBagBean, BaseViewHolder> {

    /**
     * 当前选中点的 position
     */
    private int selectedImgPos;
    private int selectedArrayPos;
    private String selectedTimeId;
    /**
     * 0 colour, 1 icon, 2 weekday, 3 time; any other value binds nothing.
     */
    private int displayMode ;

    private String selectedColor;

    public TypeAdapter() {
        super(R.layout.layout_item_type);
    }

    @Override
    protected void convert(BaseViewHolder holder, TypeBagBean item) {
        switch (displayMode) {
            case 0: {
                FrameLayout frameColor = holder.getView(R.id.frame_color);
                ImageView imgType = holder.getView(R.id.img_type);
                frameColor.setVisibility(View.VISIBLE);
                // The frame is outlined only when the cell's colour string equals the selected one
                // exactly, so #fff and #FFFFFF do not match.
                if (selectedColor.equals(item.getColor()))
                    frameColor.setBackgroundResource(R.drawable.sort_bag_bg);
                else
                    frameColor.setBackgroundResource(0);
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
                // item colours must be valid colour strings.
                imgType.setColorFilter(Color.parseColor(item.getColor()));
            }
            break;
            case 1: {
                FrameLayout frameImg = holder.getView(R.id.frame_img);
                ImageView imgType = holder.getView(R.id.img_icon);
                ImageView img = holder.getView(R.id.img_bag_color);
                frameImg.setVisibility(View.VISIBLE);
                // The highlight needs both the group index and the icon index to match, so the
                // same icon index in another group stays plain.
                if (item.getImgPos() == selectedImgPos && item.getImgArrayPos() == selectedArrayPos) {
                    frameImg.setBackgroundResource(R.drawable.sort_bag_bg);
                    // The selected icon's background takes the selected colour; unselected ones
                    // use a fixed tint.
                    img.setColorFilter(Color.parseColor(selectedColor));
                } else {
                    img.setColorFilter(Color.parseColor("#F3F7F8"));
                    frameImg.setBackgroundResource(0);
                }
                // The drawable comes from DataBean.imgArray indexed by group, then icon position;
                // an index outside the table throws.
                imgType.setImageResource(DataBean.imgArray[item.getImgArrayPos()][item.getImgPos()]);
            }
            break;
            case 2: {
                TextView tvWeek = holder.getView(R.id.tv_week);
                tvWeek.setVisibility(View.VISIBLE);
                tvWeek.setText(item.getWeek());
                // Weekday tags take their selected state from the bean itself rather than from an
                // adapter field, so setWeekMode stores no selection.
                if (item.isSelected()) {
                    tvWeek.setTextColor(Color.parseColor("#ffffff"));
                    tvWeek.setBackgroundResource(R.drawable.tag_t_selected);
                } else {
                    tvWeek.setTextColor(Color.parseColor("#333333"));
                    tvWeek.setBackgroundResource(R.drawable.tag_t_normal);
                }
            }
            break;
            case 3: {
                TextView timeTextView = holder.getView(R.id.tv_time);
                timeTextView.setVisibility(View.VISIBLE);
                timeTextView.setText(item.getName());
                // Time tags are selected by comparing the bean's timeId with selectedTimeId.
                if (item.getTimeId().equals(selectedTimeId)) {
                    timeTextView.setTextColor(Color.parseColor("#ffffff"));
                    timeTextView.setBackgroundResource(R.drawable.tag_t_selected);
                } else {
                    timeTextView.setTextColor(Color.parseColor("#333333"));
                    timeTextView.setBackgroundResource(R.drawable.tag_t_normal);
                }
            }
            break;
        }
    }

    public void setSelectedColor(String selectedColor) {
        this.selectedColor = selectedColor;
        displayMode = 0;
        notifyDataSetChanged();
    }

    public void setImageSelection(int selectedImgPos, int selectedArrayPos, String selectedColor) {
        this.selectedImgPos = selectedImgPos;
        this.selectedArrayPos = selectedArrayPos;
        this.selectedColor = selectedColor;
        displayMode = 1;
        notifyDataSetChanged();
    }

    public void setSelectedTime ( String selectedTimeId) {
        this.selectedTimeId = selectedTimeId;
        displayMode = 3;
        notifyDataSetChanged();
    }

    public void setWeekMode() {
        displayMode = 2;
        notifyDataSetChanged();
    }
}

/*
 * Binds a habit row: a tinted background, an icon from the DataBean image table, the name, a count
 * with a 天 suffix, an optional encouragement line and a like marker.
 */
package com.elvitro.hxguan.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.hxguan.R;
import com.elvitro.hxguan.bean.DataBean;
import com.elvitro.hxguan.bean.XiGuanBean;

/**
 * 我的习惯Item
 */
public class XiGuanDataAdapter extends BaseQuickAdapter<XiGuanBean, BaseViewHolder> {

    public XiGuanDataAdapter() {
        super(R.layout.layout_item_all_days_data);
    }

    @Override
    protected void convert(BaseViewHolder holder, XiGuanBean item) {
        ImageView imgLove = holder.getView(R.id.img_like);
        ImageView imgBagColor = holder.getView(R.id.img_bag_color);
        ImageView img = holder.getView(R.id.img_icon);
        TextView nameTextView = holder.getView(R.id.tv_title);
        TextView encourageTextView = holder.getView(R.id.tv_encourgement);
        TextView dayNumTextView = holder.getView(R.id.tv_sun_num);
        // getBagColor must return a colour string that Color.parseColor accepts, or binding
        // throws.
        imgBagColor.setColorFilter(Color.parseColor(item.getBagColor()));
        // The icon is looked up by group index, then icon index; an index outside the table
        // throws.
        img.setImageResource(DataBean.imgArray[item.getImgArrayPos()][item.getImgPos()]);
        nameTextView.setText(item.getName());
        dayNumTextView.setText(item.getSunNum() + "天");
        // A null or empty encouragement hides the line; both branches set visibility because rows
        // are recycled.
        if (TextUtils.isEmpty(item.getEncourage())) {
            encourageTextView.setVisibility(View.GONE);
        } else {
            encourageTextView.setText(item.getEncourage());
            encourageTextView.setVisibility(View.VISIBLE);
        }
        // Visibility is set both ways so a recycled row does not keep the previous habit's marker.
        if (!item.isLove()) {
            imgLove.setVisibility(View.GONE);
        } else {
            imgLove.setVisibility(View.VISIBLE);
        }
    }
}

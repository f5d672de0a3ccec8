/*
 * Renders one XiGuanBean per item_star cell. Each cell shows a name and an image picked from
 * DataBean.imgArray by two indices. A progress line depends on getType(), while the background and
 * tint reflect isClocking(), and a love marker shows when isLove() is true.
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
import com.elvitro.hxguan.bean.XiGuanBean;

public class MuBiaoAdapter extends BaseQuickAdapter<XiGuanBean, BaseViewHolder> {

    public MuBiaoAdapter() {
        super(R.layout.item_star);
    }

    @Override
    protected void convert(BaseViewHolder helper, XiGuanBean item) {
        FrameLayout bg = helper.getView(R.id.bg);
        ImageView img = helper.getView(R.id.img);
        TextView name = helper.getView(R.id.name);
        TextView desc = helper.getView(R.id.desc);
        ImageView language = helper.getView(R.id.language);
        ImageView love = helper.getView(R.id.love);

        name.setText(item.getName());
        img.setImageResource(DataBean.imgArray[item.getImgArrayPos()][item.getImgPos()]);
        // Type 0 shows the total days kept; 1 shows this week's count against getWeekNum(); 2
        // shows this month's count against getMonthNum(). Other types leave desc unchanged.
        if (item.getType() == 0) {
            desc.setText("坚持了" + item.getSunNum() + "天");
        } else if (item.getType() == 1) {
            desc.setText("本周打卡：" + item.getNum() + "/" + item.getWeekNum());
        } else if (item.getType() == 2) {
            desc.setText("本月打卡：" + item.getNum() + "/" + item.getMonthNum());
        }

        if (item.isClocking()) {
            bg.setBackgroundResource(R.drawable.star_bg_pic_1);
            // getBagColor() must be a string Color.parseColor accepts, such as "#ff0000"; anything
            // else throws IllegalArgumentException.
            language.setColorFilter(Color.parseColor(item.getBagColor()));
        } else {
            bg.setBackgroundResource(R.drawable.star_bg_pic_2);
            language.setColorFilter(Color.parseColor("#ffffff"));
        }

        if (!item.isLove()) {
            // INVISIBLE keeps the marker's space, so cells line up whether or not the marker
            // shows.
            love.setVisibility(View.INVISIBLE);
        } else {
            love.setVisibility(View.VISIBLE);
        }
    }
}

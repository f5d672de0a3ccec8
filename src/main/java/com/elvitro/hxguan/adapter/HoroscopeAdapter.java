/*
 * Binds each XingZuoBean to item_horoscope with its name and date text and a Glide-loaded icon.
 */
package com.elvitro.hxguan.adapter;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.hxguan.R;
import com.elvitro.hxguan.bean.XingZuoBean;

import app.data.AppDataRepository;

public class HoroscopeAdapter extends BaseQuickAdapter<XingZuoBean, BaseViewHolder> {

    public HoroscopeAdapter() {
        super(R.layout.item_horoscope);
    }

    @Override
    protected void convert(BaseViewHolder helper, XingZuoBean item) {
        TextView name = helper.getView(R.id.horoscope_name);
        AppCompatImageView iv_icon = helper.getView(R.id.iv_icon);
        TextView date = helper.getView(R.id.date);
        name.setText(item.getName());
        date.setText(item.getXingZuodate());
        // getIcon() is an index into AppDataRepository.zodiacTitleIds and must be within its
        // bounds, or the access throws ArrayIndexOutOfBoundsException.
        Glide.with(mContext).load(AppDataRepository.zodiacTitleIds[item.getIcon()]).thumbnail(0.1f)
                .fitCenter().priority(Priority.IMMEDIATE).into(iv_icon);
    }
}

/*
 * Binds a compact habit cell that shows only the name and an icon, looked up in DataBean.imgArray
 * by group index, then icon index. No tint, count or selection is applied, and an index outside
 * the table throws on bind.
 */
package com.elvitro.hxguan.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.hxguan.R;
import com.elvitro.hxguan.bean.DataBean;
import com.elvitro.hxguan.bean.XiGuanBean;

public class XiGuanItemAdapter extends BaseQuickAdapter<XiGuanBean, BaseViewHolder> {

    public XiGuanItemAdapter() {
        super(R.layout.layout_item_xiguan);
    }

    @Override
    protected void convert(BaseViewHolder holder, XiGuanBean item) {
        ImageView img = holder.getView(R.id.iv_icon);
        TextView nameTextView = holder.getView(R.id.tv_title);
        nameTextView.setText(item.getName());
        img.setImageResource(DataBean.imgArray[item.getImgArrayPos()][item.getImgPos()]);
    }
}

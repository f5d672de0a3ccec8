/*
 * Binds XingZuoListBean entries into rows that show a title above its content text.
 */
package com.elvitro.hxguan.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.hxguan.R;
import com.elvitro.hxguan.bean.XingZuoListBean;

public class XingZuoAdapter extends BaseQuickAdapter<XingZuoListBean, BaseViewHolder> {

    public XingZuoAdapter() {
        super(R.layout.layout_item_xingzuo);
    }

    /**
     * Row showing a title and its content text. A null content clears the text.
     */
    @Override
    protected void convert(BaseViewHolder holder, XingZuoListBean item) {
        TextView nameTextView = holder.getView(R.id.tv_title);
        TextView contentTextView = holder.getView(R.id.tv_encourgement);

        // The title is set without a check; a TextView shows null text as empty.
        nameTextView.setText(item.getTitle());
        // Setting the empty string rather than skipping matters because a recycled row would
        // otherwise keep the previous item's content.
        if (item.getContent()!=null)
            contentTextView.setText(item.getContent());
        else
            contentTextView.setText("");
    }
}

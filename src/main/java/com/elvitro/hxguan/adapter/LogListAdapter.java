/*
 * Binds each LogBean to item_log, putting getDate() into the startData view and getLogs() into
 * desc.
 */
package com.elvitro.hxguan.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.hxguan.R;
import com.elvitro.hxguan.bean.LogBean;

public class LogListAdapter extends BaseQuickAdapter<LogBean, BaseViewHolder> {

    public LogListAdapter() {
        super(R.layout.item_log);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogBean item) {
        TextView date = helper.getView(R.id.startData);
        TextView logs = helper.getView(R.id.desc);
        date.setText(item.getDate());
        logs.setText(item.getLogs());
    }
}

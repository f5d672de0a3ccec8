/*
 * Only supplies its layout; the view binding fills the fields and nothing here reads them.
 */
package com.elvitro.hxguan.module;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvitro.hxguan.R;
import com.elvitro.hxguan.base.BaseActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * History screen; nothing opens it. Its views are bound by HistoryActivity_ViewBinding.
 */
public class HistoryActivity extends BaseActivity {

    /**
     * The fields are package-private so the binding class in this package can assign them.
     */
    ImageView ivBack;
    TextView tvDate;
    RecyclerView rv;
    SmartRefreshLayout root;
    ImageView ivDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_history;
    }
}

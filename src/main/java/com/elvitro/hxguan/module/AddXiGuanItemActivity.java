/*
 * Lets the user start a new habit either blank or from a preset, handing both off to
 * AddXiGuanActivity for a result. initView wires the back button, the custom row and the preset
 * list. Both entry points use the same request code, so onActivityResult treats them alike and
 * closes this screen only on an OK result.
 */
package com.elvitro.hxguan.module;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvitro.hxguan.R;
import com.elvitro.hxguan.adapter.XiGuanItemAdapter;
import com.elvitro.hxguan.base.BaseActivity;
import com.elvitro.hxguan.bean.DataBean;

/**
 * Habit picker: the seeded presets and a custom entry. Each opens AddXiGuanActivity (a preset in
 * the "template" extra); once the habit is saved there, this screen closes too.
 */
public class AddXiGuanItemActivity extends BaseActivity {

    /**
     * One request code serves both the custom launch and the preset launch, and onActivityResult
     * matches only this value.
     */
    private static final int REQUEST_ADD = 1;

    XiGuanItemAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_xi_guan_item;
    }

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.ll_custom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike a preset tap, no template extra is put here.
                startActivityForResult(new Intent(AddXiGuanItemActivity.this, AddXiGuanActivity.class), REQUEST_ADD);
            }
        });
        RecyclerView rvList = findViewById(R.id.rv_list);
        adapter = new XiGuanItemAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        // The preset list is loaded once here and is not reloaded when the user returns.
        adapter.setNewData(DataBean.getTemplateXiGuanBeans());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(AddXiGuanItemActivity.this, AddXiGuanActivity.class);
                // The preset at the tapped position is passed as an extra, so its bean type must
                // be Serializable or Parcelable for putExtra to accept it.
                intent.putExtra("template", adapter.getData().get(position));
                startActivityForResult(intent, REQUEST_ADD);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel or back press from the add screen leaves this picker open so another preset can
        // be chosen; only RESULT_OK for REQUEST_ADD closes it.
        if (requestCode == REQUEST_ADD && resultCode == RESULT_OK) {
            finish();
        }
    }
}

/*
 * Shows a name field and two grids, one of icons and one of background colours, and turns the
 * choices into a saved category row. initView builds both grids and wires the clicks, and initData
 * then fills the form from the edited category, so initView must run first or the adapters are
 * still null. On confirm, saveSort checks the name and writes the row. When the name changes, it
 * also moves the rows tagged with the old name over to the new one before closing.
 */
package com.elvitro.hxguan.module;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvitro.hxguan.R;
import com.elvitro.hxguan.adapter.SortBagAdapter;
import com.elvitro.hxguan.adapter.SortImgAdapter;
import com.elvitro.hxguan.base.BaseActivity;
import com.elvitro.hxguan.bean.SortBean;

import java.util.ArrayList;
import java.util.List;

import app.data.AppDataRepository;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import util.ToastUtils;

/**
 * Adds a category, or edits the one passed as "data": name, icon (an index into sortIconIds) and
 * background (an index into sortColorIds). Categories are stored untagged with versionCode 1, like
 * the ones SplashActivity seeds. Posts a SortBean change signal and closes.
 */
public class AddSortManagerActivity extends BaseActivity {

    ImageView ivBack;
    TextView tvTitleName;
    TextView tvConfirm;
    EditText etName;
    RecyclerView rvSortImg;
    RecyclerView rvSortBag;

    /**
     * saveSort reads back the grid adapters' selected positions as the stored icon and background
     * indices.
     */
    SortImgAdapter imgAdapter;
    SortBagAdapter bagAdapter;
    /**
     * The category being edited; null when adding.
     */
    SortBean sortBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_sort_manager;
    }

    @Override
    protected void initView() {
        super.initView();
        ivBack = findViewById(R.id.iv_back);
        tvTitleName = findViewById(R.id.tv_title_name);
        tvConfirm = findViewById(R.id.tv_confirm);
        etName = findViewById(R.id.et_name);
        rvSortImg = findViewById(R.id.rv_sort_img);
        rvSortBag = findViewById(R.id.rv_sort_bag);

        // The adapters show resource ids; the positions are the indices that get stored.
        List<SortBean> icons = new ArrayList<>();
        // One placeholder bean is made per icon resource with only the icon set, so position i
        // stands for sortIconIds[i].
        for (int icon : AppDataRepository.sortIconIds) {
            SortBean item = new SortBean();
            item.setSortIcon(icon);
            icons.add(item);
        }
        List<SortBean> bags = new ArrayList<>();
        for (int bag : AppDataRepository.sortColorIds) {
            SortBean item = new SortBean();
            item.setSortBagImg(bag);
            bags.add(item);
        }
        imgAdapter = new SortImgAdapter();
        rvSortImg.setLayoutManager(new GridLayoutManager(this, 5));
        rvSortImg.setAdapter(imgAdapter);
        imgAdapter.setNewData(icons);
        bagAdapter = new SortBagAdapter();
        rvSortBag.setLayoutManager(new GridLayoutManager(this, 4));
        rvSortBag.setAdapter(bagAdapter);
        bagAdapter.setNewData(bags);

        imgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                imgAdapter.setSelectedPosition(position);
            }
        });
        bagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                bagAdapter.setSelectedPosition(position);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSort();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        sortBean = (SortBean) getIntent().getSerializableExtra("data");
        if (sortBean != null) {
            tvTitleName.setText("编辑分类");
            etName.setText(sortBean.getName());
            etName.setSelection(etName.getText().length());
            // Rows stored before versionCode 1 hold the icon's resource id instead of its index.
            int icon = sortBean.getSortIcon();
            // A legacy row's resource id is mapped back by scanning sortIconIds: if sortIconIds[2]
            // equals the stored value the grid selects 2, and a value found nowhere leaves the
            // first icon selected.
            if (sortBean.getVersionCode() != 1) {
                icon = 0;
                for (int i = 0; i < AppDataRepository.sortIconIds.length; i++) {
                    if (AppDataRepository.sortIconIds[i] == sortBean.getSortIcon()) {
                        icon = i;
                    }
                }
            }
            imgAdapter.setSelectedPosition(icon);
            // The background is used directly as an index, with no legacy mapping.
            bagAdapter.setSelectedPosition(sortBean.getSortBagImg());
        }
    }

    private void saveSort() {
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("分类名称不能为空");
            return;
        }
        // A row with the same name blocks saving unless it is the row being edited. Adding 学习
        // while 学习 exists fails, but re-saving 学习 under its own id passes. Only the first match is
        // compared.
        List<SortBean> same = AppDataRepository.findUntaggedSortsByName(name);
        if (same != null && !same.isEmpty() && (sortBean == null || same.get(0).getId() != sortBean.getId())) {
            ToastUtils.show("分类已存在");
            return;
        }
        SortBean bean = sortBean == null ? new SortBean() : sortBean;
        String oldName = bean.getName();
        bean.setName(name);
        // Saving always clears tagName and sets versionCode 1, so an edited legacy row is
        // rewritten in the index-based format.
        bean.setTagName("");
        bean.setVersionCode(1);
        bean.setSortIcon(imgAdapter.getSelectedPosition());
        bean.setSortBagImg(bagAdapter.getSelectedPosition());
        if (sortBean == null) {
            bean.setDelete(true);
            // A new row is inserted, and an empty SortBean is posted as a bare change signal.
            bean.save();
            EventBus.getDefault().post(new SortBean());
        } else {
            // Updates the existing row matched by id instead of inserting a copy.
            bean.saveOrUpdate("id = ?", bean.getId() + "");
            // The category's events are found by its name, so a new name is carried over to them.
            if (!name.equals(oldName)) {
                // Every row tagged with the old name is retagged one by one; this runs only after
                // the category itself has been saved.
                List<SortBean> events = LitePal.where("tagName = ?", oldName).find(SortBean.class);
                for (SortBean event : events) {
                    event.setTagName(name);
                    event.saveOrUpdate("id = ?", event.getId() + "");
                }
            }
            // A named bean lets SortListActivity follow the edited category.
            EventBus.getDefault().post(bean);
        }
        finish();
    }
}

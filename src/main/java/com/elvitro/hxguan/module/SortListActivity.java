/*
 * Lists events either for one category or for one date, and opens the screens for editing the
 * category, adding an event and viewing an event. initView reads the "data" category and "date"
 * extras, wires the click handlers and the adapter, then calls refreshView. refreshView queries
 * AppDataRepository by category name when a category is held and by date otherwise. onSortLoaded
 * can replace the held category before redrawing. Item clicks index into sortList, which is
 * whatever refreshView last loaded.
 */
package com.elvitro.hxguan.module;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvitro.hxguan.R;
import com.elvitro.hxguan.adapter.SortListAdapter;
import com.elvitro.hxguan.base.BaseActivity;
import com.elvitro.hxguan.bean.SortBean;

import util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import app.data.AppDataRepository;

public class SortListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_img_an)
    TextView tvImgAn;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.ll_confirm)
    LinearLayout llConfirm;

    /**
     * The "date" extra. It drives the query and the title only while sortBean is null.
     */
    String date;
    /**
     * The category whose events are listed. Null switches refreshView to listing by date.
     */
    SortBean sortBean;
    SortListAdapter sortListAdapter;

    /**
     * Replaced wholesale by each refreshView call, so it is always the same list the adapter was
     * last given.
     */
    List<SortBean> sortList;

    @Override
    protected void onSortLoaded(SortBean sortBean) {
        super.onSortLoaded(sortBean);
        if (sortBean != null && sortBean.getName() != null) {
            this.sortBean = sortBean;
            refreshView();
        } else {
            refreshView();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        // Either extra may be absent. refreshView chooses its branch purely on whether this is
        // null.
        sortBean = (SortBean) getIntent().getSerializableExtra("data");
        date = getIntent().getStringExtra("date");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SortListActivity.this, AddSortManagerActivity.class);
                intent.putExtra("data", sortBean);
                startActivity(intent);
            }
        });
        llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SortListActivity.this, AddSortActivity.class);
                intent.putExtra("date", date);
                intent.putExtra("data", sortBean);
                startActivity(intent);
            }
        });
        llConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SortListActivity.this, AddSortActivity.class);
                intent.putExtra("date", date);
                // The "全部" category is not forwarded, so AddSortActivity then receives only the
                // date, the same as when no category is held.
                if (sortBean == null || "全部".equals(sortBean.getName())) {
                } else {
                    intent.putExtra("data", sortBean);
                }
                startActivity(intent);
            }
        });
        sortListAdapter = new SortListAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(sortListAdapter);
        // Starts as an empty list so the item click listener has something to index before
        // refreshView replaces it.
        sortList = new ArrayList<>();
        sortListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SortListActivity.this, DayDetActivity.class);
                intent.putExtra("data", sortList.get(position));
                startActivity(intent);
            }
        });
        refreshView();
    }

    /**
     * In both branches, a non-empty result hides llEmpty and shows llConfirm, and an empty result
     * does the reverse. The adapter is then given the new list.
     */
    public void refreshView() {
        if (sortBean != null) {
            tvTitleName.setText("倒数日·" + sortBean.getName());
            // The two built-in names "全部" and "默认" hide the edit button. Nothing here makes it
            // visible again, so it stays hidden for the rest of this activity's life.
            if ("全部".equals(sortBean.getName()) || "默认".equals(sortBean.getName())) {
                ivEdit.setVisibility(View.GONE);
            }
            tvTitleName.setText("倒数日·" + sortBean.getName());
            // The category is matched by its name, so two categories sharing a name would list the
            // same events.
            sortList = AppDataRepository.findSortsByTag(sortBean.getName());
            if (!CollectionUtils.isEmpty(sortList)) {
                llEmpty.setVisibility(View.GONE);
                llConfirm.setVisibility(View.VISIBLE);
            } else {
                llEmpty.setVisibility(View.VISIBLE);
                llConfirm.setVisibility(View.GONE);
            }
            sortListAdapter.setNewData(sortList);
        } else {
            // Without a category, events are matched on the date extra and the title becomes
            // "倒数日·" followed by that date string.
            sortList = AppDataRepository.findSortsByDate(date);
            if (!CollectionUtils.isEmpty(sortList)) {
                llEmpty.setVisibility(View.GONE);
                llConfirm.setVisibility(View.VISIBLE);
            } else {
                llEmpty.setVisibility(View.VISIBLE);
                llConfirm.setVisibility(View.GONE);
            }
            sortListAdapter.setNewData(sortList);
            tvTitleName.setText("倒数日·" + date);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_sort_list;
    }
}

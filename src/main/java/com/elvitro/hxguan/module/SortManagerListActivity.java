/*
 * Lists categories in one of two modes, chosen by the "name" extra. With a name, the adapter runs
 * in sort mode 2 with that name selected; tapping a category then opens AddSortActivity with it
 * and closes this screen. Without a name, mode 1 is used and a position click opens the delete
 * dialog. loadSorts overrides a base-class hook and is also called at the end of initView. It
 * reloads from AppDataRepository.findUntaggedSorts and drops the first row.
 */
package com.elvitro.hxguan.module;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvitro.hxguan.R;
import com.elvitro.hxguan.adapter.SortAdapter;
import com.elvitro.hxguan.base.BaseActivity;
import com.elvitro.hxguan.bean.SortBean;

import util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import app.data.AppDataRepository;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class SortManagerListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Adapter whose mode and listeners are fixed once in initView, according to whether name is
     * null.
     */
    SortAdapter adapter;
    /**
     * The list last handed to the adapter. The delete click looks categories up in it by position.
     */
    List<SortBean> sortList;
    /**
     * The "name" extra. When non-null it selects picking mode and is shown as the selected entry.
     */
    private String name;

    /**
     * Called from the position click in management mode. The category's events are fetched by its
     * name before the dialog is built. setCancelable(false) means only the buttons close the
     * dialog.
     */
    public void showDeleteDialog(SortBean sortBean) {
        // A category that still has events cannot be deleted, and the dialog then offers only an
        // acknowledgement button.
        List<SortBean> data = AppDataRepository.findSortsByTag(sortBean.getName());
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if(!CollectionUtils.isEmpty(data)){
            builder.setMessage("分类中还有事件，无法删除。");
            //监听
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
        }else {
            builder.setTitle("删除分类");
            builder.setMessage("确定要删除吗？此操作不可恢复。");
            //监听
            builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Removes the row by id and posts an empty SortBean on EventBus. This method
                    // does not reload the list itself.
                    LitePal.delete(SortBean.class, sortBean.getId());
                    EventBus.getDefault().post(new SortBean());
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        builder.setCancelable(false);
        builder.create().show();

    }

    @Override
    protected void loadSorts() {
        super.loadSorts();
        // sortList must be non-null here because clear() runs before the reassignment. initView
        // guarantees this by creating the empty list before calling loadSorts.
        sortList.clear();
        sortList = AppDataRepository.findUntaggedSorts();
        if(!CollectionUtils.isEmpty(sortList)){
            // The first returned row is never displayed: rows A, B, C show only B and C. An empty
            // result skips the removal.
            sortList.remove(0);
        }
        adapter.setNewData(sortList);
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        name = getIntent().getStringExtra("name");
        adapter = new SortAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        if (name != null) {
            adapter.setSelectedName(name);
            adapter.setSortMode(2);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (name == null) {
                        return;
                    }
                    // Reads the tapped category from the adapter's own data rather than from
                    // sortList. It marks that category selected, passes it to AddSortActivity as
                    // "data" and finishes this screen.
                    SortManagerListActivity.this.adapter.setSelectedName(((List<SortBean>) adapter.getData()).get(position).getName());
                    Intent intent = new Intent(SortManagerListActivity.this, AddSortActivity.class);
                    intent.putExtra("data",((List<SortBean>) adapter.getData()).get(position));
                    startActivity(intent);
                    finish();
                }
            });
        } else {
            adapter.setSortMode(1);
            adapter.setOnPositionClickListener(new SortAdapter.OnPositionClickListener() {
                @Override
                public void onPositionClick(int position) {
                    // Indexes sortList, which is the list loadSorts last set on the adapter, so
                    // positions line up with the displayed rows.
                    showDeleteDialog(sortList.get(position));
                }
            });
        }

        rvList.setAdapter(adapter);
        // Must be assigned before loadSorts runs below, since loadSorts clears this list first.
        sortList = new ArrayList<>();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens AddSortManagerActivity with no extras.
                startActivity(new Intent(SortManagerListActivity.this, AddSortManagerActivity.class));
            }
        });
        loadSorts();
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_sort_manager_list;
    }
}

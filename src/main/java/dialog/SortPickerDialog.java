package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvitro.hxguan.R;
import com.elvitro.hxguan.adapter.SortAdapter;
import com.elvitro.hxguan.bean.SortBean;

import java.util.ArrayList;
import java.util.List;

import app.data.AppDataRepository;

/**
 * Picks what the days tab shows: 首页, 全部 or one category, each with its event count and a
 * checkmark on the current one. Tapping a row reports it and closes the dialog.
 */
public class SortPickerDialog extends Dialog {

    public interface OnSortSelectListener {
        void onConfirmClick(SortBean selected);
    }

    private final SortAdapter adapter;
    private OnSortSelectListener listener;

    public SortPickerDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sort_picker);
        RecyclerView rvList = findViewById(R.id.rv_list);
        adapter = new SortAdapter();
        adapter.setSortMode(3);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                SortBean selected = adapter.getItem(position);
                adapter.setSelectedName(selected.getName());
                if (listener != null) {
                    listener.onConfirmClick(selected);
                }
                dismiss();
            }
        });
    }

    public void setOnSortSelectListener(OnSortSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedName(String name) {
        adapter.setSelectedName(name);
    }

    /**
     * Reloads the rows each time, so the counts follow saves made since the last open.
     */
    @Override
    public void show() {
        List<SortBean> sorts = new ArrayList<>();
        sorts.add(namedSort("首页"));
        sorts.add(namedSort("全部"));
        for (SortBean sort : AppDataRepository.findUntaggedSorts()) {
            // The seeded "全部" row is already listed above.
            if (!"全部".equals(sort.getName())) {
                sorts.add(sort);
            }
        }
        adapter.setNewData(sorts);
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * 首页 and 全部 are no stored categories; they take the icon of the seeded "全部".
     */
    private SortBean namedSort(String name) {
        SortBean sort = new SortBean();
        sort.setName(name);
        sort.setVersionCode(1);
        sort.setSortIcon(AppDataRepository.sortIconIds.length - 2);
        return sort;
    }
}

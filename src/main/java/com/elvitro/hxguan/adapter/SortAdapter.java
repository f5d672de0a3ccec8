/*
 * Renders SortBean categories in a mode chosen through sortMode before binding. Mode 1 manages the
 * list, modes 2 and 3 pick an entry, and any other value is the home list. In manage mode a handle
 * tap reports its row to OnPositionClickListener. In the pick modes the row whose name equals
 * selectedName shows done, and mode 3 adds that category's entry count. The home mode shows the
 * count plus a colored HTML summary of the first entry in the category.
 */
package com.elvitro.hxguan.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.hxguan.R;
import com.elvitro.hxguan.bean.SortBean;

import util.CollectionUtils;
import app.data.AppDataRepository;
import util.DateUtils;

import java.util.List;

public class SortAdapter extends BaseQuickAdapter<SortBean, BaseViewHolder> {
    /**
     * Read on every bind; setSortMode does not notify, so a change only shows on rows bound
     * afterwards.
     */
    public int sortMode = 0;

    public SortAdapter() {
        super(R.layout.sort_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SortBean item) {
        ImageView img = helper.getView(R.id.sort_icon);
        ImageView handle = helper.getView(R.id.handle);
        TextView name = helper.getView(R.id.holidayName);
        TextView number = helper.getView(R.id.sort_number);
        TextView sortTitle = helper.getView(R.id.sort_title);
        ImageView done = helper.getView(R.id.done);


        // Version-1 entries store an index into AppDataRepository.sortIconIds, while others store
        // a drawable resource id directly.
        if (item.getVersionCode() == 1)
            img.setImageResource(AppDataRepository.sortIconIds[item.getSortIcon()]);
        else img.setImageResource(item.getSortIcon());


        name.setText(item.getName());

        if (sortMode == 1) {//管理分类
            number.setVisibility(View.GONE);
            // Row 0 hides its handle but keeps its space; the click listener is still attached to
            // it.
            if (helper.getLayoutPosition() == 0)
                handle.setVisibility(View.INVISIBLE);
            else
                handle.setVisibility(View.VISIBLE);

            handle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read at tap time, so the reported row matches the
                        // holder's current place.
                        listener.onPositionClick(helper.getLayoutPosition());
                    }
                }
            });
        } else if (sortMode == 2 || sortMode == 3) {//选择分类
            // Matching is by name with equals; a null selectedName hides every done mark.
            if (selectedName == null || !selectedName.equals(item.getName()))
                done.setVisibility(View.GONE);
            else
                done.setVisibility(View.VISIBLE);


            handle.setVisibility(View.GONE);
            if (sortMode == 3) {
                // In mode 3 each row queries the repository for its count at bind time.
                List<SortBean> sorts = AppDataRepository.findSortsByTag(item.getName());
                number.setText(sorts.size() + "");
                number.setVisibility(View.VISIBLE);
            } else {
                number.setVisibility(View.GONE);
            }
            handle.setVisibility(View.GONE);
        } else {//首页
            // This queries the repository on every bind. An empty result shows "0" and clears
            // sortTitle.
            List<SortBean> sorts = AppDataRepository.findSortsByTag(item.getName());
            number.setText(sorts.size() + "");

            if (!CollectionUtils.isEmpty(sorts)) {
                SortBean firstSort = sorts.get(0);
                // The modes are checked as in the widgets: range first, then memorial day, then
                // countdown. Range and memorial names are colored #FF5722, and countdown names
                // #2196F3.
                if (firstSort.isOpenEndDate()) {
                    String data = "";
                    int diff = DateUtils.daysBetween(firstSort.getMaleDate(), firstSort.getEndMaleDate());
                    // The extra day follows the entry's getAddDay(), as in the other branches. A
                    // diff of 9 gives "共10天".
                    if (firstSort.getAddDay() == 1) {
                        data = "<font color=#FF5722>" + firstSort.getName() + "</font>" +
                                "共" + (Math.abs(diff) + 1) + "天";
                    } else {
                        data = "<font color=#FF5722>" + firstSort.getName() + "</font>" +
                                "共" + Math.abs(diff) + "天";
                    }
                    sortTitle.setText(Html.fromHtml(data));
                } else {
                    if (firstSort.isMemorialDay()) {
                        String memorialDay = "";
                        if (firstSort.getAddDay() == 1) {
                            // With addDay 1 a difference of 4 shows "第5天"; otherwise it shows
                            // "已经4天".
                            memorialDay = "<font color=#FF5722>" + firstSort.getName() + "</font>" +
                                    "第" + (Math.abs(firstSort.getDifference()) + 1) + "天";
                        } else {
                            memorialDay = "<font color=#FF5722>" + firstSort.getName() + "</font>" +
                                    "已经" + Math.abs(firstSort.getDifference()) + "天";
                        }
                        sortTitle.setText(Html.fromHtml(memorialDay));
                    } else {
                        String data = "";
                        // A zero difference reads 就是今天; otherwise the absolute value is used, so
                        // -3 and 3 both give "还有3天".
                        if (firstSort.getDifference() == 0) {
                            data = "<font color=#2196F3>" + firstSort.getName() + "</font>" +
                                    "就是今天";
                        } else {
                            data = "<font color=#2196F3>" + firstSort.getName() + "</font>" +
                                    "还有" + Math.abs(firstSort.getDifference()) + "天";
                        }
                        sortTitle.setText(Html.fromHtml(data));
                    }
                }
            } else {
                sortTitle.setText("");
            }
        }
    }

    /**
     * Name of the chosen category; setSelectedName rebinds every row so the done mark moves to the
     * match.
     */
    private String selectedName;

    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
        notifyDataSetChanged();
    }

    public void setSortMode(int mode) {
        this.sortMode = mode;
    }

    /**
     * Only attached to handles in mode 1.
     */
    private OnPositionClickListener listener;


    public void setOnPositionClickListener(OnPositionClickListener listener) {
        this.listener = listener;
    }

    public interface OnPositionClickListener {
        void onPositionClick(int position);
    }

}

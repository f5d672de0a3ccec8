/*
 * Lists titled groups of TypeBagBean icons, each group with its own nested six-column grid driven
 * by a TypeAdapter in image mode. The selection is one pair shared by all groups, the group row
 * position and the icon position inside it, plus a colour. Tapping an icon updates the pair,
 * rebinds every group so each nested grid redraws against the new pair, then calls the listener if
 * one is set.
 */
package com.elvitro.hxguan.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.hxguan.R;
import com.elvitro.hxguan.bean.TypeBagBean;

public class TitleTypeAdapter extends BaseQuickAdapter<TypeBagBean, BaseViewHolder> {

    /**
     * 当前选中点的 position
     */
    private int selectedImgPos;
    private int selectedArrayPos;

    private String selectedColor;

    SelectListener listener;

    public interface SelectListener {
        void onSelect();
    }

    public TitleTypeAdapter() {
        super(R.layout.layout_item_type_bag);
    }

    @Override
    protected void convert(BaseViewHolder holder, TypeBagBean item) {
        TextView titleTextView = holder.getView(R.id.tv_title);
        RecyclerView recyclerView = holder.getView(R.id.recyclerview);

        titleTextView.setText(item.getName());
        // The nested adapter is cached in the RecyclerView's tag, so a recycled row reuses it
        // instead of building a new one on each bind.
        TypeAdapter typeAdapter = (TypeAdapter) recyclerView.getTag();
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 6));
        if (typeAdapter == null) {
            typeAdapter = new TypeAdapter();
            recyclerView.setAdapter(typeAdapter);
            recyclerView.setTag(typeAdapter);
        }
        typeAdapter.setImageSelection(selectedImgPos, selectedArrayPos, selectedColor);
        typeAdapter.setNewData(item.getTypeBagBeans());
        // The listener is replaced on each bind so it captures this holder; the group position is
        // read from the holder at tap time.
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedArrayPos = holder.getLayoutPosition();
                selectedImgPos = position;
                TitleTypeAdapter.this.notifyDataSetChanged();
                if (listener != null) listener.onSelect();
            }
        });
    }

    public int getSelectedArrayPos() {
        return selectedArrayPos;
    }

    public int getSelectedImgPos() {
        return selectedImgPos;
    }

    /**
     * Sets the starting selection and colour and rebinds all groups so their nested grids show it.
     */
    public void setSelection(int selectImgPos, int selectArrayPos, String selectedColor) {
        this.selectedImgPos = selectImgPos;
        this.selectedArrayPos = selectArrayPos;
        this.selectedColor = selectedColor;
        notifyDataSetChanged();
    }


    public void setOnCallListener(SelectListener listener) {
        this.listener = listener;
    }
}

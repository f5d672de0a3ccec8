package widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.hxguan.R;

import java.util.ArrayList;
import java.util.List;

import app.data.AppDataRepository;

/**
 * Background picker: a grid whose first entry is "相册" (selectedIndex -1, a photo of the user's
 * own) followed by the built-in backgrounds (selectedIndex 0..39 = AppDataRepository.sortColorIds).
 * The current one carries a checkmark; a tap reports the grid position and the index and closes.
 */
public class BagPickerDialog extends Dialog {

    public interface OnBagSelectListener {
        void onBagSelected(int position, int selectedIndex);
    }

    private int selectedIndex;

    public BagPickerDialog(Context context, int selectedIndex, final OnBagSelectListener listener) {
        super(context);
        this.selectedIndex = selectedIndex;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bag_picker);
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new GridLayoutManager(context, 3));
        // Item -1 is the photo entry, the others are the backgrounds' mipmap ids.
        List<Integer> items = new ArrayList<>();
        items.add(-1);
        for (int bag : AppDataRepository.sortColorIds) {
            items.add(bag);
        }
        final BaseQuickAdapter<Integer, BaseViewHolder> adapter =
                new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.dialog_bag_picker_item, items) {
                    @Override
                    protected void convert(BaseViewHolder helper, Integer item) {
                        ImageView ivBag = helper.getView(R.id.iv_bag);
                        boolean photo = item == -1;
                        if (photo) {
                            ivBag.setImageDrawable(null);
                        } else {
                            ivBag.setImageResource(item);
                        }
                        helper.getView(R.id.tv_img_an).setVisibility(photo ? View.VISIBLE : View.GONE);
                        boolean selected = !photo
                                && helper.getLayoutPosition() - 1 == BagPickerDialog.this.selectedIndex;
                        helper.getView(R.id.iv_selected).setVisibility(selected ? View.VISIBLE : View.GONE);
                    }
                };
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                int index = position - 1;
                // A photo is only picked after this, so the mark stays on the built-in one.
                if (index >= 0) {
                    BagPickerDialog.this.selectedIndex = index;
                    adapter.notifyDataSetChanged();
                }
                dismiss();
                listener.onBagSelected(position, index);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }
}

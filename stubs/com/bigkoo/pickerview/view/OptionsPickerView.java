// Small stand-in for Android-PickerView (OptionsPickerView), written for this app.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

/**
 * Up to three independent columns of options; confirm hands back the picked index of each.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker[] pickers = new NumberPicker[3];

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    /** One column per non-null list, showing each item's toString. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        columns.removeAllViews();
        List<?>[] lists = {options1Items, options2Items, options3Items};
        for (int i = 0; i < 3; i++) {
            pickers[i] = null;
            if (lists[i] != null && !lists[i].isEmpty()) {
                String[] labels = new String[lists[i].size()];
                for (int j = 0; j < labels.length; j++) {
                    labels[j] = String.valueOf(lists[i].get(j));
                }
                pickers[i] = addColumn(0, labels.length - 1);
                pickers[i].setDisplayedValues(labels);
            }
        }
    }

    /** Moves the first two columns to the given indexes. */
    public void setSelectOptions(int option1, int option2) {
        if (pickers[0] != null) pickers[0].setValue(option1);
        if (pickers[1] != null) pickers[1].setValue(option2);
    }

    @Override
    protected void returnData(View v) {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(value(0), value(1), value(2), v);
        }
    }

    private int value(int column) {
        return pickers[column] == null ? 0 : pickers[column].getValue();
    }
}

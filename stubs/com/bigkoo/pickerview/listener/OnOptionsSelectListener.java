// Small stand-in for Android-PickerView (OnOptionsSelectListener), written for this app.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Gets the picked index of each column (0 for a missing column) on confirm. */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}

// Small stand-in for Android-PickerView (OnTimeSelectChangeListener), written for this app.
package com.bigkoo.pickerview.listener;

import java.util.Date;

/** Gets the time each time a column is turned. */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}

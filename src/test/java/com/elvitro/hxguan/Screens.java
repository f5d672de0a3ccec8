/*
 * Test helpers for screens. pick flattens the latest dialog's view tree with collect and fills
 * each NumberPicker from the given values in tree order. It then clicks every view reading 确定 and
 * idles the main looper so the picker's result reaches the screen before the test reads it. text
 * reads a TextView's text by id, and names maps sorts to their names.
 */
package com.elvitro.hxguan;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.elvitro.hxguan.bean.SortBean;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** What the job tests do on screens: pick in the open picker, walk views, read texts and names. */
final class Screens {

    private Screens() {
    }

    /** Sets the columns of the open picker to values and taps 确定. */
    static void pick(int... values) {
        List<View> views = new ArrayList<>();
        // collect lists views depth-first, parents before children, so values match pickers in
        // layout order; more pickers than values throws ArrayIndexOutOfBoundsException.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), views);
        int column = 0;
        for (View v : views) {
            if (v instanceof NumberPicker) {
                ((NumberPicker) v).setValue(values[column++]);
            }
        }
        for (View v : views) {
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
                v.performClick();
            }
        }
        // Runs main-looper work that the click posted, so callers see the updated views.
        ShadowLooper.idleMainLooper();
    }

    static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static List<String> names(List<SortBean> sorts) {
        List<String> names = new ArrayList<>();
        for (SortBean sort : sorts) {
            names.add(sort.getName());
        }
        return names;
    }
}

/*
 * Shows a short toast through the application context, so callers pass no context.
 */
package util;

import android.widget.Toast;

import com.elvitro.hxguan.LockApplication;

public class ToastUtils {

    public static void show(String message) {
        Toast.makeText(LockApplication.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Colours an activity's status bar from a colour resource and turns the light-status-bar flag on
 * or off, leaving every other system UI flag as it was.
 */
package util;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

public class StatusBarUtils {

    /**
     * Colours the status bar with a colour resource; darkText asks for dark icons and text.
     */
    public static void setStatusBarColor(Activity activity, int colorRes, boolean darkText) {
        Window window = activity.getWindow();
        // Without this flag the window does not draw the bar background, so the colour set next
        // would not show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        View decorView = window.getDecorView();
        // The current flags are read first, so OR sets only the light-status-bar bit and AND with
        // its complement clears only that bit.
        int flags = decorView.getSystemUiVisibility();
        if (darkText) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}

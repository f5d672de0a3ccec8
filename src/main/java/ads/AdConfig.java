package ads;

import android.content.Context;

import util.PrefsUtils;

/**
 * Stand-in ad configuration: ads are off. The open-ad switch is a small counter kept in prefs
 * that MainActivity reads and counts down.
 */
public class AdConfig {

    public static boolean adEnabled = false;

    private static final String KEY_SHOW_OPEN_AD = "show_open_ad";
    private static final String KEY_OPEN_AD_SWITCH = "open_ad_switch";

    public static boolean shouldShowOpenAd(Context context) {
        return PrefsUtils.getBoolean(context, KEY_SHOW_OPEN_AD, true);
    }

    public static int getOpenAdSwitch(Context context) {
        return PrefsUtils.getInt(context, KEY_OPEN_AD_SWITCH, 0);
    }

    public static void decrementOpenAdSwitch(Context context) {
        PrefsUtils.putInt(context, KEY_OPEN_AD_SWITCH, getOpenAdSwitch(context) - 1);
    }
}

package utils;

import android.content.Context;

public class DataInitializer {

    /**
     * Nothing is left to set up here: the database opens in LockApplication, and the categories,
     * sample event and habit templates are seeded by SplashActivity and DataBean.initXiGuan.
     */
    public static void init(Context context) {
    }
}

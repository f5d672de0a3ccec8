package utils;

import android.app.Application;

/**
 * Stand-in for the ad SDK setup: there is no ad SDK, so init does nothing.
 */
public class SdkInitializer {

    private static SdkInitializer instance;

    public static SdkInitializer getInstance() {
        if (instance == null) {
            instance = new SdkInitializer();
        }
        return instance;
    }

    public void init(Application application) {
    }
}

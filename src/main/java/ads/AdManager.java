package ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

/**
 * Stand-in for the ad manager: loads and shows no ads.
 */
public class AdManager {

    private static AdManager instance;

    public AdManager() {
    }

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void init(Context context) {
    }

    /**
     * Shows no ad; reports "showing" so the splash countdown runs on to the main screen.
     */
    public void showSplash(Activity activity, ViewGroup container, AdCallback callback) {
        callback.setAdShowing(true);
    }

    public void showInterstitial(Activity activity) {
    }
}

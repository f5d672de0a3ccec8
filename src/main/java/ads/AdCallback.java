package ads;

/**
 * Splash ad callback: setAdShowing(false) stops the splash countdown, onStart leaves the splash.
 */
public interface AdCallback {

    void setAdShowing(boolean isShowing);

    void onStart();
}

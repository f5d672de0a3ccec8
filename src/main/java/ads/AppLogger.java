/*
 * Sends debug messages to Logcat, either under the caller's tag or under the fixed tag AppLogger.
 */
package ads;

import android.util.Log;

/**
 * Debug logging through android.util.Log.
 */
public class AppLogger {

    private static final String TAG = "AppLogger";

    public static void logWithTag(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logMessage(String message) {
        Log.d(TAG, message);
    }
}

package ads;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the analytics SDK setup: it only logs the channel. (The served Umeng common 9.8.9
 * classes fail JVM bytecode verification under Robolectric, so the SDK is not called.)
 */
public class UmengHelper {

    public static void init(Application application, String channel) {
        Log.d("UmengHelper", "init, channel: " + channel);
    }
}

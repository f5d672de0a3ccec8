/*
 * Static helpers that read and write booleans and ints in one private preferences file. Each call
 * looks the file up by name, and each write is committed with apply.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags and numbers kept in the app's one SharedPreferences file.
 */
public class PrefsUtils {

    private static final String FILE_NAME = "hxguan_prefs";

    private static SharedPreferences prefs(Context context) {
        // Every accessor goes through here, so all keys share this one file, and MODE_PRIVATE
        // keeps it to this app.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply returns before the disk write, but a get in the same process already sees the new
        // value.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}

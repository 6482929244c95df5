package common.log.util;

import android.util.Log;

/**
 * Stand-in for the log module's LogUtils: writes to the Android log.
 */
public class LogUtils {
    public static void log(String message) {
        Log.d("LogUtils", message);
    }
}

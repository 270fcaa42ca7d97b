/*
 * Thin static wrappers that pass a tag and message straight to android.util.Log at debug, info or
 * error level.
 */
package unnamed;

import android.util.Log;

/**
 * Writes the HTTP layer's messages to the Android log.
 */
public class Logger {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}

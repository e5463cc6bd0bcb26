/*
 * Sends debug lines to Android's log under the caller's tag.
 */
package util;

import android.util.Log;

/** Debug log lines. */
public final class Logger {

    private Logger() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}

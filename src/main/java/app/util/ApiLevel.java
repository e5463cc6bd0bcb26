/*
 * Holds platform-level flags that are worked out once, when the class loads, from the running
 * device's SDK_INT.
 */
package app.util;

import android.os.Build;

/** Platform level checks. */
public final class ApiLevel {
    /** View.setForeground exists from Android 6.0 (API 23). */
    public static final boolean atLeastMarshmallow = Build.VERSION.SDK_INT >= 23;

    private ApiLevel() {
    }
}

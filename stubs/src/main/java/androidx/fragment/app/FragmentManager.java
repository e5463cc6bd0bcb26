// Stand-in for AndroidX Fragment's logging switch: asks Android's log whether a level is on.
package androidx.fragment.app;

import android.util.Log;

public class FragmentManager {
    public static boolean isLoggingEnabled(int level) {
        return Log.isLoggable("FragmentManager", level);
    }
}

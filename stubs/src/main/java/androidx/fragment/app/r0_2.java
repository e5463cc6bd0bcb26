// Stand-in for AndroidX Fragment's logging switch: asks Android's log whether a level is on.
package androidx.fragment.app;

import android.util.Log;

public class r0_2 {
    public static boolean F(int level) {
        return Log.isLoggable("FragmentManager", level);
    }
}

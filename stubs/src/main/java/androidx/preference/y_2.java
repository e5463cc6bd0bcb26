// Stand-in for AndroidX Preference's manager helper: names the default preference file.
package androidx.preference;

import android.content.Context;

public class y_2 {
    /** The default preference file: the package name + "_preferences". */
    public static String b(Context context) {
        return context.getPackageName() + "_preferences";
    }
}

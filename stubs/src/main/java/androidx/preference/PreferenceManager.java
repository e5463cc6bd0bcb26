// Stand-in for AndroidX Preference's manager: names the default preference file.
package androidx.preference;

import android.content.Context;

public class PreferenceManager {
    /** The default preference file: the package name + "_preferences". */
    public static String getDefaultSharedPreferencesName(Context context) {
        return context.getPackageName() + "_preferences";
    }
}

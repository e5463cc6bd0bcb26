/*
 * Reads and writes one boolean flag in the app's default preference file and builds the path of
 * the local photo folder under the app's files directory.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.jee.calc.shopping.utils.Application;

import java.io.File;

/** Settings kept in the default preference file. */
public final class SettingsPrefs {
    /** A flag a restore keeps: the device's own value stays, the backup's is not taken. */
    public static final String KEY_PRESERVED_FLAG = "preserved_flag";

    private SettingsPrefs() {
    }

    private static SharedPreferences prefs(Context context) {
        // Opening the default file by name gives the same preferences PreferenceManager's default
        // ones would, so other code using that file sees this flag.
        return context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE);
    }

    public static boolean getPreservedFlag(Context context) {
        // An unset flag reads false.
        return prefs(context).getBoolean(KEY_PRESERVED_FLAG, false);
    }

    public static void setPreservedFlag(Context context, boolean flag) {
        // apply writes to disk in the background; a read right after it already sees the new
        // value.
        prefs(context).edit().putBoolean(KEY_PRESERVED_FLAG, flag).apply();
    }

    /** The app's local photo folder. */
    public static String getPhotoDirPath() {
        // Only builds the path; no folder is created here.
        return new File(Application.getInstance().getFilesDir(), "Pictures").getPath();
    }
}

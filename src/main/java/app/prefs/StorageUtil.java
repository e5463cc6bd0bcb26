/*
 * Holds the preference keys for the history screen's field picks, and reads and writes them in the
 * app's default preference file.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/** Writes the history screen's picks into the default preference file. */
public final class StorageUtil {
    /** The row field shown on the first line of each history row. */
    public static final String KEY_FIRST = "history_first_field";
    /** The row field shown on the second line. */
    public static final String KEY_SECOND = "history_second_field";
    /**
     * Same order as saveSettings' parameters, which index into it: first, firstExtra, second,
     * secondExtra.
     */
    private static final String[] KEYS = {KEY_FIRST, "history_first_extra", KEY_SECOND, "history_second_extra"};

    private StorageUtil() {
    }

    public static SharedPreferences prefs(Context context) {
        // Opens the same file as PreferenceManager's default preferences, in private mode.
        return context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE);
    }

    /** Stores each non-null value; null leaves that setting as it is. */
    public static void saveSettings(Context context, String first, String firstExtra, String second, String secondExtra) {
        String[] values = {first, firstExtra, second, secondExtra};
        SharedPreferences.Editor editor = prefs(context).edit();
        for (int i = 0; i < values.length; i++) {
            // For example, saveSettings(ctx, "memo", null, null, null) writes only
            // history_first_field.
            if (values[i] != null) {
                editor.putString(KEYS[i], values[i]);
            }
        }
        // apply updates the in-memory values at once and writes the file in the background.
        editor.apply();
    }
}

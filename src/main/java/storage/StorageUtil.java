/*
 * Reads and writes string preferences: the salary screen's inputs, one value per unit type under
 * "unit_value_" plus its ordinal, and the putIfSet helper that SettingsHelper also uses. Every
 * write goes through one AppUtils editor and a single apply.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.jee.calc.shopping.ui.view.UnitPageView;

import app.util.AppUtils;

/** The salary inputs and the unit values, kept in the default preference file. */
public final class StorageUtil {

    private StorageUtil() {
    }

    /** Stores each value that is not null; the salary type is not stored (its callers pass 0, unchanged). */
    public static void saveSalaryValues(Context context, int salaryType, String salary, String headCount,
                                        String subCount, String taxFree) {
        SharedPreferences.Editor editor = AppUtils.INSTANCE.getPrefsEditor(context, Context.MODE_PRIVATE);
        putIfSet(editor, "salary", salary);
        putIfSet(editor, "salary_head_count", headCount);
        putIfSet(editor, "salary_sub_count", subCount);
        putIfSet(editor, "salary_tax_free", taxFree);
        editor.apply();
    }

    /** Puts the value under the key unless it is null, which leaves the stored one. */
    public static void putIfSet(SharedPreferences.Editor editor, String key, String value) {
        if (value != null) {
            editor.putString(key, value);
        }
    }

    /** One stored value per unit type, indexed by its ordinal; "" where none is stored. */
    public static String[] getUnitValues(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE);
        // The array length follows UnitType's count, so a newly added type reads "" until saved.
        // Keys go by index, so reordering the enum shifts which value each type gets.
        String[] values = new String[UnitPageView.UnitType.values().length];
        for (int i = 0; i < values.length; i++) {
            // Example: ordinal 2 reads the key "unit_value_2".
            values[i] = prefs.getString("unit_value_" + i, "");
        }
        return values;
    }

    public static void setUnitValues(Context context, String[] values) {
        SharedPreferences.Editor editor = AppUtils.INSTANCE.getPrefsEditor(context, Context.MODE_PRIVATE);
        // Writes as many keys as values has, so a shorter array leaves the later keys as they
        // were; a null element removes its key.
        for (int i = 0; i < values.length; i++) {
            editor.putString("unit_value_" + i, values[i]);
        }
        editor.apply();
    }
}

/*
 * Wraps preference reads and writes for the calculators. saveLastLoan stores the loan screen's
 * last inputs through one editor, and two getters read on/off switches with their defaults. Writes
 * go through AppUtils' editor and StorageUtil.putIfSet, so only the values given change.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;

import app.loan.CalcEnumHelper;
import app.util.AppUtils;
import storage.StorageUtil;

/** The settings and last inputs kept in the default preference file. */
public final class SettingsHelper {
    /**
     * Preference keys; renaming them strands values already stored under the old names.
     */
    public static final String KEY_KEEP_LAST_INPUTS = "setting_keep_last_inputs";
    public static final String KEY_STORE_TOAST_OFF = "setting_store_toast_off";


    private SettingsHelper() {
    }

    /**
     * Stores the last loan inputs given; a null text or a repay type of 0 leaves that input as it
     * was. The repay type is stored as its name, which is how the loan screen reads it back.
     */
    public static void saveLastLoan(Context context, int repayType, String gracePeriod, String principal, String period,
                                    String intRate, String periodUnit, String gracePeriodUnit) {
        // Every put below goes into this one editor, and nothing is stored until apply at the end.
        SharedPreferences.Editor editor = AppUtils.INSTANCE.getPrefsEditor(context, Context.MODE_PRIVATE);
        if (repayType != 0) {
            editor.putString("last_loan_repay_type", CalcEnumHelper.repayTypeName(repayType));
        }
        StorageUtil.putIfSet(editor, "last_loan_grace_period", gracePeriod);
        StorageUtil.putIfSet(editor, "last_loan_principal", principal);
        StorageUtil.putIfSet(editor, "last_loan_period", period);
        StorageUtil.putIfSet(editor, "last_loan_int_rate", intRate);
        StorageUtil.putIfSet(editor, "last_loan_period_unit", periodUnit);
        StorageUtil.putIfSet(editor, "last_loan_grace_period_unit", gracePeriodUnit);
        // One apply for all inputs, so they change together; the disk write happens in the
        // background.
        editor.apply();
    }

    /** Whether the calculators start from the inputs last entered (on unless switched off). */
    public static boolean isKeepLastInputs(Context context) {
        return AppUtils.INSTANCE.getPrefBoolean(context, Context.MODE_PRIVATE, KEY_KEEP_LAST_INPUTS, true);
    }

    /** Whether the "stored" toast after saving to history is switched off (off by default). */
    public static boolean isStoreToastOff(Context context) {
        return AppUtils.INSTANCE.getPrefBoolean(context, Context.MODE_PRIVATE, KEY_STORE_TOAST_OFF, false);
    }
}

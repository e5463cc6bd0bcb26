package settings;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.y_2;

import app.loan.CalcEnumHelper;

/** The settings and last inputs kept in the default preference file. */
public final class SettingsHelper {

    private SettingsHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(y_2.b(context), Context.MODE_PRIVATE);
    }

    /**
     * Stores the last loan inputs given; a null text or a repay type of 0 leaves that input as it
     * was. The repay type is stored as its name, which is how the loan screen reads it back.
     */
    public static void saveLastLoan(Context context, int repayType, String gracePeriod, String principal, String period,
                                    String intRate, String periodUnit, String gracePeriodUnit) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (repayType != 0) {
            editor.putString("last_loan_repay_type", CalcEnumHelper.repayTypeName(repayType));
        }
        if (gracePeriod != null) {
            editor.putString("last_loan_grace_period", gracePeriod);
        }
        if (principal != null) {
            editor.putString("last_loan_principal", principal);
        }
        if (period != null) {
            editor.putString("last_loan_period", period);
        }
        if (intRate != null) {
            editor.putString("last_loan_int_rate", intRate);
        }
        if (periodUnit != null) {
            editor.putString("last_loan_period_unit", periodUnit);
        }
        if (gracePeriodUnit != null) {
            editor.putString("last_loan_grace_period_unit", gracePeriodUnit);
        }
        editor.apply();
    }

    /** Whether the calculators start from the inputs last entered (on unless switched off). */
    public static boolean isKeepLastInputs(Context context) {
        return prefs(context).getBoolean("setting_keep_last_inputs", true);
    }

    /** Whether the "stored" toast after saving to history is switched off (off by default). */
    public static boolean isStoreToastOff(Context context) {
        return prefs(context).getBoolean("setting_store_toast_off", false);
    }
}

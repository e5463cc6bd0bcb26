/*
 * Acts on onTextChanged only. It passes SettingsHelper.saveLastLoan the raw text of the one field
 * its mode names and null in every other value slot.
 */
package app.loan;

import android.text.Editable;
import android.text.TextWatcher;

import settings.SettingsHelper;

/** Saves one loan input as the last input whenever it changes (mode 0 principal, 1 period, 2 rate, 3 interest-only period). */
public final class LoanTextWatcher implements TextWatcher {

    public final LoanFragment owner;
    public final int mode;

    public LoanTextWatcher(final LoanFragment owner, final int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // rawText is read from the LoanFragment's field rather than from s; the second argument is
        // always 0.
        LoanFragment o = owner;
        switch (mode) {
            case 0:
                // Principal goes in the third value slot, period in the fourth and rate in the
                // fifth.
                SettingsHelper.saveLastLoan(o.appContext, 0, null, o.principalEdit.rawText, null, null, null, null);
                break;
            case 1:
                SettingsHelper.saveLastLoan(o.appContext, 0, null, null, o.periodEdit.rawText, null, null, null);
                break;
            case 2:
                SettingsHelper.saveLastLoan(o.appContext, 0, null, null, null, o.interestRateEdit.rawText, null, null);
                break;
            // Mode 3 and any other value land here, and the interest-only period goes in the slot
            // before principal.
            default:
                SettingsHelper.saveLastLoan(o.appContext, 0, o.interestOnlyPeriodEdit.rawText, null, null, null, null, null);
                break;
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}

/*
 * Moves the cursor to the end of whichever of the loan fragment's four inputs has the focus; the
 * others are left as they are.
 */
package app.loan;

import com.jee.calc.shopping.ui.control.MultiEditText;

/** Run after a touch or focus change has settled: keypad input goes to the end, so the focused field's cursor is put there. */
public final class LoanUpdateRunnable implements Runnable {

    public final LoanFragment owner;

    public LoanUpdateRunnable(final LoanFragment owner, final int kind) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        MultiEditText[] fields = {owner.principalEdit, owner.periodEdit, owner.interestRateEdit, owner.interestOnlyPeriodEdit};
        for (MultiEditText field : fields) {
            if (field != null && field.isFocused()) {
                // setSelection at length() places the cursor after the last character.
                field.setSelection(field.length());
            }
        }
    }
}

/*
 * Routes keypad presses to one screen chosen by kind. Only kind 8 is handled; every other kind
 * reports the key as unhandled.
 */
package keypad;

import com.jee.calc.shopping.ui.control.MultiEditText;

import app.loan.LoanFragment;

/**
 * A screen's keypad keys. Kind 8 (the loan screen): each key edits the focused field; the result
 * key first works out an entered operation, and with none pending calculates the loan.
 */
public final class KeypadInputListener implements KeyPressListener {

    public final Object owner;
    public final int kind;

    public KeypadInputListener(final Object owner, final int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final boolean onKeyAction(KeyAction keyAction) {
        if (kind != 8) {
            return false;
        }
        // owner must be a LoanFragment when kind is 8, or the cast throws.
        LoanFragment fragment = (LoanFragment) owner;
        MultiEditText focused = null;
        // If several fields report focus, the last one in this order wins.
        for (MultiEditText field : new MultiEditText[] {fragment.principalEdit, fragment.periodEdit,
                fragment.interestRateEdit, fragment.interestOnlyPeriodEdit}) {
            if (field.isFocused()) {
                focused = field;
            }
        }
        // RESULT with no focused field, or with a focused field that has no pending operation,
        // calculates at once and counts as handled. Otherwise the focused field applies the key,
        // and with none focused any other key is unhandled.
        if (keyAction == KeyAction.RESULT && (focused == null || !focused.hasPendingOperation())) {
            fragment.calculate(true, true);
            return true;
        }
        return focused != null && focused.applyKey(keyAction);
    }
}

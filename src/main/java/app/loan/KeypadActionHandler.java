/*
 * Routes keypad presses for a CalculatorPage to its unit page view, using the page's state modes
 * to decide how CLEAR and RESULT behave. A return of true means the key was handled here, and
 * false hands it back to the caller.
 */
package app.loan;

import android.content.Context;

import com.jee.calc.shopping.ui.activity.MainActivity;
import com.jee.calc.shopping.ui.control.MultiEditText;
import com.jee.calc.shopping.ui.view.UnitPageView;
import keypad.KeyAction;
import keypad.KeyPressListener;
import keypad.KeypadCallback;
import storage.StorageUtil;

public final class KeypadActionHandler implements KeyPressListener, KeypadCallback {

    public final CalculatorPage owner;

    public KeypadActionHandler(final CalculatorPage owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKeyAction(KeyAction keyAction) {
        CalculatorPage o = owner;
        // With clearMode 0, CLEAR goes straight to the unit view; with any other clearMode, it
        // reaches the final forwarding line instead.
        if (keyAction == KeyAction.CLEAR && o.state.clearMode == 0) {
            o.unitPageView.setValueKey(keyAction);
            return true;
        } else if (keyAction == KeyAction.DEL && ((MainActivity) o.activity).shouldPassDelete()) {
            return false;
        }
        if (keyAction == KeyAction.RESULT) {
            if (o.state.resultMode == 0) {
                // Store the entered value for the current unit, then pass it on.
                UnitPageView unitPageView = o.unitPageView;
                // commitValue runs before the read on the next lines, so the saved text is the
                // committed value.
                unitPageView.input.commitValue();
                Context context = unitPageView.getContext();
                String[] storePageFormatVals = StorageUtil.getUnitValues(context);
                // The stored array is indexed by the unit type's ordinal, so each unit keeps its
                // own entry.
                storePageFormatVals[unitPageView.unitType.ordinal()] = unitPageView.input.value;
                StorageUtil.setUnitValues(context, storePageFormatVals);
                MultiEditText multiEditText = o.unitPageView.input;
                o.onResultValue(multiEditText == null ? null : multiEditText.value);
            } else {
                o.calculateResult();
            }
            return true;
        }
        // Every key not returned earlier is forwarded to the unit view and reported as handled.
        o.unitPageView.setValueKey(keyAction);
        return true;
    }
}

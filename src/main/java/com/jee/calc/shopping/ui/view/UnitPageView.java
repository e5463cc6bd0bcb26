/*
 * Builds a focus-only number input in code and attaches a HistoryTask to it. Keypad keys reach the
 * input through setValueKey.
 */
package com.jee.calc.shopping.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.jee.calc.shopping.R;
import com.jee.calc.shopping.ui.control.MultiEditText;

import app.history.HistoryTask;
import keypad.KeyAction;

/** One unit's page: an input fed by the app keypad; its value is stored in the unit's slot. */
public class UnitPageView extends LinearLayout {

    /** The units a page can stand for; the ordinal is the slot of the stored unit values. */
    public enum UnitType {
        UNIT_A,
        UNIT_B
    }

    public final MultiEditText input;
    /**
     * UNIT_A until the page is set to another unit.
     */
    public UnitType unitType = UnitType.UNIT_A;

    public UnitPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new MultiEditText(context);
        input.setHint(R.string.calc_unit_input_hint);
        input.setFocusOnly();
        // The task is created with the input and not kept here.
        new HistoryTask(input);
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Applies a keypad key to the input. */
    public void setValueKey(KeyAction keyAction) {
        // Whether the key was refused is not passed on.
        input.applyKey(keyAction);
    }
}

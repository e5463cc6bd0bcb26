/*
 * Builds a key grid in code from KEYS, one weighted row per inner array, and tags each button with
 * its KeyAction. A click reads the tag back and goes to the listener; a refused key is not handled
 * any further.
 */
package com.jee.calc.shopping.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import keypad.KeyAction;
import keypad.KeyPressListener;

/** The app keypad of the money screens: digits, dot, the four operators, clear, delete and done. */
public class KeypadCurrencyView extends LinearLayout implements View.OnClickListener {

    /**
     * Rows may differ in length. Each button has weight 1, so the five keys of the top rows are
     * narrower than the four of the lower rows.
     */
    private static final KeyAction[][] KEYS = {
            {KeyAction.NUM_7, KeyAction.NUM_8, KeyAction.NUM_9, KeyAction.DIVIDE, KeyAction.CLEAR},
            {KeyAction.NUM_4, KeyAction.NUM_5, KeyAction.NUM_6, KeyAction.MULTIPLY, KeyAction.DEL},
            {KeyAction.NUM_1, KeyAction.NUM_2, KeyAction.NUM_3, KeyAction.MINUS},
            {KeyAction.NUM_0, KeyAction.DOT, KeyAction.PLUS, KeyAction.RESULT},
    };

    public KeyPressListener listener;

    public KeypadCurrencyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (KeyAction[] keys : KEYS) {
            LinearLayout row = new LinearLayout(context);
            for (KeyAction key : keys) {
                Button button = new Button(context);
                button.setText(key.label);
                // The tag is the only link from a button back to its key.
                button.setTag(key);
                button.setOnClickListener(this);
                // Width 0 with weight 1 makes the keys of a row share its width equally.
                row.addView(button, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            }
            addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
    }

    public void setOnKeypadListener(KeyPressListener listener) {
        this.listener = listener;
    }

    /** Sizes the key rows to share this height. */
    public void setKeypadSize(int width, int height) {
        for (int i = 0; i < getChildCount(); i++) {
            // Fixed heights replace the weighted ones: a height of 800 gives four rows of 200.
            getChildAt(i).setLayoutParams(new LinearLayout.LayoutParams(width, height / KEYS.length));
        }
    }

    /** Lets go of any key still shown pressed. */
    public void reset() {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout row = (LinearLayout) getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                row.getChildAt(j).setPressed(false);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Without a listener, a click does nothing. The listener's answer is not used.
        if (listener != null) {
            listener.onKeyAction((KeyAction) view.getTag());
        }
    }
}

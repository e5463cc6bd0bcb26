/*
 * Inflates the wide key layout, binds its buttons' clicks in pairs and labels them from KeyAction.
 * A click is matched to its KeyAction by id and sent to the listener. When the listener refuses
 * DEL, a DEL key press is dispatched to the window so the focused view deletes instead.
 */
package com.jee.calc.shopping.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jee.calc.shopping.R;

import app.loan.CalcEnumHelper;
import keypad.KeyAction;
import keypad.KeyPressListener;

/** The wide keypad: each key is sent to its listener; a key the listener leaves goes to the window. */
public class KeypadLandView extends LinearLayout implements View.OnClickListener {

    /**
     * Parallel to KEY_ACTIONS: the id at index i belongs to the action at index i.
     */
    private static final int[] KEY_IDS = {
            R.id.keypad_land_num_0, R.id.keypad_land_num_1, R.id.keypad_land_num_2, R.id.keypad_land_num_3,
            R.id.keypad_land_num_4, R.id.keypad_land_num_5, R.id.keypad_land_num_6, R.id.keypad_land_num_7,
            R.id.keypad_land_num_8, R.id.keypad_land_num_9, R.id.keypad_land_dot, R.id.keypad_land_plus,
            R.id.keypad_land_minus, R.id.keypad_land_multiply, R.id.keypad_land_divide, R.id.keypad_land_clear,
            R.id.keypad_land_del, R.id.keypad_land_result};
    private static final KeyAction[] KEY_ACTIONS = {
            KeyAction.NUM_0, KeyAction.NUM_1, KeyAction.NUM_2, KeyAction.NUM_3, KeyAction.NUM_4, KeyAction.NUM_5,
            KeyAction.NUM_6, KeyAction.NUM_7, KeyAction.NUM_8, KeyAction.NUM_9, KeyAction.DOT, KeyAction.PLUS,
            KeyAction.MINUS, KeyAction.MULTIPLY, KeyAction.DIVIDE, KeyAction.CLEAR, KeyAction.DEL, KeyAction.RESULT};

    private KeyPressListener listener;

    public KeypadLandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_keypad_land, this);
        // Binds two ids per call, so KEY_IDS must have an even length; it has 18.
        for (int i = 0; i < KEY_IDS.length; i += 2) {
            CalcEnumHelper.bindKeypadClicks(this, KEY_IDS[i], this, KEY_IDS[i + 1], this);
        }
        for (int i = 0; i < KEY_IDS.length; i++) {
            ((Button) findViewById(KEY_IDS[i])).setText(KEY_ACTIONS[i].label);
        }
    }

    public void setOnKeypadListener(KeyPressListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // A linear search by id; a view id not in KEY_IDS is ignored.
        for (int i = 0; i < KEY_IDS.length; i++) {
            if (KEY_IDS[i] == v.getId()) {
                // Other refused keys are dropped. With a null listener, no key is handled and no
                // DEL is sent.
                if (listener != null && !listener.onKeyAction(KEY_ACTIONS[i]) && KEY_ACTIONS[i] == KeyAction.DEL) {
                    // Left to the activity: the focused view of the window gets a DEL key.
                    getRootView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    // Both down and up are sent, so the receiving view sees a whole key press.
                    getRootView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                }
                return;
            }
        }
    }
}

/*
 * Keeps a raw entry string, updated by applyKey and the setTextWithFormat methods, and shows it
 * split at operators, with each number formatted and operator labels in between. Keypad keys go to
 * applyKey. It checks the digit limits and operand rules against the last operand, builds the new
 * raw string and hands it to setTextWithFormat. The value getters and commitValue evaluate the raw
 * string left to right, and commitValue replaces an operation with its rounded result. The raw
 * entry is saved next to the view state, so it survives recreation.
 */
package com.jee.calc.shopping.ui.control;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.RoundingMode;

import control.FormatType;
import format.NumberFormatter;
import keypad.KeyAction;

/**
 * A number field fed by the app keypad instead of the soft keyboard. It holds the raw entry (a
 * number, or numbers joined by + - * / still to be committed) and shows it formatted.
 */
public class MultiEditText extends EditText {

    /**
     * Order matters here. A symbol's index plus PLUS's ordinal gives its KeyAction, so KeyAction
     * must declare PLUS, MINUS, MULTIPLY and DIVIDE one after another in this order.
     */
    private static final String OPERATORS = "+-*/";

    /** The raw entry, never null; always equal to {@link #value}. */
    public String rawText = "";
    /** The raw entry under the name the calculator pages read; always equal to {@link #rawText}. */
    public String value = "";
    public FormatType formatType = FormatType.NUMBER;
    /**
     * Counted on the last operand without its minus sign; with 15, a 16th whole digit is refused.
     */
    public int maxIntDigits = 15;
    public int maxFracDigits = 10;

    public MultiEditText(Context context) {
        this(context, null);
    }

    public MultiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Focusable with a cursor, but no soft keyboard: input comes from the app keypad. */
    public void setFocusOnly() {
        setShowSoftInputOnFocus(false);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setCursorVisible(true);
    }

    public void setFormatType(FormatType formatType) {
        this.formatType = formatType;
    }

    /** Keys that would give more whole or fraction digits than these are ignored. */
    public void setDigitLimit(int maxIntDigits, int maxFracDigits) {
        this.maxIntDigits = maxIntDigits;
        this.maxFracDigits = maxFracDigits;
    }

    /** Stores the raw entry first, so text watchers read the new value, then shows it formatted. */
    public void setTextWithFormat(String raw) {
        rawText = raw == null ? "" : raw;
        value = rawText;
        StringBuilder shown = new StringBuilder();
        int start = 0;
        // Splits at each operator after index 0, so a leading minus stays with the first number.
        // For example, "12+3" formats "12", appends PLUS's label, then formats "3".
        for (int i = 1; i <= rawText.length(); i++) {
            if (i == rawText.length() || isOperatorAt(rawText, i)) {
                shown.append(NumberFormatter.format(rawText.substring(start, i)));
                if (i < rawText.length()) {
                    shown.append(KeyAction.values()[KeyAction.PLUS.ordinal() + OPERATORS.indexOf(rawText.charAt(i))].label);
                }
                start = i + 1;
            }
        }
        // A percent field gets one sign after the whole text, not one after each number.
        if (formatType == FormatType.PERCENT && rawText.length() > 0) {
            shown.append('%');
        }
        setText(shown);
        setSelection(length());
    }

    /** As setTextWithFormat, with trailing fraction zeros dropped: "5.500" shows 5.5. */
    public void setTextWithFormatStripZeros(String raw) {
        // Only a single number with a dot is touched, so "500" keeps its zeros and an operation is
        // left as entered. "5.000" becomes "5".
        if (raw != null && raw.indexOf('.') >= 0 && !hasOperator(raw)) {
            raw = raw.replaceAll("\\.?0+$", "");
        }
        setTextWithFormat(raw);
    }

    /** Keeps the raw entry with the shown text, so watchers of the restored text read it. */
    @Override
    public Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("view", super.onSaveInstanceState());
        state.putString("raw", rawText);
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Expects the Bundle built by onSaveInstanceState; any other state type fails the cast.
        Bundle bundle = (Bundle) state;
        rawText = bundle.getString("raw", "");
        value = rawText;
        super.onRestoreInstanceState(bundle.getParcelable("view"));
    }

    /** True while an operator has been entered and not yet committed. */
    public boolean hasPendingOperation() {
        return hasOperator(rawText);
    }

    /** The entry's value (an entered operation is worked out), or def when empty or incomplete. */
    public double getDoubleValue(double def) {
        try {
            return evaluate(rawText);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public int getIntValue(int def) {
        try {
            // The fraction is cut toward zero, so "7/2" gives 3. By Java's cast rules, a division
            // by zero gives Integer.MAX_VALUE and 0/0 gives 0.
            return (int) evaluate(rawText);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Works out an entered operation and shows its result; an incomplete one or a division by zero empties the field. */
    public void commitValue() {
        if (!hasPendingOperation()) {
            return;
        }
        // NaN marks an entry that could not be parsed. A division by zero yields an infinite
        // result rather than an exception, so both cases are checked.
        double result = getDoubleValue(Double.NaN);
        setTextWithFormat(Double.isNaN(result) || Double.isInfinite(result) ? ""
                : BigDecimal.valueOf(result).setScale(maxFracDigits, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
    }

    /** Applies one keypad key to the entry. Returns false when the key is refused (digit limit, nothing to act on). */
    public boolean applyKey(KeyAction key) {
        String raw = rawText;
        int operator = lastOperator(raw);
        String operand = raw.substring(operator + 1);
        switch (key) {
            case CLEAR:
                raw = "";
                break;
            case DEL:
                if (raw.isEmpty()) {
                    return false;
                }
                raw = raw.substring(0, raw.length() - 1);
                break;
            case RESULT:
                // Returns true even with nothing pending; commitValue then leaves the entry as it
                // is.
                commitValue();
                return true;
            case DOT:
                if (maxFracDigits == 0 || operand.indexOf('.') >= 0) {
                    return false;
                }
                // An empty operand or a lone minus gets a leading zero: "5+" becomes "5+0.".
                raw += operand.isEmpty() || operand.equals("-") ? "0." : ".";
                break;
            case PLUS:
            case MINUS:
            case MULTIPLY:
            case DIVIDE:
                if (raw.isEmpty() || raw.equals("-")) {
                    return false;
                }
                char symbol = OPERATORS.charAt(key.ordinal() - KeyAction.PLUS.ordinal());
                // A trailing operator is replaced rather than doubled: "5+" followed by MULTIPLY
                // becomes "5*".
                raw = (operand.isEmpty() ? raw.substring(0, raw.length() - 1) : raw) + symbol;
                break;
            // Every other key is taken as a digit, and its label is appended.
            default:
                int dot = operand.indexOf('.');
                String digits = operand.replace("-", "");
                // With a dot, only fraction digits are limited. Without one, whole digits are
                // limited, except that a lone 0 may be replaced.
                if (dot >= 0 ? operand.length() - dot - 1 >= maxFracDigits : digits.length() >= maxIntDigits && !digits.equals("0")) {
                    return false;
                }
                // A lone leading zero is dropped before the new digit: "0" then 7 gives "7", and
                // "-0" gives "-7".
                if (digits.equals("0")) {
                    raw = raw.substring(0, raw.length() - 1);
                }
                raw += key.label;
                break;
        }
        setTextWithFormat(raw);
        return true;
    }

    private static boolean isOperatorAt(String text, int i) {
        return i > 0 && OPERATORS.indexOf(text.charAt(i)) >= 0;
    }

    private static boolean hasOperator(String text) {
        return lastOperator(text) > 0;
    }

    private static int lastOperator(String text) {
        // The scan stops at 1, so a sign at index 0 is never reported as an operator.
        for (int i = text.length() - 1; i > 0; i--) {
            if (isOperatorAt(text, i)) {
                return i;
            }
        }
        return -1;
    }

    /** Left to right, as a pocket calculator does: "2+3*4" is 20. */
    private static double evaluate(String text) {
        double result = 0;
        char pending = '+';
        int start = 0;
        for (int i = 1; i <= text.length(); i++) {
            if (i == text.length() || isOperatorAt(text, i)) {
                // An empty operand, as in "5+", makes parseDouble throw NumberFormatException,
                // which the getters turn into their default.
                double operand = Double.parseDouble(text.substring(start, i));
                switch (pending) {
                    case '+': result += operand; break;
                    case '-': result -= operand; break;
                    case '*': result *= operand; break;
                    default: result /= operand; break;
                }
                if (i < text.length()) {
                    pending = text.charAt(i);
                }
                start = i + 1;
            }
        }
        // The loop does not run on an empty entry, so without this check the method would return
        // 0.
        if (text.isEmpty()) {
            throw new NumberFormatException("empty");
        }
        return result;
    }
}

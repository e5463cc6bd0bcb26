/*
 * Builds an AlertDialog holding a decimal EditText and a hidden error text, checks every edit
 * against the digit limits, and passes the text to the listener on OK only while no error is
 * shown. Limit breaches go through a ForwardingHandler made with this dialog and TYPE. showError
 * sets the error text and makes it visible.
 */
package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jee.calc.shopping.R;

import app.ui.ForwardingHandler;

/** Asks for a number with at most maxDigits digits before the dot and maxDigitsAfterDot after it. */
public class InputDialog implements TextWatcher {
    /**
     * Gets the entered text as typed, not parsed.
     */
    public interface ValueListener {
        void onValue(String value);
    }

    public static final int TYPE = 18;
    /**
     * Codes passed to showInputError: 1 for too many whole digits, 2 for too many fraction digits.
     */
    public static final int ERROR_DIGIT_MAX = 1;
    public static final int ERROR_DIGIT_AFTER_DOT_MAX = 2;

    public final AlertDialog dialog;
    public final EditText edit;
    public final TextView errorView;
    private final int maxDigits;
    private final int maxDigitsAfterDot;

    public InputDialog(Context context, int titleId, String value, int maxDigits, int maxDigitsAfterDot,
            ValueListener listener) {
        this.maxDigits = maxDigits;
        this.maxDigitsAfterDot = maxDigitsAfterDot;
        edit = new EditText(context);
        edit.setId(R.id.input_edit);
        edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // The initial value is set before the watcher is attached, so it is not checked until the
        // first edit.
        edit.setText(value);
        edit.addTextChangedListener(this);
        errorView = new TextView(context);
        errorView.setId(R.id.input_error);
        errorView.setVisibility(View.GONE);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.addView(edit);
        box.addView(errorView);
        dialog = new AlertDialog.Builder(context)
                .setTitle(titleId)
                .setView(box)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    // A number past the limits is not taken.
                    if (errorView.getVisibility() != View.VISIBLE) {
                        // Only the error view's visibility is read, so a value is refused exactly
                        // while an error is visible.
                        listener.onValue(edit.getText().toString());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public void show() {
        dialog.show();
    }

    public void showError(int resId) {
        errorView.setText(resId);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int dot = text.indexOf('.');
        // Without a dot, every character counts as a whole digit. With limits 3 and 2, "12.345"
        // gives 2 and 3 and reports ERROR_DIGIT_AFTER_DOT_MAX, and "1234" reports ERROR_DIGIT_MAX.
        int digits = dot < 0 ? text.length() : dot;
        int digitsAfterDot = dot < 0 ? 0 : text.length() - dot - 1;
        // The error is hidden first, so an edit that brings the text back within the limits clears
        // the old error.
        errorView.setVisibility(View.GONE);
        // Whole digits are checked first, so only one error shows when both limits are broken.
        if (digits > maxDigits) {
            new ForwardingHandler(this, TYPE).showInputError(ERROR_DIGIT_MAX);
        } else if (digitsAfterDot > maxDigitsAfterDot) {
            new ForwardingHandler(this, TYPE).showInputError(ERROR_DIGIT_AFTER_DOT_MAX);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}

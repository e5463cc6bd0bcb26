/*
 * Builds and shows three AlertDialogs and returns each shown dialog. Every outcome is forwarded to
 * one method of the caller's listener. The private constructor keeps the class static-only.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

/** Plain dialogs that answer through ConfirmListener, ListListener and InputListener. */
public final class DialogUtil {
    private DialogUtil() {
    }

    /** OK calls clearHistory; cancel, back or a touch outside calls onRelease. */
    public static AlertDialog showConfirm(Context context, int title, int message, ConfirmListener listener) {
        // The cancel button, back and a touch outside all call onRelease, so the listener hears
        // every way out except OK.
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, (d, which) -> listener.clearHistory())
                .setNegativeButton(android.R.string.cancel, (d, which) -> listener.onRelease())
                .setOnCancelListener(d -> listener.onRelease())
                .show();
    }

    /** A pick calls onOptionSelected with its index; cancelling calls onReset. */
    public static AlertDialog showList(Context context, int title, CharSequence[] items, ListListener listener) {
        // A tap on an item closes the dialog and passes the item's index. There are no buttons, so
        // backing out is the only path to onReset.
        return new AlertDialog.Builder(context).setTitle(title)
                .setItems(items, (d, which) -> listener.onOptionSelected(which))
                .setOnCancelListener(d -> listener.onReset())
                .show();
    }

    /** OK calls setText with the text typed; cancel calls onReset. */
    public static AlertDialog showInput(Context context, int title, String text, InputListener listener) {
        // Made per call and captured by the OK handler, which reads its text when pressed, so
        // whatever the user typed is returned.
        EditText input = new EditText(context);
        input.setText(text);
        return new AlertDialog.Builder(context).setTitle(title).setView(input)
                .setPositiveButton(android.R.string.ok, (d, which) -> listener.setText(input.getText().toString()))
                .setNegativeButton(android.R.string.cancel, (d, which) -> listener.onReset())
                .setOnCancelListener(d -> listener.onReset())
                .show();
    }
}

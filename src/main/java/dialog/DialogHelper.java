/*
 * Static helpers that build and show AlertDialogs at once, plus a share action that wraps a
 * plain-text send intent in a chooser. Nothing is returned to the caller.
 */
package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

/** The app's plain dialogs and the share chooser. */
public final class DialogHelper {

    /**
     * No instances; only the static methods are used.
     */
    private DialogHelper() {
    }

    /** A message with one button that closes it. */
    public static void showAlert(Context context, String title, String message, String positiveText, boolean cancelable) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, null)
                .setCancelable(cancelable)
                .show();
    }

    /** Offers the text to the apps that take plain text, under a chooser with this title. */
    public static void share(Context context, String title, String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        // EXTRA_TEXT carries the text; the chooser shows the title above the list of apps.
        send.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(send, title));
    }

    /** A list to pick one item from; the listener gets the index picked. */
    public static void showItems(Context context, String title, CharSequence[] items, boolean cancelable, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, listener)
                .setCancelable(cancelable)
                .show();
    }
}

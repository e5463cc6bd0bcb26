/*
 * Puts up OK/Cancel prompts over an activity. showPremiumPrompt picks the message from the prompt
 * type and hands this host and the type to a ForwardingHandler, which receives the answers. prompt
 * builds the dialog and maps OK, Cancel and any other cancel, such as back or an outside tap, to
 * the listener's three callbacks.
 */
package main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.jee.calc.shopping.R;

import app.ui.ForwardingHandler;
import prompt.PromptListener;

/** Shows the premium prompts over an activity. */
public class MainDialogHost {
    /** Premium offer: Cancel keeps the activity, closing the prompt finishes it. */
    public static final int PROMPT_PREMIUM = 24;
    /** Premium required: Cancel and closing finish the activity. */
    public static final int PROMPT_PREMIUM_REQUIRED = 23;

    public final Activity activity;

    public MainDialogHost(Activity activity) {
        this.activity = activity;
    }

    /** Shows the premium prompt of type; its answers go to ForwardingHandler(this, type). */
    public AlertDialog showPremiumPrompt(int type) {
        // Any type other than PROMPT_PREMIUM, not only PROMPT_PREMIUM_REQUIRED, shows the
        // premium-required message.
        int message = type == PROMPT_PREMIUM ? R.string.premium_prompt : R.string.premium_required;
        return prompt(activity, message, new ForwardingHandler(this, type));
    }

    /** A prompt: OK confirms, Cancel cancels, leaving it otherwise (back, outside) closes. */
    public static AlertDialog prompt(Context context, int messageId, PromptListener listener) {
        return new AlertDialog.Builder(context)
                .setMessage(messageId)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onConfirmed())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> listener.onCancelled())
                .setOnCancelListener(dialog -> listener.onClosed())
                .show();
    }
}

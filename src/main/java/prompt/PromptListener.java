/*
 * Three callbacks; MainDialogHost.prompt calls at most one per answer.
 */
package prompt;

/** Answers of a prompt dialog: the OK button, the Cancel button, or the dialog closed otherwise. */
public interface PromptListener {
    void onConfirmed();

    void onCancelled();

    void onClosed();
}

/*
 * Callbacks for a screen's keypad being shown, hidden or finished with.
 */
package control;

/** Told when the app keypad of a screen is shown, hidden or finished with. */
public interface KeypadCallback {
    void onKeypadShow();

    void onKeypadHide();

    void onKeypadDone();
}

package app.dialog;

/** Answer of a confirmation dialog. */
public interface ConfirmListener {
    /** The user confirmed: the history is cleared. */
    void clearHistory();

    /** The dialog was cancelled or dismissed without confirming. */
    void onRelease();
}

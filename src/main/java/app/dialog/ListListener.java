package app.dialog;

/** Answer of a list dialog. */
public interface ListListener {
    /** The user picked the entry at index. */
    void onOptionSelected(int index);

    /** The list dialog was cancelled. */
    void onReset();
}

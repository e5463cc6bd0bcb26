package app.dialog;

/** Answer of a text input dialog. */
public interface InputListener {
    /** OK was pressed with this text. */
    void setText(String text);

    /** The input dialog was cancelled. */
    default void onReset() {
    }
}

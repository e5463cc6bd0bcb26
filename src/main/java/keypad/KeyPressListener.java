package keypad;

/** Receives the keys pressed on an app keypad. */
public interface KeyPressListener {
    /** Returns true when the key was handled. */
    boolean onKeyAction(KeyAction keyAction);
}

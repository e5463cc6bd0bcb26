package keypad;

/** A page's handler of its keypad: a key-press listener a keypad view can be given. */
public interface KeypadCallback extends KeyPressListener {
}

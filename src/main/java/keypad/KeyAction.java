/*
 * Lists the keypad keys: digits, dot, four operators, clear, delete and result, each with the text
 * its button shows.
 */
package keypad;

/** A key of the app keypads, with the label it shows. */
public enum KeyAction {
    NUM_0("0"),
    NUM_1("1"),
    NUM_2("2"),
    NUM_3("3"),
    NUM_4("4"),
    NUM_5("5"),
    NUM_6("6"),
    NUM_7("7"),
    NUM_8("8"),
    NUM_9("9"),
    DOT("."),
    PLUS("+"),
    /**
     * The operator and delete labels are Unicode escapes rather than ASCII characters.
     */
    MINUS("\u2212"),
    MULTIPLY("\u00d7"),
    DIVIDE("\u00f7"),
    CLEAR("C"),
    DEL("\u232b"),
    RESULT("=");

    public final String label;

    KeyAction(String label) {
        this.label = label;
    }
}

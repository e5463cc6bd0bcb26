/*
 * Hands the single char to StringLiteral as a one-character string; printing and parsing happen
 * there.
 */
package app.history;

/** One fixed character: printed as it is, parsed ignoring case. */
public class CharacterLiteral extends StringLiteral {
    public CharacterLiteral(char value) {
        super(String.valueOf(value));
    }
}

/*
 * Chooses how a number field formats its value; PERCENT adds a trailing sign.
 */
package control;

/** How an input or result field shows its number. */
public enum FormatType {
    NUMBER,
    CURRENCY,
    PERCENT
}

/*
 * Turns stored number text into a double, falling back to 0 rather than throwing.
 */
package util;

/** Reads numbers stored as text. */
public final class NumberFormatter {

    /** The number in text such as "3" or "2.5"; null, empty or unreadable text gives 0. */
    public static double parseDouble(String text) {
        if (text == null) {
            return 0;
        }
        try {
            // Trimming lets " 2.5 " read as 2.5.
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

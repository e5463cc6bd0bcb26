/*
 * Turns numbers into display text with the default locale's grouping and decimal marks. Raw typed
 * text keeps its fraction digits untouched, while a double is rounded to a digit limit.
 */
package format;

import java.math.RoundingMode;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

/** Number text for display, in the grouping and decimal marks of the default locale. */
public final class NumberFormatter {

    private NumberFormatter() {
    }

    /**
     * Groups the whole part of a raw number such as "-1234.50" and keeps its fraction as typed
     * ("-1,234.50"). Empty or null gives ""; text that is not a plain number is returned as it is.
     */
    public static String format(String raw) {
        if (raw == null || raw.isEmpty()) {
            return "";
        }
        boolean negative = raw.startsWith("-");
        String digits = negative ? raw.substring(1) : raw;
        int dot = digits.indexOf('.');
        String whole = dot < 0 ? digits : digits.substring(0, dot);
        String fraction = dot < 0 ? null : digits.substring(dot + 1);
        // Only an optional leading minus, digits and at most one dot pass. In "1.2.3" the fraction
        // is "2.3", so it is returned unchanged, as is "1e5".
        if (!whole.matches("\\d*") || (fraction != null && !fraction.matches("\\d*"))) {
            return raw;
        }
        String separator = separator();
        StringBuilder sb = new StringBuilder(negative ? "-" : "");
        for (int i = 0; i < whole.length(); i++) {
            // A separator goes before each digit that has a multiple of three digits after it.
            // Example: "1234567" gets one before index 1 (6 left) and one before index 4 (3 left),
            // giving "1,234,567". An empty whole part, as in ".5", adds nothing.
            if (i > 0 && (whole.length() - i) % 3 == 0) {
                sb.append(separator);
            }
            sb.append(whole.charAt(i));
        }
        if (fraction != null) {
            // The dot is swapped for the locale's decimal mark, so "1.5" shows as "1,5" where a
            // comma is that mark.
            sb.append(DecimalFormatSymbols.getInstance().getDecimalSeparator()).append(fraction);
        }
        return sb.toString();
    }

    /** Grouped text with at most {@code digits} decimals, rounded half up: 5.1254 and 3 give "5.125". */
    public static String format(double value, int digits) {
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(digits);
        // HALF_UP replaces NumberFormat's default half-even rounding, so 2.5 with 0 digits gives
        // "3", not "2".
        nf.setRoundingMode(RoundingMode.HALF_UP);
        return nf.format(value);
    }

    /** The grouping separator that format puts between thousands. */
    public static String separator() {
        return String.valueOf(DecimalFormatSymbols.getInstance().getGroupingSeparator());
    }
}

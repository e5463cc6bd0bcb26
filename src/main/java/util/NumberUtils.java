/*
 * Rounds money amounts and turns numbers into text, either grouped for display or plain for
 * storage.
 */
package util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

import format.NumberFormatter;

/** Money rounding and number text for the calculators. */
public final class NumberUtils {

    private NumberUtils() {
    }

    /** Decimals of the default locale's currency (2 for dollars, 0 for won); 2 when it has none. */
    public static int getRoundPlace() {
        try {
            int digits = Currency.getInstance(Locale.getDefault()).getDefaultFractionDigits();
            // A currency without fixed decimals, such as a pseudo-currency, reports -1 and falls
            // back to 2.
            return digits < 0 ? 2 : digits;
        } catch (IllegalArgumentException | NullPointerException e) {
            return 2;
        }
    }

    /** Half up to {@code places} decimals: 2.345 and 2 give 2.35. */
    public static double round(double value, int places) {
        // valueOf goes through the double's shortest decimal text, so 2.345 rounds as written, to
        // 2.35, rather than from its binary value.
        return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Grouped text rounded to {@code places} decimals; with fixedPlaces every one of them is
     * shown (1.5 and 2 give "1.50"), without it trailing zeros are dropped ("1.5", and 0.0 gives "0").
     */
    public static String format(double value, int places, boolean fixedPlaces) {
        if (!fixedPlaces) {
            return NumberFormatter.format(value, places);
        }
        // The default locale chooses the separators: in a US locale, 1234.5 with 2 places gives
        // "1,234.50".
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMinimumFractionDigits(places);
        nf.setMaximumFractionDigits(places);
        nf.setRoundingMode(RoundingMode.HALF_UP);
        return nf.format(value);
    }

    /** Plain text without grouping, exponent or trailing zeros: 36.0 gives "36". */
    public static String toDecimalString(double value) {
        // A huge value still prints every digit: 1e20 gives "100000000000000000000".
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    /** Plain text rounded half up to exactly {@code scale} decimals: 5.1 and 3 give "5.100". */
    public static String toScaledString(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}

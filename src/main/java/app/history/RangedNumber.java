/*
 * An unsigned numeric field whose minDigits sets only the printed width; parsing needs just one
 * digit, up to maxDigits.
 */
package app.history;

import app.time.DateFieldType;

/** A field printed with at least minDigits digits and parsed from at most maxDigits digits. */
public class RangedNumber extends UnpaddedNumber {
    public RangedNumber(DateFieldType fieldType, int minDigits, int maxDigits) {
        super(fieldType, maxDigits, false, minDigits, 1);
    }
}

/*
 * A numeric field that prints zero-padded to minPrintedDigits, yet still accepts unpadded input
 * because a single parsed digit is enough.
 */
package app.history;

import app.time.DateFieldType;

/** A field printed with at least minPrintedDigits digits and parsed like UnpaddedNumber. */
public class PaddedNumber extends UnpaddedNumber {
    public PaddedNumber(DateFieldType fieldType, int maxParsedDigits, boolean signed, int minPrintedDigits) {
        super(fieldType, maxParsedDigits, signed, minPrintedDigits, 1);
    }
}

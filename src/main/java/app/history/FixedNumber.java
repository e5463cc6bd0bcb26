/*
 * Sets the width by passing numDigits to UnpaddedNumber twice: as its digit count and as its last
 * argument.
 */
package app.history;

import app.time.DateFieldType;

/** A field parsed from exactly numDigits digits; fewer is a failure. */
public class FixedNumber extends UnpaddedNumber {
    public FixedNumber(DateFieldType fieldType, int numDigits, boolean signed, int minPrintedDigits) {
        super(fieldType, numDigits, signed, minPrintedDigits, numDigits);
    }
}

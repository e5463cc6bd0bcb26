/*
 * Reads and writes one numeric date field as plain decimal digits. It is the base for the padded
 * and ranged variants, which only change the printing and parsing widths.
 */
package app.history;

import java.util.Calendar;
import java.util.Map;

import app.time.DateFieldType;

/**
 * A field in decimal digits. Printing pads with zeros to minPrintedDigits ('-' first if
 * negative). Parsing reads a sign when signed, then minParsedDigits to maxParsedDigits digits.
 */
public class UnpaddedNumber implements DatePrinter, DateParser {
    public final DateFieldType fieldType;
    public final int maxParsedDigits;
    public final boolean signed;
    public final int minPrintedDigits;
    public final int minParsedDigits;

    public UnpaddedNumber(DateFieldType fieldType, int maxParsedDigits, boolean signed) {
        this(fieldType, maxParsedDigits, signed, 1, 1);
    }

    protected UnpaddedNumber(DateFieldType fieldType, int maxParsedDigits, boolean signed, int minPrintedDigits, int minParsedDigits) {
        this.fieldType = fieldType;
        this.maxParsedDigits = maxParsedDigits;
        this.signed = signed;
        this.minPrintedDigits = minPrintedDigits;
        this.minParsedDigits = minParsedDigits;
    }

    @Override
    public void printTo(StringBuilder out, Calendar value) {
        final int fieldValue = fieldType.get(value);
        if (fieldValue < 0) {
            out.append('-');
        }
        // Widening to long before Math.abs keeps Integer.MIN_VALUE positive. For example, -7 with
        // minPrintedDigits 3 prints "-007", with the zeros going after the sign.
        final String digits = Long.toString(Math.abs((long) fieldValue));
        for (int i = digits.length(); i < minPrintedDigits; i++) {
            out.append('0');
        }
        out.append(digits);
    }

    @Override
    public int parseInto(Map<DateFieldType, Integer> bucket, String text, int position) {
        int i = position;
        boolean negative = false;
        // A sign is read only for signed fields and only if a character is left; '+' counts as
        // positive.
        if (signed && i < text.length() && (text.charAt(i) == '-' || text.charAt(i) == '+')) {
            negative = text.charAt(i++) == '-';
        }
        final int start = i;
        long fieldValue = 0;
        // Reading stops at the first non-digit or after maxParsedDigits digits. For example,
        // "+12x" at 0, signed, with max 4, reads 12 and returns 3.
        while (i < text.length() && i - start < maxParsedDigits && text.charAt(i) >= '0' && text.charAt(i) <= '9') {
            fieldValue = fieldValue * 10 + (text.charAt(i++) - '0');
        }
        // Too few digits, including a lone sign, fail with ~position and leave the bucket
        // untouched.
        if (i - start < minParsedDigits) {
            return ~position;
        }
        bucket.put(fieldType, (int) (negative ? -fieldValue : fieldValue));
        return i;
    }
}

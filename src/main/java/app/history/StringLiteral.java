/*
 * Matches and emits one fixed piece of text in a date pattern.
 */
package app.history;

import java.util.Calendar;
import java.util.Map;

import app.time.DateFieldType;

/** Fixed text: printed as it is, parsed ignoring case. */
public class StringLiteral implements DatePrinter, DateParser {
    public final String value;

    public StringLiteral(String value) {
        this.value = value;
    }

    @Override
    public void printTo(StringBuilder out, Calendar date) {
        out.append(value);
    }

    @Override
    public int parseInto(Map<DateFieldType, Integer> bucket, String text, int position) {
        // On a match this returns the index just past the literal, otherwise ~position. The bucket
        // is never written, since a literal carries no field.
        return HistoryTask.regionMatchesIgnoreCase(position, text, value) ? position + value.length() : ~position;
    }
}

/*
 * Turns any DateParser into a whole-text parser. wrap adapts the parser, and parse runs it from
 * position 0 and builds a Calendar from the collected fields.
 */
package app.history;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

import app.time.DateFieldType;

/** The public parser: a DateParser that reads a whole text into a date. */
public interface FormatParser extends DateParser {

    static FormatParser wrap(DateParser parser) {
        // null stays null and an existing FormatParser is reused; anything else gets a
        // ParserAdapter.
        if (parser == null || parser instanceof FormatParser) {
            return (FormatParser) parser;
        }
        return new ParserAdapter(parser);
    }

    /**
     * The whole text must match. Fields the text does not name keep the values of a cleared
     * Calendar, and a value out of its field's range throws IllegalArgumentException.
     */
    default Calendar parse(String text) {
        final Map<DateFieldType, Integer> bucket = new LinkedHashMap<>();
        final int end = parseInto(bucket, text, 0);
        if (end < text.length()) {
            // A negative end is a failure encoded as ~position, so ~end recovers where it failed:
            // ~3 reports "at 3". A non-negative end short of the text means trailing characters,
            // reported at end.
            throw new IllegalArgumentException("Invalid format: \"" + text + "\" at " + (end < 0 ? ~end : end));
        }
        final Calendar value = Calendar.getInstance();
        // Clearing and turning off leniency mean that unnamed fields keep cleared values and an
        // out-of-range value is not rolled over. Entries are applied in the order the parsers
        // added them.
        value.clear();
        value.setLenient(false);
        for (Map.Entry<DateFieldType, Integer> entry : bucket.entrySet()) {
            entry.getKey().set(value, entry.getValue());
        }
        // Forces the fields to be computed now, which is when a non-lenient Calendar throws
        // IllegalArgumentException for a bad value.
        value.getTimeInMillis();
        return value;
    }
}

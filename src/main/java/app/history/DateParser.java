package app.history;

import java.util.Map;

import app.time.DateFieldType;

/** Reads part of a text into a bucket of field values. */
public interface DateParser {
    /** Returns the position after the parsed text, or ~position when the text does not match. */
    int parseInto(Map<DateFieldType, Integer> bucket, String text, int position);
}

/*
 * Prints and parses a field by its display name in the default locale, in LONG or SHORT style.
 */
package app.history;

import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import app.time.DateFieldType;

/**
 * A field as the default locale's text, e.g. "January" (or "Jan" when short). Parsing takes the
 * longest of the locale's texts that matches, ignoring case.
 */
public class TextElement implements DatePrinter, DateParser {
    public final DateFieldType fieldType;
    public final boolean isShort;

    public TextElement(DateFieldType fieldType, boolean isShort) {
        this.fieldType = fieldType;
        this.isShort = isShort;
    }

    @Override
    public void printTo(StringBuilder out, Calendar value) {
        out.append(value.getDisplayName(fieldType.field, isShort ? Calendar.SHORT : Calendar.LONG, Locale.getDefault()));
    }

    @Override
    public int parseInto(Map<DateFieldType, Integer> bucket, String text, int position) {
        // A fresh Calendar is asked only for the map from display name to field value. Calendar
        // may return null, which is handled below as no match.
        final Map<String, Integer> names = Calendar.getInstance().getDisplayNames(fieldType.field, isShort ? Calendar.SHORT : Calendar.LONG, Locale.getDefault());
        String best = null;
        if (names != null) {
            for (String name : names.keySet()) {
                // The longest match wins, so a name that is the start of a longer one cannot cut
                // the parse short.
                if (HistoryTask.regionMatchesIgnoreCase(position, text, name) && (best == null || name.length() > best.length())) {
                    best = name;
                }
            }
        }
        if (best == null) {
            return ~position;
        }
        // Stores the name's Calendar value plus fieldType.offset and moves past the whole name.
        bucket.put(fieldType, names.get(best) + fieldType.offset);
        return position + best.length();
    }
}

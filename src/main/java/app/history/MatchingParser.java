/*
 * Picks, among alternative parsers tried at one position, the one ending furthest along. Each
 * fills its own copy of the bucket, and only the winner's copy is written back.
 */
package app.history;

import java.util.LinkedHashMap;
import java.util.Map;

import app.time.DateFieldType;

/**
 * Tries every parser at the same position and keeps the longest match. A null entry matches
 * nothing, which makes the whole element optional. Fails when every parser fails.
 */
public class MatchingParser implements DateParser {
    public final DateParser[] parsers;

    public MatchingParser(DateParser[] parsers) {
        this.parsers = parsers;
    }

    @Override
    public int parseInto(Map<DateFieldType, Integer> bucket, String text, int position) {
        // Starts as the failure code, e.g. -6 at position 5. A match ending anywhere, even at
        // position itself, is greater.
        int best = ~position;
        Map<DateFieldType, Integer> bestFields = null;
        for (DateParser parser : parsers) {
            final Map<DateFieldType, Integer> fields = new LinkedHashMap<>(bucket);
            final int end = parser == null ? position : parser.parseInto(fields, text, position);
            // The test is strictly greater, so on a tie the earlier parser wins.
            if (end > best) {
                best = end;
                bestFields = fields;
            }
        }
        if (bestFields != null) {
            bucket.clear();
            bucket.putAll(bestFields);
        }
        return best;
    }
}

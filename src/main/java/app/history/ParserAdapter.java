/*
 * Wraps a DateParser so it can be used where a FormatParser is needed, forwarding every parse
 * unchanged.
 */
package app.history;

import java.util.Map;

import app.time.DateFieldType;

/** Lets a plain DateParser stand as a FormatParser, and hands the plain one back. */
public class ParserAdapter implements FormatParser {
    public final DateParser parser;

    ParserAdapter(DateParser parser) {
        this.parser = parser;
    }

    /**
     * Unwraps an adapter to the parser it holds; any other FormatParser is returned as itself,
     * which compiles only because a FormatParser is a DateParser.
     */
    public static DateParser adapt(FormatParser parser) {
        return parser instanceof ParserAdapter ? ((ParserAdapter) parser).parser : parser;
    }

    @Override
    public int parseInto(Map<DateFieldType, Integer> bucket, String text, int position) {
        return parser.parseInto(bucket, text, position);
    }
}

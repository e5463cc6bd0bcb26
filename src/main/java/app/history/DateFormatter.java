/*
 * Pairs an optional printer with an optional parser. Each direction throws
 * UnsupportedOperationException when its half is null. print collects the printer's output in a
 * new builder.
 */
package app.history;

import java.util.Calendar;

/** Prints dates through its printer and parses texts through its parser; either may be missing. */
public class DateFormatter {
    public final DatePrinter printer;
    public final DateParser parser;

    public DateFormatter(DatePrinter printer, DateParser parser) {
        this.printer = printer;
        this.parser = parser;
    }

    public String print(Calendar value) {
        if (printer == null) {
            throw new UnsupportedOperationException("Printing not supported");
        }
        final StringBuilder out = new StringBuilder();
        printer.printTo(out, value);
        return out.toString();
    }

    public Calendar parse(String text) {
        if (parser == null) {
            throw new UnsupportedOperationException("Parsing not supported");
        }
        // wrap turns a plain DateParser into a FormatParser, so the whole text must match and the
        // result is a non-lenient Calendar.
        return FormatParser.wrap(parser).parse(text);
    }
}

/*
 * Splits an alternating list into a printer sequence and a parser sequence, pulling in a nested
 * composite's own arrays in place. printTo runs every printer in order on one builder. parseInto
 * feeds each parser the position the previous one returned.
 */
package app.history;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.time.DateFieldType;

/**
 * Runs a list of printer/parser pairs in order: printers at even indices, parsers at odd ones,
 * nested composites flattened. printers (or parsers) is null when the list is empty or any of its
 * slots is null.
 */
public class CompositeElement implements DatePrinter, DateParser {
    public final DatePrinter[] printers;
    public final DateParser[] parsers;

    public CompositeElement(List<?> pairs) {
        final List<Object> printerList = new ArrayList<>();
        final List<Object> parserList = new ArrayList<>();
        for (int i = 0; i < pairs.size(); i++) {
            final Object element = pairs.get(i);
            final List<Object> slot = i % 2 == 0 ? printerList : parserList;
            if (element instanceof CompositeElement) {
                final CompositeElement inner = (CompositeElement) element;
                // Example: in p1, q1, c, d, where c is a composite whose printers are a and b,
                // printers becomes p1, a, b and parsers becomes q1, d. If d were a composite with
                // null parsers, a null would be added and parsers would be null.
                final Object[] parts = i % 2 == 0 ? inner.printers : inner.parsers;
                slot.addAll(parts == null ? Collections.singletonList(null) : Arrays.asList(parts));
            } else {
                slot.add(element);
            }
        }
        printers = printerList.isEmpty() || printerList.contains(null) ? null : printerList.toArray(new DatePrinter[0]);
        parsers = parserList.isEmpty() || parserList.contains(null) ? null : parserList.toArray(new DateParser[0]);
    }

    @Override
    public void printTo(StringBuilder out, Calendar value) {
        for (DatePrinter printer : printers) {
            printer.printTo(out, value);
        }
    }

    @Override
    public int parseInto(Map<DateFieldType, Integer> bucket, String text, int position) {
        // Stops at the first negative result. Starting at 0, a parser returning 4 followed by one
        // returning ~4, which is -5, ends the loop, and -5 is returned, marking a failure at 4.
        for (int i = 0; i < parsers.length && position >= 0; i++) {
            position = parsers[i].parseInto(bucket, text, position);
        }
        return position;
    }
}

/*
 * Printers append to the caller's builder, so several can fill one text in turn.
 */
package app.history;

import java.util.Calendar;

/** Writes part of a date as text. */
public interface DatePrinter {
    void printTo(StringBuilder out, Calendar value);
}

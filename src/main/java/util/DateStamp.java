/*
 * Formats instants as text in one fixed pattern. An instance captures the current time once, and
 * also carries a Calendar that callers fill and then format through calendarText.
 */
package util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** The app's date stamp: the time it was made, in one text form. */
public class DateStamp {
    public static final String FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Fixed at construction, so toString gives the same text however often it runs.
     */
    public final long time;
    /** A date that callers set field by field (the item edit dialog's date). */
    public final Calendar calendar = Calendar.getInstance();

    /** Kind 1 stamps the current time. */
    public DateStamp(int kind) {
        this.time = System.currentTimeMillis();
    }

    /** The current time as a date stamp. */
    public static String now() {
        return new DateStamp(1).toString();
    }

    @Override
    public String toString() {
        // Locale.US keeps the digits ASCII whatever the default locale is; the time zone is the
        // default one.
        return new SimpleDateFormat(FORMAT, Locale.US).format(new Date(time));
    }

    /** Works out the calendar's time after fields were set, rolling over values out of range. */
    public void computeTime() {
        calendar.getTimeInMillis();
    }

    /** The calendar's date as a date stamp. */
    public String calendarText() {
        return new SimpleDateFormat(FORMAT, Locale.US).format(calendar.getTime());
    }
}

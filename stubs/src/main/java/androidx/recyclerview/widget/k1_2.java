// Stand-in under a library name for the app's date stamp: the time it was made, in one text form.
package androidx.recyclerview.widget;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class k1_2 {
    public static final String FORMAT = "yyyy-MM-dd HH:mm:ss";
    public final long time;
    /** A date that callers set field by field (the item edit dialog's date). */
    public final Calendar h = Calendar.getInstance();

    /** Kind 1 stamps the current time. */
    public k1_2(int kind) {
        this.time = System.currentTimeMillis();
    }

    /** The current time as a date stamp. */
    public static String d() {
        return new k1_2(1).toString();
    }

    @Override
    public String toString() {
        return new SimpleDateFormat(FORMAT, Locale.US).format(new Date(time));
    }

    /** Works out h's time after fields were set, rolling over values out of range. */
    public void k() {
        h.getTimeInMillis();
    }

    /** h as a date stamp. */
    public String e() {
        return new SimpleDateFormat(FORMAT, Locale.US).format(h.getTime());
    }
}

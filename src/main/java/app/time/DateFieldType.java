/*
 * Reads and writes one Calendar field, shifting only the month by one: Calendar keeps March as 2,
 * so get returns 3, and set with 3 stores 2 again.
 */
package app.time;

import java.util.Calendar;

/**
 * Names one date field by its Calendar field number. Values are read and written as people count
 * them: months from 1, every other field as Calendar keeps it.
 */
public class DateFieldType {
    public final int field;
    // added to the Calendar value to give the field value
    public final int offset;

    public DateFieldType(int field) {
        this.field = field;
        // Only MONTH gets an offset of 1; every other field passes through unchanged with an
        // offset of 0.
        this.offset = field == Calendar.MONTH ? 1 : 0;
    }

    public int get(Calendar value) {
        return value.get(field) + offset;
    }

    public void set(Calendar value, int fieldValue) {
        value.set(field, fieldValue - offset);
    }
}

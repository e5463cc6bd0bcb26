/*
 * Follows the same pattern for the health and size history. Each getter caches its table by name
 * with MeasureTable::new, so repeated calls return one shared instance. toHealthValues and
 * toSizeValues turn a row into ContentValues.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;

import com.jee.calc.shopping.db.HealthHistoryTable.HealthHistoryRow;
import com.jee.calc.shopping.db.SizeHistoryTable.SizeHistoryRow;

/** The app's cached body-measure and size history, newest first. */
public class MeasureTable extends TableCache {
    /**
     * Private, so cache with this maker is the only way to build one.
     */
    private MeasureTable(Context context, String table, Class rowClass) {
        super(context, table, rowClass);
    }

    /** The HealthHistory table. */
    public static MeasureTable getHealthTable(Context context) {
        return (MeasureTable) cache(context, "HealthHistory", HealthHistoryRow.class, MeasureTable::new);
    }

    public static ContentValues toHealthValues(HealthHistoryRow row) {
        return toValues(row);
    }

    /** The SizeHistory table. */
    public static MeasureTable getSizeTable(Context context) {
        return (MeasureTable) cache(context, "SizeHistory", SizeHistoryRow.class, MeasureTable::new);
    }

    public static ContentValues toSizeValues(SizeHistoryRow row) {
        return toValues(row);
    }
}

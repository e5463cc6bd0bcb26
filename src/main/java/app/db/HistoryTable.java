/*
 * Gives typed access to six history tables over TableCache. Each getter names its table and row
 * class and passes the private constructor as the maker, so a table is read once and shared until
 * the database helper changes. The to...Values methods convert a row into its column values
 * through TableCache.toValues. updateUnitPriceHistory writes a changed unit-price row back through
 * update.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;

import com.jee.calc.shopping.db.CalcHistoryTable.CalcHistoryRow;
import com.jee.calc.shopping.db.DiscountHistoryTable.DiscountHistoryRow;
import com.jee.calc.shopping.db.InterestHistoryTable.InterestHistoryRow;
import com.jee.calc.shopping.db.PercentHistoryTable.PercentHistoryRow;
import com.jee.calc.shopping.db.TimeHistoryTable.TimeHistoryRow;
import com.jee.calc.shopping.db.UnitPriceHistoryTable.UnitPriceHistoryRow;

/** The cached history of the calculator, discount, interest, percent, time and unit-price screens. */
public class HistoryTable extends TableCache {
    /**
     * Private, so instances come only from cache, through the HistoryTable::new maker.
     */
    private HistoryTable(Context context, String table, Class rowClass) {
        super(context, table, rowClass);
    }

    public static HistoryTable getCalcTable(Context context) {
        // The cast holds as long as each of these table names is cached only with a HistoryTable
        // maker, because the cache is keyed by name alone.
        return (HistoryTable) cache(context, "CalcHistory", CalcHistoryRow.class, HistoryTable::new);
    }

    public static HistoryTable getDiscountTable(Context context) {
        return (HistoryTable) cache(context, "DiscountHistory", DiscountHistoryRow.class, HistoryTable::new);
    }

    public static HistoryTable getInterestTable(Context context) {
        return (HistoryTable) cache(context, "InterestHistory", InterestHistoryRow.class, HistoryTable::new);
    }

    public static HistoryTable getPercentTable(Context context) {
        return (HistoryTable) cache(context, "PercentHistory", PercentHistoryRow.class, HistoryTable::new);
    }

    public static HistoryTable getTimeTable(Context context) {
        return (HistoryTable) cache(context, "TimeHistory", TimeHistoryRow.class, HistoryTable::new);
    }

    public static HistoryTable getUnitPriceTable(Context context) {
        return (HistoryTable) cache(context, "UnitPriceHistory", UnitPriceHistoryRow.class, HistoryTable::new);
    }

    public static ContentValues toCalcValues(CalcHistoryRow row) {
        return toValues(row);
    }

    public static ContentValues toDiscountValues(DiscountHistoryRow row) {
        return toValues(row);
    }

    public static ContentValues toInterestValues(InterestHistoryRow row) {
        return toValues(row);
    }

    public static ContentValues toPercentValues(PercentHistoryRow row) {
        return toValues(row);
    }

    public static ContentValues toTimeValues(TimeHistoryRow row) {
        return toValues(row);
    }

    /** Stores the row by id; when a record changed, it replaces the cached row with that id. */
    public void updateUnitPriceHistory(Context context, UnitPriceHistoryRow row) {
        // update's result, whether any record matched the id, is dropped. The cached row is
        // replaced only when a record matched.
        update(context, row);
    }
}

package app.db;

import android.content.ContentValues;
import android.content.Context;

import com.jee.calc.shopping.db.CalcHistoryTable.CalcHistoryRow;
import com.jee.calc.shopping.db.DiscountHistoryTable.DiscountHistoryRow;
import com.jee.calc.shopping.db.InterestHistoryTable.InterestHistoryRow;
import com.jee.calc.shopping.db.PercentHistoryTable.PercentHistoryRow;
import com.jee.calc.shopping.db.TimeHistoryTable.TimeHistoryRow;
import com.jee.calc.shopping.db.UnitPriceHistoryTable.UnitPriceHistoryRow;

import dbmanager.DBManager;

/** The cached history of the calculator, discount, interest, percent, time and unit-price screens. */
public class HistoryTable extends TableCache {
    private static HistoryTable calcTable, discountTable, interestTable, percentTable, timeTable, unitPriceTable;

    private HistoryTable(Context context, String table, Class rowClass) {
        super(context, table, rowClass);
    }

    public static synchronized HistoryTable getCalcTable(Context context) {
        if (!isCurrent(calcTable, context)) {
            calcTable = new HistoryTable(context, "CalcHistory", CalcHistoryRow.class);
        }
        return calcTable;
    }

    public static synchronized HistoryTable getDiscountTable(Context context) {
        if (!isCurrent(discountTable, context)) {
            discountTable = new HistoryTable(context, "DiscountHistory", DiscountHistoryRow.class);
        }
        return discountTable;
    }

    public static synchronized HistoryTable getInterestTable(Context context) {
        if (!isCurrent(interestTable, context)) {
            interestTable = new HistoryTable(context, "InterestHistory", InterestHistoryRow.class);
        }
        return interestTable;
    }

    public static synchronized HistoryTable getPercentTable(Context context) {
        if (!isCurrent(percentTable, context)) {
            percentTable = new HistoryTable(context, "PercentHistory", PercentHistoryRow.class);
        }
        return percentTable;
    }

    public static synchronized HistoryTable getTimeTable(Context context) {
        if (!isCurrent(timeTable, context)) {
            timeTable = new HistoryTable(context, "TimeHistory", TimeHistoryRow.class);
        }
        return timeTable;
    }

    public static synchronized HistoryTable getUnitPriceTable(Context context) {
        if (!isCurrent(unitPriceTable, context)) {
            unitPriceTable = new HistoryTable(context, "UnitPriceHistory", UnitPriceHistoryRow.class);
        }
        return unitPriceTable;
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

    public static ContentValues toUnitPriceValues(UnitPriceHistoryRow row) {
        return toValues(row);
    }

    /** Stores the row by id; only when a record was updated does it replace the cached row with that id. */
    public void updateUnitPriceHistory(Context context, UnitPriceHistoryRow row) {
        boolean updated;
        synchronized (DBManager.getInstance(context)) {
            updated = DBManager.openDatabase().update("UnitPriceHistory", toUnitPriceValues(row), "id=?",
                    new String[]{String.valueOf(row.id)}) > 0;
            DBManager.closeDatabase();
        }
        if (updated) {
            for (int i = 0; i < rows.size(); i++) {
                if (((UnitPriceHistoryRow) rows.get(i)).id == row.id) {
                    rows.set(i, row);
                    break;
                }
            }
        }
    }
}

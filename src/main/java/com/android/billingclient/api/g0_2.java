package com.android.billingclient.api;

import android.content.ContentValues;
import android.content.Context;

import com.jee.calc.shopping.db.HealthHistoryTable.HealthHistoryRow;
import com.jee.calc.shopping.db.SizeHistoryTable.SizeHistoryRow;

import app.db.TableCache;

/** The app's cached body-measure (i) and size (k) history; b is the table's rows, newest first. */
public class g0_2 extends TableCache {
    private static g0_2 healthTable, sizeTable;

    public final java.util.ArrayList b = rows;

    private g0_2(Context context, String table, Class rowClass) {
        super(context, table, rowClass);
    }

    /** The HealthHistory table. */
    public static synchronized g0_2 i(Context context) {
        if (!isCurrent(healthTable, context)) {
            healthTable = new g0_2(context, "HealthHistory", HealthHistoryRow.class);
        }
        return healthTable;
    }

    /** The columns of a HealthHistory row. */
    public static ContentValues n(HealthHistoryRow row) {
        return toValues(row);
    }

    /** The SizeHistory table. */
    public static synchronized g0_2 k(Context context) {
        if (!isCurrent(sizeTable, context)) {
            sizeTable = new g0_2(context, "SizeHistory", SizeHistoryRow.class);
        }
        return sizeTable;
    }

    /** The columns of a SizeHistory row. */
    public static ContentValues p(SizeHistoryRow row) {
        return toValues(row);
    }
}

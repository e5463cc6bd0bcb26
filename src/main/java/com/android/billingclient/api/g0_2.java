package com.android.billingclient.api;

import android.content.ContentValues;
import android.content.Context;

import com.jee.calc.shopping.db.HealthHistoryTable.HealthHistoryRow;
import com.jee.calc.shopping.db.SizeHistoryTable.SizeHistoryRow;

import app.db.TableCache;

/** The app's cached body-measure (i) and size (k) history; b is the table's rows, newest first. */
public class g0_2 extends TableCache {
    public final java.util.ArrayList b = rows;

    private g0_2(Context context, String table, Class rowClass) {
        super(context, table, rowClass);
    }

    /** The HealthHistory table. */
    public static g0_2 i(Context context) {
        return (g0_2) cache(context, "HealthHistory", HealthHistoryRow.class, g0_2::new);
    }

    public static ContentValues n(HealthHistoryRow row) {
        return toValues(row);
    }

    /** The SizeHistory table. */
    public static g0_2 k(Context context) {
        return (g0_2) cache(context, "SizeHistory", SizeHistoryRow.class, g0_2::new);
    }

    public static ContentValues p(SizeHistoryRow row) {
        return toValues(row);
    }
}

/*
 * Wraps an SQLiteOpenHelper so that callers get writable access as an SqlBinder, and refuses
 * main-thread queries unless they were allowed at construction.
 */
package db;

import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;

import sqlimpl.SqlBinder;

/** A database reached through an SQLiteOpenHelper, with the thread checks its statements make. */
public class DatabaseConnection {
    public final OpenHelper openHelper;
    /**
     * When true, assertNotMainThread never throws.
     */
    public final boolean allowMainThreadQueries;

    public DatabaseConnection(SQLiteOpenHelper helper, boolean allowMainThreadQueries) {
        this.openHelper = new OpenHelper(helper);
        this.allowMainThreadQueries = allowMainThreadQueries;
    }

    public void assertNotMainThread() {
        // No check is made when no main looper has been prepared.
        if (!allowMainThreadQueries && Looper.getMainLooper() != null && Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Database access on the main thread");
        }
    }

    /** This connection runs no suspending transactions, so there is nothing to refuse. */
    public void assertNotSuspendingTransaction() {
    }

    public static class OpenHelper {
        public final SQLiteOpenHelper helper;

        public OpenHelper(SQLiteOpenHelper helper) {
            this.helper = helper;
        }

        public SqlBinder getWritableDatabase() {
            // Each call wraps the helper's database in a new SqlBinder.
            return new SqlBinder(helper.getWritableDatabase());
        }
    }
}

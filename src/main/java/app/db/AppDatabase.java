/*
 * Each static call forwards straight to the matching DBManager static: getDatabase opens the
 * database and close closes it. No state or locking is added here.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import dbmanager.DBManager;

/** DBManager under the name the history code uses. */
public final class AppDatabase {

    public static DBManager getInstance(Context context) {
        return DBManager.getInstance(context);
    }

    public static SQLiteDatabase getDatabase() {
        return DBManager.openDatabase();
    }

    public static void close() {
        DBManager.closeDatabase();
    }
}

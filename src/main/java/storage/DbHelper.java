/*
 * Each method forwards straight to DBManager and keeps no state of its own, so every caller shares
 * DBManager's instance and database.
 */
package storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import dbmanager.DBManager;

/** DBManager under the name the size history uses. */
public final class DbHelper {

    public static DBManager getInstance(Context context) {
        return DBManager.getInstance(context);
    }

    public static SQLiteDatabase openDatabase() {
        return DBManager.openDatabase();
    }

    public static void closeDatabase() {
        DBManager.closeDatabase();
    }
}

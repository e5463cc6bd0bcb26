package storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import dbmanager.DBManager;

/** The calc.db helper under the name the size history uses: the same object and open count as DBManager. */
public final class DbHelper {

    private DbHelper() {
    }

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

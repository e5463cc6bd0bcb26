package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import dbmanager.DBManager;

/** The calc.db helper under the name the history code uses: the same object and open count as DBManager. */
public final class AppDatabase {

    private AppDatabase() {
    }

    public static DBManager getInstance(Context context) {
        return DBManager.getInstance(context);
    }

    public static SQLiteDatabase getDatabase() {
        return DBManager.openDatabase();
    }

    /** Counts one user less, like DBManager.closeDatabase. */
    public static void close() {
        DBManager.closeDatabase();
    }
}

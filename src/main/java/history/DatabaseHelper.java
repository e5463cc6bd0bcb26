package history;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import dbmanager.DBManager;

/** The calc.db helper under the name the loan screen uses: the same object and open count as DBManager. */
public interface DatabaseHelper {

    static DatabaseHelper getInstance(Context context) {
        return DBManager.getInstance(context);
    }

    static SQLiteDatabase getDatabase() {
        return DBManager.openDatabase();
    }

    static void closeDatabase() {
        DBManager.closeDatabase();
    }
}

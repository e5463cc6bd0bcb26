/*
 * Static aliases that forward straight to DBManager's shared instance and its open and close
 * calls.
 */
package history;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import dbmanager.DBManager;

/** DBManager under the name the loan screen uses. */
public interface DatabaseHelper {

    static DatabaseHelper getInstance(Context context) {
        return DBManager.getInstance(context);
    }

    static SQLiteDatabase getDatabase() {
        // Pair each open with closeDatabase, as getLastId in LoanHistoryStore does with the same
        // DBManager calls.
        return DBManager.openDatabase();
    }

    static void closeDatabase() {
        DBManager.closeDatabase();
    }
}

/*
 * Gives the loan screen a typed handle on the loan record table. getInstance casts RecordTable's
 * loan table, toContentValues forwards row conversion, and getLastId queries LoanHistory directly.
 */
package history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.jee.calc.shopping.db.LoanHistoryTable.LoanHistoryRow;

import app.db.RecordTable;
import dbmanager.DBManager;

/** The loan history the loan screen saves to: RecordTable.getLoanTable's object, rows and columns. */
public class LoanHistoryStore extends RecordTable {

    public LoanHistoryStore(Context context, String table, Class rowClass) {
        super(context, table, rowClass);
    }

    public static LoanHistoryStore getInstance(Context context) {
        // The cast holds only if getLoanTable built a LoanHistoryStore; otherwise it throws
        // ClassCastException.
        return (LoanHistoryStore) RecordTable.getLoanTable(context);
    }

    public static ContentValues toContentValues(LoanHistoryRow row) {
        return RecordTable.toLoanValues(row);
    }

    /** The highest stored id, or 0 when the table is empty. */
    public static int getLastId(Context context) {
        int lastId = 0;
        // Locking on the DBManager instance keeps this open, query and close from interleaving
        // with other code that locks it.
        synchronized (DBManager.getInstance(context)) {
            // Sorting by id descending with limit "1" returns at most the one highest id.
            Cursor cursor = DBManager.openDatabase().query("LoanHistory", new String[]{"id"}, null, null, null, null,
                    "id DESC", "1");
            if (cursor.moveToFirst()) {
                lastId = cursor.getInt(0);
            }
            cursor.close();
            DBManager.closeDatabase();
        }
        return lastId;
    }
}

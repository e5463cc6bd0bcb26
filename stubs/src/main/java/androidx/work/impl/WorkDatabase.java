// Stand-in for WorkManager's database: a SQLite store with transactions and a preference table.
package androidx.work.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import androidx.work.impl.model.Preference;

public abstract class WorkDatabase {
    public final SQLiteDatabase database;

    /** An in-memory store. */
    protected WorkDatabase() {
        // Opens a fresh in-memory database, so nothing outlives the instance, unlike WorkManager's
        // database, which is kept in a file.
        database = SQLiteDatabase.create(null);
        database.execSQL("CREATE TABLE IF NOT EXISTS Preference (`key` TEXT NOT NULL PRIMARY KEY, long_value INTEGER)");
    }

    /** Begins a transaction. */
    public void beginTransaction() {
        database.beginTransaction();
    }

    /** Marks the transaction successful. */
    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    /** Ends the transaction: committed if marked successful, else rolled back. */
    public void endTransaction() {
        database.endTransaction();
    }

    /** The preference DAO. */
    public PreferenceDao preferenceDao() {
        return new PreferenceDao();
    }

    public class PreferenceDao {
        public Long getLongValue(String key) {
            try (Cursor cursor = database.rawQuery("SELECT long_value FROM Preference WHERE `key` = ?", new String[] {key})) {
                return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : null;
            }
        }

        public void insertPreference(Preference preference) {
            ContentValues values = new ContentValues();
            values.put("`key`", preference.key);
            values.put("long_value", preference.value);
            database.insertWithOnConflict("Preference", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }
}

/*
 * Forwards bind calls to the wrapped SQLite object, casting it to SQLiteProgram on each call.
 */
package sqlimpl;

import android.database.sqlite.SQLiteClosable;
import android.database.sqlite.SQLiteProgram;

/**
 * Wraps an SQLiteDatabase (from DatabaseConnection's open helper) or a compiled program. The bind
 * methods need a program.
 */
public class SqlBinder {
    public final SQLiteClosable delegate;

    public SqlBinder(SQLiteClosable delegate) {
        this.delegate = delegate;
    }

    /**
     * With a database delegate the cast throws ClassCastException. Indexes are 1-based, as in
     * SQLiteProgram.
     */
    public void bindString(int index, String value) {
        ((SQLiteProgram) delegate).bindString(index, value);
    }

    public void bindLong(int index, long value) {
        ((SQLiteProgram) delegate).bindLong(index, value);
    }

    public void bindBlob(int index, byte[] value) {
        ((SQLiteProgram) delegate).bindBlob(index, value);
    }

    public void bindNull(int index) {
        ((SQLiteProgram) delegate).bindNull(index);
    }
}

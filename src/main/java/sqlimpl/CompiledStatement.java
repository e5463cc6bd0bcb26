/*
 * A SqlBinder built only from a SQLiteStatement, which is a program, so its bind calls never fail
 * the cast.
 */
package sqlimpl;

import android.database.sqlite.SQLiteStatement;

/** A compiled statement; its delegate is the SQLiteStatement, which takes the bindings. */
public class CompiledStatement extends SqlBinder {
    public CompiledStatement(SQLiteStatement statement) {
        super(statement);
    }
}

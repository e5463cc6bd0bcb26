// Stand-in for Room's shared statement: the database it runs on.
package androidx.room;

import androidx.work.impl.WorkDatabase_Impl;

public class SharedSQLiteStatement {
    public final WorkDatabase_Impl database;

    public SharedSQLiteStatement(WorkDatabase_Impl database, int kind) {
        this.database = database;
    }
}

// Stand-in for WorkManager's generated database class: the WorkDatabase stand-in does the work.
package androidx.work.impl;

import android.database.sqlite.SQLiteDatabase;

public class WorkDatabase_Impl extends WorkDatabase {
    public WorkDatabase_Impl() {
    }

    public WorkDatabase_Impl(SQLiteDatabase database) {
        super(database);
    }
}

// Stand-in for Room's insertion adapter: the database it inserts into.
package androidx.room;

import androidx.work.impl.WorkDatabase_Impl;

public class EntityInsertionAdapter {
    public final WorkDatabase_Impl database;

    public EntityInsertionAdapter(WorkDatabase_Impl database, int kind) {
        this.database = database;
    }
}

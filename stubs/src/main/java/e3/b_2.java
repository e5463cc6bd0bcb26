// Stand-in for Room's insertion adapter: the database it inserts into, and which entity (kind).
package e3;

import androidx.work.impl.WorkDatabase_Impl;

public class b_2 {
    public final WorkDatabase_Impl database;
    public final int kind;

    public b_2(WorkDatabase_Impl database, int kind) {
        this.database = database;
        this.kind = kind;
    }
}

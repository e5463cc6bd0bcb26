// Stand-in for Room's shared statement: the database it runs on, and which statement (kind).
package e3;

import androidx.work.impl.WorkDatabase_Impl;

public class e_2 {
    public final WorkDatabase_Impl database;
    public final int kind;

    public e_2(WorkDatabase_Impl database, int kind) {
        this.database = database;
        this.kind = kind;
    }
}

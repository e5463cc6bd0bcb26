// Stand-in for Room's insertion adapter: the database it inserts into.
package e3;

import androidx.work.impl.WorkDatabase_Impl;

public class b_2 {
    public final WorkDatabase_Impl database;

    public b_2(WorkDatabase_Impl database, int kind) {
        this.database = database;
    }
}

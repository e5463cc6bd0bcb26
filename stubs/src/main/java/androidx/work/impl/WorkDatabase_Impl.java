// Stand-in for WorkManager's generated database class: the WorkDatabase stand-in does the work.
package androidx.work.impl;

public class WorkDatabase_Impl extends WorkDatabase {
}

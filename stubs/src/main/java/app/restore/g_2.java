// Stand-in for WorkManager's storage-not-low constraint tracker: the app context and task executor it tracks with.
package app.restore;

import android.content.Context;

public class g_2 {
    public final Context context;
    public final h3.a_2 taskExecutor;

    public g_2(Context context, h3.a_2 taskExecutor) {
        this.context = context;
        this.taskExecutor = taskExecutor;
    }
}

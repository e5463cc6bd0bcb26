// Stand-in for WorkManager's battery-charging constraint tracker: the app context and task executor it tracks with.
package app.restore;

import android.content.Context;

public class a_2 {
    public final Context context;
    public final h3.a_2 taskExecutor;

    public a_2(Context context, h3.a_2 taskExecutor) {
        this.context = context;
        this.taskExecutor = taskExecutor;
    }
}

// Stand-in for WorkManager's storage-not-low constraint tracker: the app context and task executor it tracks with.
package androidx.work.impl.constraints.trackers;

import android.content.Context;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public class StorageNotLowTracker {
    public final Context context;
    public final TaskExecutor taskExecutor;

    public StorageNotLowTracker(Context context, TaskExecutor taskExecutor) {
        this.context = context;
        this.taskExecutor = taskExecutor;
    }
}

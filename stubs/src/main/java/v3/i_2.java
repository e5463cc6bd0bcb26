// Stand-in for the transport runtime's work initializer: the executor, store, scheduler and guard it starts work with.
package v3;

import java.util.concurrent.Executor;

public class i_2 {
    public final Executor executor;
    public final w3.d_2 eventStore;
    public final c_2 scheduler;
    public final x3.b_2 guard;

    public i_2(Executor executor, w3.d_2 eventStore, c_2 scheduler, x3.b_2 guard) {
        this.executor = executor;
        this.eventStore = eventStore;
        this.scheduler = scheduler;
        this.guard = guard;
    }
}

// Stand-in for kotlinx's job core: incomplete (an m0_2 state) until completed once, then runs its completion handlers.
package z8;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class v0_2 implements p0_2 {
    public static final AtomicReferenceFieldUpdater<v0_2, Object> s =
            AtomicReferenceFieldUpdater.newUpdater(v0_2.class, Object.class, "state");

    private volatile Object state = new m0_2();

    public v0_2(boolean active) {
    }

    /** Ties this job to its parent: when the parent ends first, this job is cancelled. */
    public void C(p0_2 parent) {
        if (parent != null) {
            ((v0_2) parent).D(true, new i_2(cause -> {
                cancel(new CancellationException("Parent job completed"));
                return kotlin.Unit.INSTANCE;
            }, 0));
        }
    }

    /** Runs node when this job ends; at once if it has already ended. */
    public i_2 D(boolean onCancelling, i_2 node) {
        Object current;
        synchronized (this) {
            current = state;
            if (current instanceof m0_2) {
                ((m0_2) current).handlers.add(node);
                return node;
            }
        }
        node.invoke(current instanceof Throwable ? (Throwable) current : null);
        return node;
    }

    /** Ends this job with the cause as its state; false if it had already ended. */
    public boolean cancel(Throwable cause) {
        return complete(cause, cause);
    }

    /** Ends this job with newState, then runs the handlers with cause; false if it had already ended. */
    protected boolean complete(Object newState, Throwable cause) {
        m0_2 incomplete;
        synchronized (this) {
            if (!(state instanceof m0_2)) {
                return false;
            }
            incomplete = (m0_2) state;
            s.set(this, newState);
        }
        for (i_2 node : incomplete.handlers) {
            node.invoke(cause);
        }
        return true;
    }
}

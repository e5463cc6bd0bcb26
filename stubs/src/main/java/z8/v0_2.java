// Stand-in for kotlinx's job core: incomplete (an m0_2 state) until completed once, then runs its completion handlers.
package z8;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class v0_2 implements p0_2 {
    public static final AtomicReferenceFieldUpdater<v0_2, Object> s =
            AtomicReferenceFieldUpdater.newUpdater(v0_2.class, Object.class, "state");

    private volatile Object state = new m0_2();

    public v0_2(boolean active) {
    }

    /** Ties this job to a parent job; the code passes none, which leaves it on its own. */
    public void C(p0_2 parent) {
    }

    /** Runs node when this job ends; at once if it has already ended. */
    public i_2 D(boolean onCancelling, i_2 node) {
        synchronized (this) {
            if (state instanceof m0_2) {
                ((m0_2) state).handlers.add(node);
                return node;
            }
        }
        node.invoke(null);
        return node;
    }

    /** Ends this job with value as its state, then runs the handlers; false if it had already ended. */
    protected boolean complete(Object value) {
        m0_2 incomplete;
        synchronized (this) {
            if (!(state instanceof m0_2)) {
                return false;
            }
            incomplete = (m0_2) state;
            s.set(this, value);
        }
        for (i_2 node : incomplete.handlers) {
            node.invoke(null);
        }
        return true;
    }
}

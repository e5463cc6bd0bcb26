// Stand-in for kotlinx-coroutines' state flow cell: one atomic value, null kept as FlowSymbols.NULL.
package flow;

import flowsupport.FlowSymbols;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class MutableState {
    public static final AtomicReferenceFieldUpdater<MutableState, Object> stateUpdater =
            AtomicReferenceFieldUpdater.newUpdater(MutableState.class, Object.class, "_state");

    public volatile Object _state;

    public MutableState(Object initial) {
        _state = initial == null ? FlowSymbols.NULL : initial;
    }

    public boolean compareAndSet(Object expected, Object updated) {
        return stateUpdater.compareAndSet(this, expected, updated);
    }
}

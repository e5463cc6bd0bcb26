/*
 * One-shot dispatcher: the first dispatch stores its value and notifies each listener in list
 * order, and later calls are ignored. The owner's kind sets stateCode.
 */
package app.calc.util;

import java.util.ArrayList;

public class DispatchState extends DispatchBase {
    public int counter;

    public DispatchState(DispatchOwner dispatchOwner) {
        super(dispatchOwner);
        if (dispatchOwner instanceof ChildOwner) {
            this.stateCode = 2;
        } else {
            this.stateCode = 3;
        }
    }

    @Override
    public final void dispatch(int i) {
        if (!this.dispatched) {
            // The flag is set before notifying, so a listener that calls dispatch again is
            // ignored.
            this.dispatched = true;
            this.dispatchValue = i;
            ArrayList listeners = this.listeners;
            // The size is read once, so listeners added during the loop are not notified.
            int size = listeners.size();
            int index = 0;
            while (index < size) {
                Object o = listeners.get(index);
                index++;
                DispatchListener listener = (DispatchListener) o;
                listener.handle(this);
            }
        }
    }
}

/*
 * Holds the state a dispatcher works on: its fixed owner, a mutable state code, a dispatched flag,
 * the dispatched value and a raw list of listeners. Subclasses define dispatch.
 */
package app.calc.util;

import java.util.ArrayList;

/** A value resolved once and handed to the listeners waiting for it. */
public abstract class DispatchBase {
    public final DispatchOwner owner;
    public int stateCode;
    public boolean dispatched;
    public int dispatchValue;
    public final ArrayList listeners = new ArrayList();

    public DispatchBase(DispatchOwner owner) {
        this.owner = owner;
    }

    public abstract void dispatch(int value);
}

/*
 * The listener receives the whole DispatchBase, value and owner included.
 */
package app.calc.util;

/** Waits for a DispatchState's value; it is handed the state when the value arrives. */
public interface DispatchListener {
    void handle(DispatchBase state);
}

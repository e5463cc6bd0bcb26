package app.calc.util;

/** Waits for a DispatchState's value; it is handed itself when the value arrives. */
public interface DispatchListener {
    void handle(DispatchListener node);
}

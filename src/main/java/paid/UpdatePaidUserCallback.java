/*
 * Single-method callback; onResult receives the update's outcome once it is known.
 */
package paid;

/** Gets the paid-user server's answer to an update: its status code (-1 when there is none) and whether it was stored. */
public interface UpdatePaidUserCallback {
    void onResult(int code, boolean updated);
}

/*
 * Single-method callback; onResult receives the check's outcome once it is known.
 */
package paid;

/** Gets the paid-user server's answer: its status code (-1 when there is none) and whether the device is a paid user. */
public interface VerifyPaidUserCallback {
    void onResult(int code, boolean paid);
}

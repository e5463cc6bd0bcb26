/*
 * One premium check reports its outcome to the caller through this listener.
 */
package billing;

/** Gets the result of a premium check: the purchase state code and whether premium is paid. */
public interface CheckListener {
    void onChecked(int code, boolean flag);
}

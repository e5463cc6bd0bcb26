/*
 * Binder interface whose DESCRIPTOR string is the token that names the interface in its
 * transactions.
 */
package callback;

import android.os.IInterface;

/** The callback a ResultReceiver sends its result through, local or across processes. */
public interface IResultCallback extends IInterface {
    String DESCRIPTOR = "callback.IResultCallback";
}

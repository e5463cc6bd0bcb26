/*
 * Stands for a result callback that lives in another process; asBinder returns the remote binder
 * it wraps.
 */
package callback;

import android.os.IBinder;

/** An IResultCallback living in another process, reached through its binder. */
public class ResultCallbackProxy implements IResultCallback {
    /**
     * Must be set before asBinder is used, because asBinder returns this field as it is.
     */
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }
}

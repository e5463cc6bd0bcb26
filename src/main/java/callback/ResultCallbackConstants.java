package callback;

import android.os.IBinder;

/** Transaction codes of IResultCallback. */
public final class ResultCallbackConstants {
    /** The code of the call that delivers a result. */
    public static final int code = IBinder.FIRST_CALL_TRANSACTION;
}

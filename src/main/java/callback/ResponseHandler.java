/*
 * Turns a server status code into an accepted flag and hands the code and the flag to the
 * callback. The mode chosen at construction decides which callback type that object is treated as.
 */
package callback;

import paid.UpdatePaidUserCallback;
import paid.VerifyPaidUserCallback;

/** Hands a paid-user server answer to its callback; mode 24 verify, 25 update. */
public class ResponseHandler {
    public static final int MODE_VERIFY = 24;
    public static final int MODE_UPDATE = 25;
    /** The status code of an accepted request. */
    public static final int STATUS_OK = 200;

    private final Object callback;
    private final int mode;

    public ResponseHandler(Object callback, int mode) {
        this.callback = callback;
        this.mode = mode;
    }

    /** code: the status code the server sent, -1 when there was no answer. */
    public void onResponse(int code) {
        // Only exactly 200 counts as accepted; any other code, including -1 for no answer, is
        // passed on as not accepted.
        boolean accepted = code == STATUS_OK;
        // A mode other than 24 or 25 delivers nothing. The callback given at construction must be
        // of the type its mode names, or the cast throws ClassCastException.
        if (mode == MODE_VERIFY) {
            ((VerifyPaidUserCallback) callback).onResult(code, accepted);
        } else if (mode == MODE_UPDATE) {
            ((UpdatePaidUserCallback) callback).onResult(code, accepted);
        }
    }
}

// Stand-in for the support library's ResultReceiver: holds the callback its results go to.
package android.support.v4.os;

import callback.IResultCallback;

public class ResultReceiver {
    /** The callback results are sent through, or null when there is none. */
    public IResultCallback s;
}

// Stand-in for the support library's ResultReceiver: holds the callback its results go to.
package android.support.v4.os;

import callback.IResultCallback;

public class ResultReceiver {
    public IResultCallback mReceiver;
}

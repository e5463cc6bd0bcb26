/*
 * Answers onDataChanged with a debug log line and does nothing else.
 */
package app.loan;

import base.FragmentCallback;
import util.Logger;

/** The loan screen's callback, handed to MainActivity; told when a loan history row was stored. */
public class LoanFragmentCallback implements FragmentCallback {

    @Override
    public void onDataChanged() {
        Logger.d("LoanFragmentCallback", "loan history changed");
    }
}

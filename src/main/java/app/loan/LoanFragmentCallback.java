package app.loan;

import base.FragmentCallback;
import util.Logger;

/** The loan screen's callback, handed to MainActivity; told when a loan history row was stored. */
public class LoanFragmentCallback implements FragmentCallback {

    /** How many rows were stored through the screen since it was shown. */
    public int changeCount;

    @Override
    public void onDataChanged() {
        changeCount++;
        Logger.d("LoanFragmentCallback", "loan history changed: " + changeCount);
    }
}

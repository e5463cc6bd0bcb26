package app.loan;

import android.content.Context;

import com.android.billingclient.api.g0_2;

import app.dialog.ConfirmListener;
import app.history.HistoryTask;

/** The body-measure history list, which can be cleared. */
public class HealthView extends HistoryView {
    public HealthView(Context context) {
        super(context, 4);
    }

    @Override
    protected ConfirmListener clearAction() {
        return new HistoryTask(26, this, g0_2.i(context));
    }
}

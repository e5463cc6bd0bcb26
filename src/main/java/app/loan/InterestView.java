/*
 * The interest history (table 5), cleared through a kind-27 HistoryTask over HistoryTable's
 * interest table.
 */
package app.loan;

import android.content.Context;

import app.db.HistoryTable;

import app.dialog.ConfirmListener;
import app.history.HistoryTask;

/** The interest history list, which can be cleared. */
public class InterestView extends HistoryView {
    public InterestView(Context context) {
        // Index 5 matches its case in HistoryView.forTable.
        super(context, 5);
    }

    @Override
    protected ConfirmListener clearAction() {
        return new HistoryTask(27, this, HistoryTable.getInterestTable(context));
    }
}

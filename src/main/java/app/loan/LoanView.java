/*
 * The loan history (table 0), cleared through a kind-28 HistoryTask over RecordTable's loan table.
 */
package app.loan;

import android.content.Context;

import app.db.RecordTable;

import app.dialog.ConfirmListener;
import app.history.HistoryTask;

/** The loan history list, which can be cleared. */
public class LoanView extends HistoryView {
    public LoanView(Context context) {
        // Index 0 matches its case in HistoryView.forTable.
        super(context, 0);
    }

    @Override
    protected ConfirmListener clearAction() {
        return new HistoryTask(28, this, RecordTable.getLoanTable(context));
    }
}

/*
 * The discount history (table 2), whose clear button confirms into a kind-24 HistoryTask over the
 * discount table.
 */
package app.loan;

import android.content.Context;

import app.db.HistoryTable;

import app.dialog.ConfirmListener;
import app.history.HistoryTask;

/** The discount history list, which can be cleared. */
public class DiscountView extends HistoryView {
    public DiscountView(Context context) {
        // Table index 2 matches forTable's case for this class.
        super(context, 2);
    }

    @Override
    protected ConfirmListener clearAction() {
        return new HistoryTask(24, this, HistoryTable.getDiscountTable(context));
    }
}

/*
 * The fuel history (table 3), cleared through a kind-25 HistoryTask over RecordTable's fuel table.
 */
package app.loan;

import android.content.Context;

import app.db.RecordTable;

import app.dialog.ConfirmListener;
import app.history.HistoryTask;

/** The fuel history list, which can be cleared. */
public class FuelView extends HistoryView {
    public FuelView(Context context) {
        // Index 3 matches its case in HistoryView.forTable.
        super(context, 3);
    }

    @Override
    protected ConfirmListener clearAction() {
        return new HistoryTask(25, this, RecordTable.getFuelTable(context));
    }
}

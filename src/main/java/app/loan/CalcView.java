/*
 * The calculator history (table 1), whose clear button confirms into a kind-22 HistoryTask over
 * the calc table.
 */
package app.loan;

import android.content.Context;

import app.db.HistoryTable;

import app.dialog.ConfirmListener;
import app.history.HistoryTask;

/** The calculator history list, which can be cleared. */
public class CalcView extends HistoryView {
    public CalcView(Context context) {
        // 1 matches this class's case in HistoryView.forTable.
        super(context, 1);
    }

    @Override
    protected ConfirmListener clearAction() {
        return new HistoryTask(22, this, HistoryTable.getCalcTable(context));
    }
}

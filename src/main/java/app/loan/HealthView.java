/*
 * The body-measure history (table 4), cleared through a kind-26 HistoryTask over MeasureTable's
 * health table.
 */
package app.loan;

import android.content.Context;

import app.db.MeasureTable;

import app.dialog.ConfirmListener;
import app.history.HistoryTask;

/** The body-measure history list, which can be cleared. */
public class HealthView extends HistoryView {
    public HealthView(Context context) {
        // Index 4 matches its case in HistoryView.forTable.
        super(context, 4);
    }

    @Override
    protected ConfirmListener clearAction() {
        return new HistoryTask(26, this, MeasureTable.getHealthTable(context));
    }
}

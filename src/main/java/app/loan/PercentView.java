/*
 * The percent history at index 6, whose clear button confirms against HistoryTable's percent
 * table.
 */
package app.loan;

import android.content.Context;

import app.db.HistoryTable;

import app.dialog.ConfirmListener;
import app.history.HistoryTask;

/** The percent history list, which can be cleared (kind 23 reaches the percent case). */
public class PercentView extends HistoryView {
    public PercentView(Context context) {
        // 6 is the index forTable maps to this class.
        super(context, 6);
    }

    @Override
    protected ConfirmListener clearAction() {
        return new HistoryTask(23, this, HistoryTable.getPercentTable(context));
    }
}

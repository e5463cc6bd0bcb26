/*
 * Pairs a HistoryAdapter with one SizeHistoryRow so that both travel together as a single value;
 * both references are fixed at construction.
 */
package adapter;

import com.jee.calc.shopping.db.SizeHistoryTable.SizeHistoryRow;

import app.adapter.HistoryAdapter;

/** The edit of one size-history row's memo, shown in adapter's list. */
public class RowEditAction {
    public final HistoryAdapter adapter;
    public final SizeHistoryRow row;

    public RowEditAction(HistoryAdapter adapter, SizeHistoryRow row) {
        this.adapter = adapter;
        this.row = row;
    }
}

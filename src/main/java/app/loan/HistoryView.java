/*
 * Shows one history table as a list with an empty note and a clear button, and routes taps.
 * Subclasses only supply clearAction, which decides whether the button shows and what the
 * confirmation runs. Item taps open a memo input whose answer goes to a HistoryTask of the table's
 * kind; the size table uses RowEditAction instead and the shopping table ItemEditDialog.
 */
package app.loan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jee.calc.shopping.R;
import com.jee.calc.shopping.db.ShoppingHistoryTable.ShoppingHistoryRow;
import com.jee.calc.shopping.db.SizeHistoryTable.SizeHistoryRow;

import adapter.RowEditAction;
import app.adapter.HistoryAdapter;
import app.dialog.ConfirmListener;
import app.dialog.DialogUtil;
import app.history.HistoryTask;
import app.ui.ForwardingHandler;
import dialog.ItemEditDialog;

/**
 * The list of one history table (an index of R.array.history_tables). Picking an entry edits its
 * memo, or the date of a saved shopping list; histories with a clear action show a clear button.
 */
public class HistoryView extends LinearLayout implements AdapterView.OnItemClickListener, View.OnClickListener {
    /** The HistoryTask kind that edits the memo of each table up to index 11. */
    private static final int[] MEMO_KINDS = {12, 5, 8, 9, 10, 11, 13, 14, 15, 16, 17, 18};
    /**
     * These table indexes are handled before MEMO_KINDS is used, since they edit rows of their own
     * types.
     */
    private static final int SIZE_TABLE = 12;
    private static final int SHOPPING_TABLE = 13;

    public final Context context;
    public final HistoryAdapter adapter;
    private final TextView emptyText;

    public HistoryView(Context context, int table) {
        super(context);
        // Set before clearAction is first called below, because the subclasses' clearAction reads
        // context while this constructor is still running.
        this.context = context;
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_history, this, true);
        adapter = new HistoryAdapter(context, table);
        ListView list = findViewById(R.id.history_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        emptyText = findViewById(R.id.history_empty);
        View clear = findViewById(R.id.history_clear);
        clear.setOnClickListener(this);
        // clearAction is called here only to test for null; each click builds a fresh one.
        clear.setVisibility(clearAction() == null ? GONE : VISIBLE);
        // Runs last, since it needs adapter and emptyText in place.
        refreshHistory();
    }

    /** The view of table: the seven histories that can be cleared have their own class. */
    public static HistoryView forTable(Context context, int table) {
        // Indexes 0 to 6 get a subclass with a clear action; every other index gets a plain list
        // with the button hidden.
        switch (table) {
            case 0: return new LoanView(context);
            case 1: return new CalcView(context);
            case 2: return new DiscountView(context);
            case 3: return new FuelView(context);
            case 4: return new HealthView(context);
            case 5: return new InterestView(context);
            case 6: return new PercentView(context);
            default: return new HistoryView(context, table);
        }
    }

    /** What the clear button's confirmation answers to, or null when this history has no clear action. */
    protected ConfirmListener clearAction() {
        return null;
    }

    /** Reads the table's rows again and shows the empty note when there are none. */
    public void refreshHistory() {
        adapter.refresh();
        emptyText.setVisibility(adapter.isEmpty() ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View view) {
        // Reached only when the button is visible, so clearAction returns non-null here.
        DialogUtil.showConfirm(context, R.string.history_clear, R.string.history_clear_confirm, clearAction());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object row = adapter.getItem(position);
        // Read for every table, though only the two input dialogs use it as their starting text.
        String memo = HistoryAdapter.fieldText(row, adapter.field("memo"));
        if (adapter.table == SHOPPING_TABLE) {
            new ItemEditDialog(context, adapter, (ShoppingHistoryRow) row).show();
        } else if (adapter.table == SIZE_TABLE) {
            DialogUtil.showInput(context, R.string.history_memo, memo,
                    new ForwardingHandler(new RowEditAction(adapter, (SizeHistoryRow) row), 0));
        } else {
            // Tables 12 and 13 never get here. For example, table 3 edits its memo with kind
            // MEMO_KINDS[3] = 9.
            DialogUtil.showInput(context, R.string.history_memo, memo,
                    new HistoryTask(MEMO_KINDS[adapter.table], adapter, row));
        }
    }
}

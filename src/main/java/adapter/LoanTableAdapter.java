/*
 * Fills a ListView with loan amortization months. An owner supplies inflater, context, rows and
 * count, and getView binds one LoanTableRow to the five text views of item_loan_table_row. Money
 * columns are formatted with the app-wide rounding place from NumberUtils, which is read at bind
 * time, so a change of that setting shows on the next redraw. getItem and getView both index rows
 * directly, while the row total comes from count alone.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jee.calc.shopping.R;

import java.util.ArrayList;

import util.NumberUtils;

/** The loan amortization table: one line per month. It shows {@link #count} rows, which its owner sets. */
public class LoanTableAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public Context context;
    /**
     * The row total the list asks for. rows must hold at least this many entries, because getView
     * calls rows.get(position) for every position below it.
     */
    public int count;
    public ArrayList<LoanTableRow> rows;

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view already has the row layout, so only a missing one is inflated.
        // attachToRoot is false so that the ListView adds the view itself.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_loan_table_row, parent, false);
        LoanTableRow row = rows.get(position);
        // Read once per row and reused for the four money columns, so they all round alike.
        int roundPlace = NumberUtils.getRoundPlace();
        ((TextView) view.findViewById(R.id.loan_no_textview)).setText(String.valueOf(row.no));
        ((TextView) view.findViewById(R.id.loan_payment_textview)).setText(NumberUtils.format(row.payment, roundPlace, true));
        ((TextView) view.findViewById(R.id.loan_repay_principal_textview)).setText(NumberUtils.format(row.repaidPrincipal, roundPlace, true));
        ((TextView) view.findViewById(R.id.loan_interest_textview)).setText(NumberUtils.format(row.interest, roundPlace, true));
        ((TextView) view.findViewById(R.id.loan_balance_textview)).setText(NumberUtils.format(row.balance, roundPlace, true));
        return view;
    }
}

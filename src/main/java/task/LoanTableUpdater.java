/*
 * Holds four per-month schedule arrays and, on update, copies them into the loan fragment's table
 * adapter as numbered rows, then tells the adapter its data changed. All four arrays are read by
 * the same index, so each must be at least as long as payments.
 */
package task;

import adapter.LoanTableAdapter;
import adapter.LoanTableRow;
import app.loan.LoanFragment;

/** Fills the loan screen's table with a worked-out schedule. */
public final class LoanTableUpdater {

    public final LoanFragment owner;
    public final double[] payments;
    public final double[] repaidPrincipals;
    public final double[] interests;
    public final double[] balances;

    public LoanTableUpdater(LoanFragment owner, double[] payments, double[] repaidPrincipals, double[] interests, double[] balances) {
        this.owner = owner;
        this.payments = payments;
        this.repaidPrincipals = repaidPrincipals;
        this.interests = interests;
        this.balances = balances;
    }

    /** Replaces the table's rows with one per month, numbered from 1. */
    public void update() {
        LoanTableAdapter adapter = owner.tableAdapter;
        // Old rows are cleared first, so an empty payments array leaves an empty table.
        adapter.rows.clear();
        for (int i = 0; i < payments.length; i++) {
            LoanTableRow row = new LoanTableRow();
            row.no = i + 1;
            row.payment = payments[i];
            row.repaidPrincipal = repaidPrincipals[i];
            row.interest = interests[i];
            row.balance = balances[i];
            adapter.rows.add(row);
        }
        // count is set from the filled rows before the notice, so the adapter reports the new size
        // when the list redraws.
        adapter.count = adapter.rows.size();
        adapter.notifyDataSetChanged();
    }
}

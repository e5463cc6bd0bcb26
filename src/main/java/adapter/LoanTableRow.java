/*
 * Plain data for one amortization line, read field by field by LoanTableAdapter.
 */
package adapter;

/** One month of the loan amortization table. */
public class LoanTableRow {
    /** Month number, from 1. */
    public int no;
    public double payment;
    public double repaidPrincipal;
    public double interest;
    public double balance;
}

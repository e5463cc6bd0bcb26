/*
 * Drives the loan fragment directly, skipping the keypad, to pin down schedule rounding, month
 * counting, CSV output and field entry. run opens a fresh screen through LoanScreenTest and sets
 * both spinners. It idles so their selection work settles, then fills the four fields and
 * calculates. row reads the adapter's computed rows.
 */
package loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jee.calc.shopping.R;
import com.jee.calc.shopping.ui.control.MultiEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import adapter.LoanTableRow;
import app.loan.LoanFragment;
import keypad.KeyAction;

/** The rules the loan screen rests on: schedule rounding, period units, CSV forms, field entry, saved inputs. */
@RunWith(RobolectricTestRunner.class)
public class LoanRulesTest {

    static LoanFragment run(int repayPosition, String principal, String period, int periodUnit, String rate, String interestOnly) {
        LoanFragment f = LoanScreenTest.open();
        f.repayTypeSpinner.setSelection(repayPosition);
        f.periodUnitSpinner.setSelection(periodUnit);
        LoanScreenTest.idle();
        f.principalEdit.setTextWithFormat(principal);
        f.periodEdit.setTextWithFormat(period);
        f.interestRateEdit.setTextWithFormat(rate);
        f.interestOnlyPeriodEdit.setTextWithFormat(interestOnly);
        f.calculate(false, false);
        return f;
    }

    static LoanTableRow row(LoanFragment f, int i) {
        return f.tableAdapter.rows.get(i);
    }

    @Test
    public void lastMonthTakesTheRoundingRest() {
        // Level principal: 1,000,000 / 3 rounds to 333,333.33 for the early months, and the last
        // month takes the rest, 1,000,000 - 2 × 333,333.33 = 333,333.34, so the balance ends at
        // exactly zero.
        LoanFragment f = run(1, "1000000", "3", 0, "6", "");
        assertEquals(333333.33, row(f, 0).repaidPrincipal, 0);
        assertEquals(333333.34, row(f, 2).repaidPrincipal, 1e-9);
        assertEquals(0, row(f, 2).balance, 0);

        // At 12% a year the monthly rate is 1%, so the two interest-only months pay just 12,000
        // and leave the balance whole; the twelve rows still repay exactly the principal.
        f = run(0, "1200000", "12", 0, "12", "2");
        assertEquals(12000, row(f, 1).payment, 0);
        assertEquals(1200000, row(f, 1).balance, 0);
        double repaid = 0;
        for (LoanTableRow r : f.tableAdapter.rows) {
            repaid += r.repaidPrincipal;
        }
        assertEquals(1200000, repaid, 1e-6);
        assertEquals(0, row(f, 11).balance, 0);

        // Balloon: 1% of 1,000 is 10 interest each month, and the whole 1,000 is added to the last
        // payment.
        f = run(2, "1000", "2", 0, "12", "");
        assertEquals(10, row(f, 0).payment, 0);
        assertEquals(1010, row(f, 1).payment, 0);
    }

    @Test
    public void fractionalPeriodsGiveWholeMonths() {
        // Fractional periods round up to whole months: 12.5 months and 1.1 years (13.2 months)
        // both give 13 rows.
        LoanFragment f = run(0, "1000", "12.5", 0, "5", "");
        assertEquals(13, f.tableAdapter.getCount());
        f = run(2, "1000", "1.1", 1, "5", "");
        assertEquals(13, f.tableAdapter.getCount());
        assertEquals(0, row(f, 12).balance, 0);
        // An interest-only period of 11.5 months on a 12-month loan is refused.
        run(2, "1000", "12", 0, "5", "11.5");
        assertEquals(LoanScreenTest.context().getString(R.string.alert_interest_only_period), ShadowToast.getTextOfLatestToast());
        // 1.5 years becomes 18 monthly rows, while the share text keeps the period as entered.
        f = run(0, "1000", "1.5", 1, "5", "");
        assertEquals(18, f.tableAdapter.getCount());
        assertTrue(f.shareText, f.shareText.contains("Loan period: 1.5 years"));
    }

    @Test
    public void csvIsHeaderOnlyOrPlainRows() {
        LoanFragment f = LoanScreenTest.open();
        assertEquals("No.,Payment,Principal,Interest,Balance\n", LoanFragment.buildCsv(f, 0));
        // 300 over 3 months at 12%: principal 100, interest 3, payment 103, balance 200, written
        // as bare two-decimal numbers with no grouping or quotes.
        f = run(1, "300", "3", 0, "12", "");
        String plain = LoanFragment.buildCsv(f, 0);
        assertEquals("No.,Payment,Principal,Interest,Balance\n1,103.00,100.00,3.00,200.00", plain.substring(0, plain.indexOf("\n2,")));
    }

    @Test
    public void fieldEntryRules() {
        MultiEditText field = LoanScreenTest.open().principalEdit;
        // At most three integer digits and one decimal. Leading zeros drop, and the 1 and the
        // second 5 are refused. MULTIPLY replaces PLUS and DOT starts 0., so the value is 789 ×
        // 0.5 = 394.5.
        field.setDigitLimit(3, 1);
        for (KeyAction key : new KeyAction[] {KeyAction.NUM_0, KeyAction.NUM_0, KeyAction.NUM_7, KeyAction.NUM_8,
                KeyAction.NUM_9, KeyAction.NUM_1, KeyAction.PLUS, KeyAction.MULTIPLY, KeyAction.DOT, KeyAction.NUM_5, KeyAction.NUM_5}) {
            field.applyKey(key);
        }
        assertEquals("789*0.5", field.value);
        assertEquals(field.value, field.rawText);
        assertEquals(394.5, field.getDoubleValue(0), 0);
        // Commit evaluates left to right: (2 + 3) × 4 = 20, not 14.
        field.setTextWithFormat("2+3*4");
        field.commitValue();
        assertEquals("20", field.value);
        assertFalse(field.hasPendingOperation());
        // Division by zero commits to an empty value, so getIntValue returns the default it is
        // given.
        field.setTextWithFormat("5/0");
        field.commitValue();
        assertEquals("", field.value);
        assertEquals(-1, field.getIntValue(-1));
        field.setTextWithFormatStripZeros("5.500");
        assertEquals("5.5", field.rawText);
    }
}

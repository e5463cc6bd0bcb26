/*
 * Exercises the loan screen as a user does: every value goes in through keypad key clicks on a
 * focused field. Results are read back from views, saved preferences, the history store, toasts
 * and the share chooser. The static helpers are shared with LoanRulesTest. open builds a fresh
 * MainActivity and records it in activity, which sharedText later reads, and idle advances the
 * main looper so posted work finishes. Preferences persist across opens within a test, so the
 * order of writes and opens matters.
 */
package loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.preference.PreferenceManager;

import com.jee.calc.shopping.R;
import com.jee.calc.shopping.db.LoanHistoryTable.LoanHistoryRow;
import com.jee.calc.shopping.ui.activity.MainActivity;
import com.jee.calc.shopping.ui.control.MultiEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.loan.LoanFragment;
import app.loan.LoanFragmentCallback;
import history.LoanHistoryStore;
import keypad.KeyAction;

/** The loan screen's jobs, run as a user runs them in MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class LoanScreenTest {

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static android.content.SharedPreferences prefs() {
        return context().getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context()), Context.MODE_PRIVATE);
    }

    /**
     * Overwritten by every open call; sharedText reads the chooser from whichever activity was
     * opened last.
     */
    static MainActivity activity;

    static LoanFragment open() {
        // setup takes the activity through create, start and resume; the loan fragment is the one
        // placed in the content container.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return (LoanFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    static void idle() {
        // Two seconds of looper time lets posted and delayed work run before the next step or
        // assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static void touch(View field) {
        // A down and up pair at (1, 1) plays a tap so the field's touch handling runs; focus is
        // then requested explicitly.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        field.requestFocus();
        idle();
    }

    static void type(LoanFragment f, MultiEditText field, String keys) {
        touch(field);
        // CLEAR first empties the field, so the keys replace its contents instead of appending.
        f.keypadView.findViewWithTag(KeyAction.CLEAR).performClick();
        for (char c : keys.toCharArray()) {
            // '.', '+', '<' and '=' map to DOT, PLUS, DEL and RESULT. Any other character must be
            // a digit, since valueOf throws for a name that is not a KeyAction.
            KeyAction key = c == '.' ? KeyAction.DOT : c == '+' ? KeyAction.PLUS : c == '<' ? KeyAction.DEL
                    : c == '=' ? KeyAction.RESULT : KeyAction.valueOf("NUM_" + c);
            f.keypadView.findViewWithTag(key).performClick();
        }
    }

    /** Principal 1,200,000, 1 year at 12%, then the done key. */
    static LoanFragment calculated() {
        LoanFragment f = open();
        type(f, f.principalEdit, "1200000");
        type(f, f.periodEdit, "12");
        type(f, f.interestRateEdit, "12");
        // Typing nothing still focuses and clears the interest-only field, so a saved value does
        // not carry into the result.
        type(f, f.interestOnlyPeriodEdit, "");
        f.keypadView.findViewWithTag(KeyAction.RESULT).performClick();
        idle();
        return f;
    }

    @Test
    public void opensWithLastInputsOrDefaults() {
        // Saved inputs come back formatted: 5000 shows as 5,000, BALLOON selects position 2 and
        // the unit y selects position 1. Nothing has been calculated yet, so total interest reads
        // 0.00.
        prefs().edit().putString("last_loan_principal", "5000").putString("last_loan_repay_type", "BALLOON")
                .putString("last_loan_period_unit", "y").commit();
        LoanFragment f = open();
        assertEquals("Loan", String.valueOf(activity.getActionBar().getTitle()));
        assertEquals("5,000", f.principalEdit.getText().toString());
        assertEquals(2, f.repayTypeSpinner.getSelectedItemPosition());
        assertEquals(1, f.periodUnitSpinner.getSelectedItemPosition());
        assertEquals("0.00", f.totalInterestView.getText().toString());
        assertTrue(f.keypadView.getLayoutParams().height > 0);
        assertTrue(activity.fragmentCallback instanceof LoanFragmentCallback);

        // With keep-last-inputs off, the screen starts from defaults, and a saved keypad state of
        // true brings neither a result nor a toast.
        prefs().edit().putBoolean("setting_keep_last_inputs", false).putBoolean("last_loan_keypad_state", true).commit();
        f = open();
        assertEquals("", f.principalEdit.getText().toString());
        assertEquals(0, f.repayTypeSpinner.getSelectedItemPosition());
        assertEquals("0.00", f.totalInterestView.getText().toString());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void keysEditTheFocusedFieldAndAreSaved() {
        LoanFragment f = open();
        // Only two decimals are kept, so 8 is dropped. The two deletes leave 12345. and the 9
        // completes 12345.9. The raw value, without grouping, is saved at once.
        type(f, f.principalEdit, "12345.678<<9");
        assertEquals("12,345.9", f.principalEdit.getText().toString());
        assertEquals("12345.9", prefs().getString("last_loan_principal", null));
        // The period accepts four digits, so the fifth 9 is ignored.
        type(f, f.periodEdit, "99999");
        assertEquals("9999", f.periodEdit.rawText);
        // A typed operation stays pending until RESULT, which here only evaluates it to 5. The
        // rate shows with a percent sign, and the keypad stays open.
        type(f, f.interestRateEdit, "2+3");
        assertTrue(f.interestRateEdit.hasPendingOperation());
        f.keypadView.findViewWithTag(KeyAction.RESULT).performClick();
        assertEquals("5%", f.interestRateEdit.getText().toString());
        assertEquals("5", prefs().getString("last_loan_int_rate", null));
        assertTrue(f.keypadView.isShown());
    }

    @Test
    public void repayTypeAndUnitsAreSavedAndRecalculated() {
        LoanFragment f = calculated();
        String levelPayment = f.totalInterestView.getText().toString();
        // Changing the repay type saves its name and recalculates at once. Level principal repays
        // 100,000 a month, and 1% on balances from 1,200,000 down to 100,000 gives 12,000 + 11,000
        // + ... + 1,000 = 78,000.
        f.repayTypeSpinner.setSelection(1);
        idle();
        assertEquals("LEVEL_PRINCIPAL", prefs().getString("last_loan_repay_type", null));
        assertEquals("78,000.00", f.totalInterestView.getText().toString());
        assertFalse(levelPayment.equals(f.totalInterestView.getText().toString()));
        // Switching the unit to years saves y and reads the same 12 as 144 monthly rows.
        f.periodUnitSpinner.setSelection(1);
        idle();
        assertEquals("y", prefs().getString("last_loan_period_unit", null));
        assertEquals(144, f.tableAdapter.getCount());
    }

    @Test
    public void doneKeyCalculatesOrNamesTheFirstBadField() {
        LoanFragment f = open();
        // The principal is checked first: with it empty, RESULT shows the principal alert and
        // moves focus there.
        type(f, f.periodEdit, "12");
        f.keypadView.findViewWithTag(KeyAction.RESULT).performClick();
        assertEquals(context().getString(R.string.alert_loan_principal_amount), ShadowToast.getTextOfLatestToast());
        assertTrue(f.principalEdit.isFocused());
        type(f, f.principalEdit, "1000");
        // '=' in the interest-only field acts as the done key; the rate is still empty, so its
        // alert comes next.
        type(f, f.interestOnlyPeriodEdit, "12=");
        assertEquals(context().getString(R.string.alert_interest_rate), ShadowToast.getTextOfLatestToast());
        // 12 interest-only months on a 12-month loan are refused, so no rows are built and the
        // keypad state stays false.
        type(f, f.interestRateEdit, "5=");
        assertEquals(context().getString(R.string.alert_interest_only_period), ShadowToast.getTextOfLatestToast());
        assertTrue(f.interestOnlyPeriodEdit.isFocused());
        assertEquals(0, f.tableAdapter.getCount());
        assertFalse(prefs().getBoolean("last_loan_keypad_state", false));

        // A successful calculation swaps the keypad for the result layout and saves keypad state
        // true, which the back button later clears.
        f = calculated();
        assertEquals(12, f.tableAdapter.getCount());
        assertEquals(View.GONE, f.keypadView.getVisibility());
        assertEquals(View.VISIBLE, f.resultLayout.getVisibility());
        assertEquals("1,279,422.56", f.totalPaymentView.getText().toString());
        assertTrue(prefs().getBoolean("last_loan_keypad_state", false));
    }

    @Test
    public void doneKeyStoresAHistoryRow() {
        // The store's last id before calculating; the stored row must take the next id and be both
        // the first row and the new last id.
        int before = LoanHistoryStore.getLastId(context());
        calculated();
        LoanHistoryRow row = (LoanHistoryRow) LoanHistoryStore.getInstance(context()).rows.get(0);
        assertEquals(before + 1, row.id);
        assertEquals(row.id, LoanHistoryStore.getLastId(context()));
        assertEquals("1200000", row.principal);
        // The principal is stored raw, the rate with three decimals, and the date as
        // year-month-day then hours:minutes:seconds.
        assertEquals("12.000", row.rate);
        assertTrue(row.date.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(context().getString(R.string.unitprice_confirm_store_msg), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowLog.getLogsForTag("LoanFragmentCallback").size());

        // With the store toast setting on, the next calculation shows no toast.
        prefs().edit().putBoolean("setting_store_toast_off", true).commit();
        ShadowToast.reset();
        calculated();
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void backButtonReturnsToInput() {
        LoanFragment f = calculated();
        f.keypadBackView.performClick();
        idle();
        assertEquals(View.VISIBLE, f.keypadView.getVisibility());
        assertEquals(View.GONE, f.resultLayout.getVisibility());
        assertEquals(0, f.tableAdapter.getCount());
        assertFalse(prefs().getBoolean("last_loan_keypad_state", true));
    }

    @Test
    public void titlesOpenHelp() {
        LoanFragment f = open();
        f.inputView.findViewById(R.id.repay_type_title_layout).performClick();
        String help = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(help.contains("[Balloon payment] - "));
        f.inputView.findViewById(R.id.interest_only_period_title_layout).performClick();
        assertEquals(context().getString(R.string.loan_interest_only_period_desc),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void resultAndTableAreShared() {
        LoanFragment f = calculated();
        f.getView().findViewById(R.id.result_share_imageview).performClick();
        String text = sharedText();
        assertTrue(text, text.contains("Loan amount: 1,200,000\nLoan period: 12 months\nAnnual interest rate: 12%"));

        f.getView().findViewById(R.id.table_share_imageview).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = dialog.getListView();
        // Item 1 of the table share list gives a byte order mark, then numbers grouped and quoted
        // so their commas don't split cells. First row: 1% of 1,200,000 is 12,000 interest,
        // 106,618.55 - 12,000 = 94,618.55 principal, and 1,105,381.45 is left.
        list.performItemClick(list.getChildAt(1), 1, 1);
        String csv = sharedText();
        assertTrue(csv.startsWith("\uFEFFNo.,Payment,Principal,Interest,Balance\n1,\"106,618.55\",\"94,618.55\",\"12,000.00\",\"1,105,381.45\"\n"));
        // Header plus twelve rows; split drops a trailing empty piece, so the count is 13 either
        // way.
        assertEquals(13, csv.split("\n").length);
    }

    static String sharedText() {
        // The chooser wraps the real send intent in EXTRA_INTENT; getNextStartedActivity takes it
        // off the queue, so each share is read once.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }
}

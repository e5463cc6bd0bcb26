/*
 * Drives the history screen that MainActivity opens from its menu, through Robolectric dialogs. It
 * checks each change in three places: the table as TableCache.load reads it, the rows
 * HistoryAdapter serves, and the list on screen. Rows are inserted straight into the database
 * before the activity starts. A table is chosen through the settings dialog by its index in
 * TABLES. Dialog buttons are pressed with the main looper idled afterwards, so their handlers
 * finish before the asserts.
 */
package history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jee.calc.shopping.R;
import com.jee.calc.shopping.db.FuelHistoryTable.FuelHistoryRow;
import com.jee.calc.shopping.db.ShoppingHistoryTable.ShoppingHistoryRow;
import com.jee.calc.shopping.db.SizeHistoryTable.SizeHistoryRow;
import com.jee.calc.shopping.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.DateFormat;
import java.util.GregorianCalendar;
import java.util.List;

import app.adapter.HistoryAdapter;
import app.db.TableCache;
import app.loan.ListItem;
import app.prefs.StorageUtil;
import dbmanager.DBManager;
import dialog.ItemEditDialog;
import storage.ItemTable;

/** The history screen MainActivity opens: memo edits, clearing, row edits and option picks. */
@RunWith(RobolectricTestRunner.class)
public class HistoryScreenTest {
    /**
     * The index is the table number that the settings dialog and HistoryAdapter.rowsOf use, so the
     * order must match theirs; 13 is the shopping lists.
     */
    private static final String[] TABLES = {"Loan", "Calc", "Discount", "Fuel", "Health", "Interest", "Percent",
            "Salary", "Time", "Tip", "UnitPrice", "Vat", "Size", "Shopping"};
    private final Context context = RuntimeEnvironment.getApplication();

    private static Class<?> rowClass(int table) throws ClassNotFoundException {
        // 3 gives FuelHistory and the class FuelHistoryTable$FuelHistoryRow.
        String name = TABLES[table] + "History";
        return Class.forName("com.jee.calc.shopping.db." + name + "Table$" + name + "Row");
    }

    private Object insert(int table, Object row) throws Exception {
        // Holds the helper's monitor across open, insert and close, so the three run as one step.
        synchronized (DBManager.getInstance(context)) {
            DBManager.openDatabase().insert(TABLES[table] + "History", null, TableCache.toValues(row));
            DBManager.closeDatabase();
        }
        return row;
    }

    private Object insert(int table) throws Exception {
        // A row built with 1, its other fields left as the constructor sets them.
        return insert(table, rowClass(table).getConstructor(int.class).newInstance(1));
    }

    private List<?> stored(int table) throws Exception {
        // Reads the table itself, not the screen's cache, so a check here sees what was saved.
        return TableCache.load(context, TABLES[table] + "History", rowClass(table));
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static MainActivity openHistory() {
        // Builds a fresh activity on each call, so a second call shows only what was saved.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.menu_history);
        return activity;
    }

    private static void pickTable(MainActivity activity, int table) {
        activity.findViewById(R.id.history_settings).performClick();
        // The item's position in the dialog is the table number.
        shadowOf(dialog()).clickOnItem(table);
    }

    private static void pickRow(MainActivity activity) {
        ((ListView) activity.findViewById(R.id.history_list)).performItemClick(null, 0, 0);
    }

    /** Presses a button of the dialog shown last; the dialog answers through the main looper. */
    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Without idling, handlers posted by the click would run after the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(String text) {
        ((EditText) shadowOf(dialog()).getView()).setText(text);
        // Confirms the text typed into the latest dialog's edit field.
        press(DialogInterface.BUTTON_POSITIVE);
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void memoEditStoresTheMemoOfEveryKind() throws Exception {
        // Tables 0 to 11, Loan to Vat.
        for (int table = 0; table < 12; table++) {
            insert(table);
        }
        MainActivity activity = openHistory();
        for (int table = 0; table < 12; table++) {
            // UnitPrice, index 10, keeps this text in title rather than memo.
            String field = table == 10 ? "title" : "memo";
            pickTable(activity, table);
            pickRow(activity);
            type("note " + table);
            // The text must show up in storage, in the adapter's rows and in the first list row's
            // second line.
            assertEquals("note " + table, HistoryAdapter.fieldText(stored(table).get(0), field));
            assertEquals("note " + table, HistoryAdapter.fieldText(HistoryAdapter.rowsOf(context, table).get(0), field));
            ListView list = activity.findViewById(R.id.history_list);
            View row = list.getAdapter().getView(0, null, list);
            assertEquals("note " + table, ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
        }
    }

    @Test
    public void clearEmptiesEachClearableHistoryOnceConfirmed() throws Exception {
        // Tables 0 to 6, Loan to Percent, can be cleared.
        for (int table = 0; table < 7; table++) {
            insert(table);
        }
        MainActivity activity = openHistory();
        for (int table = 0; table < 7; table++) {
            pickTable(activity, table);
            activity.findViewById(R.id.history_clear).performClick();
            // The clear button asks first; only the positive press empties the table.
            press(DialogInterface.BUTTON_POSITIVE);
            assertTrue(TABLES[table], stored(table).isEmpty());
            assertTrue(HistoryAdapter.rowsOf(context, table).isEmpty());
            assertTrue(activity.findViewById(R.id.history_empty).isShown());
        }
        // Salary, index 7, has no clear button.
        pickTable(activity, 7);
        assertFalse(activity.findViewById(R.id.history_clear).isShown());
    }

    @Test
    public void sizeMemoEditStoresTextAndRenewsDate() throws Exception {
        SizeHistoryRow row = new SizeHistoryRow(1);
        // An old date, so a renewed stamp is easy to tell apart.
        row.date = "2000-01-01 00:00:00";
        insert(12, row);
        MainActivity activity = openHistory();
        pickTable(activity, 12);
        pickRow(activity);
        type("M in EU");
        SizeHistoryRow saved = (SizeHistoryRow) stored(12).get(0);
        assertEquals("M in EU", saved.memo);
        // Saving the memo replaced the date with a new stamp, and the adapter's row carries the
        // same one.
        assertFalse(saved.date.startsWith("2000"));
        assertEquals(saved.date, ((SizeHistoryRow) HistoryAdapter.rowsOf(context, 12).get(0)).date);
    }

    @Test
    public void itemDatePickedIsShownAndStored() throws Exception {
        ShoppingHistoryRow row = new ShoppingHistoryRow(1);
        row.title = "Weekly";
        row.date = "2020-05-01 10:30:00";
        insert(13, row);
        MainActivity activity = openHistory();
        pickTable(activity, 13);
        pickRow(activity);
        ItemEditDialog edit = (ItemEditDialog) ShadowDialog.getLatestDialog();
        DateFormat longForm = DateFormat.getDateInstance(DateFormat.LONG);
        // The dialog shows the date in the default locale's long form; GregorianCalendar months
        // count from 0, so 4 is May.
        assertEquals(longForm.format(new GregorianCalendar(2020, 4, 1).getTime()), edit.dateView.getText().toString());
        edit.dateView.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 6 is July; the picker answers on its positive button.
        picker.updateDate(2021, 6, 15);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(longForm.format(new GregorianCalendar(2021, 6, 15).getTime()), edit.dateView.getText().toString());
        // Only the day changes: the time 10:30:00 is kept, and the item table's cache holds the
        // same text.
        assertEquals("2021-07-15 10:30:00", ((ShoppingHistoryRow) stored(13).get(0)).date);
        assertEquals("2021-07-15 10:30:00", ((ShoppingHistoryRow) ItemTable.getInstance(context).rows.get(0)).date);
    }

    @Test
    public void optionPicksAreStoredAndShown() throws Exception {
        FuelHistoryRow fuel = new FuelHistoryRow(1);
        fuel.totalCost = "52.5";
        insert(3, fuel);
        MainActivity activity = openHistory();
        pickTable(activity, 3);
        assertEquals("Fuel", text(activity, R.id.settings_value));
        // Picking the table also saves its number under history_table.
        assertEquals(3, StorageUtil.prefs(context).getInt("history_table", -1));

        activity.findViewById(R.id.history_selection).performClick();
        ListAdapter options = dialog().getListView().getAdapter();
        int index = 0;
        // Finds the position of the totalCost option in the list.
        while (!((ListItem) options.getItem(index)).name.equals("totalCost")) {
            index++;
        }
        shadowOf(dialog()).clickOnItem(index);
        // The first click picks the option; the second, on item 1 of the latest dialog, places it
        // in the second slot.
        shadowOf(dialog()).clickOnItem(1);
        assertEquals("totalCost", text(activity, R.id.selection_second));
        assertEquals("totalCost", StorageUtil.prefs(context).getString(StorageUtil.KEY_SECOND, null));
        ListView list = activity.findViewById(R.id.history_list);
        View row = list.getAdapter().getView(0, null, list);
        // The list row's second line now shows that field's value.
        assertEquals("52.5", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());

        // A new activity restores both picks from the preferences.
        MainActivity again = openHistory();
        assertEquals("Fuel", text(again, R.id.settings_value));
        assertEquals("totalCost", text(again, R.id.selection_second));
    }

    @Test
    public void optionsShownInASlotAreDimmed() throws Exception {
        insert(0);
        MainActivity activity = openHistory();
        activity.findViewById(R.id.history_selection).performClick();
        ListView options = dialog().getListView();
        ListAdapter adapter = options.getAdapter();
        int dim = activity.getColor(R.color.dim_weak);
        for (int i = 0; i < adapter.getCount(); i++) {
            View option = adapter.getView(i, null, options);
            String name = ((TextView) option.findViewById(android.R.id.text1)).getText().toString();
            // With the Loan table's defaults, date and memo are the fields already in a slot.
            boolean shown = name.equals("date") || name.equals("memo");
            assertEquals(name, shown, option.getForeground() instanceof ColorDrawable);
            if (shown) {
                // Those options get a foreground in the dim_weak color; the rest have no
                // ColorDrawable.
                assertEquals(dim, ((ColorDrawable) option.getForeground()).getColor());
            }
        }
    }

    @Test
    public void cancelsChangeNothing() throws Exception {
        insert(0);
        MainActivity activity = openHistory();
        // Every dialog from here on ends in a cancel or a negative press.
        activity.findViewById(R.id.history_clear).performClick();
        press(DialogInterface.BUTTON_NEGATIVE);
        pickRow(activity);
        ((EditText) shadowOf(dialog()).getView()).setText("lost");
        // The typed text is dropped together with the dialog.
        press(DialogInterface.BUTTON_NEGATIVE);
        activity.findViewById(R.id.history_selection).performClick();
        shadowOf(dialog()).clickOnItem(0);
        dialog().cancel();
        // The pick of Shopping lists is kept, since the settings dialog reopened after it is
        // cancelled.
        pickTable(activity, 13);
        activity.findViewById(R.id.history_settings).performClick();
        dialog().cancel();
        // The row, its empty memo, the adapter's rows and the second slot are all as before.
        assertEquals(1, stored(0).size());
        assertEquals("", HistoryAdapter.fieldText(stored(0).get(0), "memo"));
        assertEquals(1, HistoryAdapter.rowsOf(context, 0).size());
        assertEquals("memo", text(activity, R.id.selection_second));
        assertEquals("Shopping lists", text(activity, R.id.settings_value));
    }
}

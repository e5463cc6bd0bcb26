/*
 * Checks the shared database through its static helpers. Rows written straight into each history
 * table must come back from the matching table cache. Every helper name must hand out one shared,
 * counted connection. DetailCache must keep its per-pid lists in step with the detail tables.
 * Tests open and close in pairs and reset a cache's static instance to null, so the next get
 * builds a fresh cache from what is stored.
 */
package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.jee.calc.shopping.db.ShoppingDetailTable.ShoppingDetailRow;
import com.jee.calc.shopping.db.UnitPriceDetailTable.UnitPriceDetailRow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.db.AppDatabase;
import app.db.HistoryTable;
import app.db.MeasureTable;
import app.db.RecordTable;
import app.db.TableCache;
import db.DetailCache;
import dbmanager.DBManager;
import history.LoanHistoryStore;

/** calc.db, its table caches and DetailCache. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Each insert opens and closes once, keeping the shared count balanced; insert returns -1 on
     * failure, which the assertion reports under the table's name.
     */
    private static void insert(String table, Object row) {
        assertTrue(table, DBManager.openDatabase().insert(table, null, TableCache.toValues(row)) > 0);
        DBManager.closeDatabase();
    }

    @Test
    public void historyRowsComeBackFromTheirTablesNewestFirst() throws Exception {
        // Parallel to caches below: index i of each names the same table.
        String[] tables = {"CalcHistory", "DiscountHistory", "InterestHistory", "PercentHistory", "TimeHistory",
                "UnitPriceHistory", "FuelHistory", "LoanHistory", "SalaryHistory", "TipHistory", "VatHistory",
                "HealthHistory", "SizeHistory"};
        Object[] newest = new Object[tables.length];
        // Its result is unused; it runs before the first insert, which calls the static
        // openDatabase without a context.
        DBManager.getInstance(context);
        for (int i = 0; i < tables.length; i++) {
            Class<?> type = ParcelTest.rowClass(tables[i]);
            // The plain row built with 1 goes in first and the filled row second, so the filled
            // one is the newer.
            insert(tables[i], type.getConstructor(int.class).newInstance(1));
            newest[i] = ParcelTest.filledRow(type);
            insert(tables[i], newest[i]);
        }
        TableCache[] caches = {HistoryTable.getCalcTable(context), HistoryTable.getDiscountTable(context),
                HistoryTable.getInterestTable(context), HistoryTable.getPercentTable(context),
                HistoryTable.getTimeTable(context), HistoryTable.getUnitPriceTable(context),
                RecordTable.getFuelTable(context), LoanHistoryStore.getInstance(context),
                RecordTable.getSalaryTable(context), RecordTable.getTipTable(context), RecordTable.getVatTable(context),
                MeasureTable.getHealthTable(context), MeasureTable.getSizeTable(context)};
        for (int i = 0; i < tables.length; i++) {
            // Exactly the two inserted rows, and the first one is the later, filled row.
            assertEquals(tables[i], 2, caches[i].rows.size());
            ParcelTest.assertSameFields(newest[i], caches[i].rows.get(0));
        }
        // The loan table getter and LoanHistoryStore return the same object.
        assertSame(RecordTable.getLoanTable(context), LoanHistoryStore.getInstance(context));
        assertEquals(2, LoanHistoryStore.getLastId(context));
    }

    @Test
    public void everyNameSharesOneCountAndAForcedCloseReopensTheFile() {
        DBManager helper = DBManager.getInstance(context);
        assertSame(helper, AppDatabase.getInstance(context));
        assertSame(helper, history.DatabaseHelper.getInstance(context));
        assertSame(helper, storage.DbHelper.getInstance(context));
        // Two opens, getDatabase and openDatabase, give one handle; the first close leaves it open
        // and the second closes it.
        SQLiteDatabase db = AppDatabase.getDatabase();
        assertSame(db, storage.DbHelper.openDatabase());
        AppDatabase.close();
        assertTrue(db.isOpen());
        history.DatabaseHelper.closeDatabase();
        assertFalse(db.isOpen());

        db = DBManager.openDatabase();
        // With a single open outstanding, this close ends the handle.
        database.DatabaseHelper.close();
        assertFalse(db.isOpen());
        // true shows the file existed; the next open creates it again, with an empty
        // ShoppingHistory table.
        assertTrue(context.deleteDatabase(DBManager.NAME));
        db = DBManager.openDatabase();
        assertEquals(0, db.query("ShoppingHistory", null, null, null, null, null, null).getCount());
        DBManager.closeDatabase();
        assertFalse(db.isOpen());
    }

    private static ShoppingDetailRow item(int pid, int pos, String name) {
        ShoppingDetailRow row = new ShoppingDetailRow(-1);
        row.pid = pid;
        row.pos = pos;
        row.name = name;
        return row;
    }

    @Test
    public void detailCacheKeepsRowsByPidInStepWithItsTables() {
        // Clearing the static instance makes getShoppingCache build a new cache from what is
        // stored.
        DetailCache.shoppingInstance = null;
        DetailCache cache = DetailCache.getShoppingCache(context);
        for (ShoppingDetailRow row : new ShoppingDetailRow[]{item(5, 1, "milk"), item(5, 0, "eggs"),
                item(6, 0, "tea"), item(7, 0, "salt")}) {
            cache.insertShoppingRow(context, row);
        }
        // Four inserts into a fresh table give ids 1 to 4; pid 5 holds positions 0 and 1, so its
        // highest is 1.
        assertEquals(4, DetailCache.maxShoppingId(context));
        assertEquals(1, DetailCache.maxShoppingPos(context, 5));
        DetailCache.shoppingInstance = null;
        cache = DetailCache.getShoppingCache(context);
        // After the reload, eggs (pos 0) comes before milk (pos 1), though eggs was inserted
        // second.
        ShoppingDetailRow eggs = (ShoppingDetailRow) cache.rowsFor(5).get(0);
        eggs.name = "bread";
        cache.updateShoppingRow(context, eggs);
        // Removes milk, id 1 under pid 5, leaving eggs alone.
        cache.deleteRow(context, 1, 5);
        assertEquals(Collections.singletonList(eggs), cache.rowsFor(5));
        cache.deleteRowsByPid(context, 6);
        // Deleting by pid empties the list but keeps the key.
        assertEquals(Collections.emptyList(), cache.rowsByPid.get(6));
        cache.deleteRowsExceptPid(context, 5);
        // deleteRowsExceptPid drops the keys for 6 and 7 together with their rows.
        assertEquals(Collections.singleton(5), cache.rowsByPid.keySet());
        DetailCache.shoppingInstance = null;
        assertEquals("bread", ((ShoppingDetailRow) DetailCache.getShoppingCache(context).rowsFor(5).get(0)).name);

        DetailCache.unitPriceInstance = null;
        cache = DetailCache.getUnitPriceCache(context);
        UnitPriceDetailRow row = new UnitPriceDetailRow(-1);
        row.pid = 4;
        row.price = 3;
        cache.insertUnitPriceRow(context, row);
        for (int pid : new int[]{8, 4}) {
            UnitPriceDetailRow other = new UnitPriceDetailRow(-1);
            other.pid = pid;
            cache.insertUnitPriceRow(context, other);
        }
        // The double 3.0 is written as "3", without a trailing .0.
        assertEquals("3", DetailCache.toUnitPriceValues(row).get("price"));
        DetailCache.unitPriceInstance = null;
        cache = DetailCache.getUnitPriceCache(context);
        assertEquals(2, cache.rowsFor(4).size());
        // The priced row, inserted first, comes back first for pid 4.
        assertEquals(3, ((UnitPriceDetailRow) cache.rowsFor(4).get(0)).price, 0);
        cache.deleteRowsByPid(context, 4);
        // Ids 1 and 3 went to pid 4 and id 2 to pid 8; once pid 4 is deleted, the highest left is
        // 2.
        assertEquals(2, DetailCache.maxUnitPriceId(context));
    }
}

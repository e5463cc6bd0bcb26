/*
 * Loads detail rows from SQLite into per-pid lists and keeps those lists in step with each insert,
 * update and delete made through this class. Two lazily built static instances exist: kind 1 over
 * ShoppingDetail and kind 2 over UnitPriceDetail. rowsFor and the delete methods branch on kind,
 * while callers pick the insert and update method themselves. Every database call locks the
 * DBManager instance for the context, opens the database, runs one operation and closes it. The
 * cached lists change only after the database reports at least one affected row, or a successful
 * insert.
 */
package db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jee.calc.shopping.db.ShoppingDetailTable;
import com.jee.calc.shopping.db.UnitPriceDetailTable;

import dbmanager.DBManager;
import util.NumberFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Per-kind (shopping vs unit-price) cache of detail rows keyed by parent
 * pid, kept in sync with the ShoppingDetail and UnitPriceDetail tables.
 */
public final class DetailCache {
    public static DetailCache shoppingInstance;
    public static DetailCache unitPriceInstance;

    /**
     * Builds the kind-1 cache once and returns the same instance on later calls. If openDatabase
     * returns null, an empty cache is still stored and returned, and later calls do not retry the
     * load.
     */
    public static DetailCache getShoppingCache(Context context) {
        if (shoppingInstance == null) {
            DetailCache detailCache = new DetailCache(1);
            detailCache.rowsByPid = new HashMap();
            DBManager RwDBManager = DBManager.getInstance(context);
            synchronized (RwDBManager) {
                SQLiteDatabase rwdb = DBManager.openDatabase();
                if (rwdb != null) {
                    HashMap hashMap = detailCache.rowsByPid;
                    if (hashMap == null) {
                        detailCache.rowsByPid = new HashMap();
                    } else {
                        hashMap.clear();
                    }
                    // Rows come sorted by pid; a new list starts whenever the pid changes.
                    int lastPid = 0;
                    // Starting list for the grouping loop. When the first row's pid is not 0, this
                    // list is replaced and stored under that pid before any row is added.
                    ArrayList detailRows = new ArrayList();
                    // The pid-first ordering keeps all rows of one pid adjacent, which the
                    // grouping below depends on. The pos ordering leaves each list sorted by pos.
                    Cursor cursor = rwdb.query("ShoppingDetail",
                            new String[]{"id", "sel", "name", "cost", "qty", "pid", "pos", "tax_rate", "tax_unit", "discount_rate", "discount_unit"},
                            null, null, null, null, "pid ASC, pos ASC");
                    while (cursor.moveToNext()) {
                        ShoppingDetailTable.ShoppingDetailRow detailRow = new ShoppingDetailTable.ShoppingDetailRow();
                        // The column indexes follow the projection order above, so the array and
                        // these reads must change together.
                        detailRow.id = cursor.getInt(0);
                        // The sel column holds 1 for selected. Any other value reads as false.
                        detailRow.selected = cursor.getInt(1) == 1;
                        detailRow.name = cursor.getString(2);
                        detailRow.cost = cursor.getString(3);
                        detailRow.qty = cursor.getString(4);
                        detailRow.pid = cursor.getInt(5);
                        detailRow.pos = cursor.getInt(6);
                        detailRow.taxRate = cursor.getString(7);
                        detailRow.taxUnit = cursor.getString(8);
                        detailRow.discountRate = cursor.getString(9);
                        detailRow.discountUnit = cursor.getString(10);
                        int pid = detailRow.pid;
                        // For example, pids 3, 3, 5 give a list of two rows under 3 and a list of
                        // one row under 5.
                        if (pid != lastPid) {
                            lastPid = pid;
                            detailRows = new ArrayList();
                            detailCache.rowsByPid.put(detailRow.pid, detailRows);
                        }
                        detailRows.add(detailRow);
                    }
                    DBManager.closeDatabase();
                    cursor.close();
                }
            }
            // The instance is published only after loading finishes, so the earlier null check
            // stays true during the load.
            shoppingInstance = detailCache;
        }
        return shoppingInstance;
    }

    /**
     * Loads every UnitPriceDetail row sorted by pid, then id. A new list is started and stored
     * whenever a row's pid differs from the previous row's.
     */
    public static DetailCache getUnitPriceCache(Context context) {
        if (unitPriceInstance == null) {
            DetailCache detailCache = new DetailCache(2);
            detailCache.rowsByPid = new HashMap();
            DBManager RwDBManager = DBManager.getInstance(context);
            synchronized (RwDBManager) {
                SQLiteDatabase rwdb = DBManager.openDatabase();
                if (rwdb != null) {
                    HashMap hashMap = detailCache.rowsByPid;
                    if (hashMap == null) {
                        detailCache.rowsByPid = new HashMap();
                    } else {
                        hashMap.clear();
                    }
                    int lastPid = 0;
                    ArrayList detailRows = new ArrayList();
                    Cursor cursor = rwdb.query("UnitPriceDetail",
                            new String[]{"id", "name", "cost", "qty", "price", "pid"},
                            null, null, null, null, "pid ASC, id ASC");
                    while (cursor.moveToNext()) {
                        UnitPriceDetailTable.UnitPriceDetailRow detailRow = new UnitPriceDetailTable.UnitPriceDetailRow();
                        detailRow.id = cursor.getInt(0);
                        detailRow.name = cursor.getString(1);
                        detailRow.cost = cursor.getString(2);
                        detailRow.qty = cursor.getString(3);
                        // Price is stored as text and parsed to a double here. toUnitPriceValues
                        // writes it back as text.
                        detailRow.price = NumberFormatter.parseDouble(cursor.getString(4));
                        detailRow.pid = cursor.getInt(5);
                        int pid = detailRow.pid;
                        if (pid != lastPid) {
                            lastPid = pid;
                            detailRows = new ArrayList();
                            detailCache.rowsByPid.put(detailRow.pid, detailRows);
                        }
                        detailRows.add(detailRow);
                    }
                    DBManager.closeDatabase();
                    cursor.close();
                }
            }
            unitPriceInstance = detailCache;
        }
        return unitPriceInstance;
    }

    /**
     * kind 1 means shopping rows and any other value means unit-price rows. rowsByPid stays null
     * until one of the factory methods assigns it.
     */
    public DetailCache(int kind) {
        this.kind = kind;
    }

    public final int kind;
    /**
     * Maps an Integer pid to an ArrayList of rows of this instance's kind. The raw types mean
     * every read needs a cast to the row class.
     */
    public HashMap rowsByPid;

    /**
     * Returns the live list for pid, creating and storing an empty one if absent, so callers see
     * later inserts and deletes. Both branches behave the same for any kind.
     */
    public ArrayList rowsFor(int pid) {
        switch (this.kind) {
            case 1:
                ArrayList shoppingRows = (ArrayList) rowsByPid.get(pid);
                if (shoppingRows == null) {
                    shoppingRows = new ArrayList();
                    rowsByPid.put(pid, shoppingRows);
                }
                return shoppingRows;
            default:
                ArrayList unitRows = (ArrayList) rowsByPid.get(pid);
                if (unitRows == null) {
                    unitRows = new ArrayList();
                    rowsByPid.put(pid, unitRows);
                }
                return unitRows;
        }
    }

    /**
     * An id of -1 asks for the next id, which is max+1. For example, a max of 41 gives 42, and an
     * empty table gives 1. The max lookup and the insert each take the DBManager lock separately.
     */
    public void insertShoppingRow(Context context, ShoppingDetailTable.ShoppingDetailRow shoppingRow) {
        long ret;
        DBManager RwDBManager = DBManager.getInstance(context);
        if (shoppingRow.id == -1) {
            int max = maxShoppingId(context);
            shoppingRow.id = max + 1;
        }
        synchronized (RwDBManager) {
            ret = DBManager.openDatabase().insert("ShoppingDetail", null, toShoppingValues(shoppingRow));
            DBManager.closeDatabase();
        }
        // SQLiteDatabase.insert returns -1 on error. In that case the cache is left unchanged.
        if (ret == -1) {
            return;
        }
        // The row is appended to the end of its pid's list, whatever its pos value. A pid with no
        // list gets a new one.
        ArrayList detailRows = (ArrayList) rowsByPid.get(shoppingRow.pid);
        if (detailRows == null) {
            detailRows = new ArrayList();
            rowsByPid.put(shoppingRow.pid, detailRows);
        }
        detailRows.add(shoppingRow);
    }

    /**
     * Same flow as insertShoppingRow, using UnitPriceDetail and maxUnitPriceId. The row is added
     * to the cache only when the insert does not return -1.
     */
    public void insertUnitPriceRow(Context context, UnitPriceDetailTable.UnitPriceDetailRow unitPriceRow) {
        long ret;
        DBManager RwDBManager = DBManager.getInstance(context);
        if (unitPriceRow.id == -1) {
            int max = maxUnitPriceId(context);
            unitPriceRow.id = max + 1;
        }
        synchronized (RwDBManager) {
            ret = DBManager.openDatabase().insert("UnitPriceDetail", null, toUnitPriceValues(unitPriceRow));
            DBManager.closeDatabase();
        }
        if (ret == -1) {
            return;
        }
        ArrayList detailRows = (ArrayList) rowsByPid.get(unitPriceRow.pid);
        if (detailRows == null) {
            detailRows = new ArrayList();
            rowsByPid.put(unitPriceRow.pid, detailRows);
        }
        detailRows.add(unitPriceRow);
    }

    /**
     * Rewrites the row with the same id in the database. Only if some row changed does it swap the
     * given object into the cached list at the old row's index.
     */
    public void updateShoppingRow(Context context, ShoppingDetailTable.ShoppingDetailRow shoppingRow) {
        boolean updatePossible;
        synchronized (DBManager.getInstance(context)) {
            int nr = DBManager.openDatabase().update(
                    "ShoppingDetail",
                    toShoppingValues(shoppingRow),
                    "id=" + shoppingRow.id, null);
            updatePossible = nr > 0;
            DBManager.closeDatabase();
        }
        if (!updatePossible) {
            return;
        }
        // Only the list for the row's current pid is searched. The first entry with a matching id
        // is replaced, and the loop stops there.
        ArrayList detailRows = (ArrayList) rowsByPid.get(shoppingRow.pid);
        for (int i = 0; i < detailRows.size(); i++) {
            if (((ShoppingDetailTable.ShoppingDetailRow) detailRows.get(i)).id == shoppingRow.id) {
                detailRows.set(i, shoppingRow);
                break;
            }
        }
    }

    /**
     * Same flow as updateShoppingRow, applied to UnitPriceDetail and to the unit-price row class.
     */
    public void updateUnitPriceRow(Context context, UnitPriceDetailTable.UnitPriceDetailRow unitPriceRow) {
        boolean updatePossible;
        synchronized (DBManager.getInstance(context)) {
            int nr = DBManager.openDatabase().update(
                    "UnitPriceDetail",
                    toUnitPriceValues(unitPriceRow),
                    "id=" + unitPriceRow.id, null);
            updatePossible = nr > 0;
            DBManager.closeDatabase();
        }
        if (!updatePossible) {
            return;
        }
        ArrayList detailRows = (ArrayList) rowsByPid.get(unitPriceRow.pid);
        for (int i = 0; i < detailRows.size(); i++) {
            if (((UnitPriceDetailTable.UnitPriceDetailRow) detailRows.get(i)).id == unitPriceRow.id) {
                detailRows.set(i, unitPriceRow);
                break;
            }
        }
    }

    /**
     * The pid must be the one the row is cached under, since only that list is searched after the
     * database delete.
     */
    public void deleteRow(Context context, int detailId, int pid) {
        switch (this.kind) {
            case 1:
                deleteShoppingRow(context, detailId, pid);
                return;
            default:
                synchronized (DBManager.getInstance(context)) {
                    int nr = DBManager.openDatabase().delete("UnitPriceDetail", "id=" + detailId, null);
                    DBManager.closeDatabase();
                    if (nr > 0) {
                        ArrayList detailRows = (ArrayList) rowsByPid.get(pid);
                        Iterator i = detailRows.iterator();
                        while (i.hasNext()) {
                            UnitPriceDetailTable.UnitPriceDetailRow detailRow = (UnitPriceDetailTable.UnitPriceDetailRow) i.next();
                            if (detailRow.id == detailId) {
                                // Removing through the list rather than the iterator is followed
                                // at once by return, so the iterator is never advanced after the
                                // change.
                                detailRows.remove(detailRow);
                                return;
                            }
                        }
                        return;
                    }
                    return;
                }
        }
    }

    /**
     * Clears the pid's list instead of removing its key, so rowsFor(pid) later returns this same
     * emptied list. The cache is touched only when the delete removed at least one row.
     */
    public void deleteRowsByPid(Context context, int pid) {
        switch (this.kind) {
            case 1:
                deleteShoppingRowsByPid(context, pid);
                return;
            default:
                synchronized (DBManager.getInstance(context)) {
                    int nr = DBManager.openDatabase().delete("UnitPriceDetail", "pid=" + pid, null);
                    DBManager.closeDatabase();
                    if (nr > 0) {
                        ((ArrayList) rowsByPid.get(pid)).clear();
                    }
                }
                return;
        }
    }

    /**
     * Deletes every row whose pid differs from the one given, then drops those pids' map entries
     * through the iterator. The kept pid's list stays as it is.
     */
    public void deleteRowsExceptPid(Context context, int pid) {
        switch (this.kind) {
            case 1:
                deleteShoppingRowsExceptPid(context, pid);
                return;
            default:
                synchronized (DBManager.getInstance(context)) {
                    int nr = DBManager.openDatabase().delete("UnitPriceDetail", "pid!=" + pid, null);
                    // When nothing was deleted, the map is left as it was, including any empty
                    // lists stored for other pids.
                    if (nr > 0) {
                        Iterator i = rowsByPid.keySet().iterator();
                        while (i.hasNext()) {
                            if (pid != ((Integer) i.next()).intValue()) {
                                i.remove();
                            }
                        }
                    }
                    DBManager.closeDatabase();
                }
                return;
        }
    }

    /**
     * Shopping counterpart of deleteRowsExceptPid. The database is closed only after the map is
     * pruned, and still inside the lock.
     */
    private void deleteShoppingRowsExceptPid(Context context, int pid) {
        int keepPid = pid;

        DBManager RwDBManager = DBManager.getInstance(context);
        synchronized (RwDBManager) {
            int nr = DBManager.openDatabase().delete("ShoppingDetail", "pid!=" + keepPid, null);
            if (nr > 0) {
                Iterator i = rowsByPid.keySet().iterator();
                while (i.hasNext()) {
                    if (keepPid != ((Integer) i.next()).intValue()) {
                        i.remove();
                    }
                }
            }
            DBManager.closeDatabase();
        }
    }

    /**
     * Shopping counterpart of the unit-price branch of deleteRowsByPid. It clears the cached list
     * but keeps its key.
     */
    private void deleteShoppingRowsByPid(Context context, int pid) {
        DBManager RwDBManager = DBManager.getInstance(context);
        synchronized (RwDBManager) {
            boolean deleted = DBManager.openDatabase().delete("ShoppingDetail", "pid=" + pid, null) > 0;
            DBManager.closeDatabase();
            if (deleted) {
                ArrayList detailRows = (ArrayList) rowsByPid.get(pid);
                detailRows.clear();
            }
        }
    }

    /**
     * Deletes one ShoppingDetail row by id. If a row was removed, it also drops the entry with
     * that id from the pid's cached list.
     */
    private void deleteShoppingRow(Context context, int detailId, int pid) {
        DBManager RwDBManager = DBManager.getInstance(context);
        synchronized (RwDBManager) {
            int del = DBManager.openDatabase().delete("ShoppingDetail", "id=" + detailId, null);
            DBManager.closeDatabase();
            if (del > 0) {
                ArrayList detailRows = (ArrayList) rowsByPid.get(pid);
                Iterator i = detailRows.iterator();
                while (i.hasNext()) {
                    ShoppingDetailTable.ShoppingDetailRow detailRow = (ShoppingDetailTable.ShoppingDetailRow) i.next();
                    if (detailRow.id == detailId) {
                        // Return right after list.remove, so the iterator is not used on the
                        // changed list.
                        detailRows.remove(detailRow);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Orders ids descending with limit "0, 1" (offset 0, one row) to read the largest id. It
     * returns 0 when the table is empty.
     */
    public static int maxShoppingId(Context context) {
        int result = 0;
        DBManager RwDBManager = DBManager.getInstance(context);
        synchronized (RwDBManager) {
            Cursor cursor = DBManager.openDatabase().query("ShoppingDetail", new String[]{"id"}, null, null, null, null, "id desc", "0, 1");
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0);
            }
            DBManager.closeDatabase();
            cursor.close();
        }
        return result;
    }

    /**
     * Unit-price counterpart of maxShoppingId. It returns 0 on an empty table, so the first
     * assigned id is 1.
     */
    public static int maxUnitPriceId(Context context) {
        int result = 0;
        DBManager RwDBManager = DBManager.getInstance(context);
        synchronized (RwDBManager) {
            Cursor cursor = DBManager.openDatabase().query("UnitPriceDetail", new String[]{"id"}, null, null, null, null, "id desc", "0, 1");
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0);
            }
            DBManager.closeDatabase();
            cursor.close();
        }
        return result;
    }

    /**
     * Reads the highest pos among rows of pid, or -1 when pid has none, so adding 1 gives 0 for a
     * first row.
     */
    public static int maxShoppingPos(Context context, int pid) {
        int result = -1;
        DBManager RwDBManager = DBManager.getInstance(context);
        synchronized (RwDBManager) {
            Cursor cursor = DBManager.openDatabase().query("ShoppingDetail", new String[]{"pos"}, "pid=?", new String[]{String.valueOf(pid)}, null, null, "pos desc", "0, 1");
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0);
            }
            DBManager.closeDatabase();
            cursor.close();
        }
        return result;
    }

    /**
     * Keys match the ShoppingDetail columns read in getShoppingCache. The id is included, so an
     * insert keeps the chosen id and an update writes the same id back.
     */
    public static ContentValues toShoppingValues(ShoppingDetailTable.ShoppingDetailRow composite) {
        ContentValues cv = new ContentValues();
        cv.put("id", Integer.valueOf(composite.id));
        cv.put("sel", Integer.valueOf(composite.selected ? 1 : 0));
        cv.put("name", composite.name);
        cv.put("cost", composite.cost);
        cv.put("qty", composite.qty);
        cv.put("pid", Integer.valueOf(composite.pid));
        cv.put("pos", Integer.valueOf(composite.pos));
        cv.put("tax_rate", composite.taxRate);
        cv.put("tax_unit", composite.taxUnit);
        cv.put("discount_rate", composite.discountRate);
        cv.put("discount_unit", composite.discountUnit);
        return cv;
    }

    /**
     * Builds the UnitPriceDetail column values. For example, a price of 3.0 is written as "3" and
     * 2.5 as "2.5".
     */
    public static ContentValues toUnitPriceValues(UnitPriceDetailTable.UnitPriceDetailRow composite) {
        ContentValues cv = new ContentValues();
        cv.put("id", Integer.valueOf(composite.id));
        cv.put("name", composite.name);
        cv.put("cost", composite.cost);
        cv.put("qty", composite.qty);
        // Whole prices are stored without a fractional part.
        cv.put("price", (composite.price == (long)composite.price) ? String.format("%d", (long)composite.price) : "" + composite.price);
        cv.put("pid", Integer.valueOf(composite.pid));
        return cv;
    }

}

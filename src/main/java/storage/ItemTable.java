/*
 * Typed handle on the cached ShoppingHistory table. getInstance asks TableCache for that table's
 * cache, passing the private constructor as the factory, and updateItem forwards to the cache's
 * update.
 */
package storage;

import android.content.Context;

import com.jee.calc.shopping.db.ShoppingHistoryTable.ShoppingHistoryRow;

import app.db.TableCache;

/** The cached saved shopping lists (ShoppingHistory), newest first. */
public class ItemTable extends TableCache {
    private ItemTable(Context context, String table, Class rowClass) {
        super(context, table, rowClass);
    }

    public static ItemTable getInstance(Context context) {
        // The cast holds only if the cache for this table was made by this factory.
        return (ItemTable) cache(context, "ShoppingHistory", ShoppingHistoryRow.class, ItemTable::new);
    }

    /** Stores every column of item by its id; the cached list with that id is replaced when a row changed. */
    public boolean updateItem(Context context, ShoppingHistoryRow item) {
        return update(context, item);
    }
}

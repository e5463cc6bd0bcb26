package storage;

import android.content.Context;

import com.jee.calc.shopping.db.ShoppingHistoryTable.ShoppingHistoryRow;

import app.db.TableCache;

/** The cached saved shopping lists (ShoppingHistory), newest first. */
public class ItemTable extends TableCache {
    private static ItemTable instance;

    private ItemTable(Context context) {
        super(context, "ShoppingHistory", ShoppingHistoryRow.class);
    }

    public static synchronized ItemTable getInstance(Context context) {
        if (!isCurrent(instance, context)) {
            instance = new ItemTable(context);
        }
        return instance;
    }

    /** Stores every column of item by its id; the cached list with that id is replaced when a row changed. */
    @SuppressWarnings("unchecked")
    public boolean updateItem(Context context, ShoppingHistoryRow item) {
        final boolean updated;
        synchronized (DbHelper.getInstance(context)) {
            updated = DbHelper.openDatabase().update("ShoppingHistory", toValues(item), "id=?",
                    new String[]{String.valueOf(item.id)}) > 0;
            DbHelper.closeDatabase();
        }
        if (updated) {
            for (int i = 0; i < rows.size(); i++) {
                if (((ShoppingHistoryRow) rows.get(i)).id == item.id) {
                    rows.set(i, item);
                    break;
                }
            }
        }
        return updated;
    }
}

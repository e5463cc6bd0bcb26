/*
 * Keeps one in-memory copy of each calc.db table, keyed by table name in a static map. cache
 * returns the stored copy, or builds a new one through the subclass's Maker, whose constructor
 * loads every row with load. update writes one row by id and swaps it into rows. toValues and load
 * are the two halves of the field-to-column mapping. In load and update, each openDatabase is
 * paired with closeDatabase while the DBManager instance's lock is held.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;

import dbmanager.DBManager;

/**
 * The rows of one calc.db table, read once, newest first. A row's columns are its public fields by
 * name: ints as integers, flags as 1 or 0, enums by name, the rest as text.
 */
public class TableCache {
    /**
     * Shared by reference with whoever reads it, so update's replacements show there too. The
     * order is that of the query, largest id first.
     */
    public final ArrayList rows;
    /** The helper the rows were read through; a new application's helper reads them again. */
    private final DBManager helper;
    private final String table;

    protected TableCache(Context context, String table, Class rowClass) {
        helper = DBManager.getInstance(context);
        this.table = table;
        rows = load(context, table, rowClass);
    }

    /** Makes the cache of one table. */
    protected interface Maker {
        TableCache make(Context context, String table, Class rowClass);
    }

    /**
     * Holds one entry per table name across every subclass, and is read and written only inside
     * the synchronized cache.
     */
    private static final HashMap<String, TableCache> caches = new HashMap<>();

    /** The one cache of table, made again under a new application's helper. */
    protected static synchronized TableCache cache(Context context, String table, Class rowClass, Maker maker) {
        TableCache cache = caches.get(table);
        // Compared by identity. When DBManager.getInstance now returns another object, the rows
        // were read through the old one, so the table is read again and the entry replaced.
        if (cache == null || cache.helper != DBManager.getInstance(context)) {
            cache = maker.make(context, table, rowClass);
            caches.put(table, cache);
        }
        return cache;
    }

    /** Stores every column of row under its id; when a record changed, the cached row with that id is replaced. */
    protected boolean update(Context context, Object row) {
        ContentValues values = toValues(row);
        // The row must have a public id field. Its text form is the where argument, so an int id 5
        // becomes "5".
        String id = values.getAsString("id");
        boolean updated;
        // Holding the helper's lock keeps this open, update and close from interleaving with
        // another load or update.
        synchronized (DBManager.getInstance(context)) {
            updated = DBManager.openDatabase().update(table, values, "id=?", new String[]{id}) > 0;
            DBManager.closeDatabase();
        }
        if (updated) {
            // Example: with cached ids 7, 5, 3, an updated row with id 5 replaces index 1. A row
            // with no cached copy leaves the list unchanged.
            for (int i = 0; i < rows.size(); i++) {
                if (id.equals(toValues(rows.get(i)).getAsString("id"))) {
                    rows.set(i, row);
                    break;
                }
            }
        }
        return updated;
    }

    public static ArrayList load(Context context, String table, Class rowClass) {
        ArrayList rows = new ArrayList();
        synchronized (DBManager.getInstance(context)) {
            // No filter and every column; "id DESC" puts the largest id first.
            Cursor cursor = DBManager.openDatabase().query(table, null, null, null, null, null, "id DESC");
            try {
                while (cursor.moveToNext()) {
                    // Row classes need a public no-argument constructor, and every column needs a
                    // public field of the same name. Otherwise the reflective error becomes an
                    // IllegalStateException carrying the table name.
                    Object row = rowClass.getConstructor().newInstance();
                    for (int i = 0; i < cursor.getColumnCount(); i++) {
                        Field field = rowClass.getField(cursor.getColumnName(i));
                        Class type = field.getType();
                        if (type == int.class) {
                            field.setInt(row, cursor.getInt(i));
                        } else if (type == boolean.class) {
                            // Only a stored 1 reads as true; 0 or any other number reads as false.
                            field.setBoolean(row, cursor.getInt(i) == 1);
                        } else if (type.isEnum()) {
                            // A null column gives a null enum. A stored name with no matching
                            // constant makes Enum.valueOf throw IllegalArgumentException.
                            field.set(row, cursor.isNull(i) ? null : Enum.valueOf(type, cursor.getString(i)));
                        } else {
                            // Any other field type must accept a String.
                            field.set(row, cursor.getString(i));
                        }
                    }
                    rows.add(row);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(table, e);
            } finally {
                // Runs even when a row fails, so the cursor and the database are always closed.
                cursor.close();
                DBManager.closeDatabase();
            }
        }
        return rows;
    }

    /** Every column of the row, id included. */
    public static ContentValues toValues(Object row) {
        ContentValues values = new ContentValues();
        try {
            // getFields covers public fields only, inherited ones included. Static ones are
            // skipped so that constants don't become columns.
            for (Field field : row.getClass().getFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                Object value = field.get(row);
                if (value instanceof Boolean) {
                    // Example: true becomes 1 and false becomes 0, both stored as integers like
                    // int fields. A double 2.5 is stored as the text "2.5". An enum is stored as
                    // its toString, which for an enum that doesn't override it is the name load
                    // expects.
                    value = (Boolean) value ? 1 : 0;
                }
                if (value instanceof Integer) {
                    values.put(field.getName(), (Integer) value);
                } else {
                    values.put(field.getName(), value == null ? null : value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }
}

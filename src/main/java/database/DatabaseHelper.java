/*
 * Forwards to DBManager.forceClose, which drops every open count so the file can be swapped.
 */
package database;

import dbmanager.DBManager;

/** DBManager under the name the backup restore uses. */
public final class DatabaseHelper {

    /** Closes calc.db whatever its open count, before a backup copy replaces the file. */
    public static void close() {
        DBManager.forceClose();
    }
}

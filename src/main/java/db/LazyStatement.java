package db;

import android.database.sqlite.SQLiteDatabase;

import sqlimpl.CompiledStatement;
import sqlimpl.SqlBinder;

import java.util.concurrent.atomic.AtomicBoolean;

/// Holds one cached [CompiledStatement] guarded by an "in-use" flag.
/// A caller that finds the flag taken gets a freshly compiled statement.
public abstract class LazyStatement {

    public final DatabaseConnection database;
    /**
     * True while the cached statement is out with a caller.
     */
    public final AtomicBoolean inUse = new AtomicBoolean(false);
    public volatile CompiledStatement cachedStatement;

    public LazyStatement(DatabaseConnection database) {
        this.database = database;
    }

    /// Subclass builds the SQL string.
    public abstract String buildSql();

    /// Returns the cached statement, compiling it on first use, and marks it
    /// in use. If it is already in use, compiles and returns a fresh one.
    public final CompiledStatement acquire() {
        database.assertNotMainThread();
        // Only the caller that flips the flag gets the cached statement.
        if (inUse.compareAndSet(false, true)) {
            if (cachedStatement == null) {
                String sql = buildSql();
                database.assertNotMainThread();
                database.assertNotSuspendingTransaction();
                SqlBinder b = database.openHelper.getWritableDatabase();
                cachedStatement = new CompiledStatement(((SQLiteDatabase) b.delegate).compileStatement(sql));
            }
            return cachedStatement;
        }
        // A statement built here is never cached, and release leaves the flag alone for it.
        String sql = buildSql();
        database.assertNotMainThread();
        database.assertNotSuspendingTransaction();
        SqlBinder b = database.openHelper.getWritableDatabase();
        return new CompiledStatement(((SQLiteDatabase) b.delegate).compileStatement(sql));
    }

    /// Clears the in-use flag if the given statement is the cached one.
    public final void release(CompiledStatement st) {
        // Compared by identity, so only the cached statement clears the flag.
        if (st == cachedStatement) {
            inUse.set(false);
        }
    }
}

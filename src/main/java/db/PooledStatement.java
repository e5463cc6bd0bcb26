/*
 * Records SQL argument bindings in plain arrays so they can be replayed onto an SqlBinder later,
 * and recycles these records through a static pool keyed by capacity. obtain hands out the
 * smallest pooled record that fits and resets it. The bind methods fill 1-based positions,
 * bindArgs replays positions 1 to count, and release returns the record to the pool.
 */
package db;

import android.database.sqlite.SQLiteProgram;

import sqlapi.SqlStatement;
import sqlimpl.SqlBinder;

import java.io.Closeable;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public final class PooledStatement implements SqlStatement, Closeable, AutoCloseable {
    /**
     * Keyed by capacity and guarded by synchronizing on the map. It holds one statement per
     * capacity, so releasing a second one of equal capacity replaces the first.
     */
    public static final TreeMap<Integer, PooledStatement> pool = new TreeMap<>();

    public final int capacity;
    public volatile String sql;
    public int count;

    // Bind type per position: 1 null, 2 long, 3 double, 4 string, 5 blob.
    public final int[]      bindTypes;
    public final long[]     longArgs;
    public final double[]   doubleArgs;
    public final String[]   stringArgs;
    public final byte[][]   blobArgs;

    /**
     * Each array has capacity+1 slots, so the 1-based SQL positions 1 to capacity index directly
     * and slot 0 stays unused.
     */
    public PooledStatement(int capacity) {
        this.capacity    = capacity;
        this.bindTypes   = new int[capacity + 1];
        this.longArgs    = new long[capacity + 1];
        this.doubleArgs  = new double[capacity + 1];
        this.stringArgs  = new String[capacity + 1];
        this.blobArgs    = new byte[capacity + 1][];
    }

    /**
     * Takes a pooled statement with room for at least {@code paramCount}
     * arguments, or creates a new one if none fits.
     */
    public static PooledStatement obtain(int paramCount, String sql) {
        synchronized (pool) {
            // Picks the smallest capacity that is at least paramCount. For example, with 4 and 8
            // pooled, a request for 5 takes 8.
            Map.Entry<Integer, PooledStatement> ce = pool.ceilingEntry(paramCount);
            if (ce != null) {
                pool.remove(ce.getKey());
                PooledStatement st = ce.getValue();
                st.sql = sql;
                // The previous caller's bindings are cleared, so a position left unbound is skipped.
                Arrays.fill(st.bindTypes, 0);
                st.count = paramCount;
                return st;
            }
        }
        // No pooled record fits, so a new one is sized exactly to paramCount. It joins the pool
        // only when released.
        PooledStatement st = new PooledStatement(paramCount);
        st.sql = sql;
        st.count = paramCount;
        return st;
    }

    public void bindString(int position, String value) {
        bindTypes[position]  = 4;
        stringArgs[position] = value;
    }

    public void bindLong(int position, long value) {
        bindTypes[position] = 2;
        longArgs[position]  = value;
    }

    public void bindNull(int position) {
        bindTypes[position] = 1;
    }

    @Override
    public String getSql() { return sql; }

    @Override
    public void bindArgs(SqlBinder b) {
        // Only positions up to count are replayed. A type of 0, meaning never bound since obtain,
        // matches no case and is skipped.
        for (int i = 1; i <= count; i++) {
            switch (bindTypes[i]) {
                case 4 -> b.bindString(i, stringArgs[i]);
                case 2 -> b.bindLong(i, longArgs[i]);
                case 3 -> ((SQLiteProgram) b.delegate).bindDouble(i, doubleArgs[i]);
                case 5 -> b.bindBlob(i, blobArgs[i]);
                case 1 -> b.bindNull(i);
            }
        }
    }

    @Override
    public void close() {}

    public void release() {
        // Return to the pool; once it holds more than 15 entries, trim it
        // to 10 by dropping the largest ones.
        synchronized (pool) {
            pool.put(capacity, this);
            if (pool.size() > 15) {
                int drop = pool.size() - 10;
                Iterator<Integer> it = pool.descendingKeySet().iterator();
                // For example, 16 entries give drop = 6, so the six largest capacities are removed
                // and ten remain.
                while (drop-- > 0) { it.next(); it.remove(); }
            }
        }
    }
}

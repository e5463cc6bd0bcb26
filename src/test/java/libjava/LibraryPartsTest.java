/*
 * Robolectric tests for several small library pieces: the HistoryTask date-format builder and its
 * parsers, cached and pooled SQLite statements, the TaskHeap binary heap, UTF-8 line reading, and
 * dispatch, iterator, visibility and parcel helpers. Each test builds its own objects. The one
 * exception is PooledStatement's static pool, which the statement test clears before counting on
 * its contents. HistoryTask also appears at the end through constructors unrelated to dates,
 * checked only through its general fields.
 */
package libjava;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.dynamic.IObjectWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

import app.calc.util.ChildOwner;
import app.calc.util.CommonUtils;
import app.calc.util.DispatchListener;
import app.calc.util.DispatchOwner;
import app.calc.util.DispatchState;
import app.collection.IndexedIterator;
import app.collection.ReadOnlyList;
import app.history.DateFormatter;
import app.history.FormatParser;
import app.history.HistoryTask;
import app.time.DateFieldType;
import buffer.BufferedSource;
import db.DatabaseConnection;
import db.LazyStatement;
import db.PooledStatement;
import heap.TaskHeap;
import io.text.BufferUtilsKt;
import sqlimpl.CompiledStatement;
import tasks.HeapItem;
import tasks.HeapSink;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    /**
     * These field types wrap java.util.Calendar field numbers, and the same year and month
     * instances feed several builders below.
     */
    private final DateFieldType year = new DateFieldType(Calendar.YEAR);
    private final DateFieldType month = new DateFieldType(Calendar.MONTH);

    @Test
    public void dateFormatsPrintAndParse() {
        HistoryTask builder = new HistoryTask(0);
        // Each append adds a step to both printing and parsing, in order. The steps are: a 4-digit
        // signed year, a dash, a 2-digit month, a dash, a 2-digit day, the literal " at ", an hour
        // of 1 or 2 digits, a space and the AM/PM text.
        builder.appendSignedDecimal(year, 4, 4);
        builder.appendLiteral('-');
        builder.appendFixedDigits(month, 2);
        builder.appendLiteral('-');
        builder.appendDecimal(new DateFieldType(Calendar.DAY_OF_MONTH), 2, 2);
        builder.appendLiteralString(" at ");
        builder.appendNumber(new DateFieldType(Calendar.HOUR), 1, 2);
        builder.appendLiteral(' ');
        builder.appendText(new DateFieldType(Calendar.AM_PM));
        DateFormatter formatter = builder.toFormatter();
        // 19:00 prints as hour 7 with PM, because Calendar.HOUR holds the 12-hour clock value.
        Calendar date = new GregorianCalendar(2024, Calendar.MARCH, 5, 19, 0);
        assertEquals("2024-03-05 at 7 PM", formatter.print(date));
        // Parsing ignores case in both the literal and the AM/PM text, so "AT" and "pm" still
        // match and give the same instant.
        Calendar parsed = formatter.parse("2024-03-05 AT 7 pm");
        assertEquals(date.getTimeInMillis(), parsed.getTimeInMillis());
        assertEquals(date.getTimeInMillis(), builder.toParser().parse("2024-03-05 at 7 PM").getTimeInMillis());
        // A one-digit month fails the fixed two-digit month step. February 30 is rejected too, so
        // parsing checks that the date exists rather than rolling it over.
        assertThrows(IllegalArgumentException.class, () -> formatter.parse("2024-3-05 at 7 PM"));
        assertThrows(IllegalArgumentException.class, () -> formatter.parse("2024-02-30 at 7 PM"));
        // setFormatter seeds a new builder from an existing formatter, and that builder prints the
        // same text.
        HistoryTask copy = new HistoryTask(0);
        copy.setFormatter(formatter);
        assertEquals("2024-03-05 at 7 PM", copy.toFormatter().print(date));

        // Alternatives keep the longest match; appendParser makes its parser optional.
        HistoryTask numeric = new HistoryTask(0);
        numeric.appendFixedDigits(month, 2);
        HistoryTask text = new HistoryTask(0);
        text.appendText(month);
        HistoryTask suffix = new HistoryTask(0);
        suffix.appendLiteralString("th");
        HistoryTask either = new HistoryTask(0);
        // The month can be read either as two digits or as text, and "March" matches only the text
        // parser.
        either.setParsers(new FormatParser[] {numeric.toParser(), text.toParser()});
        either.appendParser(suffix.toParser());
        assertEquals(Calendar.MARCH, either.toParser().parse("March").get(Calendar.MONTH));
        // "03th" takes the numeric branch and then the optional "th" suffix.
        assertEquals(Calendar.MARCH, either.toParser().parse("03th").get(Calendar.MONTH));
        // A builder made only of parsers has no printer, so its formatter refuses to print.
        DateFormatter parseOnly = either.toFormatter();
        assertThrows(UnsupportedOperationException.class, () -> parseOnly.print(date));

        HistoryTask bad = new HistoryTask(0);
        // An empty builder has nothing to build from and throws on toFormatter.
        assertThrows(UnsupportedOperationException.class, bad::toFormatter);
        // Each builder method checks its arguments: a null field, a digit count of 0 or less, a
        // zero maximum, or a null parser throws IllegalArgumentException. An array whose only
        // element is null reports "No parser supplied", while a null among several parsers reports
        // "Incomplete parser array".
        assertEquals("Field type must not be null", assertThrows(IllegalArgumentException.class, () -> bad.appendDecimal(null, 1, 2)).getMessage());
        assertEquals("Illegal number of digits: 0", assertThrows(IllegalArgumentException.class, () -> bad.appendFixedDigits(year, 0)).getMessage());
        assertThrows(IllegalArgumentException.class, () -> bad.appendSignedDecimal(year, -1, 2));
        assertThrows(IllegalArgumentException.class, () -> bad.appendNumber(year, 0, 0));
        assertEquals("No parser supplied", assertThrows(IllegalArgumentException.class, () -> bad.appendParser(null)).getMessage());
        assertEquals("No parser supplied", assertThrows(IllegalArgumentException.class, () -> bad.setParsers(new FormatParser[1])).getMessage());
        assertEquals("Incomplete parser array", assertThrows(IllegalArgumentException.class, () -> bad.setParsers(new FormatParser[] {null, text.toParser()})).getMessage());
        assertThrows(IllegalArgumentException.class, () -> bad.setFormatter(null));

        // regionMatches compares the second string against the first starting at the offset. It
        // fails when the second string runs past the end of the first, as "cd" does at offset 2 of
        // "abc". Only the IgnoreCase form treats "BC" as matching "bc".
        assertTrue(HistoryTask.regionMatches(1, "abc", "bc"));
        assertFalse(HistoryTask.regionMatches(1, "abc", "BC"));
        assertFalse(HistoryTask.regionMatches(2, "abc", "cd"));
        assertTrue(HistoryTask.regionMatchesIgnoreCase(1, "abc", "BC"));
        assertFalse(HistoryTask.regionMatchesIgnoreCase(0, "abc", "abd"));
    }

    @Test
    public void statementsAreCachedAndPooled() {
        Context context = RuntimeEnvironment.getApplication();
        // A null name gives an in-memory database; onCreate makes its one two-column table on
        // first open.
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context, null, null, 1) {
            @Override public void onCreate(SQLiteDatabase db) { db.execSQL("CREATE TABLE t(name TEXT, n INTEGER)"); }
            @Override public void onUpgrade(SQLiteDatabase db, int from, int to) {}
        };
        LazyStatement insert = new LazyStatement(new DatabaseConnection(helper, true)) {
            @Override public String buildSql() { return "INSERT INTO t VALUES(?, ?)"; }
        };
        // The first acquire returns the cached statement, and while that one is out, a second
        // acquire compiles a new one. Even after the new one is released, acquire still does not
        // return the cached statement. Only once the cached statement itself is released does
        // acquire hand it back.
        CompiledStatement cached = insert.acquire();
        CompiledStatement fresh = insert.acquire();
        assertNotSame(cached, fresh);
        insert.release(fresh);
        assertNotSame(cached, insert.acquire());
        insert.release(cached);
        assertSame(cached, insert.acquire());

        // The pool is static and outlives a single test, so it is cleared before its size and
        // reuse are checked.
        PooledStatement.pool.clear();
        // Bind positions start at 1, as in SQLite. bindArgs copies the recorded values onto the
        // compiled statement, so the insert writes the row ("x", 7).
        PooledStatement args = PooledStatement.obtain(2, "q1");
        args.bindString(1, "x");
        args.bindLong(2, 7);
        args.bindArgs(cached);
        ((SQLiteStatement) cached.delegate).executeInsert();
        try (Cursor c = helper.getReadableDatabase().rawQuery("SELECT name, n FROM t", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("x", c.getString(0));
            assertEquals(7, c.getLong(1));
        }
        // The released object goes back to the pool. A request for capacity 1 reuses it with the
        // new SQL, leaving the pool empty. Its earlier bindings do not carry over: the single
        // parameter binds as null, so the IS NULL query returns 1.
        args.release();
        PooledStatement again = PooledStatement.obtain(1, "q2");
        assertSame(args, again);
        assertEquals("q2", again.getSql());
        SQLiteStatement unbound = helper.getWritableDatabase().compileStatement("SELECT ? IS NULL");
        again.bindArgs(new CompiledStatement(unbound));
        assertEquals(1, unbound.simpleQueryForLong());
        assertTrue(PooledStatement.pool.isEmpty());
        // Each capacity from 1 to 16 is created and released in turn. The pool ends with ten
        // entries whose largest key is 10, so the larger objects were not kept. A request for 11
        // therefore gets a new object of exactly that capacity.
        for (int capacity = 1; capacity <= 16; capacity++) {
            PooledStatement.obtain(capacity, "q").release();
        }
        assertEquals(10, PooledStatement.pool.size());
        assertEquals(10, (int) PooledStatement.pool.lastKey());
        assertEquals(11, PooledStatement.obtain(11, "q").capacity);
    }

    /**
     * Heap entry ordered by due. The heap writes each task's slot index and owning heap back into
     * it, which removal relies on.
     */
    static class Task implements HeapItem {
        final int due;
        int index;
        HeapSink heap;
        Task(int due) { this.due = due; }
        @Override public int getIndex() { return index; }
        @Override public void setIndex(int index) { this.index = index; }
        @Override public HeapSink getHeap() { return heap; }
        @Override public void setHeap(HeapSink heap) { this.heap = heap; }
        @Override public int compareTo(HeapItem other) { return Integer.compare(due, ((Task) other).due); }
    }

    @Test
    public void taskHeapKeepsOrderAndIndices() {
        TaskHeap heap = new TaskHeap();
        List<Task> tasks = new ArrayList<>();
        for (int due : new int[] {5, 3, 8, 1, 4, 7, 2}) {
            Task task = new Task(due);
            tasks.add(task);
            heap.add(task);
            // Adding a task sets its heap reference to the owning heap.
            assertSame(heap, task.heap);
        }
        Task three = tasks.get(1);
        // Removal clears the owner and sets the index to -1. Removing the same task again throws
        // nothing and removes nothing else, as the six keys in the final order show.
        heap.remove(three);
        assertNull(three.heap);
        assertEquals(-1, three.index);
        heap.remove(three);
        // Checks the heap invariants: items fill the array from slot 0, with nulls after the last
        // one. Each item's stored index equals its slot, and each parent at (i - 1) / 2 sorts no
        // later than its child.
        for (int i = 0; i < heap.items.length && heap.items[i] != null; i++) {
            assertEquals(i, heap.items[i].getIndex());
            assertTrue(i == 0 || heap.items[(i - 1) / 2].compareTo(heap.items[i]) <= 0);
        }
        StringBuilder order = new StringBuilder();
        // Taking the root until the heap is empty yields ascending due times 1, 2, 4, 5, 7, 8,
        // with 3 already gone.
        while (heap.items[0] != null) {
            order.append(((Task) heap.removeAt(0)).due);
        }
        assertEquals("124578", order.toString());
    }

    @Test
    public void readsLinesEndingInNewlineOrCrLf() throws Exception {
        // The second argument is the index of the '\n' in the unread bytes. It is 3 in "ab\r\n",
        // where the CR just before it is dropped from the line, and then 2 in "cd\n". The newline
        // itself is consumed, so 'e' is the next byte.
        BufferedSource source = new BufferedSource("ab\r\ncd\nef".getBytes(StandardCharsets.UTF_8));
        assertEquals("ab", BufferUtilsKt.readUtf8Line(source, 3));
        assertEquals("cd", BufferUtilsKt.readUtf8Line(source, 2));
        assertEquals('e', source.getByte(0));
    }

    @Test
    public void smallHelpers() {
        List<Object> handled = new ArrayList<>();
        // stateCode is 2 for a ChildOwner and 3 for a DispatchOwner.
        DispatchState state = new DispatchState(new ChildOwner() {});
        assertEquals(2, state.stateCode);
        assertEquals(3, new DispatchState(new DispatchOwner() {}).stateCode);
        DispatchListener late = handled::add;
        // The first listener records the node and adds a second listener while the dispatch runs.
        // The later dispatch of 9 leaves the value at 5 and calls no listener, so the state is
        // recorded exactly once.
        state.listeners.add((DispatchListener) node -> { handled.add(node); state.listeners.add(late); });
        state.dispatch(5);
        state.dispatch(9);
        assertEquals(5, state.dispatchValue);
        assertEquals(Collections.singletonList(state), handled);

        ReadOnlyList list = new ReadOnlyList() {
            @Override public int itemCount() { return 2; }
            @Override public Object get(int index) { return "item" + index; }
        };
        // The iterator reads the list through itemCount and get, and remove is not supported for
        // this kind of source.
        IndexedIterator items = new IndexedIterator(list, 0);
        assertEquals("item0", items.next());
        assertEquals("item1", items.next());
        assertFalse(items.hasNext());
        assertThrows(UnsupportedOperationException.class, items::remove);
        // The array form walks the array's elements.
        IndexedIterator array = new IndexedIterator(new Object[] {"a"});
        assertEquals("a", array.next());
        assertFalse(array.hasNext());
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout group = new LinearLayout(context);
        View first = new View(context), second = new View(context), third = new View(context);
        group.addView(first);
        group.addView(second);
        group.addView(third);
        // Over a ViewGroup, remove takes the last returned child out of the group, and iteration
        // continues with the child after it.
        IndexedIterator children = new IndexedIterator(group, 2);
        children.next();
        assertSame(second, children.next());
        children.remove();
        assertSame(third, children.next());
        assertEquals(2, group.getChildCount());

        // State 3 sets View.GONE and reads back as 3. State 1 takes the view out of its parent. A
        // visible view with alpha 0 reads as state 4. 5 is not a valid state and throws.
        CommonUtils.applyVisibility(3, third);
        assertEquals(View.GONE, third.getVisibility());
        assertEquals(3, CommonUtils.getViewState(third));
        CommonUtils.applyVisibility(1, third);
        assertNull(third.getParent());
        first.setAlpha(0f);
        assertEquals(4, CommonUtils.getViewState(first));
        assertThrows(IllegalArgumentException.class, () -> CommonUtils.visibilityToState(5));
        // Written as a strong binder and read back in the same process, the binder yields the very
        // wrapper that was written.
        IObjectWrapper wrapper = new IObjectWrapper.Stub() {};
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(wrapper.asBinder());
        parcel.setDataPosition(0);
        assertSame(wrapper, CommonUtils.readObjectWrapper(parcel));

        // The int form sets owner to the main looper. The two-list form turns the int list into an
        // int array in target. The three-int form sets owner to evenly spaced fractions: three
        // values give 0, 0.5 and 1.
        HistoryTask frame = new HistoryTask(3);
        assertSame(Looper.getMainLooper(), frame.owner);
        HistoryTask stops = new HistoryTask(new ArrayList<>(Arrays.asList(1, 2)), new ArrayList<>(Arrays.asList(0f, 1f, 2f)));
        assertEquals(19, stops.kind);
        assertArrayEquals(new int[] {1, 2}, (int[]) stops.target);
        assertArrayEquals(new float[] {0f, 0.5f, 1f}, (float[]) new HistoryTask(7, 8, 9).owner, 0f);
    }
}

/*
 * Bundles several unrelated behaviours in one object, chosen by the int kind, with the untyped
 * fields target and owner reread per kind. For the history kinds, dialog callbacks delete a whole
 * history table or save an edited memo or title. They then sync the cached rows list and refresh
 * the owning view or adapter. For the builder kinds, target holds an ArrayList of printer/parser
 * pairs, and owner caches the composite that getComposite builds from them. Each append sets that
 * cache back to null. The remaining constructors store int/float arrays, the current thread's
 * Choreographer and Looper, an emoji text watcher, or a repository with a synchronized map.
 */
package app.history;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Choreographer;
import android.widget.EditText;

import com.jee.calc.shopping.R;
import com.jee.calc.shopping.db.CalcHistoryTable.CalcHistoryRow;
import com.jee.calc.shopping.db.DiscountHistoryTable.DiscountHistoryRow;
import com.jee.calc.shopping.db.FuelHistoryTable.FuelHistoryRow;
import com.jee.calc.shopping.db.HealthHistoryTable.HealthHistoryRow;
import com.jee.calc.shopping.db.InterestHistoryTable.InterestHistoryRow;
import com.jee.calc.shopping.db.LoanHistoryTable.LoanHistoryRow;
import com.jee.calc.shopping.db.PercentHistoryTable.PercentHistoryRow;
import com.jee.calc.shopping.db.SalaryHistoryTable.SalaryHistoryRow;
import com.jee.calc.shopping.db.TimeHistoryTable.TimeHistoryRow;
import com.jee.calc.shopping.db.TipHistoryTable.TipHistoryRow;
import com.jee.calc.shopping.db.UnitPriceHistoryTable.UnitPriceHistoryRow;
import com.jee.calc.shopping.db.VatHistoryTable.VatHistoryRow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import app.adapter.HistoryAdapter;
import app.adapter.ItemAdapter;
import app.adapter.ItemHolder;
import app.adapter.OptionAdapter;
import app.calc.util.CommonUtils;
import app.db.AppDatabase;
import app.db.HistoryTable;
import app.db.MeasureTable;
import app.db.RecordTable;
import app.dialog.ConfirmListener;
import app.dialog.InputListener;
import app.dialog.ListListener;
import app.emoji.EmojiFactory;
import app.emoji.EmojiWatcher;
import app.listener.SelectionListener;
import app.loan.CalcView;
import app.loan.DiscountView;
import app.loan.FuelView;
import app.loan.HealthView;
import app.loan.InterestView;
import app.loan.ListItem;
import app.loan.LoanView;
import app.loan.PercentView;
import app.loan.SelectionView;
import app.loan.SettingsView;
import app.prefs.StorageUtil;
import app.store.Repository;
import app.time.DateFieldType;
import app.util.ApiLevel;
import app.work.WorkItem;

public class HistoryTask implements ConfirmListener, ListListener, InputListener  {
    // selects which of the behaviours below this instance performs
    public final int kind;
    /**
     * Holds whatever the current kind works on: a cached table, a history row, a ListItem, a
     * String[] of labels, the ArrayList of formatter pairs, an int[], a repository or an EditText.
     */
    public Object target;
    /**
     * Holds the view or adapter to refresh for the history kinds. For the builder kinds it caches
     * the composite from getComposite, and null means the cache is stale.
     */
    public Object owner;

    /**
     * Deletes every CalcHistory row, then empties the cached rows list only if the delete reported
     * at least one row. For an empty table the cache is left as it is. The owning CalcView is
     * refreshed after the lock is released.
     */
    private final void clearCalcHistory() {
        final HistoryTable dao = (HistoryTable) this.target;
        final Context context = ((CalcView) this.owner).context;
        // getDatabase, delete and close all run while holding the lock on the object from
        // getInstance. Any other block locking that object therefore can't run between them.
        synchronized (AppDatabase.getInstance(context)) {
            // A null where clause with null arguments deletes all rows, and the return value is
            // the number removed.
            if (AppDatabase.getDatabase().delete("CalcHistory", null, null) > 0) {
                dao.rows.clear();
            }
            AppDatabase.close();
        }
        ((CalcView) this.owner).refreshHistory();
    }
    /**
     * Same steps as clearCalcHistory, on the DiscountHistory table with a DiscountView owner.
     */
    private final void clearDiscountHistory() {
        final HistoryTable dao = (HistoryTable) this.target;
        final Context context = ((DiscountView) this.owner).context;
        synchronized (AppDatabase.getInstance(context)) {
            if (AppDatabase.getDatabase().delete("DiscountHistory", null, null) > 0) {
                dao.rows.clear();
            }
            AppDatabase.close();
        }
        ((DiscountView) this.owner).refreshHistory();
    }
    /**
     * Same steps as clearCalcHistory, on FuelHistory, with a RecordTable cache and a FuelView
     * owner.
     */
    private final void clearFuelHistory() {
        final RecordTable dao = (RecordTable) this.target;
        final Context context = ((FuelView) this.owner).context;
        synchronized (AppDatabase.getInstance(context)) {
            if (AppDatabase.getDatabase().delete("FuelHistory", null, null) > 0) {
                dao.rows.clear();
            }
            AppDatabase.close();
        }
        ((FuelView) this.owner).refreshHistory();
    }
    private final void clearHealthHistory() {
        // Only the type differs from the other clear methods.
        final MeasureTable dao = (MeasureTable) this.target;
        final Context context = ((HealthView) this.owner).context;
        synchronized (AppDatabase.getInstance(context)) {
            if (AppDatabase.getDatabase().delete("HealthHistory", null, null) > 0) {
                dao.rows.clear();
            }
            AppDatabase.close();
        }
        ((HealthView) this.owner).refreshHistory();
    }
    /**
     * Same steps as clearCalcHistory, on InterestHistory with an InterestView owner.
     */
    private final void clearInterestHistory() {
        final HistoryTable dao = (HistoryTable) this.target;
        final Context context = ((InterestView) this.owner).context;
        synchronized (AppDatabase.getInstance(context)) {
            if (AppDatabase.getDatabase().delete("InterestHistory", null, null) > 0) {
                dao.rows.clear();
            }
            AppDatabase.close();
        }
        ((InterestView) this.owner).refreshHistory();
    }
    /**
     * Same steps as clearCalcHistory, on LoanHistory, with a RecordTable cache and a LoanView
     * owner.
     */
    private final void clearLoanHistory() {
        final RecordTable dao = (RecordTable) this.target;
        final Context context = ((LoanView) this.owner).context;
        synchronized (AppDatabase.getInstance(context)) {
            if (AppDatabase.getDatabase().delete("LoanHistory", null, null) > 0) {
                dao.rows.clear();
            }
            AppDatabase.close();
        }
        ((LoanView) this.owner).refreshHistory();
    }
    /**
     * Stores text as the memo on the target row first, so the values written to the database
     * already carry it. The row is then updated by id, and the matching entry in the cached list
     * is swapped for the target object. If no database row changed, the cache is untouched, yet
     * the target row keeps the new memo and the adapter still refreshes.
     */
    private final void updateCalcHistory(final String text) {
        ((CalcHistoryRow) this.target).memo = text;
        // The cached table comes from the adapter's context, and its rows list is what the loop
        // below searches.
        final HistoryTable table = HistoryTable.getCalcTable(((HistoryAdapter) this.owner).context);
        final Context context = ((HistoryAdapter) this.owner).context;
        final CalcHistoryRow row = ((CalcHistoryRow) this.target);
        final boolean updated;
        synchronized (AppDatabase.getInstance(context)) {
            // The where clause is built from the numeric id, so exactly the row with that id is
            // matched, and a count above zero means the write took effect.
            updated = AppDatabase.getDatabase().update("CalcHistory", HistoryTable.toCalcValues(row), "id=" + row.id, null) > 0;
            AppDatabase.close();
        }
        if (updated) {
            // Linear search by id. For example, with cached ids 3, 7, 9 and row.id 7, the loop
            // stops at i = 1 and replaces that entry. If no entry has the id, nothing is replaced.
            int i = 0;
            while (i < table.rows.size()) {
                if (((CalcHistoryRow) table.rows.get(i)).id == row.id) {
                    table.rows.set(i, row);
                    // Only the first entry with a matching id is replaced.
                    break;
                }
                ++i;
            }
        }
        ((HistoryAdapter) this.owner).refresh();
    }
    /**
     * Same steps as updateCalcHistory, against DiscountHistory and the discount table cache.
     */
    private final void updateDiscountHistory(final String text) {
        ((DiscountHistoryRow) this.target).memo = text;
        final HistoryTable table = HistoryTable.getDiscountTable(((HistoryAdapter) this.owner).context);
        final Context context = ((HistoryAdapter) this.owner).context;
        final DiscountHistoryRow row = ((DiscountHistoryRow) this.target);
        final boolean updated;
        synchronized (AppDatabase.getInstance(context)) {
            updated = AppDatabase.getDatabase().update("DiscountHistory", HistoryTable.toDiscountValues(row), "id=" + row.id, null) > 0;
            AppDatabase.close();
        }
        if (updated) {
            int i = 0;
            while (i < table.rows.size()) {
                if (((DiscountHistoryRow) table.rows.get(i)).id == row.id) {
                    table.rows.set(i, row);
                    break;
                }
                ++i;
            }
        }
        ((HistoryAdapter) this.owner).refresh();
    }
    /**
     * Same steps as updateCalcHistory, against FuelHistory, using RecordTable for lookup and value
     * conversion.
     */
    private final void updateFuelHistory(final String text) {
        ((FuelHistoryRow) this.target).memo = text;
        final RecordTable table = RecordTable.getFuelTable(((HistoryAdapter) this.owner).context);
        final Context context = ((HistoryAdapter) this.owner).context;
        final FuelHistoryRow row = ((FuelHistoryRow) this.target);
        final boolean updated;
        synchronized (AppDatabase.getInstance(context)) {
            updated = AppDatabase.getDatabase().update("FuelHistory", RecordTable.toFuelValues(row), "id=" + row.id, null) > 0;
            AppDatabase.close();
        }
        if (updated) {
            int i = 0;
            while (i < table.rows.size()) {
                if (((FuelHistoryRow) table.rows.get(i)).id == row.id) {
                    table.rows.set(i, row);
                    break;
                }
                ++i;
            }
        }
        ((HistoryAdapter) this.owner).refresh();
    }
    private final void updateHealthHistory(final String text) {
        ((HealthHistoryRow) this.target).memo = text;
        // The lookup and value conversion use MeasureTable instead of the table classes used by the
        // other update methods. The steps and their order are otherwise the same.
        final MeasureTable table = MeasureTable.getHealthTable(((HistoryAdapter) this.owner).context);
        final Context context = ((HistoryAdapter) this.owner).context;
        final HealthHistoryRow row = ((HealthHistoryRow) this.target);
        final boolean updated;
        synchronized (AppDatabase.getInstance(context)) {
            updated = AppDatabase.getDatabase().update("HealthHistory", MeasureTable.toHealthValues(row), "id=" + row.id, null) > 0;
            AppDatabase.close();
        }
        if (updated) {
            int j = 0;
            while (j < table.rows.size()) {
                if (((HealthHistoryRow) table.rows.get(j)).id == row.id) {
                    table.rows.set(j, row);
                    break;
                }
                ++j;
            }
        }
        ((HistoryAdapter) this.owner).refresh();
    }
    /**
     * Same steps as updateCalcHistory, against InterestHistory.
     */
    private final void updateInterestHistory(final String text) {
        ((InterestHistoryRow) this.target).memo = text;
        final HistoryTable table = HistoryTable.getInterestTable(((HistoryAdapter) this.owner).context);
        final Context context = ((HistoryAdapter) this.owner).context;
        final InterestHistoryRow row = ((InterestHistoryRow) this.target);
        final boolean updated;
        synchronized (AppDatabase.getInstance(context)) {
            updated = AppDatabase.getDatabase().update("InterestHistory", HistoryTable.toInterestValues(row), "id=" + row.id, null) > 0;
            AppDatabase.close();
        }
        if (updated) {
            int i = 0;
            while (i < table.rows.size()) {
                if (((InterestHistoryRow) table.rows.get(i)).id == row.id) {
                    table.rows.set(i, row);
                    break;
                }
                ++i;
            }
        }
        ((HistoryAdapter) this.owner).refresh();
    }
    /**
     * Same steps as updateCalcHistory, against LoanHistory, using RecordTable.
     */
    private final void updateLoanHistory(final String text) {
        ((LoanHistoryRow) this.target).memo = text;
        final RecordTable table = RecordTable.getLoanTable(((HistoryAdapter) this.owner).context);
        final Context context = ((HistoryAdapter) this.owner).context;
        final LoanHistoryRow row = ((LoanHistoryRow) this.target);
        final boolean updated;
        synchronized (AppDatabase.getInstance(context)) {
            updated = AppDatabase.getDatabase().update("LoanHistory", RecordTable.toLoanValues(row), "id=" + row.id, null) > 0;
            AppDatabase.close();
        }
        if (updated) {
            int i = 0;
            while (i < table.rows.size()) {
                if (((LoanHistoryRow) table.rows.get(i)).id == row.id) {
                    table.rows.set(i, row);
                    break;
                }
                ++i;
            }
        }
        ((HistoryAdapter) this.owner).refresh();
    }
    /**
     * Same steps as updateCalcHistory, against PercentHistory.
     */
    private final void updatePercentHistory(final String text) {
        ((PercentHistoryRow) this.target).memo = text;
        final HistoryTable table = HistoryTable.getPercentTable(((HistoryAdapter) this.owner).context);
        final Context context = ((HistoryAdapter) this.owner).context;
        final PercentHistoryRow row = ((PercentHistoryRow) this.target);
        final boolean updated;
        synchronized (AppDatabase.getInstance(context)) {
            updated = AppDatabase.getDatabase().update("PercentHistory", HistoryTable.toPercentValues(row), "id=" + row.id, null) > 0;
            AppDatabase.close();
        }
        if (updated) {
            int i = 0;
            while (i < table.rows.size()) {
                if (((PercentHistoryRow) table.rows.get(i)).id == row.id) {
                    table.rows.set(i, row);
                    break;
                }
                ++i;
            }
        }
        ((HistoryAdapter) this.owner).refresh();
    }
    /**
     * Same steps as updateCalcHistory, against SalaryHistory, using RecordTable.
     */
    private final void updateSalaryHistory(final String text) {
        ((SalaryHistoryRow) this.target).memo = text;
        final RecordTable table = RecordTable.getSalaryTable(((HistoryAdapter) this.owner).context);
        final Context context = ((HistoryAdapter) this.owner).context;
        final SalaryHistoryRow row = ((SalaryHistoryRow) this.target);
        final boolean updated;
        synchronized (AppDatabase.getInstance(context)) {
            updated = AppDatabase.getDatabase().update("SalaryHistory", RecordTable.toSalaryValues(row), "id=" + row.id, null) > 0;
            AppDatabase.close();
        }
        if (updated) {
            int i = 0;
            while (i < table.rows.size()) {
                if (((SalaryHistoryRow) table.rows.get(i)).id == row.id) {
                    table.rows.set(i, row);
                    break;
                }
                ++i;
            }
        }
        ((HistoryAdapter) this.owner).refresh();
    }
    /**
     * Same steps as updateCalcHistory, against TimeHistory.
     */
    private final void updateTimeHistory(final String text) {
        ((TimeHistoryRow) this.target).memo = text;
        final HistoryTable table = HistoryTable.getTimeTable(((HistoryAdapter) this.owner).context);
        final Context context = ((HistoryAdapter) this.owner).context;
        final TimeHistoryRow row = ((TimeHistoryRow) this.target);
        final boolean updated;
        synchronized (AppDatabase.getInstance(context)) {
            updated = AppDatabase.getDatabase().update("TimeHistory", HistoryTable.toTimeValues(row), "id=" + row.id, null) > 0;
            AppDatabase.close();
        }
        if (updated) {
            int i = 0;
            while (i < table.rows.size()) {
                if (((TimeHistoryRow) table.rows.get(i)).id == row.id) {
                    table.rows.set(i, row);
                    break;
                }
                ++i;
            }
        }
        ((HistoryAdapter) this.owner).refresh();
    }
    /**
     * Same steps as updateCalcHistory, against TipHistory, using RecordTable.
     */
    private final void updateTipHistory(final String text) {
        ((TipHistoryRow) this.target).memo = text;
        final RecordTable table = RecordTable.getTipTable(((HistoryAdapter) this.owner).context);
        final Context context = ((HistoryAdapter) this.owner).context;
        final TipHistoryRow row = ((TipHistoryRow) this.target);
        final boolean updated;
        synchronized (AppDatabase.getInstance(context)) {
            updated = AppDatabase.getDatabase().update("TipHistory", RecordTable.toTipValues(row), "id=" + row.id, null) > 0;
            AppDatabase.close();
        }
        if (updated) {
            int i = 0;
            while (i < table.rows.size()) {
                if (((TipHistoryRow) table.rows.get(i)).id == row.id) {
                    table.rows.set(i, row);
                    break;
                }
                ++i;
            }
        }
        ((HistoryAdapter) this.owner).refresh();
    }

    // true when other occurs in s at offset, compared exactly
    public static boolean regionMatches(final int offset, final String s, final String other) {
        // Fails early when fewer than other.length() chars remain after offset. For example, s =
        // "abcd", offset 2 and other = "cde" gives 4 - 2 = 2 < 3, so the result is false. An empty
        // other matches at any offset up to s.length(). A negative offset passes the length check,
        // so charAt then throws for a non-empty other.
        final int length = other.length();
        if (s.length() - offset >= length) {
            for (int i = 0; i < length; ++i) {
                if (s.charAt(offset + i) != other.charAt(i)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    // true when other occurs in s at offset, ignoring case
    public static boolean regionMatchesIgnoreCase(final int offset, final String s, final String other) {
        final int length = other.length();
        if (s.length() - offset >= length) {
            for (int i = 0; i < length; ++i) {
                final char char1 = s.charAt(offset + i);
                final char char2 = other.charAt(i);
                // Identical chars skip the case checks entirely.
                if (char1 != char2) {
                    final char upper1 = Character.toUpperCase(char1);
                    final char upper2 = Character.toUpperCase(char2);
                    // Comparing the upper-case forms first and then the lower-case forms of those
                    // catches letters whose upper-case forms differ but whose lower-case forms
                    // agree. Only when both comparisons differ is it a mismatch.
                    if (upper1 != upper2 && Character.toLowerCase(upper1) != Character.toLowerCase(upper2)) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onReset() {
        switch (kind) {
            case 6: {
                final OptionAdapter outer = (OptionAdapter) owner;
                if (outer.listener == null) return;
                break;
            }
            case 5:
                break;
        }
    }

    @Override
    public void clearHistory() {
        // Kinds 22 and 24 to 28 go to their own clear methods. Any other kind, 23 included, takes
        // the PercentHistory branch, which casts target to HistoryTable and owner to PercentView.
        switch (kind) {
            case 22: { clearCalcHistory(); return; }
            case 24: { clearDiscountHistory(); return; }
            case 25: { clearFuelHistory(); return; }
            case 26: { clearHealthHistory(); return; }
            case 27: { clearInterestHistory(); return; }
            case 28: { clearLoanHistory(); return; }
            default: {
                final HistoryTable dao = (HistoryTable) this.target;
                final Context context = ((PercentView) this.owner).context;
                synchronized (AppDatabase.getInstance(context)) {
                    if (AppDatabase.getDatabase().delete("PercentHistory", null, null) > 0) {
                        dao.rows.clear();
                    }
                    AppDatabase.close();
                }
                ((PercentView) this.owner).refreshHistory();
                return;
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onRelease() {
        switch (kind) {
            default:
                break;
        }
    }

    /**
     * A null formatter throws. Otherwise its printer and parser are added as one pair, which also
     * drops the cached composite.
     */
    public void setFormatter(final DateFormatter instance) {
        if (instance != null) {
            this.appendPrinterParser(instance.printer, instance.parser);
            return;
        }
        throw new IllegalArgumentException("No formatter supplied");
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onOptionSelected(final int n) {
        // For kind 6, n picks which of the two selection slots gets the chosen item's name, and
        // any other n returns without saving. Every other kind treats owner as a SettingsView and
        // target as the String[] of labels indexed by n.
        switch (this.kind) {
            case 6: {
                final OptionAdapter outer = (OptionAdapter) this.owner;
                // Returns silently when no listener is attached to the adapter.
                if (outer.listener == null) return;
                SelectionListener state = outer.listener;
                final ListItem selected = (ListItem) this.target;
                final SelectionView view = (SelectionView) state.view;
                if (n == 0) {
                    final String value = selected.name;
                    view.firstValue = value;
                    // saveSettings receives the value in its first argument here and in its third
                    // for slot 1, with null in the others.
                    StorageUtil.saveSettings(view.context, value, null, null, null);
                    SelectionView.setLabel(view.binding.firstLabel, view.firstValue);
                } else if (n == 1) {
                    final String value = selected.name;
                    view.secondValue = value;
                    StorageUtil.saveSettings(view.context, null, null, value, null);
                    SelectionView.setLabel(view.binding.secondLabel, view.secondValue);
                } else {
                    return;
                }
                view.update(true);
                return;
            }
            default: {
                final SettingsView host = (SettingsView) this.owner;
                // The index is stored and saved before the label is read. An n past the end of the
                // label array therefore throws only after the new index has been persisted.
                host.changed = true;
                host.settings.index = n;
                RecordTable.getInstance(host.context).save(host.context, host.settings);
                host.refresh();
                host.valueText.setText(((String[]) this.target)[n]);
                return;
            }
        }
    }

    /**
     * A single parser is added directly and must be non-null. With several parsers, each one
     * except the last must adapt to non-null, while the last is adapted without a check, and all
     * are wrapped in one MatchingParser. For example, with length 3, indexes 0 and 1 are checked
     * and index 2 is not. An empty array fails on parsers[0].
     */
    public void setParsers(final FormatParser[] formatParsers) {
        final int length = formatParsers.length;
        int i = 0;
        if (length == 1) {
            if (formatParsers[0] != null) {
                final DateParser parser = ParserAdapter.adapt(formatParsers[0]);
                this.appendPrinterParser(null, parser);
                return;
            }
            throw new IllegalArgumentException("No parser supplied");
        } else {
            final DateParser[] parsers = new DateParser[length];
            for (; i < length - 1; ++i) {
                if ((parsers[i] = ParserAdapter.adapt(formatParsers[i])) == null) {
                    throw new IllegalArgumentException("Incomplete parser array");
                }
            }
            parsers[i] = ParserAdapter.adapt(formatParsers[i]);
            final MatchingParser matching = new MatchingParser(parsers);
            this.appendPrinterParser(null, matching);
        }
    }

    /**
     * Drops the cached composite, then adds the same element twice, so it fills both the printer
     * and the parser slot of one pair. The list thus grows by two, keeping printers at even
     * indexes and parsers at odd ones.
     */
    public void addElement(final Object element) {
        this.owner = null;
        final ArrayList list = (ArrayList) this.target;
        list.add(element);
        list.add(element);
    }

    /**
     * Either argument may be null. getComposite and toFormatter then treat that side as absent for
     * this pair.
     */
    public void appendPrinterParser(final DatePrinter printer, final DateParser parser) {
        this.owner = null;
        final ArrayList list = (ArrayList) this.target;
        list.add(printer);
        list.add(parser);
    }

    /**
     * The null field type is checked first. max2 is then raised to max if smaller; for example
     * (field, 3, 1) becomes max2 = 3. A negative max or a max2 of zero throws. A max of 0 or 1
     * gives an unpadded number; above that, max is passed as the padding width.
     */
    public void appendDecimal(final DateFieldType fieldType, int max, int max2) {
        if (fieldType != null) {
            if (max2 < max) {
                max2 = max;
            }
            if (max >= 0 && max2 > 0) {
                if (max <= 1) {
                    this.addElement(new UnpaddedNumber(fieldType, max2, false));
                } else {
                    this.addElement(new PaddedNumber(fieldType, max2, false, max));
                }
                return;
            }
            throw new IllegalArgumentException();
        }
        throw new IllegalArgumentException("Field type must not be null");
    }

    /**
     * Fewer than one digit throws, with n added to the message. The same n is passed as both
     * counts of the FixedNumber. No null check is made on fieldType.
     */
    public void appendFixedDigits(final DateFieldType fieldType, final int n) {
        if (n > 0) {
            this.addElement(new FixedNumber(fieldType, n, false, n));
            return;
        }
        throw new IllegalArgumentException(CommonUtils.buildPrefixedString(n, "Illegal number of digits: "));
    }

    /**
     * Uses the same clamping and range checks as appendDecimal, with no null check on fieldType.
     * Both bounds go to RangedNumber.
     */
    public void appendNumber(final DateFieldType fieldType, int max, int max2) {
        if (max2 < max) {
            max2 = max;
        }
        if (max >= 0 && max2 > 0) {
            this.addElement(new RangedNumber(fieldType, max, max2));
            return;
        }
        throw new IllegalArgumentException();
    }

    public void appendLiteral(final char c) {
        this.addElement(new CharacterLiteral(c));
    }

    @SuppressWarnings("unchecked")
    public void updateForeground() {
        // View.setForeground exists only from API 23, so on older releases this does nothing.
        if (ApiLevel.atLeastMarshmallow) {
            final ItemHolder holder = (ItemHolder) this.target;
            final ItemAdapter host = (ItemAdapter) this.owner;
            holder.rootView.setForeground(new ColorDrawable(host.context.getResources().getColor(R.color.dim_weak)));
        }
    }

    /**
     * An empty string adds nothing. A single char is stored as a CharacterLiteral and longer text
     * as a StringLiteral. A null argument throws on length().
     */
    public void appendLiteralString(String substring) {
        final int length = substring.length();
        if (length != 0) {
            if (length == 1) {
                this.addElement(new CharacterLiteral(substring.charAt(0)));
                return;
            }
            this.addElement(new StringLiteral(substring));
            return;
        }
    }

    /**
     * The composite counts as a printer if it implements DatePrinter and, when it is a
     * CompositeElement, its printers list is non-null. The same rule with parsers decides the
     * parser side. If neither side applies, this throws instead of returning an unusable
     * formatter.
     */
    public DateFormatter toFormatter() {
        final Object composite = this.getComposite();
        DateParser parser = null;
        final boolean isPrinter = composite instanceof DatePrinter;
        DatePrinter printer;
        if (isPrinter && (!(composite instanceof CompositeElement) || ((CompositeElement) composite).printers != null)) {
            printer = (DatePrinter) composite;
        } else {
            printer = null;
        }
        if (composite instanceof DateParser && (!(composite instanceof CompositeElement) || ((CompositeElement) composite).parsers != null)) {
            parser = (DateParser) composite;
        }
        if (printer == null && parser == null) {
            throw new UnsupportedOperationException("Both printing and parsing not supported");
        }
        return new DateFormatter(printer, parser);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setText(final String s) {
        // Kind 17 saves the text as the title, not the memo, and leaves the write to
        // updateUnitPriceHistory. Kinds 5 and 8 to 16 go to the matching update method. Every
        // other kind is handled as a VAT row.
        switch (kind) {
            case 17: {
                final UnitPriceHistoryRow row = (UnitPriceHistoryRow) this.target;
                row.title = s;
                final HistoryAdapter outer = (HistoryAdapter) this.owner;
                HistoryTable.getUnitPriceTable(outer.context).updateUnitPriceHistory(outer.context, row);
                outer.refresh();
                break;
            }
            case 8:  updateDiscountHistory(s); break;
            case 9:  updateFuelHistory(s); break;
            case 5:  updateCalcHistory(s); break;
            case 10: updateHealthHistory(s); break;
            case 11: updateInterestHistory(s); break;
            case 12: updateLoanHistory(s); break;
            case 13: updatePercentHistory(s); break;
            case 14: updateSalaryHistory(s); break;
            case 15: updateTimeHistory(s); break;
            case 16: updateTipHistory(s); break;
            default: {
                // VatHistoryRow
                ((VatHistoryRow) this.target).memo = s;
                // The VAT case repeats the steps of updateCalcHistory inline, using RecordTable
                // and the VatHistory table.
                final RecordTable table = RecordTable.getVatTable(((HistoryAdapter) this.owner).context);
                final Context context = ((HistoryAdapter) this.owner).context;
                final VatHistoryRow row2 = ((VatHistoryRow) this.target);
                final boolean updated;
                synchronized (AppDatabase.getInstance(context)) {
                    updated = AppDatabase.getDatabase().update("VatHistory", RecordTable.toVatValues(row2), "id=" + row2.id, null) > 0;
                    AppDatabase.close();
                }
                if (updated) {
                    int i = 0;
                    while (i < table.rows.size()) {
                        if (((VatHistoryRow) table.rows.get(i)).id == row2.id) {
                            table.rows.set(i, row2);
                            break;
                        }
                        ++i;
                    }
                }
                ((HistoryAdapter) this.owner).refresh();
                break;
            }
        }
    }

    public FormatParser toParser() {
        final Object composite = this.getComposite();
        // Applies the same parser test as toFormatter, then wraps the composite as a FormatParser.
        if (composite instanceof DateParser && (!(composite instanceof CompositeElement) || ((CompositeElement) composite).parsers != null)) {
            return FormatParser.wrap((DateParser) composite);
        }
        throw new UnsupportedOperationException("Parsing is not supported");
    }

    /**
     * A null parser throws. Otherwise the parser is placed in a two-slot array with a null second
     * slot, wrapped in a MatchingParser, and added as the parser side of a pair with no printer.
     */
    public void appendParser(final FormatParser parser) {
        if (parser != null) {
            final DateParser[] array = { parser, null };
            final MatchingParser matching = new MatchingParser(array);
            this.appendPrinterParser(null, matching);
            return;
        }
        throw new IllegalArgumentException("No parser supplied");
    }

    /**
     * Works like appendDecimal but passes true as the signed flag, and it makes no null check on
     * fieldType.
     */
    public void appendSignedDecimal(final DateFieldType fieldType, int max, int max2) {
        if (max2 < max) {
            max2 = max;
        }
        if (max >= 0 && max2 > 0) {
            if (max <= 1) {
                this.addElement(new UnpaddedNumber(fieldType, max2, true));
            } else {
                this.addElement(new PaddedNumber(fieldType, max2, true, max));
            }
            return;
        }
        throw new IllegalArgumentException();
    }

    public void appendText(final DateFieldType fieldType) {
        this.addElement(new TextElement(fieldType, false));
    }

    /**
     * Returns the cached composite when there is one. Otherwise, a list of exactly one pair
     * collapses to a single object: [p, p] or [p, null] gives p, [null, q] gives q, and distinct
     * non-null [p, q] gives null. Any null result, or any other list size, becomes a
     * CompositeElement over the whole list. The result is cached in owner until the next append.
     */
    public Object getComposite() {
        Object c = this.owner;
        if (c == null) {
            final ArrayList list = (ArrayList) this.target;
            if (list.size() == 2) {
                c = list.get(0);
                final Object value = list.get(1);
                Object single;
                if (c != null) {
                    single = c;
                    if (c != value) {
                        single = c;
                        if (value != null) {
                            single = null;
                        }
                    }
                } else {
                    single = value;
                }
                c = single;
            }
            if (c == null) {
                c = new CompositeElement(list);
            }
            this.owner = c;
        }
        return c;
    }

    /**
     * General constructor: the meaning of owner and target is set by whichever kind the caller
     * passes.
     */
    public HistoryTask(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    /**
     * Kind 1 stores a in target and b in owner.
     */
    public HistoryTask(LinkSource a, LinkTarget b) {
        this.kind = 1;
        target = a;
        owner = b;
    }

    /**
     * Kind 3 captures the calling thread's Choreographer and Looper; Looper.myLooper returns null
     * on a thread with no Looper. Kind 4 leaves both fields null. Every other kind starts an empty
     * ArrayList as the formatter pair list.
     */
    public HistoryTask(int kind) {
        this.kind = kind;
        switch (kind) {
            case 3:
                target = Choreographer.getInstance();
                owner = Looper.myLooper();
                return;
            case 4:
                return;
            default:
                target = new ArrayList();
                return;
        }
    }

    /**
     * Kind 21 pairs the repository with a synchronized map, so single map calls from several
     * threads are serialized.
     */
    public HistoryTask(final Repository repository) {
        this.target = repository;
        this.kind = 21;
        this.owner = Collections.synchronizedMap(new HashMap<Object, Object>());
    }

    /**
     * Kind 19 copies two lists into parallel arrays whose length is the size of the first list. A
     * shorter second list, or a null entry in either list, throws while copying.
     */
    public HistoryTask(ArrayList arrayList, ArrayList arrayList2) {
        this.kind = 19;
        int h = arrayList.size();
        target = new int[h];
        owner = new float[h];
        for (int i = 0; i < h; i++) {
            ((int[])target)[i] = (Integer)arrayList.get(i);
            ((float[])owner)[i] = (Float)arrayList2.get(i);
        }
    }

    /**
     * Two values get positions 0 and 1.
     */
    public HistoryTask(int first, int second) {
        this.kind = 19;
        target = new int[]{first, second};
        owner = new float[]{0f, 1f};
    }

    /**
     * Three values get evenly spaced positions 0, 0.5 and 1.
     */
    public HistoryTask(int first, int second, int third) {
        this.kind = 19;
        target = new int[]{first, second, third};
        owner = new float[]{0f, 0.5f, 1f};
    }

    /**
     * Kind 20 attaches an EmojiWatcher to the field, then installs a shared editable factory. The
     * factory is created once, under a double check around EmojiFactory.lock.
     */
    public HistoryTask(final EditText editText) {
        kind = 20;
        target = editText;
        final EmojiWatcher watcher = new EmojiWatcher(editText);
        this.owner = watcher;
        editText.addTextChangedListener(watcher);
        if (EmojiFactory.instance == null) {
            synchronized (EmojiFactory.lock) {
                if (EmojiFactory.instance == null) {
                    final EmojiFactory factory = new EmojiFactory();
                    try {
                        // Looks the class up without initializing it. Any failure is swallowed, so
                        // the factory is still installed even when watcherClass stays unset.
                        EmojiFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, EmojiFactory.class.getClassLoader());
                    }
                    catch (Throwable t) {}
                    EmojiFactory.instance = factory;
                }
            }
        }
        editText.setEditableFactory(EmojiFactory.instance);
    }

    /**
     * Kind 2 keeps only the work item in owner and leaves target null.
     */
    public HistoryTask(final WorkItem workItem) {
        this.kind = 2;
        this.owner = workItem;
    }

}

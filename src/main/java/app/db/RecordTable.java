/*
 * Caches the fuel, loan, salary, tip and VAT history tables by name. Every getter except the loan
 * one uses RecordTable::new, while the loan table is built by LoanHistoryStore::new. getInstance
 * hands out the loan table for settings, and save writes a setting to the preferences without
 * touching any table. The to...Values helpers turn rows into column values.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;

import com.jee.calc.shopping.db.FuelHistoryTable.FuelHistoryRow;
import com.jee.calc.shopping.db.LoanHistoryTable.LoanHistoryRow;
import com.jee.calc.shopping.db.SalaryHistoryTable.SalaryHistoryRow;
import com.jee.calc.shopping.db.TipHistoryTable.TipHistoryRow;
import com.jee.calc.shopping.db.VatHistoryTable.VatHistoryRow;

import app.loan.SettingsView;
import app.prefs.StorageUtil;
import history.LoanHistoryStore;

/**
 * The cached history of the fuel, loan, salary, tip and VAT screens. The loan table is a
 * LoanHistoryStore, so the loan screen and the loan history share one list.
 */
public class RecordTable extends TableCache {
    /**
     * Protected rather than private so that a subclass constructor can serve as a maker, as
     * LoanHistoryStore::new does.
     */
    protected RecordTable(Context context, String table, Class rowClass) {
        super(context, table, rowClass);
    }

    public static RecordTable getFuelTable(Context context) {
        return (RecordTable) cache(context, "FuelHistory", FuelHistoryRow.class, RecordTable::new);
    }

    public static RecordTable getLoanTable(Context context) {
        // The cast requires LoanHistoryStore to be a RecordTable. It is the only table here made
        // by another maker.
        return (RecordTable) cache(context, "LoanHistory", LoanHistoryRow.class, LoanHistoryStore::new);
    }

    public static RecordTable getSalaryTable(Context context) {
        return (RecordTable) cache(context, "SalaryHistory", SalaryHistoryRow.class, RecordTable::new);
    }

    public static RecordTable getTipTable(Context context) {
        return (RecordTable) cache(context, "TipHistory", TipHistoryRow.class, RecordTable::new);
    }

    public static RecordTable getVatTable(Context context) {
        return (RecordTable) cache(context, "VatHistory", VatHistoryRow.class, RecordTable::new);
    }

    /**
     * The record table that saves the screens' settings rows. Settings are kept in the default
     * preference file, so they need no table of their own: they go through the loan table.
     */
    public static RecordTable getInstance(Context context) {
        // Example: under one helper, getInstance and getLoanTable return the same object, so the
        // loan table is read only once for both.
        return getLoanTable(context);
    }

    /** Stores the settings' chosen index under its key. */
    public void save(Context context, SettingsView.Settings settings) {
        // Example: a settings key with index 2 stores the int 2 under that key. apply writes the
        // file in the background and returns at once.
        StorageUtil.prefs(context).edit().putInt(settings.key, settings.index).apply();
    }

    public static ContentValues toFuelValues(FuelHistoryRow row) {
        return toValues(row);
    }

    public static ContentValues toLoanValues(LoanHistoryRow row) {
        return toValues(row);
    }

    public static ContentValues toSalaryValues(SalaryHistoryRow row) {
        return toValues(row);
    }

    public static ContentValues toTipValues(TipHistoryRow row) {
        return toValues(row);
    }

    public static ContentValues toVatValues(VatHistoryRow row) {
        return toValues(row);
    }
}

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
    private static RecordTable fuelTable, loanTable, salaryTable, tipTable, vatTable;

    protected RecordTable(Context context, String table, Class rowClass) {
        super(context, table, rowClass);
    }

    public static synchronized RecordTable getFuelTable(Context context) {
        if (!isCurrent(fuelTable, context)) {
            fuelTable = new RecordTable(context, "FuelHistory", FuelHistoryRow.class);
        }
        return fuelTable;
    }

    public static synchronized RecordTable getLoanTable(Context context) {
        if (!isCurrent(loanTable, context)) {
            loanTable = new LoanHistoryStore(context);
        }
        return loanTable;
    }

    public static synchronized RecordTable getSalaryTable(Context context) {
        if (!isCurrent(salaryTable, context)) {
            salaryTable = new RecordTable(context, "SalaryHistory", SalaryHistoryRow.class);
        }
        return salaryTable;
    }

    public static synchronized RecordTable getTipTable(Context context) {
        if (!isCurrent(tipTable, context)) {
            tipTable = new RecordTable(context, "TipHistory", TipHistoryRow.class);
        }
        return tipTable;
    }

    public static synchronized RecordTable getVatTable(Context context) {
        if (!isCurrent(vatTable, context)) {
            vatTable = new RecordTable(context, "VatHistory", VatHistoryRow.class);
        }
        return vatTable;
    }

    /**
     * The record table that saves the screens' settings rows. Settings are kept in the default
     * preference file, so they need no table of their own: they go through the loan table.
     */
    public static RecordTable getInstance(Context context) {
        return getLoanTable(context);
    }

    /** Stores the settings' chosen index under its key. */
    public void save(Context context, SettingsView.Settings settings) {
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

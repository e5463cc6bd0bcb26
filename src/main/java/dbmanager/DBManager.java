/*
 * Owns one SQLiteOpenHelper for calc.db, creates every table from SCHEMA on first open, and shares
 * one SQLiteDatabase among users through a static open count. getInstance must run before
 * openDatabase, which opens the file for the first user. closeDatabase closes it when the last
 * user leaves, and forceClose drops the count at once. All static members are synchronized on the
 * class, so the count and the shared handle always change together.
 */
package dbmanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import history.DatabaseHelper;

/**
 * The one helper of calc.db (also named AppDatabase, history.DatabaseHelper, storage.DbHelper and
 * database.DatabaseHelper). Callers lock getInstance around an open/close pair; the pairs share one
 * open count and the database closes when it drops to 0.
 */
public class DBManager extends SQLiteOpenHelper implements DatabaseHelper {
    /**
     * The file name passed to the helper; SQLiteOpenHelper keeps the file under this name in the
     * app's database directory.
     */
    public static final String NAME = "calc.db";

    /** Every table of calc.db, created on first open. */
    public static final String[] SCHEMA = {
            "CREATE TABLE ShoppingDetail (id INTEGER PRIMARY KEY, sel INTEGER, name TEXT, cost TEXT,"
                    + " qty TEXT, pid INTEGER, pos INTEGER, tax_rate TEXT, tax_unit TEXT, discount_rate TEXT,"
                    + " discount_unit TEXT)",
            "CREATE TABLE UnitPriceDetail (id INTEGER PRIMARY KEY, name TEXT, cost TEXT, qty TEXT, price TEXT,"
                    + " pid INTEGER)",
            "CREATE TABLE ShoppingHistory (id INTEGER PRIMARY KEY, title TEXT, date TEXT)",
            "CREATE TABLE UnitPriceHistory (id INTEGER PRIMARY KEY, title TEXT, date TEXT)",
            "CREATE TABLE CalcHistory (id INTEGER PRIMARY KEY, expression TEXT, result TEXT, memo TEXT, date TEXT,"
                    + " time TEXT)",
            "CREATE TABLE DiscountHistory (id INTEGER PRIMARY KEY, calcType INTEGER, originalPrice TEXT,"
                    + " discountRate TEXT, discountAmount TEXT, extraRate TEXT, extraAmount TEXT, quantity TEXT,"
                    + " taxRate TEXT, taxAmount TEXT, couponAmount TEXT, pointRate TEXT, pointAmount TEXT,"
                    + " shippingFee TEXT, finalPrice TEXT, savedAmount TEXT, savedRate TEXT, memo TEXT, date TEXT)",
            "CREATE TABLE FuelHistory (id INTEGER PRIMARY KEY, calcType INTEGER, fuelUnit INTEGER, distance TEXT,"
                    + " fuelAmount TEXT, fuelPrice TEXT, efficiency TEXT, totalCost TEXT, memo TEXT, date TEXT)",
            "CREATE TABLE HealthHistory (id INTEGER PRIMARY KEY, gender TEXT, age TEXT, height TEXT, weight TEXT,"
                    + " waist TEXT, bmi TEXT, bmiLevel TEXT, bodyFat TEXT, bmr TEXT, idealWeight TEXT,"
                    + " obesityRate TEXT, dailyCalories TEXT, memo TEXT, date TEXT)",
            "CREATE TABLE InterestHistory (id INTEGER PRIMARY KEY, savingsType INTEGER, interestType INTEGER,"
                    + " calcType INTEGER, principal TEXT, rate TEXT, period TEXT, periodUnit TEXT, taxFree INTEGER,"
                    + " monthlyDeposit TEXT, taxRate TEXT, totalPrincipal TEXT, totalInterest TEXT, taxAmount TEXT,"
                    + " afterTaxInterest TEXT, totalAmount TEXT, receiveAmount TEXT, memo TEXT, startDate TEXT,"
                    + " date TEXT)",
            "CREATE TABLE LoanHistory (id INTEGER PRIMARY KEY, repayType INTEGER, principal TEXT, rate TEXT,"
                    + " period TEXT, periodUnit TEXT, graceMonths TEXT, monthlyPayment TEXT, totalInterest TEXT,"
                    + " totalPayment TEXT, firstPayment TEXT, lastPayment TEXT, memo TEXT, date TEXT,"
                    + " monthlyInterest TEXT, interestOnlyPeriodUnit TEXT)",
            "CREATE TABLE PercentHistory (id INTEGER PRIMARY KEY, calcType INTEGER, baseValue TEXT, percent TEXT,"
                    + " result TEXT, date TEXT, memo TEXT)",
            "CREATE TABLE SalaryHistory (id INTEGER PRIMARY KEY, salaryType INTEGER, salary TEXT, dependents TEXT,"
                    + " nonTaxable TEXT, deductions TEXT, netPay TEXT, date TEXT, memo TEXT)",
            "CREATE TABLE SizeHistory (id INTEGER PRIMARY KEY, displayType INTEGER, unit TEXT, kind TEXT,"
                    + " sizeValue TEXT, sizeIndex INTEGER, memo TEXT, date TEXT)",
            "CREATE TABLE TimeHistory (id INTEGER PRIMARY KEY, startTime TEXT, endTime TEXT, result TEXT,"
                    + " date TEXT, memo TEXT)",
            "CREATE TABLE TipHistory (id INTEGER PRIMARY KEY, amount TEXT, tipRate TEXT, people TEXT,"
                    + " tipAmount TEXT, totalAmount TEXT, date TEXT, memo TEXT)",
            "CREATE TABLE VatHistory (id INTEGER PRIMARY KEY, amount TEXT, vatRate TEXT, supplyPrice TEXT,"
                    + " vatAmount TEXT, unitType INTEGER, roundType INTEGER, memo TEXT, date TEXT)",
    };

    private static DBManager instance;
    /**
     * The one handle shared by all open users; null whenever the count is 0.
     */
    private static SQLiteDatabase database;
    /**
     * The number of openDatabase calls not yet matched by closeDatabase.
     */
    private static int openCount;

    private final Context context;

    private DBManager(Context context) {
        // Version 1 with no cursor factory. onCreate runs only when the file has no schema version
        // yet.
        super(context, NAME, null, 1);
        this.context = context;
    }

    public static synchronized DBManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // A different application context gets a fresh helper, and the count and handle restart
        // from zero.
        if (instance == null || instance.context != appContext) {
            instance = new DBManager(appContext);
            database = null;
            openCount = 0;
        }
        return instance;
    }

    /** Counts one more user; null when calc.db cannot be opened. */
    public static synchronized SQLiteDatabase openDatabase() {
        // Only the first user opens the file; later users get the same handle.
        if (openCount == 0) {
            try {
                // Needs getInstance to have run first, since instance is read directly.
                database = instance.getWritableDatabase();
            } catch (SQLiteException e) {
                // A failed open returns null without counting, so that caller has no close to
                // match.
                return null;
            }
        }
        openCount++;
        return database;
    }

    public static synchronized void closeDatabase() {
        // Extra closes at count 0 do nothing, so the count never goes negative. For example, two
        // opens and three closes leave it at 0 and close the file once.
        if (openCount > 0 && --openCount == 0) {
            instance.close();
            database = null;
        }
    }

    /** Closes calc.db whatever the count; the next open reads the file anew. */
    public static synchronized void forceClose() {
        // The count and handle are cleared first. Users still holding the old handle are then no
        // longer counted, and the next open reopens the file.
        openCount = 0;
        database = null;
        if (instance != null) {
            instance.close();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Statements run in SCHEMA order inside the transaction SQLiteOpenHelper holds during
        // creation, so a failing statement leaves no partial schema.
        for (String sql : SCHEMA) {
            db.execSQL(sql);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

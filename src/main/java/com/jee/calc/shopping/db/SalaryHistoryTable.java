/*
 * Defines the salary history row, which holds an id, a salary type and seven text fields, and
 * parcels all of them except memo for the kind-16 creator.
 */
package com.jee.calc.shopping.db;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.ParcelableCreator;

import app.loan.CalcEnumHelper;

public class SalaryHistoryTable {

    /** memo is not parcelled. */
    public static class SalaryHistoryRow extends TableRow {
        public static final Parcelable.Creator CREATOR = new ParcelableCreator(16);

        public int id, salaryType;
        public String salary, dependents, nonTaxable, deductions, netPay, date, memo;

        public SalaryHistoryRow() {
        }

        public SalaryHistoryRow(int id) {
            this.id = id;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Eight values are written: the id, the salary type name, then six strings from salary
            // through date. A row read back has no memo.
            dest.writeInt(id);
            // salaryType goes out as the name CalcEnumHelper gives it, so the second slot is a
            // string.
            dest.writeString(CalcEnumHelper.salaryTypeName(salaryType));
            dest.writeString(salary);
            dest.writeString(dependents);
            dest.writeString(nonTaxable);
            dest.writeString(deductions);
            dest.writeString(netPay);
            dest.writeString(date);
        }
    }
}

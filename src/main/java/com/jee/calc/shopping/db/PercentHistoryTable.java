/*
 * Defines the percent history row, which holds an id, a calculation type and five text fields, and
 * parcels all of them except memo for the kind-15 creator.
 */
package com.jee.calc.shopping.db;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.ParcelableCreator;

import app.loan.CalcEnumHelper;

public class PercentHistoryTable {

    /** memo is not parcelled. */
    public static class PercentHistoryRow extends TableRow {
        public static final Parcelable.Creator CREATOR = new ParcelableCreator(15);

        public int id, calcType;
        public String baseValue, percent, result, date, memo;

        public PercentHistoryRow() {
        }

        public PercentHistoryRow(int id) {
            this.id = id;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Six values are written, ending with date. A row read back has no memo.
            dest.writeInt(id);
            // calcType travels as the name CalcEnumHelper gives it and not as the int code.
            dest.writeString(CalcEnumHelper.percentCalcTypeName(calcType));
            dest.writeString(baseValue);
            dest.writeString(percent);
            dest.writeString(result);
            dest.writeString(date);
        }
    }
}

/*
 * Defines the fuel history row, which holds an id, two codes and seven text fields, and parcels
 * all of them except memo for the kind-10 creator.
 */
package com.jee.calc.shopping.db;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.ParcelableCreator;

import app.loan.CalcEnumHelper;

public class FuelHistoryTable {

    /** memo is not parcelled. */
    public static class FuelHistoryRow extends TableRow {
        public static final Parcelable.Creator CREATOR = new ParcelableCreator(10);

        public int id, calcType, fuelUnit;
        public String distance, fuelAmount, fuelPrice, efficiency, totalCost, date, memo;

        public FuelHistoryRow() {
        }

        public FuelHistoryRow(int id) {
            this.id = id;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Nine values are written: the id, the two code names, then six strings ending with
            // date. A row read back has no memo.
            dest.writeInt(id);
            // The calculation type and the fuel unit each travel as the name CalcEnumHelper gives
            // them, in that order, and not as ints.
            dest.writeString(CalcEnumHelper.fuelCalcTypeName(calcType));
            dest.writeString(CalcEnumHelper.fuelUnitName(fuelUnit));
            dest.writeString(distance);
            dest.writeString(fuelAmount);
            dest.writeString(fuelPrice);
            dest.writeString(efficiency);
            dest.writeString(totalCost);
            dest.writeString(date);
        }
    }
}

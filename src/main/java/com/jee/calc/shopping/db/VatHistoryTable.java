/*
 * Defines the VAT history row, which holds an id, a unit type code, a rounding type code and six
 * text fields, and parcels all of them for the kind-25 creator.
 */
package com.jee.calc.shopping.db;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.ParcelableCreator;

import app.loan.CalcEnumHelper;

public class VatHistoryTable {

    public static class VatHistoryRow extends TableRow {
        public static final Parcelable.Creator CREATOR = new ParcelableCreator(25);

        public int id, unitType, roundType;
        public String amount, vatRate, supplyPrice, vatAmount, memo, date;

        public VatHistoryRow() {
        }

        public VatHistoryRow(int id) {
            this.id = id;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(amount);
            dest.writeString(vatRate);
            dest.writeString(supplyPrice);
            dest.writeString(vatAmount);
            // The two codes are written as the names CalcEnumHelper gives them, after the four
            // amounts and before memo and date; they never go out as ints.
            dest.writeString(CalcEnumHelper.vatUnitTypeName(unitType));
            dest.writeString(CalcEnumHelper.vatRoundTypeName(roundType));
            dest.writeString(memo);
            dest.writeString(date);
        }
    }
}

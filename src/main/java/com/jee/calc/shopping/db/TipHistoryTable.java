/*
 * Defines the tip history row, which holds an id and seven text fields for the bill, rate, head
 * count and results, and parcels all of them except memo for the kind-22 creator.
 */
package com.jee.calc.shopping.db;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.ParcelableCreator;

public class TipHistoryTable {

    /** memo is not parcelled. */
    public static class TipHistoryRow extends TableRow {
        public static final Parcelable.Creator CREATOR = new ParcelableCreator(22);

        public int id;
        public String amount, tipRate, people, tipAmount, totalAmount, date, memo;

        public TipHistoryRow() {
        }

        public TipHistoryRow(int id) {
            this.id = id;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Seven values are written, from id through date. people is a string like the rest,
            // and a row read back has no memo.
            dest.writeInt(id);
            dest.writeString(amount);
            dest.writeString(tipRate);
            dest.writeString(people);
            dest.writeString(tipAmount);
            dest.writeString(totalAmount);
            dest.writeString(date);
        }
    }
}

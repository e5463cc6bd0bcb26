/*
 * Defines the calculator history row, which writes its id and five text fields to a Parcel in one
 * fixed order that the kind-6 creator reads back.
 */
package com.jee.calc.shopping.db;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.ParcelableCreator;

public class CalcHistoryTable {

    public static class CalcHistoryRow extends TableRow {
        public static final Parcelable.Creator CREATOR = new ParcelableCreator(6);

        public int id;
        public String expression, result, memo, date, time;

        public CalcHistoryRow() {
        }

        public CalcHistoryRow(int id) {
            this.id = id;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is id, expression, result, memo, date, time. Reordering these lines
            // changes what the creator reads into each field.
            dest.writeInt(id);
            dest.writeString(expression);
            dest.writeString(result);
            dest.writeString(memo);
            dest.writeString(date);
            dest.writeString(time);
        }
    }
}

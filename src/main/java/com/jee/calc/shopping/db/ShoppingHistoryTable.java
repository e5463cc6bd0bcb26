/*
 * Defines the shopping list header row, which holds an id, a title and a date, and parcels them in
 * that order for the kind-18 creator.
 */
package com.jee.calc.shopping.db;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.ParcelableCreator;

public class ShoppingHistoryTable {

    public static class ShoppingHistoryRow extends TableRow {
        public static final Parcelable.Creator CREATOR = new ParcelableCreator(18);

        public int id;
        public String title, date;

        public ShoppingHistoryRow() {
        }

        public ShoppingHistoryRow(int id) {
            this.id = id;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Either string may be null, because Parcel.writeString writes null and the creator
            // reads it back as null.
            dest.writeInt(id);
            dest.writeString(title);
            dest.writeString(date);
        }
    }
}

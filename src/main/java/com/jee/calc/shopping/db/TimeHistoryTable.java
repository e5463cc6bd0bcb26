/*
 * Defines the time history row, which holds an id and five text fields, and parcels all of them
 * except memo for the kind-21 creator.
 */
package com.jee.calc.shopping.db;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.ParcelableCreator;

public class TimeHistoryTable {

    /** memo is not parcelled. */
    public static class TimeHistoryRow extends TableRow {
        public static final Parcelable.Creator CREATOR = new ParcelableCreator(21);

        public int id;
        public String startTime, endTime, result, date, memo;

        public TimeHistoryRow() {
        }

        public TimeHistoryRow(int id) {
            this.id = id;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Five values are written: id, startTime, endTime, result and date. A row read back
            // has no memo.
            dest.writeInt(id);
            dest.writeString(startTime);
            dest.writeString(endTime);
            dest.writeString(result);
            dest.writeString(date);
        }
    }
}

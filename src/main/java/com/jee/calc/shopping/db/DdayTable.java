/*
 * Defines the D-day row, which holds a title, a memo, two time values and its display settings,
 * and parcels them for the kind-7 creator.
 */
package com.jee.calc.shopping.db;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.ParcelableCreator;

import app.util.AppUtils;

public class DdayTable {

    public static class DdayRow extends TableRow {
        public static final Parcelable.Creator CREATOR = new ParcelableCreator(7);

        public int id, type, repeatType, bgColor, textColor, textAlign, fontSize, alpha, position;
        public String title, memo;
        public long baseTime, targetTime;

        public DdayRow() {
        }

        public DdayRow(int id) {
            this.id = id;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(title);
            dest.writeString(memo);
            dest.writeInt(type);
            // baseTime and targetTime are written as 64-bit longs, so the creator must read longs
            // in these two slots and not ints.
            dest.writeLong(baseTime);
            dest.writeLong(targetTime);
            dest.writeInt(repeatType);
            dest.writeInt(bgColor);
            dest.writeInt(textColor);
            // textAlign is the only field written as a name, the one AppUtils gives it, instead of
            // its int. The reader gets that string in the tenth slot and must map it back to an
            // int.
            dest.writeString(AppUtils.INSTANCE.textAlignName(textAlign));
            dest.writeInt(fontSize);
            dest.writeInt(alpha);
            dest.writeInt(position);
        }
    }
}

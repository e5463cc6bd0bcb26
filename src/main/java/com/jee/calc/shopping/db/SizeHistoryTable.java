/*
 * Defines the size history row, which holds an id, a display type, a unit and kind from the size
 * enums, a value and an index, and parcels all of them for the kind-20 creator.
 */
package com.jee.calc.shopping.db;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.ParcelableCreator;

import app.calc.util.CommonUtils;
import size.SizeKind;
import size.SizeUnit;

public class SizeHistoryTable {

    public static class SizeHistoryRow extends TableRow {
        public static final Parcelable.Creator CREATOR = new ParcelableCreator(20);

        public int id, displayType, sizeIndex;
        public SizeUnit unit;
        public SizeKind kind;
        public String sizeValue, memo, date;

        public SizeHistoryRow() {
        }

        public SizeHistoryRow(int id) {
            this.id = id;
        }

        /**
         * unit and kind must be set before writing, because name() is called on them directly.
         * Renaming a SizeUnit or SizeKind constant changes the string written here.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            // displayType goes out as the name CommonUtils gives it, while sizeIndex stays an int
            // after sizeValue.
            dest.writeString(CommonUtils.sizeDisplayTypeName(displayType));
            dest.writeString(unit.name());
            dest.writeString(kind.name());
            dest.writeString(sizeValue);
            dest.writeInt(sizeIndex);
            dest.writeString(memo);
            dest.writeString(date);
        }
    }
}

/*
 * Defines the menu row, which records a menu entry's type, its place and whether it is shown, and
 * parcels them for the kind-14 creator.
 */
package com.jee.calc.shopping.db;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.ParcelableCreator;

import app.calc.util.CommonUtils;

public class MenuTable {

    public static class MenuRow extends TableRow {
        public static final Parcelable.Creator CREATOR = new ParcelableCreator(14);

        public int id, menuType, position;
        public boolean visible;

        public MenuRow() {
        }

        public MenuRow(int id) {
            this.id = id;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            // menuType goes out as the name CommonUtils gives it, while position stays an int.
            dest.writeString(CommonUtils.menuTypeName(menuType));
            dest.writeInt(position);
            // visible is written as 1 when true and 0 when false, as the last value.
            dest.writeInt(visible ? 1 : 0);
        }
    }
}

/*
 * Defines the shopping item row: one line of a shopping list, with its name, cost, quantity,
 * discount and computed amounts. It parcels the row for the kind-17 creator, leaving the three tax
 * and unit fields out.
 */
package com.jee.calc.shopping.db;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.ParcelableCreator;

public class ShoppingDetailTable {

    /**
     * pid is the list's id, pos the item's place in it. taxRate, taxUnit, discountUnit are not parcelled.
     */
    public static class ShoppingDetailRow extends TableRow {
        public static final Parcelable.Creator CREATOR = new ParcelableCreator(17);

        public int id, pid, pos;
        public boolean selected;
        public String name, cost, qty, discountRate, memo, unitPrice, amount, taxRate, taxUnit, discountUnit;

        public ShoppingDetailRow() {
        }

        public ShoppingDetailRow(int id) {
            this.id = id;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Eleven values are written, with ints and strings mixed: id, the selected flag, three
            // strings, pid and pos, then four strings.
            dest.writeInt(id);
            // selected is written as 1 when true and 0 when false, in the second slot.
            dest.writeInt(selected ? 1 : 0);
            dest.writeString(name);
            dest.writeString(cost);
            dest.writeString(qty);
            // pid and pos sit in the middle as ints, after qty. The creator must read them at that
            // same point or every later field shifts.
            dest.writeInt(pid);
            dest.writeInt(pos);
            dest.writeString(discountRate);
            dest.writeString(memo);
            dest.writeString(unitPrice);
            dest.writeString(amount);
        }
    }
}

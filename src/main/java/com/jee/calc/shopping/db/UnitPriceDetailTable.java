/*
 * Defines one item in a unit price comparison: its name, cost and quantity as text and its
 * computed price as a double. The row is parcelled for the kind-23 creator.
 */
package com.jee.calc.shopping.db;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.ParcelableCreator;

public class UnitPriceDetailTable {

    /** price is the computed unit price, pid the comparison's id. */
    public static class UnitPriceDetailRow extends TableRow {
        public static final Parcelable.Creator CREATOR = new ParcelableCreator(23);

        public int id, pid;
        public String name, cost, qty;
        public double price;

        public UnitPriceDetailRow() {
        }

        public UnitPriceDetailRow(int id) {
            this.id = id;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(cost);
            dest.writeString(qty);
            // price is the only double in the row. It comes after the three strings and before
            // pid, so the creator must read a double in the fifth slot.
            dest.writeDouble(price);
            dest.writeInt(pid);
        }
    }
}

/*
 * Defines the discount history row: an id, a calculation type and seventeen text fields for
 * prices, rates, tax, coupons, points, shipping and savings, all parcelled for the kind-9 creator.
 * The amounts stay strings, so writing a row does no number conversion or rounding.
 */
package com.jee.calc.shopping.db;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.ParcelableCreator;

import app.util.AppUtils;

public class DiscountHistoryTable {

    public static class DiscountHistoryRow extends TableRow {
        public static final Parcelable.Creator CREATOR = new ParcelableCreator(9);

        public int id, calcType;
        /**
         * Any of these strings may be null, because Parcel.writeString writes null and readString
         * returns null for it.
         */
        public String originalPrice, discountRate, discountAmount, extraRate, extraAmount, quantity, taxRate,
                taxAmount, couponAmount, pointRate, pointAmount, shippingFee, finalPrice, savedAmount,
                savedRate, memo, date;

        public DiscountHistoryRow() {
        }

        public DiscountHistoryRow(int id) {
            this.id = id;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Nineteen values in all: the id, the type name, then the seventeen strings in the
            // order they are declared.
            dest.writeInt(id);
            // calcType goes out as the name discountTypeName returns, so the second slot holds a
            // string and not the int code.
            dest.writeString(AppUtils.INSTANCE.discountTypeName(calcType));
            dest.writeString(originalPrice);
            dest.writeString(discountRate);
            dest.writeString(discountAmount);
            dest.writeString(extraRate);
            dest.writeString(extraAmount);
            dest.writeString(quantity);
            dest.writeString(taxRate);
            dest.writeString(taxAmount);
            dest.writeString(couponAmount);
            dest.writeString(pointRate);
            dest.writeString(pointAmount);
            dest.writeString(shippingFee);
            dest.writeString(finalPrice);
            dest.writeString(savedAmount);
            dest.writeString(savedRate);
            dest.writeString(memo);
            dest.writeString(date);
        }
    }
}

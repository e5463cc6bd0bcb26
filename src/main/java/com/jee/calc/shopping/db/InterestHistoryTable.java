/*
 * Defines the interest history row, which holds an id, three type codes, a tax-free flag and
 * sixteen text fields covering the deposit, rate, period, tax and totals. It parcels all of them
 * for the kind-12 creator, with the codes written as names.
 */
package com.jee.calc.shopping.db;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.ParcelableCreator;

import app.loan.CalcEnumHelper;

public class InterestHistoryTable {

    public static class InterestHistoryRow extends TableRow {
        public static final Parcelable.Creator CREATOR = new ParcelableCreator(12);

        public int id, savingsType, interestType, calcType;
        public String principal, rate, period, periodUnit, monthlyDeposit, taxRate, totalPrincipal,
                totalInterest, taxAmount, afterTaxInterest, totalAmount, receiveAmount, memo, startDate,
                date;
        /**
         * This is the only boolean in the row; it is written as an int so the Parcel has no
         * boolean slot to read.
         */
        public boolean taxFree;

        public InterestHistoryRow() {
        }

        public InterestHistoryRow(int id) {
            this.id = id;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            // The savings, interest and calculation types each go out as the name CalcEnumHelper
            // gives them, in slots two to four.
            dest.writeString(CalcEnumHelper.savingsTypeName(savingsType));
            dest.writeString(CalcEnumHelper.interestTypeName(interestType));
            dest.writeString(CalcEnumHelper.calcTypeName(calcType));
            dest.writeString(principal);
            dest.writeString(rate);
            dest.writeString(period);
            dest.writeString(periodUnit);
            // taxFree is written as 1 when true and 0 when false, between periodUnit and
            // monthlyDeposit.
            dest.writeInt(taxFree ? 1 : 0);
            dest.writeString(monthlyDeposit);
            dest.writeString(taxRate);
            dest.writeString(totalPrincipal);
            dest.writeString(totalInterest);
            dest.writeString(taxAmount);
            dest.writeString(afterTaxInterest);
            dest.writeString(totalAmount);
            dest.writeString(receiveAmount);
            dest.writeString(memo);
            dest.writeString(startDate);
            dest.writeString(date);
        }
    }
}

/*
 * Defines the loan history row, which holds an id, a repayment type and fourteen text fields. Two
 * of those fields stay out of the Parcel, and the rest are written for the kind-13 creator.
 */
package com.jee.calc.shopping.db;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.ParcelableCreator;

import app.loan.CalcEnumHelper;

public class LoanHistoryTable {

    /** monthlyInterest, interestOnlyPeriodUnit are not parcelled. */
    public static class LoanHistoryRow extends TableRow {
        public static final Parcelable.Creator CREATOR = new ParcelableCreator(13);

        public int id, repayType;
        public String principal, rate, period, periodUnit, graceMonths, monthlyPayment, totalInterest,
                totalPayment, firstPayment, lastPayment, memo, date, monthlyInterest, interestOnlyPeriodUnit;

        public LoanHistoryRow() {
        }

        public LoanHistoryRow(int id) {
            this.id = id;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fourteen values are written: the id, the repay type name, then twelve strings from
            // principal through date. A row read back has monthlyInterest and
            // interestOnlyPeriodUnit unset.
            dest.writeInt(id);
            // repayType travels as the name CalcEnumHelper gives it, so the second slot is a
            // string and not the int code.
            dest.writeString(CalcEnumHelper.repayTypeName(repayType));
            dest.writeString(principal);
            dest.writeString(rate);
            dest.writeString(period);
            dest.writeString(periodUnit);
            dest.writeString(graceMonths);
            dest.writeString(monthlyPayment);
            dest.writeString(totalInterest);
            dest.writeString(totalPayment);
            dest.writeString(firstPayment);
            dest.writeString(lastPayment);
            dest.writeString(memo);
            dest.writeString(date);
        }
    }
}

/*
 * Defines the health history row, which holds an id and fourteen text fields (body measures,
 * computed indices and targets, memo and date) and parcels them for the kind-11 creator.
 */
package com.jee.calc.shopping.db;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.ParcelableCreator;

public class HealthHistoryTable {

    public static class HealthHistoryRow extends TableRow {
        public static final Parcelable.Creator CREATOR = new ParcelableCreator(11);

        public int id;
        /**
         * Every measure, including age and the computed results, is a string, so values go into
         * the Parcel as they were stored, with no number parsing.
         */
        public String gender, age, height, weight, waist, bmi, bmiLevel, bodyFat, bmr, idealWeight,
                obesityRate, dailyCalories, memo, date;

        public HealthHistoryRow() {
        }

        public HealthHistoryRow(int id) {
            this.id = id;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fifteen values are written: the id, then every string in declaration order. Adding a
            // field here also means adding a matching read in the creator at the same position.
            dest.writeInt(id);
            dest.writeString(gender);
            dest.writeString(age);
            dest.writeString(height);
            dest.writeString(weight);
            dest.writeString(waist);
            dest.writeString(bmi);
            dest.writeString(bmiLevel);
            dest.writeString(bodyFat);
            dest.writeString(bmr);
            dest.writeString(idealWeight);
            dest.writeString(obesityRate);
            dest.writeString(dailyCalories);
            dest.writeString(memo);
            dest.writeString(date);
        }
    }
}

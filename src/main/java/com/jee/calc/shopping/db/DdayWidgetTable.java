/*
 * Defines the row that pairs a widget id with a D-day id and parcels the two ints, widgetId first,
 * for the kind-8 creator.
 */
package com.jee.calc.shopping.db;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.ParcelableCreator;

public class DdayWidgetTable {

    public static class DdayWidgetRow extends TableRow {
        public static final Parcelable.Creator CREATOR = new ParcelableCreator(8);

        public int widgetId, ddayId;

        public DdayWidgetRow() {
        }

        /**
         * This constructor sets only widgetId; ddayId stays 0 until it is assigned.
         */
        public DdayWidgetRow(int widgetId) {
            this.widgetId = widgetId;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(widgetId);
            dest.writeInt(ddayId);
        }
    }
}

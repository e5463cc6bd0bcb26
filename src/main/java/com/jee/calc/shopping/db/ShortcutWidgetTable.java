/*
 * Defines the shortcut widget row, which places one menu type at a position in a widget and
 * parcels it for the kind-19 creator.
 */
package com.jee.calc.shopping.db;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.ParcelableCreator;

import app.calc.util.CommonUtils;

public class ShortcutWidgetTable {

    public static class ShortcutWidgetRow extends TableRow {
        public static final Parcelable.Creator CREATOR = new ParcelableCreator(19);

        public int widgetId, position, menuType;

        public ShortcutWidgetRow() {
        }

        /**
         * This constructor sets only widgetId; position and menuType stay 0 until they are
         * assigned.
         */
        public ShortcutWidgetRow(int widgetId) {
            this.widgetId = widgetId;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(widgetId);
            dest.writeInt(position);
            // menuType is written last, as the name CommonUtils gives it, after the two ints.
            dest.writeString(CommonUtils.menuTypeName(menuType));
        }
    }
}

/*
 * Base of every table row. It supplies describeContents returning 0, which tells the platform that
 * these parcels carry no file descriptors.
 */
package com.jee.calc.shopping.db;

import android.os.Parcelable;

/**
 * A row of one calc.db table. Each row class writes its fields in exactly the order and width its
 * ParcelableCreator kind reads them; codes travel as the names the *Name helpers give.
 */
public abstract class TableRow implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}

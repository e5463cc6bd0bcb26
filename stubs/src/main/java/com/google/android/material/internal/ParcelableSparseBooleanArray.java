// Stand-in for Material's ParcelableSparseBooleanArray: a SparseBooleanArray built from a parcel.
package com.google.android.material.internal;

import android.util.SparseBooleanArray;

public class ParcelableSparseBooleanArray extends SparseBooleanArray {

    public ParcelableSparseBooleanArray(int initialCapacity) {
        super(initialCapacity);
    }
}

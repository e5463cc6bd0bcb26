// Stand-in for Material's ParcelableSparseIntArray: a SparseIntArray built from a parcel.
package com.google.android.material.internal;

import android.util.SparseIntArray;

public class ParcelableSparseIntArray extends SparseIntArray {

    public ParcelableSparseIntArray(int initialCapacity) {
        super(initialCapacity);
    }
}

// Stand-in for AndroidX VersionedParcelable's ParcelImpl: carries one Parcelable item through a parcel.
package androidx.versionedparcelable;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelImpl {
    public final Parcelable item;

    /**
     * Reads a plain Parcelable here, unlike AndroidX, which reads a VersionedParcelable in its own
     * format.
     */
    public ParcelImpl(Parcel in) {
        item = in.readParcelable(getClass().getClassLoader());
    }
}

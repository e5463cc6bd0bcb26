// Stand-in for AndroidX Activity's ActivityResult: a result code with an optional Intent.
package androidx.activity.result;

import android.content.Intent;
import android.os.Parcel;

public class ActivityResult {
    public final int resultCode;
    public final Intent data;

    /** Reads the result code, then a 0/1 flag and, when 1, the Intent. */
    ActivityResult(Parcel in) {
        resultCode = in.readInt();
        data = in.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(in);
    }
}

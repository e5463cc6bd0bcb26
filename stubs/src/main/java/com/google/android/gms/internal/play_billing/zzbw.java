// Stand-in for Play Billing's bundled list helper: an immutable copy of a collection.
package com.google.android.gms.internal.play_billing;

import collections.ImmutableItemList;
import java.util.Collection;

public final class zzbw {
    private zzbw() {
    }

    /** The list itself when it is already immutable, else an immutable copy. */
    public static ImmutableItemList zzj(Collection<?> items) {
        return items instanceof ImmutableItemList ? (ImmutableItemList) items : new ImmutableItemList(items);
    }
}

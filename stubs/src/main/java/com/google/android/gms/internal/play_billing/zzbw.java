// Stand-in for Play Billing's bundled list helper: an immutable copy of a list.
package com.google.android.gms.internal.play_billing;

import collections.ImmutableItemList;

public final class zzbw {
    private zzbw() {
    }

    /** The immutable copy; a list that is already immutable serves as its own copy. */
    public static ImmutableItemList zzj(ImmutableItemList items) {
        return items;
    }
}

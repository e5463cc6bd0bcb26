// Stand-in for Play Billing's client: no store connection; it knows only the purchases listed in it, none in a run, so it answers unpaid.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

import billing.CheckListener;

public class f_2 {
    public static final int NOT_PURCHASED = 0;
    public static final int PURCHASED = 1;

    /** Purchase tokens of this user. Nothing in the app adds to it; only a test's own call may. */
    public static final List<String> purchases = new ArrayList<>();

    private final CheckListener listener;

    public f_2(CheckListener listener) {
        this.listener = listener;
    }

    /** Queries the purchases again (reason: who asks) and reports the purchase state. */
    public void b(String reason) {
        boolean paid = !purchases.isEmpty();
        listener.onChecked(paid ? PURCHASED : NOT_PURCHASED, paid);
    }
}

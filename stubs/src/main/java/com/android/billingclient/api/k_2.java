// Stand-in for Play Billing's product of a product-details query: its id and product type.
package com.android.billingclient.api;

public class k_2 {
    public final String a;
    public final String b;

    public k_2(String productId, String productType) {
        a = productId;
        b = productType;
    }
}

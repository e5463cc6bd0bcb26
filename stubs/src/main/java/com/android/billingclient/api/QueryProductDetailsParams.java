// Stand-in for Play Billing's product-details query: the products it asks for.
package com.android.billingclient.api;

public class QueryProductDetailsParams {

    /** A product of the query: its id and product type. */
    public static class Product {
        public final String productId;
        public final String productType;

        public Product(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }
    }
}

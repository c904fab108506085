/*
 * Stand-in for Google Play Billing (com.android.billingclient; the Play store service is not
 * rebuilt here): the details of one product: its id and type.
 */
package com.android.billingclient.api;

public final class ProductDetails {
    private final String productId;
    private final String productType;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public String getProductId() {
        return productId;
    }
}

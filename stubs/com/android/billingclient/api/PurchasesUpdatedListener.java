/*
 * Stand-in for Google Play Billing (com.android.billingclient; the Play store service is not
 * rebuilt here): the listener for the purchase flow outcomes.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}

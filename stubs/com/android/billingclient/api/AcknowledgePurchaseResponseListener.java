/*
 * Stand-in for Google Play Billing (com.android.billingclient; the Play store service is not
 * rebuilt here): the listener for the answer to acknowledgePurchase.
 */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}

/*
 * Stand-in for Google Play Billing (com.android.billingclient; the Play store service is not
 * rebuilt here): one purchase, read from JSON: {"packageName": "...", "productIds": ["..."],
 * "purchaseState": 1, "purchaseToken": "...", "acknowledged": false}, where purchaseState is a
 * PurchaseState value. The signature is not checked. Only a test makes these (see
 * BillingClient.setPurchasesForTest).
 */
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Purchase {
    private final String packageName;
    private final List<String> products = new ArrayList<>();
    private final int purchaseState;
    private final String purchaseToken;
    private volatile boolean acknowledged;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        final JSONObject json = new JSONObject(jsonPurchaseInfo);
        packageName = json.getString("packageName");
        final JSONArray productIds = json.getJSONArray("productIds");
        for (int i = 0; i < productIds.length(); i++) {
            products.add(productIds.getString(i));
        }
        purchaseState = json.getInt("purchaseState");
        purchaseToken = json.getString("purchaseToken");
        acknowledged = json.optBoolean("acknowledged", false);
    }

    public String getPackageName() {
        return packageName;
    }

    public List<String> getProducts() {
        return products;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    void setAcknowledged() {
        acknowledged = true;
    }

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }
}

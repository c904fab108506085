/*
 * Stand-in for the Google Mobile Ads SDK (ads are a network service, not rebuilt here): the ad
 * events listener.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError adError) {
    }
}

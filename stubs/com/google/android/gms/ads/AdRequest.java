/*
 * Stand-in for the Google Mobile Ads SDK (ads are a network service, not rebuilt here): an ad
 * request (it carries nothing) and the load error codes.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

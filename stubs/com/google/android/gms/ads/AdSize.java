/*
 * Stand-in for the Google Mobile Ads SDK (ads are a network service, not rebuilt here): a banner
 * size in dp; the anchored adaptive banner is the given width and the standard 50 dp banner
 * height.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }
}

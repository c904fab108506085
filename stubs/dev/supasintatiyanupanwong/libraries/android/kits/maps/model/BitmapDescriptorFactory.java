/*
 * Stand-in for the maps kit (not served here): makes BitmapDescriptor values (reached through
 * MapKit.getBitmapDescriptorFactory()).
 */
package dev.supasintatiyanupanwong.libraries.android.kits.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    public BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap, 0);
    }

    public BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(null, resourceId);
    }
}

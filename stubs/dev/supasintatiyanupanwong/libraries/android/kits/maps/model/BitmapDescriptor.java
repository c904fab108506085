/*
 * Stand-in for the maps kit (not served here): a marker or overlay image, kept as the Bitmap or the
 * drawable resource id it was made from.
 */
package dev.supasintatiyanupanwong.libraries.android.kits.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** The bitmap given to fromBitmap, null for a resource image. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The resource id given to fromResource, 0 for a bitmap image. */
    public int getResourceId() {
        return resourceId;
    }
}

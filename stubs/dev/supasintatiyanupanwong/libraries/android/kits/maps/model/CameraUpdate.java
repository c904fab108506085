/*
 * Stand-in for the maps kit (not served here): one camera change as given to the factory - bounds
 * with padding (and an optional viewport size), a target with zoom, or a zoom alone. Null fields
 * are not part of the update. MapClient applies it in moveCamera/animateCamera.
 */
package dev.supasintatiyanupanwong.libraries.android.kits.maps.model;

public final class CameraUpdate {

    private final LatLngBounds bounds;
    private final LatLng target;
    private final Float zoom;
    private final int width;
    private final int height;
    private final int padding;

    CameraUpdate(LatLngBounds bounds, LatLng target, Float zoom, int width, int height, int padding) {
        this.bounds = bounds;
        this.target = target;
        this.zoom = zoom;
        this.width = width;
        this.height = height;
        this.padding = padding;
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    public LatLng getTarget() {
        return target;
    }

    public Float getZoom() {
        return zoom;
    }

    /** Viewport width given with the bounds, 0 when the map's own size is used. */
    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getPadding() {
        return padding;
    }
}

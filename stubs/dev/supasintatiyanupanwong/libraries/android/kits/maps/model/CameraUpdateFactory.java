/*
 * Stand-in for the maps kit (not served here): makes CameraUpdate values (reached through
 * MapKit.getCameraUpdateFactory()).
 */
package dev.supasintatiyanupanwong.libraries.android.kits.maps.model;

public final class CameraUpdateFactory {

    public CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(bounds, null, null, 0, 0, padding);
    }

    public CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate(bounds, null, null, width, height, padding);
    }

    public CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(null, target, zoom, 0, 0, 0);
    }

    public CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, null, zoom, 0, 0, 0);
    }
}

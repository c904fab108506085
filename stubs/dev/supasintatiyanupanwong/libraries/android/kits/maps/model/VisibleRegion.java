/*
 * Stand-in for the maps kit (not served here): the box of the map the camera shows.
 */
package dev.supasintatiyanupanwong.libraries.android.kits.maps.model;

public final class VisibleRegion {

    private final LatLngBounds latLngBounds;

    VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }

    public LatLngBounds getLatLngBounds() {
        return latLngBounds;
    }
}

/*
 * Stand-in for the maps kit (not served here): where the camera looks (target) and its zoom level.
 */
package dev.supasintatiyanupanwong.libraries.android.kits.maps.model;

public final class CameraPosition {

    private final LatLng target;
    private final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public LatLng getTarget() {
        return target;
    }

    public float getZoom() {
        return zoom;
    }
}

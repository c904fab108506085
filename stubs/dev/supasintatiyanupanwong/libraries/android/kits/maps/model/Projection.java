/*
 * Stand-in for the maps kit (not served here): works out the visible region from the camera target,
 * zoom and the map's pixel size with Web Mercator math (256 px world at zoom 0).
 */
package dev.supasintatiyanupanwong.libraries.android.kits.maps.model;

public final class Projection {

    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    public VisibleRegion getVisibleRegion() {
        double worldPx = 256d * Math.pow(2, camera.getZoom());
        LatLng target = camera.getTarget();
        double halfLng = Math.min(180d, width / worldPx * 180d);
        double halfY = height / worldPx * Math.PI;
        double centerY = MapClient.mercatorY(target.getLatitude());
        LatLng southwest = new LatLng(MapClient.latitudeOf(centerY - halfY), target.getLongitude() - halfLng);
        LatLng northeast = new LatLng(MapClient.latitudeOf(centerY + halfY), target.getLongitude() + halfLng);
        return new VisibleRegion(new LatLngBounds(southwest, northeast));
    }
}

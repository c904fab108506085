/*
 * Stand-in for the maps kit's entry point (dev.supasintatiyanupanwong...kits.maps, not served here;
 * there is no map renderer): factories for the plain value objects the app builds (LatLng, bounds,
 * marker/shape/overlay options, tiles, camera updates, bitmap descriptors) and the map-ready callback.
 */
package dev.supasintatiyanupanwong.libraries.android.kits.maps;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.BitmapDescriptorFactory;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.CameraUpdateFactory;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.Circle;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.GroundOverlay;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.LatLng;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.LatLngBounds;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.Marker;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.Polygon;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.Polyline;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.Tile;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.TileOverlay;

public final class MapKit {

    private static final CameraUpdateFactory CAMERA_UPDATE_FACTORY = new CameraUpdateFactory();
    private static final BitmapDescriptorFactory BITMAP_DESCRIPTOR_FACTORY = new BitmapDescriptorFactory();

    private MapKit() {
    }

    public static LatLng newLatLng(double latitude, double longitude) {
        return new LatLng(latitude, longitude);
    }

    public static LatLngBounds newLatLngBounds(LatLng southwest, LatLng northeast) {
        return new LatLngBounds(southwest, northeast);
    }

    public static LatLngBounds.Builder newLatLngBoundsBuilder() {
        return new LatLngBounds.Builder();
    }

    public static Marker.Options newMarkerOptions() {
        return new Marker.Options();
    }

    public static Polyline.Options newPolylineOptions() {
        return new Polyline.Options();
    }

    public static Polygon.Options newPolygonOptions() {
        return new Polygon.Options();
    }

    public static Circle.Options newCircleOptions() {
        return new Circle.Options();
    }

    public static GroundOverlay.Options newGroundOverlayOptions() {
        return new GroundOverlay.Options();
    }

    public static TileOverlay.Options newTileOverlayOptions() {
        return new TileOverlay.Options();
    }

    public static Tile newTile(int width, int height, byte[] data) {
        return new Tile(width, height, data);
    }

    public static CameraUpdateFactory getCameraUpdateFactory() {
        return CAMERA_UPDATE_FACTORY;
    }

    public static BitmapDescriptorFactory getBitmapDescriptorFactory() {
        return BITMAP_DESCRIPTOR_FACTORY;
    }

    public interface OnMapReadyCallback {

        void onMapReady(MapClient client);
    }
}

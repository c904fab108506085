/*
 * Stand-in for the maps kit's maps-utils KML support (not served here): a Point, LineString or
 * Polygon (outer boundary) of a placemark with its coordinates.
 */
package dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.data.kml;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.LatLng;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.data.Geometry;

import java.util.List;

public class KmlGeometry implements Geometry {

    private final String type;
    private final List<LatLng> coordinates;

    KmlGeometry(String type, List<LatLng> coordinates) {
        this.type = type;
        this.coordinates = coordinates;
    }

    @Override
    public String getGeometryType() {
        return type;
    }

    public List<LatLng> getCoordinates() {
        return coordinates;
    }
}

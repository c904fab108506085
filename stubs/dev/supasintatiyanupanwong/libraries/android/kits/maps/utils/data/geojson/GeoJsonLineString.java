/*
 * Stand-in for the maps kit's maps-utils GeoJSON support (not served here): a LineString geometry.
 */
package dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.data.geojson;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.LatLng;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.data.Geometry;

import java.util.List;

public class GeoJsonLineString implements Geometry {

    private final List<LatLng> coordinates;

    public GeoJsonLineString(List<LatLng> coordinates) {
        this.coordinates = coordinates;
    }

    public List<LatLng> getCoordinates() {
        return coordinates;
    }

    @Override
    public String getGeometryType() {
        return "LineString";
    }
}

/*
 * Stand-in for the maps kit's maps-utils GeoJSON support (not served here): a Point geometry.
 */
package dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.data.geojson;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.LatLng;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.data.Geometry;

public class GeoJsonPoint implements Geometry {

    private final LatLng coordinates;

    public GeoJsonPoint(LatLng coordinates) {
        this.coordinates = coordinates;
    }

    public LatLng getCoordinates() {
        return coordinates;
    }

    @Override
    public String getGeometryType() {
        return "Point";
    }
}

/*
 * Stand-in for the maps kit's maps-utils GeoJSON support (not served here): a MultiPoint geometry.
 */
package dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.data.geojson;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.data.Geometry;

import java.util.List;

public class GeoJsonMultiPoint implements Geometry {

    private final List<GeoJsonPoint> points;

    public GeoJsonMultiPoint(List<GeoJsonPoint> points) {
        this.points = points;
    }

    public List<GeoJsonPoint> getPoints() {
        return points;
    }

    @Override
    public String getGeometryType() {
        return "MultiPoint";
    }
}

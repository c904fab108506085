/*
 * Stand-in for the maps kit's maps-utils GeoJSON support (not served here): a MultiPolygon geometry.
 */
package dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.data.geojson;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.data.Geometry;

import java.util.List;

public class GeoJsonMultiPolygon implements Geometry {

    private final List<GeoJsonPolygon> polygons;

    public GeoJsonMultiPolygon(List<GeoJsonPolygon> polygons) {
        this.polygons = polygons;
    }

    public List<GeoJsonPolygon> getPolygons() {
        return polygons;
    }

    @Override
    public String getGeometryType() {
        return "MultiPolygon";
    }
}

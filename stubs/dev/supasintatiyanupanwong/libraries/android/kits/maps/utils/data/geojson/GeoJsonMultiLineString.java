/*
 * Stand-in for the maps kit's maps-utils GeoJSON support (not served here): a MultiLineString
 * geometry.
 */
package dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.data.geojson;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.data.Geometry;

import java.util.List;

public class GeoJsonMultiLineString implements Geometry {

    private final List<GeoJsonLineString> lineStrings;

    public GeoJsonMultiLineString(List<GeoJsonLineString> lineStrings) {
        this.lineStrings = lineStrings;
    }

    public List<GeoJsonLineString> getLineStrings() {
        return lineStrings;
    }

    @Override
    public String getGeometryType() {
        return "MultiLineString";
    }
}

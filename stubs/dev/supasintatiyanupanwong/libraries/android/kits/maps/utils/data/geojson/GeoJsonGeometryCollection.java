/*
 * Stand-in for the maps kit's maps-utils GeoJSON support (not served here): a GeometryCollection.
 */
package dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.data.geojson;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.data.Geometry;

import java.util.List;

public class GeoJsonGeometryCollection implements Geometry {

    private final List<Geometry> geometries;

    public GeoJsonGeometryCollection(List<Geometry> geometries) {
        this.geometries = geometries;
    }

    public List<Geometry> getGeometries() {
        return geometries;
    }

    @Override
    public String getGeometryType() {
        return "GeometryCollection";
    }
}

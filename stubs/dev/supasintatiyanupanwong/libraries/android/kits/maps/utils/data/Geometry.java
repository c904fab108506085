/*
 * Stand-in for the maps kit's maps-utils data layer (not served here): a feature's geometry, named
 * by its GeoJSON type ("Point", "LineString", "Polygon", "MultiPoint", "MultiLineString",
 * "MultiPolygon", "GeometryCollection").
 */
package dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.data;

public interface Geometry {

    String getGeometryType();
}

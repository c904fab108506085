/*
 * Stand-in for the maps kit's maps-utils GeoJSON support (not served here): a GeoJSON feature with
 * the polygon style set on it.
 */
package dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.data.geojson;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.data.Feature;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.data.Geometry;

import java.util.Map;

public class GeoJsonFeature extends Feature {

    private GeoJsonPolygon.Style polygonStyle = new GeoJsonPolygon.Style();

    public GeoJsonFeature(Geometry geometry, String id, Map<String, String> properties) {
        super(geometry, id, properties);
    }

    public GeoJsonPolygon.Style getPolygonStyle() {
        return polygonStyle;
    }

    public void setPolygonStyle(GeoJsonPolygon.Style polygonStyle) {
        this.polygonStyle = polygonStyle;
    }
}

/*
 * Stand-in for the maps kit's maps-utils GeoJSON support (not served here): a Polygon geometry (its
 * rings, the outer one first) and the Style a feature's polygons are drawn with.
 */
package dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.data.geojson;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.LatLng;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.data.Geometry;

import java.util.List;

public class GeoJsonPolygon implements Geometry {

    private final List<List<LatLng>> coordinates;

    public GeoJsonPolygon(List<List<LatLng>> coordinates) {
        this.coordinates = coordinates;
    }

    public List<List<LatLng>> getCoordinates() {
        return coordinates;
    }

    @Override
    public String getGeometryType() {
        return "Polygon";
    }

    public static class Style {

        private int fillColor;
        private int strokeColor = 0xff000000;
        private float strokeWidth = 10f;

        public int getFillColor() {
            return fillColor;
        }

        public void setFillColor(int fillColor) {
            this.fillColor = fillColor;
        }

        public int getStrokeColor() {
            return strokeColor;
        }

        public void setStrokeColor(int strokeColor) {
            this.strokeColor = strokeColor;
        }

        public float getStrokeWidth() {
            return strokeWidth;
        }

        public void setStrokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
        }
    }
}

/*
 * Stand-in for the maps kit's maps-utils GeoJsonLayer (not served here; nothing is drawn): parses a
 * GeoJSON FeatureCollection, Feature or bare geometry with the served mil.nga.sf sf-geojson library
 * into GeoJsonFeatures with their geometries and properties. addLayerToMap() records the layer on
 * its MapClient; the feature click listener is kept so a test can call performFeatureClick.
 */
package dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.data.geojson;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.LatLng;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.data.Feature;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.data.Geometry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mil.nga.sf.GeometryCollection;
import mil.nga.sf.LineString;
import mil.nga.sf.MultiLineString;
import mil.nga.sf.MultiPoint;
import mil.nga.sf.MultiPolygon;
import mil.nga.sf.Point;
import mil.nga.sf.Polygon;
import mil.nga.sf.geojson.FeatureCollection;
import mil.nga.sf.geojson.FeatureConverter;
import mil.nga.sf.geojson.GeoJsonObject;

import org.json.JSONObject;

public class GeoJsonLayer {

    private final MapClient map;
    private final List<GeoJsonFeature> features = new ArrayList<>();
    private OnFeatureClickListener onFeatureClickListener;

    public GeoJsonLayer(MapClient map, JSONObject geoJson) {
        this.map = map;
        GeoJsonObject object = FeatureConverter.toGeoJsonObject(geoJson.toString());
        if (object instanceof FeatureCollection) {
            for (mil.nga.sf.geojson.Feature feature : ((FeatureCollection) object).getFeatures()) {
                features.add(toFeature(feature));
            }
        } else if (object instanceof mil.nga.sf.geojson.Feature) {
            features.add(toFeature((mil.nga.sf.geojson.Feature) object));
        } else if (object instanceof mil.nga.sf.geojson.Geometry) {
            features.add(new GeoJsonFeature(toGeometry(((mil.nga.sf.geojson.Geometry) object).getGeometry()), null, null));
        }
    }

    public Iterable<GeoJsonFeature> getFeatures() {
        return features;
    }

    public void addLayerToMap() {
        if (!isLayerOnMap()) {
            map.getGeoJsonLayers().add(this);
        }
    }

    public void removeLayerFromMap() {
        map.getGeoJsonLayers().remove(this);
    }

    public boolean isLayerOnMap() {
        return map.getGeoJsonLayers().contains(this);
    }

    /**
     * The listener is only stored. In maps-utils it is called when a drawn shape of the layer is
     * tapped, but here nothing fires it except performFeatureClick.
     */
    public void setOnFeatureClickListener(OnFeatureClickListener listener) {
        onFeatureClickListener = listener;
    }

    /** A tap on the feature's shape. */
    public void performFeatureClick(Feature feature) {
        if (onFeatureClickListener != null) {
            onFeatureClickListener.onFeatureClick(feature);
        }
    }

    private static GeoJsonFeature toFeature(mil.nga.sf.geojson.Feature feature) {
        Map<String, String> properties = new LinkedHashMap<>();
        if (feature.getProperties() != null) {
            for (Map.Entry<String, Object> entry : feature.getProperties().entrySet()) {
                properties.put(entry.getKey(), toText(entry.getValue()));
            }
        }
        Geometry geometry = feature.getGeometry() != null ? toGeometry(feature.getGeometry().getGeometry()) : null;
        return new GeoJsonFeature(geometry, feature.getId(), properties);
    }

    private static String toText(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value == null ? null : String.valueOf(value);
        }
        return FeatureConverter.toStringValue(value);
    }

    private static Geometry toGeometry(mil.nga.sf.Geometry geometry) {
        if (geometry instanceof Point) {
            return toPoint((Point) geometry);
        } else if (geometry instanceof LineString) {
            return toLineString((LineString) geometry);
        } else if (geometry instanceof Polygon) {
            return toPolygon((Polygon) geometry);
        } else if (geometry instanceof MultiPoint) {
            List<GeoJsonPoint> points = new ArrayList<>();
            for (Point point : ((MultiPoint) geometry).getPoints()) {
                points.add(toPoint(point));
            }
            return new GeoJsonMultiPoint(points);
        } else if (geometry instanceof MultiLineString) {
            List<GeoJsonLineString> lines = new ArrayList<>();
            for (LineString line : ((MultiLineString) geometry).getLineStrings()) {
                lines.add(toLineString(line));
            }
            return new GeoJsonMultiLineString(lines);
        } else if (geometry instanceof MultiPolygon) {
            List<GeoJsonPolygon> polygons = new ArrayList<>();
            for (Polygon polygon : ((MultiPolygon) geometry).getPolygons()) {
                polygons.add(toPolygon(polygon));
            }
            return new GeoJsonMultiPolygon(polygons);
        } else if (geometry instanceof GeometryCollection) {
            List<Geometry> geometries = new ArrayList<>();
            for (Object part : ((GeometryCollection<?>) geometry).getGeometries()) {
                geometries.add(toGeometry((mil.nga.sf.Geometry) part));
            }
            return new GeoJsonGeometryCollection(geometries);
        }
        return null;
    }

    // GeoJSON positions are longitude (x), latitude (y).
    private static GeoJsonPoint toPoint(Point point) {
        return new GeoJsonPoint(new LatLng(point.getY(), point.getX()));
    }

    private static List<LatLng> toLatLngs(LineString line) {
        List<LatLng> coordinates = new ArrayList<>();
        for (Point point : line.getPoints()) {
            coordinates.add(new LatLng(point.getY(), point.getX()));
        }
        return coordinates;
    }

    private static GeoJsonLineString toLineString(LineString line) {
        return new GeoJsonLineString(toLatLngs(line));
    }

    private static GeoJsonPolygon toPolygon(Polygon polygon) {
        List<List<LatLng>> rings = new ArrayList<>();
        for (LineString ring : polygon.getRings()) {
            rings.add(toLatLngs(ring));
        }
        return new GeoJsonPolygon(rings);
    }

    public interface OnFeatureClickListener {

        void onFeatureClick(Feature feature);
    }
}

package app.util;

import android.content.Context;
import android.location.Location;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.MapKit;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.CameraUpdate;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.LatLng;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.LatLngBounds;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.Marker;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.Polyline;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.data.Feature;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.data.Geometry;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.data.geojson.GeoJsonFeature;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.data.geojson.GeoJsonGeometryCollection;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.data.geojson.GeoJsonLayer;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.data.geojson.GeoJsonLineString;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.data.geojson.GeoJsonMultiLineString;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.data.geojson.GeoJsonMultiPoint;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.data.geojson.GeoJsonMultiPolygon;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.data.geojson.GeoJsonPoint;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.data.geojson.GeoJsonPolygon;

import services.RemoteConfigHelper;
import app.data.CycloneParser;
import app.model2.MapOverlay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Custom utility methods for map objects.
 */
public abstract class MapUtils {

    /**
     * Widens a boundary whose latitude span (or else longitude span) is below 0.5°, padding
     * both sides so that the span becomes 1°.
     *
     * @param bounds The boundary
     * @return Returns the widened boundary, or the same boundary if no span is below 0.5°.
     */
    public static LatLngBounds ensureMinimumSpan(LatLngBounds bounds) {
        LatLng southwest = bounds.getSouthwest();
        LatLng northeast = bounds.getNortheast();
        // 0.5 is exact in binary, so the float literal widens to exactly 0.5.
        double minDelta = 0.5f; // 0.5 + and - away

        double latSpan = Math.abs(southwest.getLatitude() - northeast.getLatitude());
        double lngSpan = Math.abs(southwest.getLongitude() - northeast.getLongitude());

        // Only one axis is widened: latitude is checked first, and longitude only when latitude is
        // already wide enough. A 0.2° span halves to 0.1, each side moves out 0.4, and the span
        // becomes 0.2 + 0.8 = 1.0°.
        if (latSpan < minDelta) {
            // old span / 2
            latSpan = latSpan / 2d;

            bounds = MapKit.newLatLngBounds(
                    MapKit.newLatLng(southwest.getLatitude() - (minDelta - latSpan), southwest.getLongitude()),
                    MapKit.newLatLng(northeast.getLatitude() + (minDelta - latSpan), northeast.getLongitude()));
        } else if (lngSpan < minDelta) {
            // old span / 2
            lngSpan = lngSpan / 2d;

            // A zero-width box grows by 0.5° on each side, giving exactly 1°.
            bounds = MapKit.newLatLngBounds(
                    MapKit.newLatLng(southwest.getLatitude(), southwest.getLongitude() - (minDelta - lngSpan)),
                    MapKit.newLatLng(northeast.getLatitude(), northeast.getLongitude() + (minDelta - lngSpan)));
        }

        return bounds;
    }

    /**
     * Converts Web Mercator coordinates to latitude and longitude.
     *
     * @param y Web Mercator y value
     * @param x Web Mercator x value
     * @return array (0 index is latitude, 1 index is longitude)
     */
    public static double[] mercatorToLatLngArray(double y, double x) {
        // inverse spherical mercator: 111319.49077777777 = 20037508.34 / 180
        double lat = Math.atan(Math.pow(2.7182817f, y / 111319.49077777777 * 0.017453292519943295))
                / 0.008726646259971648 - 90.0;
        // 20037508.34 is half the Web Mercator extent, so x = 20037508.34 maps to 180.
        double lng = x * 180.0 / 2.003750834E07;

        // Output order follows the arguments: y gives the latitude at index 0, x gives the
        // longitude at index 1.
        return new double[]{lat, lng};
    }

    /**
     * Gets the abbreviation of a US state.
     * <p>
     * Note: This method depends on the remote
     * config.
     *
     * @param searchString State abbreviation or name
     * @param fromAbbrName True if the searchString is an abbreviation, otherwise name.
     * @return Returns the lower-case abbreviation of the matching state from remote config, or
     * null if none matches.
     */
    public static String getStateAbbreviation(String searchString, boolean fromAbbrName) {
        try {
            // Each entry needs "name" and "abbreviation", with an optional "other" array of
            // aliases. A missing key throws and ends the whole search with null, even when later
            // entries would match.
            JSONArray states = new JSONArray(RemoteConfigHelper.getString("us_states"));

            for (int i = 0; i < states.length(); i++) {
                JSONObject state = states.getJSONObject(i);

                // Abbreviation mode compares only "abbreviation". Name mode checks "name" and then
                // the aliases, never the abbreviation. The first match in array order wins.
                if (fromAbbrName) {
                    if (state.getString("abbreviation").equalsIgnoreCase(searchString))
                        return state.getString("abbreviation").toLowerCase();
                } else {
                    // check name
                    if (state.getString("name").equalsIgnoreCase(searchString))
                        return state.getString("abbreviation").toLowerCase();

                    // check other array of names
                    if (state.has("other")) {
                        JSONArray other = state.getJSONArray("other");

                        for (int ii = 0; ii < other.length(); ii++) {
                            if (other.getString(ii).equalsIgnoreCase(searchString))
                                return state.getString("abbreviation").toLowerCase();
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logs.logError(MapUtils.class.getSimpleName(), e);
        }

        return null;
    }

    /**
     * Creates a new CameraUpdate using CameraUpdateFactory.
     *
     * @param bounds Boundary to use for updating the camera.
     * @param width  Width of the viewport.
     * @param height Height of the viewport.
     * @param padding Padding in pixel.
     * @return Returns a CameraUpdate with the specified viewport boundary.
     */
    public static CameraUpdate newBoundsUpdate(LatLngBounds bounds, int width, int height, int padding) {
        CameraUpdate cu;

        // A zero width or height picks the overload without a viewport size. newPhilippinesUpdate
        // passes zeros to get it.
        if (width == 0 || height == 0) {
            cu = MapKit.getCameraUpdateFactory().newLatLngBounds(bounds, padding);
        } else {
            cu = MapKit.getCameraUpdateFactory().newLatLngBounds(bounds, width, height, padding);
        }

        return cu;
    }

    /**
     * Creates a CameraUpdate instance focused on the Philippines.
     *
     * @param padding Padding in pixel from the device bounds towards the viewport content.
     * @return Returns a CameraUpdate that focuses the viewport to the Philippines.
     */
    public static CameraUpdate newPhilippinesUpdate(int padding) {
        // Zero width and height select the size-less overload below.
        return newPhilippinesBoundsUpdate(0, 0, padding);
    }

    /**
     * Creates a CameraUpdate instance focused on the Philippines but with a padding for the device
     * bounds.
     *
     * @param width   Width of the viewport.
     * @param height  Height of the viewport.
     * @param padding Padding in pixel from the device bounds towards the viewport content
     * @return Returns a CameraUpdate that focuses the viewport to the Philippines.
     */
    public static CameraUpdate newPhilippinesBoundsUpdate(int width, int height, int padding) {
        CameraUpdate cu;
        MapOverlay phRegion = createPhilippinesRegion();

        LatLngBounds.Builder bounds = MapKit.newLatLngBoundsBuilder();
        // Fields are passed as latitude, longitude pairs: (east, north), (west, south),
        // (minLatitude, maxLatitude). So east, west and minLatitude must hold latitudes, and
        // north, south and maxLatitude longitudes. Here the box spans about 4.61–19.57 latitude
        // and 116.93–126.60 longitude.
        bounds.include(MapKit.newLatLng(phRegion.getEast(), phRegion.getNorth()));
        bounds.include(MapKit.newLatLng(phRegion.getWest(), phRegion.getSouth()));
        bounds.include(MapKit.newLatLng(phRegion.getMinLatitude(), phRegion.getMaxLatitude()));

        if (width == 0 || height == 0) {
            // create the camera with bounds and padding
            cu = MapKit.getCameraUpdateFactory().newLatLngBounds(bounds.build(), padding);
        } else {
            // create the camera with bounds and padding
            cu = MapKit.getCameraUpdateFactory().newLatLngBounds(bounds.build(), width, height, padding);
        }

        return cu;
    }

    /**
     * Creates a bounding instance focused on the Philippines.
     *
     * @return Returns a bounding that focuses the viewport to the Philippines.
     */
    private static MapOverlay createPhilippinesRegion() {
        MapOverlay region = new MapOverlay();

        region.setTitle("Philippines");
        region.setDescription("PH");
        // Setter names don't match their use: values are paired by newPhilippinesBoundsUpdate, not
        // by direction.
        region.setWest(12.879721);
        region.setSouth(121.774017);
        region.setMinLatitude(4.613444);
        region.setMaxLatitude(116.931557);
        region.setEast(19.574024);
        region.setNorth(126.604384);

        return region;
    }

    /**
     * Extracts the points of a geometry.
     *
     * @param geometry The geometry to read.
     * @return Returns all coordinates of the geometry, or an empty list for unsupported types.
     */
    private static List extractPoints(Geometry geometry) {
        List<LatLng> points = new ArrayList<>();

        // Each case casts to its GeoJson class. GeometryCollection and unknown types match no case
        // and add nothing, which is why boundsOfLayer expands collections first.
        String geometryType = geometry.getGeometryType();
        switch (geometryType) {
            case "Point":
                points.add(((GeoJsonPoint) geometry).getCoordinates());
                break;
            case "LineString":
                points.addAll(((GeoJsonLineString) geometry).getCoordinates());
                break;
            case "Polygon":
                // Every ring is flattened, holes included.
                for (List<LatLng> coords : ((GeoJsonPolygon) geometry).getCoordinates()) {
                    for (LatLng point : coords) {
                        points.add(point);
                    }
                }
                break;
            case "MultiPoint":
                for (GeoJsonPoint p : ((GeoJsonMultiPoint) geometry).getPoints()) {
                    points.add(p.getCoordinates());
                }
                break;
            case "MultiLineString":
                for (GeoJsonLineString line : ((GeoJsonMultiLineString) geometry).getLineStrings()) {
                    points.addAll(line.getCoordinates());
                }

                break;
            case "MultiPolygon":
                for (GeoJsonPolygon poly : ((GeoJsonMultiPolygon) geometry).getPolygons()) {
                    for (List<LatLng> coords : poly.getCoordinates()) {
                        for (LatLng point : coords) {
                            points.add(point);
                        }
                    }
                }

                break;
        }

        return points;
    }

    /**
     * Extracts the country code value from a JSON string.
     *
     * @param jsonString The JSON object as a string.
     * @return Returns the country code, or null if it cannot be read.
     */
    public static String getCountryCode(String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);

            // The key depends on TextUtils2.capitalizeFirst's output. A missing key throws and
            // yields null.
            String countryCode = json.getString("country" + TextUtils2.capitalizeFirst("code"));

            return countryCode;
        } catch (Exception e) {
            Logs.logError(MapUtils.class.getSimpleName(), e);
        }

        return null;
    }

    /**
     * Gets the country ISO2 value by finding the country equivalent from remote config using
     * the country name.
     * <p>
     * Note: This method depends on the remote config countries value.
     *
     * @param country Country name to search
     * @return Returns the country ISO2 value of a country found on the remote config countries.
     */
    public static String findCountryIso2ByName(String country) {
        try {
            // Entries need "country" and "iso2". The first match in array order wins, and one
            // malformed entry ends the search with null.
            JSONArray countries = new JSONArray(RemoteConfigHelper.getString("countries"));

            for (int i = 0; i < countries.length(); i++) {
                JSONObject c = countries.getJSONObject(i);

                // check main country name
                if (c.getString("country").equalsIgnoreCase(country))
                    return c.getString("iso2").toLowerCase();

                // check others
                if (c.has("other")) {
                    JSONArray others = c.getJSONArray("other");

                    for (int ii = 0; ii < others.length(); ii++) {
                        if (others.getString(ii).equalsIgnoreCase(country))
                            return c.getString("iso2").toLowerCase();
                    }
                }
            }
        } catch (Exception e) {
            Logs.logError(MapUtils.class.getSimpleName(), e);
        }

        return null;
    }

    /**
     * Finds a country using a country ISO2.
     *
     * @param iso2Country The ISO2 value to search.
     * @return Returns the lower-case ISO2 value if a matching country exists, otherwise null.
     */
    public static String findCountryByIso2(String iso2Country) {
        try {
            // Only confirms that the code exists, so the result is the input's lower-case form as
            // stored in config.
            JSONArray countries = new JSONArray(RemoteConfigHelper.getString("countries"));

            for (int i = 0; i < countries.length(); i++) {
                JSONObject c = countries.getJSONObject(i);

                // check iso2
                if (c.getString("iso2").equalsIgnoreCase(iso2Country))
                    return c.getString("iso2").toLowerCase();
            }
        } catch (Exception e) {
            Logs.logError(MapUtils.class.getSimpleName(), e);
        }

        return null;
    }

    /**
     * Gets the boundaries of a GeoJson layer.
     *
     * @param layer The layer whose features are measured.
     * @return Returns the boundary enclosing all points of the layer's geometries.
     */
    public static LatLngBounds boundsOfLayer(GeoJsonLayer layer) {
        List<LatLng> positions = new ArrayList<>();

        Iterable<GeoJsonFeature> features = layer.getFeatures();

        for (Feature feature : features) {
            if (feature.hasGeometry()) {
                Geometry geometry = feature.getGeometry();

                // Collections are expanded one level only. A collection nested inside another
                // reaches extractPoints and contributes nothing.
                if (geometry.getGeometryType().equals("GeometryCollection")) {
                    GeoJsonGeometryCollection geometryCollection =
                            (GeoJsonGeometryCollection) geometry;

                    for (Geometry g : geometryCollection.getGeometries()) {
                        positions.addAll(extractPoints(g));
                    }
                } else {
                    positions.addAll(extractPoints(geometry));
                }
            }
        }

        // build the boundaries
        LatLngBounds.Builder bounds = MapKit.newLatLngBoundsBuilder();

        for (LatLng point : positions) {
            bounds.include(point);
        }

        return bounds.build();
    }

    /**
     * Gets a fixed polygon outline around the Philippines.
     * <p>
     * <p><i>The polygon points are in KML format [long,lat,0]. They are converted to
     * lat, long.</i>
     *
     * @return Returns an array of LatLng instances which represents the points of the
     * polygon, or an empty array if parsing failed.
     */
    public static ArrayList getPolygonOutline() {
        ArrayList<LatLng> latLngs = new ArrayList<>();
        String wgs84BoundLatLng = "120,25,0 135,25,0 135,5,0 115,5,0 115,15,0 120,21,0 120,25,0"; // KML order: long,lat,alt
        String[] wgs84Bounds = wgs84BoundLatLng.split(" ");

        try {
            for (String bound : wgs84Bounds) {
                double lat = 0;
                double lng = 0;

                int latComma = bound.indexOf(",");
                int lngComma = bound.indexOf(",", latComma + 1);

                lat = Double.parseDouble(bound.substring(0, latComma));
                // Altitude is optional. Without a second comma, the rest of the string is the
                // second number.
                if (lngComma > -1) {
                    lng = Double.parseDouble(bound.substring(latComma + 1, lngComma));
                } else {
                    lng = Double.parseDouble(bound.substring(latComma + 1));
                }

                // The first KML field is longitude and lands in lat, so passing (lng, lat)
                // restores latitude-first order. "120,25,0" becomes latitude 25, longitude 120.
                latLngs.add(MapKit.newLatLng(lng, lat));
            }

        } catch (Exception x) {
            // Bypasses Logs.debugEnabled, so this failure is logged whatever that flag says. It
            // logs under CycloneParser's name.
            Logger logger = Logger.getLogger(CycloneParser.class.getSimpleName());
            logger.log(Level.SEVERE, null, x);
            // Partial results are discarded, so callers get all points or none.
            latLngs.clear();
        }

        return latLngs;
    }

    /**
     * Gets the trivial screen dimension of the device.
     *
     * @param context An Android context.
     * @return Returns an array with item at index:
     * <li>0 = device screen width</li>
     * <li>1 = device screen height</li>
     * <li>2 = 40% of min(0 or 1)</li>
     */
    public static int[] getDialogDimensions(Context context) {
        int res[] = new int[3];

        res[0] = context.getResources().getDisplayMetrics().widthPixels;
        res[1] = context.getResources().getDisplayMetrics().heightPixels;
        // 40% of the shorter side: 1080 × 2400 gives 432.
        res[2] = (int) (Math.min(res[0], res[1]) * 0.4);

        return res;
    }

    /**
     * Gets the shortest distance from a point to the vertices of a polyline.
     *
     * @param point    The point to find the distance.
     * @param polyline The source polyline to use for calculating the distance.
     * @return Returns the distance between the point to the polyline in meters (m).
     */
    public static double distanceToPolyline(LatLng point, Polyline polyline) {
        // sorted from smallest to biggest
        TreeMap<Float, LatLng> distances = new TreeMap<>();

        List<LatLng> points = polyline.getPoints();
        float[] results = new float[1];

        for (LatLng p : points) {
            Location.distanceBetween(point.getLatitude(), point.getLongitude(),
                    p.getLatitude(), p.getLongitude(), results);
            // Keyed by distance, so vertices at equal distance keep only the later one. The
            // minimum is unchanged.
            distances.put(results[0], p);
        }

        ArrayList<Float> positions = new ArrayList<>(distances.keySet());
        Collections.sort(positions);

        // An empty polyline returns 0, the same as a point lying on a vertex.
        return distances.size() > 0 ? positions.get(0) : 0D;
    }

    /**
     * Gets the point from a polyline line which is nearest to the specified point.
     *
     * @param point    The point to find nearby.
     * @param polyline The source polyline to use.
     * @return Returns a LatLng object point found on the polyline that is near to the isolated
     * point.
     */
    public static LatLng nearestPolylinePoint(LatLng point, Polyline polyline) {
        // sorted from smallest to biggest
        TreeMap<Float, LatLng> distances = new TreeMap<>();

        List<LatLng> points = polyline.getPoints();
        float[] results = new float[1];

        for (LatLng p : points) {
            Location.distanceBetween(point.getLatitude(), point.getLongitude(),
                    p.getLatitude(), p.getLongitude(), results);
            distances.put(results[0], p);
        }

        ArrayList<Float> positions = new ArrayList(distances.keySet());
        Collections.sort(positions);

        // An empty polyline returns null. On a tie the later vertex wins because put overwrites.
        return distances.size() > 0 ? distances.get(positions.get(0)) : null;
    }

    /**
     * Gets a polyline with the shortest distance from a specific isolated point.
     *
     * @param point     The point to be used as a base.
     * @param polylines A list of polylines to compare.
     * @return Returns an array of the shortest distance of a polyline at index 0 and the
     * polyline itself at index 1.
     */
    public static ArrayList nearestPolyline(LatLng point, ArrayList polylines) {
        // sorted from smallest to biggest
        TreeMap<Double, Polyline> distances = new TreeMap<>();

        // A null point or list leaves the map empty, so the result holds only 0.0 and no index 1.
        // Every element must be a Polyline, or the cast throws.
        if (point != null && polylines != null) {
            for (Object obj : polylines) {
                Polyline polyline = (Polyline) obj;
                double distance = distanceToPolyline(point, polyline);

                // Polylines at the same distance collapse to the last one seen.
                distances.put(distance, polyline);
            }
        }

        ArrayList<Object> result = new ArrayList<Object>();
        ArrayList positions = new ArrayList(distances.keySet());
        Collections.sort(positions);

        result.add(distances.size() > 0 ? (double) positions.get(0) : 0D);

        if (distances.size() > 0) {
            // TreeMap values iterate in key order, so objs[0] pairs with the smallest distance
            // stored at index 0.
            Object[] objs = distances.values().toArray();
            result.add(objs[0]);
        }

        return result;
    }

    /**
     * Gets a marker with the shortest distance from a point.
     *
     * @param point   The point to use as a base.
     * @param markers A list of markers to compare.
     * @return Returns an array of the short distance of a marker at index 0 and the marker itself
     * at index 1.
     */
    public static ArrayList nearestMarker(LatLng point, ArrayList markers) {
        TreeMap<Float, Marker> distances = new TreeMap<>();
        // One array is reused for every call. put stores the float value itself, so later
        // overwrites don't affect earlier entries.
        float[] distance = new float[1];

        if (point != null && markers != null) {
            for (Object obj : markers) {
                Marker mLatLng = (Marker) obj;
                LatLng marker = mLatLng.getPosition();

                Location.distanceBetween(point.getLatitude(),
                        point.getLongitude(), marker.getLatitude(),
                        marker.getLongitude(), distance);

                distances.put(distance[0], mLatLng);
            }
        }

        ArrayList<Object> result = new ArrayList<Object>();
        ArrayList positions = new ArrayList(distances.keySet());
        Collections.sort(positions);

        // A Float here but a Double in nearestPolyline. Callers unboxing index 0 must use the
        // matching type.
        result.add(distances.size() > 0 ? (float) positions.get(0) : 0f);

        if (distances.size() > 0) {
            Object[] objs = distances.values().toArray();
            result.add(objs[0]);
        }

        return result;
    }

}

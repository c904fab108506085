/*
 * Reads a GeoJSON feature collection into Earthquake objects, with optional filters for one date
 * and for a minimum magnitude. getFeatures is the unfiltered entry point and delegates to
 * parseFeaturesFiltered. That method walks the features array once, fills each item from
 * properties, id and geometry, applies the filters, and then logs every kept item.
 */
package app.data;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import app.quake.Earthquake;
import app.util.DateUtils;
import app.util.Logs;

public abstract class EarthquakeGeoJsonParser {

    /**
     * Passing null for both filters keeps every feature from minItems onward, still capped by
     * maxItems.
     */
    public static ArrayList getFeatures(String jsonStream, int minItems, int maxItems) {

        return parseFeaturesFiltered(jsonStream, minItems, maxItems, null, null);
    }


    // filter with date: stops at the first item that is not on the date
    // filter with magnitude: skips items whose magnitude is lower than atMagnitude
    // maxItems above zero caps the result; zero or less means no limit
    public static ArrayList parseFeaturesFiltered(String jsonStream, int minItems, int maxItems, Date atDate, String atMagnitude) {
        final String LOG_TAG = EarthquakeGeoJsonParser.class.getSimpleName();
        ArrayList eqList = new ArrayList<>();

        try {
            JSONObject root = new JSONObject(jsonStream);
            JSONArray jsonFeatures = root.getJSONArray("features");
            // minItems is a starting index into the raw features array, so earlier features are
            // never read, whether or not they would pass the filters. maxItems counts only items
            // actually added. With minItems 2 and maxItems 3, reading starts at the third feature
            // and stops once three items have passed.
            int counter = minItems;
            for (; counter < jsonFeatures.length() && (maxItems <= 0 || eqList.size() < maxItems); counter++) {
                JSONObject feature = (JSONObject) jsonFeatures.get(counter);
                // A feature without properties is skipped before any item is created.
                if (feature.isNull("properties")) {
                    continue;
                }
                JSONObject properties = (JSONObject) feature.get("properties");
                Earthquake item = new Earthquake();
                // Each property is copied only when it is present and non-null; otherwise the
                // matching field stays unset.
                if (!properties.isNull("mag")) {
                    item.setMagnitude(properties.getString("mag"));
                }
                if (!properties.isNull("place")) {
                    item.setPlace(properties.getString("place"));
                }
                if (!properties.isNull("time")) {
                    item.setTimeMillis(properties.getString("time"));
                }
                if (!properties.isNull("code")) {
                    item.setLabel(properties.getString("code"));
                }
                if (!properties.isNull("title")) {
                    item.setRegion(properties.getString("title"));
                }

                if (!feature.isNull("id")) {
                    item.setId(feature.getString("id"));
                }
                if (!feature.isNull("geometry")) {
                    JSONObject geometry = (JSONObject) feature.get("geometry");
                    if (!geometry.isNull("coordinates")) {
                        JSONArray coordinates = geometry.getJSONArray("coordinates");
                        // The position array is read by index: entry 0 goes to endDate, 1 to
                        // startDate and 2 to sequenceNumber, and extra entries are ignored. In
                        // GeoJSON order these entries are longitude, latitude and depth.
                        for (int i = 0; i < coordinates.length(); i++) {
                            switch (i) {
                                case 0:
                                    item.setEndDate(coordinates.getString(i));
                                    break;
                                case 1:
                                    item.setStartDate(coordinates.getString(i));
                                    break;
                                case 2:
                                    item.setSequenceNumber(coordinates.getString(i));
                                    break;
                            }
                        }
                    }
                }

                // match each EQ at the date
                if (atDate != null
                        && !item.getDate().equals(DateUtils.formatDate(atDate, "dd MMM yyyy"))) {
                    // break, not continue, ends the whole parse at the first feature on another
                    // date. Only a leading run of features on the requested date can be returned,
                    // so results depend on those features coming first.
                    break;
                }

                try {
                    // Both magnitudes are compared as floats: with atMagnitude "4.5", "4.2" is
                    // dropped and "5.0" is kept. A value that does not parse as a number is
                    // logged, the item is dropped, and the loop goes on.
                    if (atMagnitude == null || (Float.parseFloat(item.getMagnitude()) >= Float.parseFloat(atMagnitude))) {
                        // filter magnitude
                        eqList.add(item);
                    }
                } catch (NumberFormatException ignored) {
                    Logs.logError(LOG_TAG, ignored);
                }
            }
        } catch (Exception exception) {
            // A failure outside the per-item magnitude check ends the loop, but items already
            // added are still logged and returned.
            Logs.logError(LOG_TAG, exception);
        }
        // Every kept item is logged field by field before the list is returned.
        Iterator iterator = eqList.iterator();
        while (iterator.hasNext()) {
            Earthquake item = (Earthquake) iterator.next();

            Logs.logInfo(LOG_TAG, "magnitude: " + item.getMagnitude() + "]");
            Logs.logInfo(LOG_TAG, "place: " + item.getPlace() + "]");
            Logs.logInfo(LOG_TAG, "time: " + item.getTimeMillis() + "]");
            Logs.logInfo(LOG_TAG, "code: " + item.getLabel() + "]");
            Logs.logInfo(LOG_TAG, "title: " + item.getRegion() + "]");
            Logs.logInfo(LOG_TAG, "-----------------------------------------------------");
        }

        return eqList;
    }
}

/*
 * Converts a GeoJSON feature collection into VolcanoEvent objects, keeping only point features and
 * copying their coordinates and selected properties. On any error it logs and returns the events
 * read so far.
 */
package app.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model2.GeoPoint;
import app.util.Logs;
import app.volcano.VolcanoEvent;

public abstract class VolcanoGeoJsonParser {

    public static List parseVolcanoes(String jsonString) {

        List<VolcanoEvent> items = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONObject(jsonString).getJSONArray("features");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                VolcanoEvent item = new VolcanoEvent();
                JSONObject jsonObjectGeo = jsonObject.getJSONObject("geometry");
                // Features with another geometry type, such as polygons, are skipped; the type is
                // compared ignoring case.
                if (!jsonObjectGeo.getString("type").equalsIgnoreCase("point")) {
                    continue;
                }
                // GeoJSON positions list longitude first, so index 1 is passed to GeoPoint before
                // index 0.
                JSONArray jsonArrayGeo = jsonObjectGeo.getJSONArray("coordinates");
                //point
                item.setLocation(new GeoPoint(jsonArrayGeo.getDouble(1), jsonArrayGeo.getDouble(0)));
                // Every property read below is required. A missing key throws, which stops the
                // loop and drops this feature and all features after it.
                JSONObject jsonObjectField = jsonObject.getJSONObject("properties");
                item.setTitle(jsonObjectField.getString("description"));

                item.setCountry(jsonObjectField.getString("country"));
                item.setFromDate(jsonObjectField.getString("fromdate"));
                item.setToDate(jsonObjectField.getString("todate"));
                item.setIconUrl(jsonObjectField.getString("iconoverall"));
                JSONObject jsonObjectUrl = jsonObjectField.getJSONObject("url");
                item.setUrl(jsonObjectUrl.getString("report"));
                items.add(item);
            }

        } catch (Exception e) {
            Logs.logError(VolcanoGeoJsonParser.class.getSimpleName(), e);
        }
        return items;
    }

}

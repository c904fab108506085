/*
 * Turns a JSON document whose "data" array holds one object per day and location into
 * LongTextRecord objects, copying the integer day and eleven string values into numbered slots.
 * Any missing key or wrong type ends parsing; the error is logged and the records built so far are
 * returned, so an unparseable source yields an empty list.
 */
package app.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import zf.LongTextRecord;
import app.util.Logs;

public abstract class RainfallParser {

    public static List parseRainfallRecords(String source) {
        List entities = new ArrayList();
        try {
            JSONObject jsonObject = new JSONObject(source);
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            for (int m = 0; m < jsonArray.length(); m++) {
                JSONObject cityObject = jsonArray.getJSONObject(m);

                LongTextRecord rec = new LongTextRecord();
                rec.setCount(cityObject.getInt("day"));
                rec.setFirst(cityObject.getString("location_id"));
                rec.setSecond(cityObject.getString("rainfall_to"));
                rec.setThird(cityObject.getString("temp_min"));
                rec.setFourth(cityObject.getString("temp_max"));
                rec.setFifth(cityObject.getString("temp_mean"));
                rec.setSixth(cityObject.getString("rel_humidity"));
                rec.setSeventh(cityObject.getString("wind_speed"));
                rec.setEighth(cityObject.getString("rainfall_de"));
                rec.setNinth(cityObject.getString("cloud_cover"));
                rec.setTenth(cityObject.getString("wind_direct"));
                // The issue date is read from the top-level object, so every record from one call
                // carries the same value.
                rec.setEleventh(jsonObject.getString("issue_date"));

                entities.add(rec);
            }

        } catch (Exception e) {
            Logs.logError(RainfallParser.class.getSimpleName(), e);
        }
        return entities;
    }
}

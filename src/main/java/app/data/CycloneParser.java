/*
 * Turns cyclone-track JSON into a LinkedHashMap from cyclone name to that cyclone's list of
 * bulletins. Tracks keep their input order, and a track is dropped when its last bulletin falls on
 * a day before today. parseCycloneArray reads a bare array, requires every pin field and sorts
 * pins by date first. parseCycloneResult reads the array under "result", fills missing optional
 * fields with defaults and does not sort. Both log and swallow failures and return whatever tracks
 * were stored before the error. The join methods flatten a map's names into one "|"-separated
 * string, and parseLatLngList turns a coordinate string into GeoPoints.
 */
package app.data;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.CycloneBulletin;
import app.model2.GeoPoint;
import app.util.DateUtils;
import app.util.Logs;
import app.util.TextUtils2;

/**
 * Declares only static methods, so callers use it without an instance.
 */
public abstract class CycloneParser {

    /**
     * Expects a JSON array whose items each hold cyclone_name and an info object that maps pin
     * keys to pins. Every pin field is read with a strict getter, so a missing field throws
     * JSONException. The outer catch logs it, which ends the loop and returns only the tracks
     * stored before that item.
     */
    public static LinkedHashMap<String, ArrayList<CycloneBulletin>> parseCycloneArray(String json) {
        LinkedHashMap<String, ArrayList<CycloneBulletin>> data = new LinkedHashMap<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {

                JSONObject item = array.getJSONObject(i);
                JSONObject info = item.getJSONObject("info");
                String cycloneName = item.getString("cyclone_name");

                ArrayList<CycloneBulletin> bulletins = new ArrayList<>();
                // Each info key becomes the bulletin id, and pins are added in the order the keys
                // come out, before any sorting.
                Iterator<String> iterator = info.keys();
                while (iterator.hasNext()) {

                    String key = iterator.next();
                    JSONObject pin = info.getJSONObject(key);

                    CycloneBulletin bulletin = new CycloneBulletin();
                    bulletin.setCycloneName(cycloneName);
                    bulletin.setDate(pin.getString("date"));
                    bulletin.setId(key);
                    bulletin.setType(pin.getString("cyclone_type"));
                    bulletin.setRadius(pin.getDouble("radius"));
                    bulletin.setLatitude(pin.getDouble("latitude"));
                    bulletin.setLongitude(pin.getDouble("longitude"));
                    bulletins.add(bulletin);
                }

                // sort the pins by date
                try {
                    Collections.sort(bulletins, new Comparator<CycloneBulletin>() {
                        // The formatter belongs to this comparator instance, so a new one is made
                        // for each track. It uses the same pattern as the expiry check below.
                        final DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                        @Override
                        public int compare(CycloneBulletin o1, CycloneBulletin o2) {
                            try {
                                // A date that fails to parse raises ParseException. It is wrapped
                                // so it can leave compare, then caught and logged by the
                                // surrounding catch. The sort is abandoned, but the track still
                                // goes through the date check.
                                return Objects.requireNonNull(formatter.parse(o1.getDate()))
                                        .compareTo(formatter.parse(o2.getDate()));
                            } catch (ParseException e) {
                                throw new IllegalArgumentException(e);
                            }
                        }
                    });
                } catch (Exception e) {
                    Logs.logError(CycloneParser.class.getSimpleName(), e);
                }

                // drop paths whose last pin is dated before today or has an unreadable date
                if (!bulletins.isEmpty()) {
                    // Once sorting succeeds, the last pin is the latest one, so its date alone
                    // decides whether the whole track is still current.
                    Date date = DateUtils.parseDateWithPattern(
                            bulletins.get(bulletins.size() - 1).getDate(), "yyyy-MM-dd HH:mm");
                    if (date != null) {
                        Calendar now = Calendar.getInstance();
                        // Both calendars are cut to midnight so only the day counts. A last pin at
                        // 23:00 yesterday becomes yesterday 00:00, which is earlier than today
                        // 00:00, so the track is dropped. A pin at 01:00 today becomes today
                        // 00:00; compareTo returns 0 and the track is kept, as is any future-dated
                        // track.
                        now.set(Calendar.HOUR_OF_DAY, 0);
                        now.set(Calendar.MINUTE, 0);
                        now.set(Calendar.SECOND, 0);
                        now.set(Calendar.MILLISECOND, 0);

                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        calendar.set(Calendar.HOUR_OF_DAY, 0);
                        calendar.set(Calendar.MINUTE, 0);
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);

                        if (now.getTime().compareTo(calendar.getTime()) > 0) {
                            bulletins.clear();
                        }
                    } else {
                        // When parseDateWithPattern returns null for the last pin's date, the
                        // track is dropped here. parseCycloneResult keeps such a track instead.
                        bulletins.clear();
                    }
                }

                if (!bulletins.isEmpty()) {
                    // A repeated cyclone_name replaces the earlier list, while the LinkedHashMap
                    // keeps that key at its first insertion position.
                    data.put(cycloneName, bulletins);
                }
            }
        } catch (Exception e) {
            Logs.logError(CycloneParser.class.getSimpleName(), e);
        }

        // LOGS
        Logs.logInfo(CycloneParser.class.getSimpleName(), "Path: " + data.size());
        // Logs each stored bulletin's name, coordinates, date, radius and icon. This also runs
        // after a parse failure, over whatever was stored. setIcon is never called in this method.
        Set<String> keySet = data.keySet();
        for (String key : keySet) {
            ArrayList<CycloneBulletin> list = data.get(key);
            if (list != null && !list.isEmpty()) {
                for (CycloneBulletin bulletin : list) {
                    Logs.logInfo(CycloneParser.class.getSimpleName(), "name: " + bulletin.getName());
                    Logs.logInfo(CycloneParser.class.getSimpleName(), "coordinate: " + bulletin.getLatitude() + "," + bulletin.getLongitude());
                    Logs.logInfo(CycloneParser.class.getSimpleName(), "date: " + bulletin.getDate());
                    Logs.logInfo(CycloneParser.class.getSimpleName(), "radius: " + bulletin.getRadius());
                    Logs.logInfo(CycloneParser.class.getSimpleName(), "icon: " + bulletin.getIcon());
                    Logs.logInfo(CycloneParser.class.getSimpleName(), "-------------------------------");
                }
            }
        }

        return data;
    }

    /**
     * Expects an object whose result array holds items shaped as in parseCycloneArray. Only
     * cyclone_name, info, latitude and longitude are required here, and a missing one ends the
     * parse with the tracks stored so far.
     */
    public static LinkedHashMap<String, ArrayList<CycloneBulletin>> parseCycloneResult(String json) {
        LinkedHashMap<String, ArrayList<CycloneBulletin>> data = new LinkedHashMap<>();
        try {
            // firstly get root object
            JSONObject root = new JSONObject(json);
            // secondly get result array
            JSONArray array = root.getJSONArray("result");
            // thirdly convert to map
            for (int i = 0; i < array.length(); i++) {

                JSONObject item = array.getJSONObject(i);
                JSONObject info = item.getJSONObject("info");
                String cycloneName = item.getString("cyclone_name");

                ArrayList<CycloneBulletin> bulletins = new ArrayList<>();
                Iterator<String> iterator = info.keys();
                while (iterator.hasNext()) {

                    String key = iterator.next();
                    JSONObject pin = info.getJSONObject(key);

                    CycloneBulletin bulletin = new CycloneBulletin();
                    bulletin.setCycloneName(cycloneName);
                    // A missing optional field falls back to an empty string, 0.0 or false, so one
                    // sparse pin does not cost its track.
                    bulletin.setDate(pin.has("date") ? pin.getString("date") : "");
                    // Unlike parseCycloneArray, the id comes from a pin field named by
                    // concatenating "date" with capitalizeFirst("time"), not from the info key. A
                    // pin without that field gets an empty id.
                    bulletin.setId(pin.has("date" + TextUtils2.capitalizeFirst("time")) ? pin.getString("date" + TextUtils2.capitalizeFirst("time")) : "");
                    bulletin.setType(pin.has("cyclone_type") ? pin.getString("cyclone_type") : "");
                    bulletin.setRadius(pin.has("radius") ? pin.getDouble("radius") : 0.0);
                    bulletin.setLatitude(pin.getDouble("latitude"));
                    bulletin.setLongitude(pin.getDouble("longitude"));
                    bulletin.setIcon(pin.has("icon") ? pin.getString("icon") : "");
                    bulletin.setColor(pin.has("color") ? pin.getString("color") : "");
                    // The && short-circuits, so getBoolean runs only when the field exists; an
                    // absent field gives false.
                    bulletin.setForecast(pin.has("is" + TextUtils2.capitalizeFirst("forecast")) && pin.getBoolean("is" + TextUtils2.capitalizeFirst("forecast")));
                    bulletins.add(bulletin);
                }

                // drop paths whose last pin is dated before today
                if (!bulletins.isEmpty()) {
                    // No sort runs here, so the last pin is simply the last one added from info's
                    // keys. Its date must match this month-name pattern.
                    Date date = DateUtils.parseDateWithPattern(
                            bulletins.get(bulletins.size() - 1).getDate(), "MMMM d, yyyy, h:mm a");
                    // A null result skips the day comparison and keeps the track. Otherwise the
                    // midnight truncation works as in parseCycloneArray.
                    if (date != null) {
                        Calendar now = Calendar.getInstance();
                        now.set(Calendar.HOUR_OF_DAY, 0);
                        now.set(Calendar.MINUTE, 0);
                        now.set(Calendar.SECOND, 0);
                        now.set(Calendar.MILLISECOND, 0);

                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        calendar.set(Calendar.HOUR_OF_DAY, 0);
                        calendar.set(Calendar.MINUTE, 0);
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);

                        if (now.getTime().compareTo(calendar.getTime()) > 0) {
                            bulletins.clear();
                        }
                    }
                }

                if (!bulletins.isEmpty()) {
                    data.put(cycloneName, bulletins);
                }
            }
        } catch (Exception e) {
            Logs.logError(CycloneParser.class.getSimpleName(), e);
        }

        // LOGS
        Logs.logInfo(CycloneParser.class.getSimpleName(), "Path: " + data.size());
        // Same per-bulletin logging as parseCycloneArray, over whatever was stored before any
        // failure.
        Set<String> keySet = data.keySet();
        for (String key : keySet) {
            ArrayList<CycloneBulletin> list = data.get(key);
            if (list != null && !list.isEmpty()) {
                for (CycloneBulletin bulletin : list) {
                    Logs.logInfo(CycloneParser.class.getSimpleName(), "name: " + bulletin.getName());
                    Logs.logInfo(CycloneParser.class.getSimpleName(), "coordinate: " + bulletin.getLatitude() + "," + bulletin.getLongitude());
                    Logs.logInfo(CycloneParser.class.getSimpleName(), "date: " + bulletin.getDate());
                    Logs.logInfo(CycloneParser.class.getSimpleName(), "radius: " + bulletin.getRadius());
                    Logs.logInfo(CycloneParser.class.getSimpleName(), "icon: " + bulletin.getIcon());
                    Logs.logInfo(CycloneParser.class.getSimpleName(), "-------------------------------");
                }
            }
        }

        return data;
    }

    /**
     * Joins the map's keys in insertion order with "|": tracks stored as A then B give "A|B". Null
     * or empty input gives an empty string. The inner emptiness checks repeat the outer one and
     * cannot change the result.
     */
    public static String joinCycloneNames(LinkedHashMap<String, ArrayList<CycloneBulletin>> paths) {
        if (paths != null && !paths.isEmpty()) {
            Set<String> set = paths.keySet();
            if (!set.isEmpty()) {
                Object[] array = set.toArray();
                return array.length == 0 ? "" : TextUtils2.join("|", array);
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Gives the same keys, in the same order, as joinCycloneNames. Only the key set is read, never
     * the bulletin lists.
     */
    public static String joinCycloneKeys(LinkedHashMap<String, ArrayList<CycloneBulletin>> paths) {
        if (paths != null && !paths.isEmpty()) {
            Set<String> set = paths.keySet();
            if (!set.isEmpty()) {
                Object[] array = set.toArray();
                return array.length == 0 ? "" : TextUtils2.join("|", array);
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    // input: space-separated items of comma-separated coordinates
    public static List<GeoPoint> parseLatLngList(String coordinates) {
        // Each item contributes its first two comma-separated numbers, and any third part is
        // ignored. For "121.5,14.6,0", commaIndex is 5, startIndex 6 and endIndex 10, so the first
        // value is 121.5 and the second is 14.6. GeoPoint receives the second value before the
        // first.
        List<GeoPoint> points = new ArrayList<>();
        // Splitting on a single space turns doubled spaces, or an empty input, into an empty item.
        // Its indexOf returns -1, and substring(0, -1) then throws.
        String[] geoArray = coordinates.split(" ");
        try {
            for (String item : geoArray) {
                int commaIndex = item.indexOf(",");
                int startIndex = commaIndex + 1;
                int endIndex = item.indexOf(",", startIndex);
                double latitude = Double.parseDouble(item.substring(0, commaIndex));
                // An endIndex of -1 means the item has only two parts, so everything after the
                // first comma is the second value.
                double longitude = Double.parseDouble(endIndex > -1 ? item.substring(startIndex, endIndex) : item.substring(startIndex));
                points.add(new GeoPoint(longitude, latitude));
            }
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            Logger.getLogger(CycloneParser.class.getSimpleName()).log(Level.SEVERE, null, e);
            // Any malformed item clears the list, so the result holds either every point or none.
            points.clear();
        }
        return points;
    }

}

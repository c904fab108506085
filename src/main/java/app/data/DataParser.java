/*
 * Static helpers turn response text into untyped lists of air-quality stations, volcanoes,
 * water-level readings and site readings. Each public method builds a new list, wraps its parsing
 * in one try block, logs any exception under the class's simple name and returns whatever was
 * added before the failure, so callers get a partial or empty list instead of an exception.
 * parseResultList hands each JSON item to addReading, whose JSONException rises into that caller's
 * catch. No state is kept between calls.
 */
package app.data;

import app.records.AirQualityStation;
import app.records.WaterLevelReading;
import app.records.SiteReading;
import app.model.Volcano;
import app.util.TextUtils2;
import app.util.Logs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class DataParser {
	/**
	 * Only a response whose success flag is true is read; a missing or false flag yields the empty
	 * list without logging. Each data.map entry that has a place becomes one station, filled from
	 * place's name, lat and lon and from latest.readings.
	 */
	public static List parseAirQualityStations(final String info) {
		final List result = new ArrayList();
		if (info == null) {
			return result;
		}
		try {
			final JSONObject json = new JSONObject(info);
			if (json.has("success") && json.getBoolean("success")) {
				final JSONObject data = json.getJSONObject("data");
				final JSONArray map = data.getJSONArray("map");
				for (int i=0; i < map.length(); i++) {
					final AirQualityStation station = new AirQualityStation();
					final JSONObject obj = map.getJSONObject(i);
					// Entries without place are skipped quietly, but once place exists a missing
					// latest, readings or string field throws, ends the whole loop and keeps only
					// stations added so far.
					if (obj.has("place")) {
						final JSONObject place = obj.getJSONObject("place");
						station.setName(place.getString("name"));
						station.setLat(place.getString("lat"));
						station.setLon(place.getString("lon"));
						final JSONObject latest = obj.getJSONObject("latest");
						final JSONArray readings = latest.getJSONArray("readings");
						for (int k=0; k < readings.length(); k++) {
							final JSONObject readingObj = readings.getJSONObject(k);
							final String kind = readingObj.getString("kind");
							// The kind field picks which color, value and level setters receive
							// the reading; kinds outside these seven are ignored, and a repeated
							// kind overwrites the earlier one.
							switch (kind) {
							case "aqi":
								station.setAqiColor(readingObj.getString("color"));
								station.setAqiValue(readingObj.getString("value"));
								station.setAqiLevel(readingObj.getString("level"));
								break;
							case "pm25":
								station.setPm25Color(readingObj.getString("color"));
								station.setPm25Value(readingObj.getString("value"));
								station.setPm25Level(readingObj.getString("level"));
								break;
							case "pm10":
								station.setPm10Color(readingObj.getString("color"));
								station.setPm10Value(readingObj.getString("value"));
								station.setPm10Level(readingObj.getString("level"));
								break;
							case "o3":
								station.setO3Color(readingObj.getString("color"));
								station.setO3Value(readingObj.getString("value"));
								station.setO3Level(readingObj.getString("level"));
								break;
							case "co":
								station.setCoColor(readingObj.getString("color"));
								station.setCoValue(readingObj.getString("value"));
								station.setCoLevel(readingObj.getString("level"));
								break;
							case "so2":
								station.setSo2Color(readingObj.getString("color"));
								station.setSo2Value(readingObj.getString("value"));
								station.setSo2Level(readingObj.getString("level"));
								break;
							case "no2":
								station.setNo2Color(readingObj.getString("color"));
								station.setNo2Value(readingObj.getString("value"));
								station.setNo2Level(readingObj.getString("level"));
								break;
							}
						}
						// A station is kept only when aqi() returns text of length above zero;
						// otherwise its parsed readings are discarded.
						if (station.aqi().length() > 0) {
							result.add(station);
						}
					}
				}
			}
		} catch (final Exception e) {
			Logs.logError(DataParser.class.getSimpleName(), e);
		}
		return result;
	}

	/**
	 * Every match of the pattern s in info is wrapped in braces and parsed as its own JSON object,
	 * so s must match an object's member list without the braces: a match of "volcano_id":"7",...
	 * becomes {"volcano_id":"7",...}. The second argument to Pattern.compile is a flags bitmask. A
	 * match lacking any of the eight keys ends the scan, keeping earlier volcanoes.
	 */
	public static List parseVolcanoes(final String s, final String info) {
		final List volcanoes = new ArrayList();
		try {
			final Pattern linkPattern = Pattern.compile(s, 8);
			final Matcher linkMatcher = linkPattern.matcher(info);
			while (linkMatcher.find()) {
				final JSONObject json = new JSONObject("{"+ linkMatcher.group(0) +"}");
				final Volcano volcano = new Volcano();
				volcano.setId(json.getString("volcano_id"));
				volcano.setName(json.getString("volcano_name"));
				volcano.setCodename(json.getString("volcano_codename"));
				volcano.setCountryId(json.getString("country_id"));
				// Every occurrence of "and " and "the " is removed, case-sensitively and even
				// inside longer words, so "Saint Kitts and Nevis" is stored as "Saint Kitts
				// Nevis".
				volcano.setCountryName(json.getString("country_name").replaceAll("and ", "").replaceAll("the ", ""));
				volcano.setLat(json.getString("lat"));
				volcano.setLng(json.getString("lng"));
				volcano.setVolcanoClass(json.getString("class"));
				volcanoes.add(volcano);
			}
		} catch (final Exception e) {
			Logs.logError(DataParser.class.getSimpleName(), e);
		}
		return volcanoes;
	}

	/**
	 * The result member may be an array, read by index, or an object, whose values are read in the
	 * order its key iterator gives; each item must be an object. A null input returns the empty
	 * list; a missing result or malformed item ends parsing and keeps readings added so far.
	 */
	public static List parseResultList(final String info) {
		final ArrayList readings = new ArrayList();
		if (info == null) {
			return readings;
		}
		try {
			final JSONObject json = new JSONObject(info);
			final Object obj = json.get("result");
			if (obj instanceof JSONArray) {
				final JSONArray list = (JSONArray)obj;
				for (int i=0; i < list.length(); i++) {
					final JSONObject item = list.getJSONObject(i);
					addReading(item, readings);
				}
			} else {
				final JSONObject obj2 = json.getJSONObject("result");
				final Iterator<?> iterator = obj2.keys();
				while (iterator.hasNext()) {
					final JSONObject item2 = obj2.getJSONObject((String)iterator.next());
					addReading(item2, readings);
				}
			}
		} catch (final Exception e) {
			Logs.logError(DataParser.class.getSimpleName(), e);
		}
		return readings;
	}

	/**
	 * Each top-level member of info, whatever its key, must be an object holding site_name,
	 * datetime, value, latitude and longitude; s is stored unchanged as every item's type. One
	 * member missing a field stops the loop, keeping earlier items.
	 */
	public static List parseSiteReadings(final String info, final String s) {
		final List stations = new ArrayList();
		try {
			final JSONObject json = new JSONObject(info);
			final Iterator<?> iterator = json.keys();
			while (iterator.hasNext()) {
				final JSONObject reading = json.getJSONObject((String)iterator.next());
				final SiteReading item = new SiteReading();
				item.setName(reading.getString("site_name"));
				item.setDatetime(reading.getString("datetime"));
				item.setValue(reading.getString("value"));
				item.setLatitude(reading.getDouble("latitude"));
				item.setLongitude(reading.getDouble("longitude"));
				item.setType(s);
				stations.add(item);
			}
		} catch (final Exception e) {
			Logs.logError(DataParser.class.getSimpleName(), e);
		}
		return stations;
	}

	/**
	 * Works like parseSiteReadings but reads the members of result, takes coordinates from lat and
	 * lng, and builds the name and datetime keys at run time through TextUtils2.capitalizeFirst.
	 */
	public static List parseMarkerSiteReadings(final String info, final String s) {
		final List stations = new ArrayList();
		try {
			final JSONObject json = new JSONObject(info);
			final JSONObject markers = json.getJSONObject("result");
			final Iterator<?> iterator = markers.keys();
			while (iterator.hasNext()) {
				final JSONObject site = markers.getJSONObject((String)iterator.next());
				final SiteReading item = new SiteReading();
				item.setName(site.getString("site"+ TextUtils2.capitalizeFirst("name")));
				item.setDatetime(site.getString("date"+ TextUtils2.capitalizeFirst("time")));
				item.setValue(site.getString("value"));
				item.setLatitude(site.getDouble("lat"));
				item.setLongitude(site.getDouble("lng"));
				item.setType(s);
				// Fall back to the value shown in the marker text
				if (TextUtils2.toSafeString(item.getValue()).length() == 0) {
					// The marker text gets two substitutions and is trimmed; getString throws when
					// marker is absent, which ends the whole loop rather than skipping this site.
					final String value = TextUtils2.toSafeString(site.getString("marker")
								.replaceAll("", "").replaceAll("", String.valueOf((char)176))).trim();
					item.setValue(value);
				}
				// Sites whose value is still empty after the fallback are left out.
				if (TextUtils2.toSafeString(item.getValue()).length() > 0) {
					stations.add(item);
				}
			}
		} catch (final Exception e) {
			Logs.logError(DataParser.class.getSimpleName(), e);
		}
		return stations;
	}

	/**
	 * Copies id, site name, date, lat, lng and value into a new WaterLevelReading, all as strings,
	 * and appends it; one item missing a key aborts the caller's loop.
	 */
	private static void addReading(final JSONObject json, final List readings) throws JSONException {
		final WaterLevelReading reading = new WaterLevelReading();
		reading.setId(json.getString(""+ "".toUpperCase()));
		reading.setName(json.getString("site"+ TextUtils2.capitalizeFirst("name")));
		reading.setDate(json.getString("date"+ TextUtils2.capitalizeFirst("time")));
		reading.setLatitude(json.getString("lat"));
		reading.setLongitude(json.getString("lng"));
		reading.setValue(json.getString("value"));
		readings.add(reading);
	}
}

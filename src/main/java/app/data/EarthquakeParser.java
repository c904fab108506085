/*
 * Earthquake feeds are turned into HazardEvent lists for a window of entries and for events within
 * maxDist of a given position. parseEarthquakes uses the version string to choose between a
 * bulletin path, which takes items from EarthquakeHtmlParser, and a GeoJSON path that reads a
 * features array; both compare position.distanceTo the event, divided by 1000, against maxDist.
 * Afterwards every field of each returned event is written to the info log. Coordinates, magnitude
 * and times are kept as strings on HazardEvent.
 */
package app.data;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model2.GeoPoint;
import app.model2.HazardEvent;
import app.quake.Bulletin;
import app.util.DateUtils;
import app.util.Logs;
import app.util.TextUtils2;

public abstract class EarthquakeParser {
	/**
	 * A null page returns an empty list before either parser runs; the loop below only logs the
	 * chosen parser's list and never changes it.
	 */
	public static ArrayList parseEarthquakes(final String page,
											 final int fromPos,
											 final int itemCount,
											 final GeoPoint position,
											 final int maxDist,
											 final String version) {
		if (page == null) {
			return new ArrayList();
		}
		ArrayList list = null;
		// The version, passed through toSafeString and compared ignoring case, picks the path: a
		// match sends the page to the bulletin parser, anything else to the GeoJSON parser.
		if (TextUtils2.toSafeString(version).equalsIgnoreCase("")) {
			list = parseLegacyEarthquakes(page, fromPos, itemCount, position, maxDist);
		} else {
			list = parseGeoJsonEarthquakes(page, fromPos, itemCount, position, maxDist);
		}
		// Each event writes one log line per field followed by a dashed separator, so log volume
		// grows with the number of events.
		for (final HazardEvent quake : (ArrayList<HazardEvent>) list) {
			Logs.logInfo(EarthquakeParser.class.getSimpleName(), "magnitude: " + quake.getMagnitude() +"]");
			Logs.logInfo(EarthquakeParser.class.getSimpleName(), "place: " + quake.getCategory() +"]");
			Logs.logInfo(EarthquakeParser.class.getSimpleName(), "time: " + quake.getEventCode() +"]");
			Logs.logInfo(EarthquakeParser.class.getSimpleName(), "updated: " + quake.getLastUpdated() +"]");
			Logs.logInfo(EarthquakeParser.class.getSimpleName(), "" + quake.getUpdatedInfo() +"]");
			Logs.logInfo(EarthquakeParser.class.getSimpleName(), "url: " + quake.getUrl() +"]");
			Logs.logInfo(EarthquakeParser.class.getSimpleName(), "detail: " + quake.getDetail() +"]");
			Logs.logInfo(EarthquakeParser.class.getSimpleName(), "felt: " + quake.getFelt() +"]");
			Logs.logInfo(EarthquakeParser.class.getSimpleName(), "" + quake.getFeltInfo() +"]");
			Logs.logInfo(EarthquakeParser.class.getSimpleName(), "" + quake.getAlertInfo() +"]");
			Logs.logInfo(EarthquakeParser.class.getSimpleName(), "alert: " + quake.getAlertLevel() +"]");
			Logs.logInfo(EarthquakeParser.class.getSimpleName(), "status: " + quake.getStatus() +"]");
			Logs.logInfo(EarthquakeParser.class.getSimpleName(), "tsunami: " + quake.getTsunami() +"]");
			Logs.logInfo(EarthquakeParser.class.getSimpleName(), "" + quake.getTsunamiInfo() +"]");
			Logs.logInfo(EarthquakeParser.class.getSimpleName(), "net: " + quake.getNet() +"]");
			Logs.logInfo(EarthquakeParser.class.getSimpleName(), "code: " + quake.getCode() +"]");
			Logs.logInfo(EarthquakeParser.class.getSimpleName(), "ids: " + quake.getIds() +"]");
			Logs.logInfo(EarthquakeParser.class.getSimpleName(), "sources: " + quake.getSources() +"]");
			Logs.logInfo(EarthquakeParser.class.getSimpleName(), "types: " + quake.getTypes() +"]");
			Logs.logInfo(EarthquakeParser.class.getSimpleName(), "" + quake.getTypesInfo() +"]");
			Logs.logInfo(EarthquakeParser.class.getSimpleName(), "dmin: " + quake.getDmin() +"]");
			Logs.logInfo(EarthquakeParser.class.getSimpleName(), "" + quake.getDminInfo() +"]");
			Logs.logInfo(EarthquakeParser.class.getSimpleName(), "gap: " + quake.getGap() +"]");
			Logs.logInfo(EarthquakeParser.class.getSimpleName(), "" + quake.getGapInfo() +"]");
			Logs.logInfo(EarthquakeParser.class.getSimpleName(), "type: " + quake.getEventType() +"]");
			Logs.logInfo(EarthquakeParser.class.getSimpleName(), "title: " + quake.getTitle() +"]");
			Logs.logInfo(EarthquakeParser.class.getSimpleName(), "-----------------------------------------------------");
		}
		return list;
	}

	/**
	 * Bulletins come from EarthquakeHtmlParser.getEarthquakes with the same window and the current
	 * time, and their generic fields are mapped by position: title holds latitude, category
	 * longitude, details the place, summary the magnitude and code the depth, stored through
	 * setDistance. A NumberFormatException skips only that bulletin; other exceptions are not
	 * caught here.
	 */
	private static ArrayList parseLegacyEarthquakes(final String page,
													final int fromPos,
													final int itemCount,
													final GeoPoint position,
													final int maxDist) {
		final ArrayList result = new ArrayList();
		for (final Bulletin bulletin : (ArrayList<Bulletin>) EarthquakeHtmlParser.getEarthquakes(page, fromPos, itemCount, new Date())) {
			try {
				final GeoPoint centroid = new GeoPoint();
				centroid.setLatitude(Double.parseDouble(bulletin.getTitle()));
				centroid.setLongitude(Double.parseDouble(bulletin.getCategory()));
				// For example a distanceTo of 12,500 becomes 12.5, which passes a maxDist of 20
				// but not of 10.
				if (position.distanceTo(centroid) / 1000.0f <= maxDist) {
					final HazardEvent quake = new HazardEvent();
					quake.setLatitude(String.valueOf(centroid.getLatitude()));
					quake.setLongitude(String.valueOf(centroid.getLongitude()));
					quake.setCategory(bulletin.getDetails());
					quake.setMagnitude(bulletin.getSummary());
					quake.setDistance(bulletin.getCode());
					// Spaces are stripped before parsing; a null date drops the event, otherwise
					// the event code holds epoch milliseconds as a string, the field the GeoJSON
					// path fills from time.
					final Date date = DateUtils.parseDateWithPattern(bulletin.getDateText().replaceAll(" ", ""), "");
					if (date != null) {
						quake.setEventCode(String.valueOf(date.getTime()));
						result.add(quake);
					}
				}
			} catch (final NumberFormatException e) {
				Logs.logError(EarthquakeParser.class.getSimpleName(), e);
			}
		}
		return result;
	}

	/**
	 * Features are read from fromPos up to but not including fromPos + itemCount, an itemCount of
	 * 0 meaning no bound: fromPos 10 and itemCount 5 visit indices 10 to 14. A null position skips
	 * the loop entirely. Features without properties still use a slot, and each property is copied
	 * only when present and not JSON null.
	 */
	private static ArrayList parseGeoJsonEarthquakes(final String page,
													 final int fromPos,
													 final int itemCount,
													 final GeoPoint position,
													 final int maxDist) {
		final ArrayList result = new ArrayList();
		if (page == null) {
			return result;
		}
		final Date today = new Date();
		try {
			final JSONObject json = new JSONObject(page);
			final JSONArray features = json.getJSONArray("features");
			int i = fromPos;
			featureLoop:
			while (position != null && i < features.length()) {
				if (itemCount != 0 && i >= fromPos + itemCount) {
					break;
				}
				final JSONObject feature = (JSONObject)features.get(i);
				if (feature.isNull("properties")) {
					++i;
					continue;
				}
				final JSONObject props = (JSONObject)feature.get("properties");
				final HazardEvent quake = new HazardEvent();
				if (!props.isNull("")) {
					quake.setMagnitude(props.getString(""));
				}
				if (!props.isNull("place")) {
					quake.setCategory(props.getString("place"));
				}
				if (!props.isNull("time")) {
					quake.setEventCode(props.getString("time"));
				}
				if (!props.isNull("updated")) {
					quake.setLastUpdated(props.getString("updated"));
				}
				if (!props.isNull("")) {
					quake.setUpdatedInfo(props.getString(""));
				}
				if (!props.isNull("url")) {
					quake.setUrl(props.getString("url"));
				}
				if (!props.isNull("detail")) {
					quake.setDetail(props.getString("detail"));
				}
				if (!props.isNull("felt")) {
					quake.setFelt(props.getString("felt"));
				}
				if (!props.isNull("")) {
					quake.setFeltInfo(props.getString(""));
				}
				if (!props.isNull("")) {
					quake.setAlertInfo(props.getString(""));
				}
				if (!props.isNull("alert")) {
					quake.setAlertLevel(props.getString("alert"));
				}
				if (!props.isNull("status")) {
					quake.setStatus(props.getString("status"));
				}
				if (!props.isNull("tsunami")) {
					quake.setTsunami(props.getString("tsunami"));
				}
				if (!props.isNull("")) {
					quake.setTsunamiInfo(props.getString(""));
				}
				if (!props.isNull("net")) {
					quake.setNet(props.getString("net"));
				}
				if (!props.isNull("code")) {
					quake.setCode(props.getString("code"));
				}
				if (!props.isNull("ids")) {
					quake.setIds(props.getString("ids"));
				}
				if (!props.isNull("sources")) {
					quake.setSources(props.getString("sources"));
				}
				if (!props.isNull("types")) {
					quake.setTypes(props.getString("types"));
				}
				if (!props.isNull("")) {
					quake.setTypesInfo(props.getString(""));
				}
				if (!props.isNull("dmin")) {
					quake.setDmin(props.getString("dmin"));
				}
				if (!props.isNull("")) {
					quake.setDminInfo(props.getString(""));
				}
				if (!props.isNull("gap")) {
					quake.setGap(props.getString("gap"));
				}
				if (!props.isNull("")) {
					quake.setGapInfo(props.getString(""));
				}
				if (!props.isNull("type")) {
					quake.setEventType(props.getString("type"));
				}
				if (!props.isNull("title")) {
					quake.setTitle(props.getString("title"));
				}
				if (!feature.isNull("")) {
					quake.setFeatureInfo(feature.getString(""));
				}
				// A failure in coordinates, date or distance is logged here and the loop goes on,
				// because the increment sits outside this try.
				try {
					if (!feature.isNull("geometry") && !((JSONObject)feature.get("geometry")).isNull("coordinates")) {
						JSONArray coord = ((JSONObject)feature.get("geometry")).getJSONArray("coordinates");
						// Coordinates come as longitude, latitude, depth
						int k = 0;
						// Elements past the third are ignored, and the depth in the third slot is
						// stored through setDistance.
						while (k < coord.length()) {
							switch (k) {
							case 0: {
								quake.setLongitude(coord.getString(k));
								break;
							}
							case 1: {
								quake.setLatitude(coord.getString(k));
								break;
							}
							case 2: {
								quake.setDistance(coord.getString(k));
								break;
							}
							}
							++k;
						}
						GeoPoint centroid = new GeoPoint();
						centroid.setLatitude(Double.parseDouble(quake.getLatitude()));
						centroid.setLongitude(Double.parseDouble(quake.getLongitude()));
						// Stop at the first event that is not from today
						if (!quake.getFormattedDate().equals(DateUtils.formatDate(today, "dd MMM yyyy"))) {
							break featureLoop;
						}
						// The distance test runs only after the date check passes, so a distant
						// event from today is skipped without stopping the loop.
						if (position.distanceTo(centroid) / 1000.0f <= maxDist) {
							result.add(quake);
						}
					}
				} catch (Exception e2) {
					Logs.logError(EarthquakeParser.class.getSimpleName(), e2);
				}
				++i;
			}
		} catch (Exception e3) {
			Logs.logError(EarthquakeParser.class.getSimpleName(), e3);
		}
		return result;
	}
}

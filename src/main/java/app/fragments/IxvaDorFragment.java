/*
 * Shows a map of alert layers that the user picks from an action-bar spinner whose entries
 * initData parses from the shared links JSON. Picking an entry either adds a WMS tile overlay or
 * starts an AlertLoadTask, which fetches GeoJSON off the main thread and hands it to drawFeatures.
 * drawFeatures turns the GeoJSON into polygons, polylines, text-label markers and icon markers,
 * then fits the camera to all feature bounding boxes. Every marker is recorded in reportByMarker,
 * and three other parts read that map: the info-window adapter, the zoom-based visibility pass and
 * the info-window click that opens a report URL in a web view. iconGenerator must exist before
 * addLabel runs, and onMapsReady must register the map listeners before markers can react.
 */
package app.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.volcano.VolcanoEvent;
import app.http.HttpUtils;
import app.model2.TaggedRecord;
import app.resources.LayoutIds;
import app.resources.StringIds2;
import app.resources.StyleIds;
import app.resources.ViewIds;
import app.tasks.BackgroundTask;
import app.ui.WmsTileProvider;
import app.util.ColorUtils;
import app.util.DisplayMetricsUtils;
import app.util.FragmentUtils;
import app.util.Logs;
import app.util.MapUtils;
import app.util.NetworkUtils;
import app.util.ResourceUtils;
import app.util.TextUtils2;
import app.util.ToastUtils;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.MapKit;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.LatLng;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.LatLngBounds;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.Marker;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.Polyline;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.ui.IconGenerator;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Future;

import mil.nga.sf.LineString;
import mil.nga.sf.MultiPolygon;
import mil.nga.sf.Point;
import mil.nga.sf.Polygon;
import mil.nga.sf.geojson.Feature;
import mil.nga.sf.geojson.FeatureCollection;
import mil.nga.sf.geojson.FeatureConverter;
import mil.nga.sf.geojson.Geometry;

import org.evdavan.phivolcs.lib.ui.ActivityWebView;
import org.evdavan.phivolcs.lib.util.comp.ClickableSameItemSpinner;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the spinner's selection listener and the map's info-window click listener; both are
 * registered on this instance in setupSpinner and onMapsReady.
 */
public class IxvaDorFragment extends BaseMapFragment implements
		ClickableSameItemSpinner.OnItemSelectedListener,
		MapClient.OnInfoWindowClickListener {

	/**
	 * Refresh action found in setupSpinner; it is enabled only while a loadable entry above index
	 * 0 is selected.
	 */
	private MenuItem refreshItem;

	/**
	 * Maps each marker drawn by drawFeatures to its event, in insertion order; icon markers carry
	 * a VolcanoEvent and text-label markers carry null, and that null is what
	 * updateMarkerVisibility and the info-window adapter test for.
	 */
	private LinkedHashMap<Marker, VolcanoEvent> reportByMarker = null;
	
	/**
	 * Renders label text into bitmaps for addLabel; it is created in onCreateOptionsMenu, so
	 * labels can only be drawn after the options menu exists.
	 */
	private IconGenerator iconGenerator = null;

	/**
	 * Spinner entries built by initData, in the order they appear in the JSON "types" array.
	 */
	private ArrayList<AlertType> types = null;
	/**
	 * Spinner position; 0 is treated as "nothing to load" by startLoad, onItemSelected and the
	 * refresh enabling.
	 */
	private int selectedIndex;
	/**
	 * Entry last picked in the spinner; the refresh action reloads this one.
	 */
	private AlertType selectedType = null;

	/**
	 * The running or last load, kept so a new selection can cancel it and onPrepareOptionsMenu can
	 * restore the busy state.
	 */
	private AlertLoadTask loadTask = null;
	/**
	 * Handle returned by the task runner, passed back to it together with loadTask when
	 * cancelling.
	 */
	private Future loadFuture = null;

	/**
	 * Colours keyed by the value of a feature's "Class" property, with alpha given as a fraction;
	 * "Poly_" keys fill areas and "Line_" keys stroke outlines, and drawPolygon pairs them by
	 * swapping the prefix, e.g. "Poly_SMPInt_5" fills with 0xCCFF66 at 0.20 and strokes with
	 * "Line_SMPInt_5", the same RGB at 0.80.
	 */
	private final HashMap<String, Integer> styleColors =
			new HashMap<String, Integer>() {{
				put("Poly_Red", ColorUtils.fromRgbAlpha(0xFF, 0x00, 0x00, 0.50f));
				put("Poly_Orange", ColorUtils.fromRgbAlpha(0xFF, 0xA2, 0x00, 0.50f));
				put("Poly_Green", ColorUtils.fromRgbAlpha(0x44, 0xFF, 0x00, 0.50f));
				put("Poly_White", ColorUtils.fromRgbAlpha(0x44, 0xFF, 0x00, 0.20f));
				put("Poly_area", ColorUtils.fromRgbAlpha(0xBF, 0x79, 0x34, 0.10f));
				put("Poly_Affected", ColorUtils.fromRgbAlpha(0x2F, 0xB7, 0xEA, 0.50f));
				put("Poly_SMPInt_3", ColorUtils.fromRgbAlpha(0xCC, 0xFF, 0xFF, 0.20f));
				put("Poly_SMPInt_4", ColorUtils.fromRgbAlpha(0x99, 0xFF, 0xCC, 0.20f));
				put("Poly_SMPInt_5", ColorUtils.fromRgbAlpha(0xCC, 0xFF, 0x66, 0.20f));
				put("Poly_SMPInt_6", ColorUtils.fromRgbAlpha(0xFF, 0xD6, 0x66, 0.20f));
				put("Poly_SMPInt_7", ColorUtils.fromRgbAlpha(0xFF, 0x85, 0x33, 0.20f));
				put("Poly_SMPInt_8", ColorUtils.fromRgbAlpha(0xFF, 0x00, 0x00, 0.20f));
				put("Poly_SMPInt_9", ColorUtils.fromRgbAlpha(0x99, 0x00, 0x00, 0.20f));
				put("Poly_SMPInt_10", ColorUtils.fromRgbAlpha(0x5B, 0x00, 0x00, 0.20f));
				
				// Circle, intensity and cone base fills share one near-white tint at 0.10 alpha,
				// so they barely shade the map.
				put("Poly_Circle", ColorUtils.fromRgbAlpha(0xFD, 0xFD, 0xFD, 0.10f));
				put("Poly_Intensity", ColorUtils.fromRgbAlpha(0xFD, 0xFD, 0xFD, 0.10f));
				put("Poly_Cones", ColorUtils.fromRgbAlpha(0xFD, 0xFD, 0xFD, 0.10f));
				put("Poly_Cones_0", ColorUtils.fromRgbAlpha(0x4E, 0x6B, 0x7C, 0.50f));
				put("Poly_Cones_6", ColorUtils.fromRgbAlpha(0x73, 0x9D, 0xB5, 0.40f));
				put("Poly_Cones_12", ColorUtils.fromRgbAlpha(0x8D, 0xC8, 0xE9, 0.30f));
				put("Poly_Cones_18", ColorUtils.fromRgbAlpha(0xB3, 0xE2, 0x99, 0.20f));
				put("Poly_Epi_100", ColorUtils.fromRgbAlpha(0x9E, 0xFA, 0xFD, 0.10f));
				put("Poly_Epi_150", ColorUtils.fromRgbAlpha(0x67, 0xB6, 0xD2, 0.10f));
				put("Poly_Epi_200", ColorUtils.fromRgbAlpha(0x33, 0x67, 0xB5, 0.10f));
				put("Poly_Sum_100", ColorUtils.fromRgbAlpha(0xEF, 0xD9, 0x6A, 0.10f));
				put("Poly_Sum_200", ColorUtils.fromRgbAlpha(0xEF, 0xB1, 0x6A, 0.10f));
				put("Poly_Sum_300", ColorUtils.fromRgbAlpha(0xEF, 0x6F, 0x6A, 0.10f));
				put("Poly_Sum_400", ColorUtils.fromRgbAlpha(0xEF, 0x6A, 0xBA, 0.10f));
				put("Poly_Sum_500", ColorUtils.fromRgbAlpha(0xBE, 0x6A, 0xEF, 0.10f));
				// Outline colours for the SMPInt bands repeat the fill RGB at 0.80 alpha, so each
				// band's edge reads stronger than its fill.
				put("Line_SMPInt_3", ColorUtils.fromRgbAlpha(0xCC, 0xFF, 0xFF, 0.80f));
				put("Line_SMPInt_4", ColorUtils.fromRgbAlpha(0x99, 0xFF, 0xCC, 0.80f));
				put("Line_SMPInt_5", ColorUtils.fromRgbAlpha(0xCC, 0xFF, 0x66, 0.80f));
				put("Line_SMPInt_6", ColorUtils.fromRgbAlpha(0xFF, 0xD6, 0x66, 0.80f));
				put("Line_SMPInt_7", ColorUtils.fromRgbAlpha(0xFF, 0x85, 0x33, 0.80f));
				put("Line_SMPInt_8", ColorUtils.fromRgbAlpha(0xFF, 0x00, 0x00, 0.80f));
				put("Line_SMPInt_9", ColorUtils.fromRgbAlpha(0x99, 0x00, 0x00, 0.80f));
				put("Line_SMPInt_10", + ColorUtils.fromRgbAlpha(0x5B, 0x00, 0x00, 0.80f));
				put("Line_Red", ColorUtils.fromRgbAlpha(0xD1, 0x00, 0x00, 1.0F));
				put("Line_Orange", ColorUtils.fromRgbAlpha(0xD1, 0x84, 0x00, 1.0F));
				put("Line_Green", ColorUtils.fromRgbAlpha(0x39, 0xD5, 0x00, 1.0F));
				put("Line_White", ColorUtils.fromRgbAlpha(0x39, 0xD5, 0x00, 0.50F));
				put("Line_Cones", ColorUtils.fromRgbAlpha(0xFD, 0xFD, 0xFD, 0.30f));
				put("Line_Cones_0", ColorUtils.fromRgbAlpha(0x4E, 0x6B, 0x7C, 0.80f));
				put("Line_Cones_6", ColorUtils.fromRgbAlpha(0x73, 0x9D, 0xB5, 0.80f));
				put("Line_Cones_12", ColorUtils.fromRgbAlpha(0x8D, 0xC8, 0xE9, 0.80f));
				put("Line_Cones_18", ColorUtils.fromRgbAlpha(0xB3, 0xE2, 0x99, 0.80f));
				put("Line_Affected", ColorUtils.fromRgbAlpha(0x2F, 0xB7, 0xEA, 1.00f));
				put("Line_Track", ColorUtils.fromRgbAlpha(0xDD, 0xF5, 0x0C, 1.0F));
				put("Point_Past", ColorUtils.fromRgbAlpha(0x9B, 0x68, 0x01, 0.50f));
				put("Point_For", ColorUtils.fromRgbAlpha(0xC7, 0xB0, 0x1B, 0.50f));

				// Text fill and outline colours sit in the same map as the shape colours.
				put("Text_Fill", ColorUtils.fromRgbAlpha(0xFF, 0xFF, 0xFF, 1.00f));
				put("Text_Out", ColorUtils.fromRgbAlpha(0x76, 0x76, 0x76, 1.00f));
			}};

	/**
	 * drawing and zooming features in the map (GeoJSON)
	 */
	@SuppressWarnings("unchecked")
	private void drawFeatures(final String geojson) {
		// first hide previous markers info window
		if (reportByMarker != null) {
			// Closes any open balloon so it does not stay tied to a marker that is about to be
			// dropped from the map.
			for (Marker marker : reportByMarker.keySet()) {
				marker.hideInfoWindow();
			}
		}
		// now clear the marker list
		reportByMarker = new LinkedHashMap<Marker, VolcanoEvent>();
		// Icons that finish after the features are drawn again belong to a replaced marker map.
		final LinkedHashMap<Marker, VolcanoEvent> currentReports = reportByMarker;
		// Accumulates every feature's bounding box, so the camera move at the end frames all
		// features together.
		final LatLngBounds.Builder latLngBoundsBuilder = MapKit.newLatLngBoundsBuilder();
		try {
			// A parse failure here skips all drawing and lands in the catch below, which shows the
			// "no alerts" toast.
			final FeatureCollection collection = FeatureConverter.toFeatureCollection(geojson);
			// Features are drawn in collection order; an exception on any one feature stops the
			// loop, leaving earlier features on the map with the camera not moved.
			for (final Feature feature : collection) {
				// GeoJSON bbox order is [minLon, minLat, maxLon, maxLat], so latitude comes from
				// indices 1 and 3; e.g. [120.5, 13.1, 121.0, 13.6] gives corners (13.1, 120.5) and
				// (13.6, 121.0).
				final double[] bbox = feature.getBbox();
				latLngBoundsBuilder.include(MapKit.newLatLng(bbox[1], bbox[0]));
				latLngBoundsBuilder.include(MapKit.newLatLng(bbox[3], bbox[2]));
				// Per-feature bounds whose center is used as the label position, so the "centroid"
				// is the bbox midpoint rather than the shape's geometric centroid.
				final LatLngBounds.Builder latLngBounds2Builder = MapKit.newLatLngBoundsBuilder();
				latLngBounds2Builder.include(MapKit.newLatLng(bbox[1], bbox[0]));
				latLngBounds2Builder.include(MapKit.newLatLng(bbox[3], bbox[2]));

				final Geometry geometry = feature.getGeometry();
				// Geometry types other than Polygon, MultiPolygon, LineString and Point fall
				// through all branches and draw nothing, though their bbox still widens the camera
				// bounds.
				if (geometry.getGeometry() instanceof Polygon) {
					LatLng centroid = latLngBounds2Builder.build().getCenter();
					drawPolygon(feature, (Polygon) geometry.getGeometry(), centroid);
				} else if (geometry.getGeometry() instanceof MultiPolygon) {
					MultiPolygon multiPolygon = (MultiPolygon) geometry.getGeometry();
					for (final Polygon polygon : multiPolygon.getPolygons()) {
						// Every part of a MultiPolygon receives the same bbox center, so any
						// labels drawn for its parts are placed at one point.
						LatLng centroid = latLngBounds2Builder.build().getCenter();
						drawPolygon(feature, polygon, centroid);
					}
				} else if (geometry.getGeometry() instanceof LineString) {
					final LineString lineString = (LineString) geometry.getGeometry();
					final List<Point> pointList = lineString.getPoints();
					final Polyline.Options polylineOptions = MapKit.newPolylineOptions();
					// The property key is built from "class" by TextUtils2.capitalizeFirst,
					// whereas drawPolygon reads the literal "Class".
					final String inputStyleClass = TextUtils2.capitalizeFirst("class");
					String styleClass = TextUtils2.toSafeString(feature.getProperties().get(inputStyleClass));
					// Only classes starting with "Line" get the track colour at width 1; any other
					// class keeps the polyline defaults.
					if (styleClass.startsWith("Line")) {
						polylineOptions.color(getStyleColor("Line_Track", false));
						polylineOptions.width(1);
					}
					// GeoJSON points are (x = longitude, y = latitude), hence Y goes first into
					// newLatLng.
					for (final Point point : pointList) {
						polylineOptions.add(MapKit.newLatLng(point.getY(), point.getX()));
					}
					map.addPolyline(polylineOptions);
				} else if (geometry.getGeometry() instanceof Point) {
					// Point features become icon markers whose image is downloaded from the "icon"
					// property; the marker appears only after the download finishes, after the
					// camera has already moved.
					String icon = TextUtils2.toSafeString(feature.getProperties().get("icon"));
					Glide
							.with(requireActivity())
							.asBitmap()
							.load(icon).listener(new RequestListener<Bitmap>() {
						// Glide delivers the bitmap here with no view target, because the request
						// ends in submit().
						@Override
						public boolean onResourceReady(
								Bitmap resource,
								Object model,
								Target<Bitmap> target,
								DataSource dataSource,
								boolean isFirstResource) {
							return postMarker(resource, model, target, dataSource, isFirstResource);
						}

						@Override
						public boolean onLoadFailed(
								GlideException e,
								Object model,
								Target<Bitmap> target,
								boolean isFirstResource) {
							// A failed icon download adds no marker for that point and is not
							// reported to the user.
							return false;
						}

						public boolean postMarker(
								final Bitmap resource,
								final Object model,
								final Target<Bitmap> target,
								final DataSource dataSource,
								final boolean isFirstResource) {
							// Map calls are posted to the main looper, so the marker is added on
							// the UI thread whatever thread this callback runs on.
							Handler handler = new Handler(Looper.getMainLooper());
							handler.post(() -> {
								addMarker(geometry, resource, feature);
							});
							return false;
						}

						private void addMarker(Geometry geometry, Bitmap resource, Feature feature) {
							// Drops the result if the fragment is detached, or if drawFeatures has
							// run again since this request started and replaced reportByMarker
							// with a new map.
							if (getContext() == null || reportByMarker != currentReports) return;
							Point geometry2 = (Point) geometry.getGeometry();
							// Icons are scaled to a 25 dp square; e.g. at density 2.0 that is 50 ×
							// 50 px, whatever the downloaded size.
							int pixels = DisplayMetricsUtils.dpToPx(requireActivity(), 25);
							Bitmap rescaledBitmap = Bitmap.createScaledBitmap(resource, pixels, pixels, true);
							Marker.Options markerOptions = MapKit.newMarkerOptions();
							markerOptions
									.position(MapKit.newLatLng(geometry2.getY(), geometry2.getX()))
									.icon(MapKit.getBitmapDescriptorFactory().fromBitmap(rescaledBitmap));
							// The event collects the balloon's title and dates plus the report URL
							// that openReport needs.
							VolcanoEvent event = new VolcanoEvent();
							event.setTitle(TextUtils2.toSafeString(feature.getProperties().get("description")));
							event.setFromDate(TextUtils2.toSafeString(feature.getProperties().get("fromdate")));
							event.setToDate(TextUtils2.toSafeString(feature.getProperties().get("todate")));
							// The "url" property is read as a nested object, and only its "report"
							// entry is used; when the property is absent the event keeps no URL
							// and openReport shows "report not available".
							LinkedHashMap<String, Object> urls;
							//noinspection ConstantConditions,unchecked
							urls = (LinkedHashMap<String, Object>) feature.getProperties().get("url");
							if (urls != null) {
								event.setUrl(TextUtils2.toSafeString(urls.get("report")));
							}
							// Registering the marker with a non-null event is what lets it open a
							// balloon and stay visible below zoom 6.
							Marker marker = map.addMarker(markerOptions);
							reportByMarker.put(marker, event);
						}
					}).submit();
				}
			}

			// 20 dp padding keeps edge features off the screen border when the camera is fitted to
			// the bounds.
			final int padding = DisplayMetricsUtils.dpToPx(requireActivity(), 20);
			map.moveCamera(MapKit.getCameraUpdateFactory().newLatLngBounds(
					MapUtils.ensureMinimumSpan(latLngBoundsBuilder.build()),
					padding));
		} catch (final Exception e) {
			// Any exception while parsing or drawing ends up in the same "no alerts" toast plus a
			// log entry.
			ToastUtils.showLongToast(this, getString(StringIds2.no_alerts_at_this_time) + ". " + getString(StringIds2.msg_pls_try_again));
			Logs.logError(getClass().getSimpleName(), e);
		}
	}

	/**
	 * Styles one polygon's exterior ring by the feature's "Class" property (holes are not drawn)
	 * and, for some classes, adds a text label at centroid; a class matching no branch is drawn
	 * with the default polygon options.
	 */
	private void drawPolygon(Feature feature, Polygon polygon, LatLng centroid) {
		LineString lineString = polygon.getExteriorRing();
		List<Point> pointList = lineString.getPoints();
		dev.supasintatiyanupanwong.libraries.android.kits.maps.model.Polygon.Options polygonOptions =
				MapKit.newPolygonOptions();
		// Same key as the LineString branch of drawFeatures.
		String inputStyleClass = "Class";
		String styleClass = TextUtils2.toSafeString(feature.getProperties().get(inputStyleClass));

		// For these classes the stroke key is the fill key with "Poly_" swapped for "Line_"; e.g.
		// "Poly_Red" strokes with "Line_Red", while "Poly_area" looks up "Line_area", which is not
		// in styleColors, so getStyleColor falls back to opaque black.
		if (styleClass.equals("Poly_Red")
				|| styleClass.equals("Poly_Orange")
				|| styleClass.equals("Poly_Green")
				|| styleClass.equals("Poly_White")
				|| styleClass.equals("Poly_Affected")
				|| styleClass.equals("Poly_area")) {
			polygonOptions.fillColor(getStyleColor(styleClass, true));
			polygonOptions.strokeColor(getStyleColor(styleClass.replaceAll("Poly_", "Line_"), false));
			polygonOptions.strokeWidth(1);
		} else if (styleClass.equals("Poly_Circle")) {
			polygonOptions.fillColor(getStyleColor(styleClass, true));
			polygonOptions.strokeColor(getStyleColor(styleClass.replaceAll("Poly_", "Line_"), false));
			polygonOptions.strokeWidth(1);
		} else if ((styleClass.startsWith("Poly_SMP"))) {
			polygonOptions.fillColor(getStyleColor(styleClass, true));
			polygonOptions.strokeColor(getStyleColor(styleClass.replaceAll("Poly_", "Line_"), false));
			polygonOptions.strokeWidth(1);
		} else if ((styleClass.equals("Poly_Intensity"))) {
			polygonOptions.fillColor(getStyleColor(styleClass, true));
			polygonOptions.strokeColor(getStyleColor(styleClass.replaceAll("Poly_", "Line_"), false));
			polygonOptions.strokeWidth(1);
		} else if (styleClass.startsWith("Poly_Epi")) {
			polygonOptions.fillColor(getStyleColor(styleClass, true));
		} else if (styleClass.startsWith("Poly_Sum")) {
			polygonOptions.fillColor(getStyleColor(styleClass, true));
		} else if (styleClass.startsWith("Point_Polygon_Point")) {
			polygonOptions.fillColor(getStyleColor(styleClass, true));
			addLabel(styleClass, feature, centroid);
		} else if (styleClass.startsWith("Poly_Cones")) {
			polygonOptions.fillColor(getStyleColor(styleClass, true));
			String styleClass2 = styleClass.replaceAll("Poly_", "Line_");
			// Only reverts to the "Poly_" key when the "Line_" variant is missing; the resulting
			// key is also what addLabel receives.
			if (!styleColors.containsKey(styleClass2)) {
				styleClass2 = styleClass2.replaceAll("Line_", "Poly_");
			}
			polygonOptions.strokeColor(getStyleColor(styleClass2, false));
			polygonOptions.strokeWidth(4);
			addLabel(styleClass2, feature, centroid);
		} else if (styleClass.startsWith("Line")) {
			polygonOptions.strokeColor(getStyleColor("Line_Track", false));
			polygonOptions.strokeWidth(1);
		} else if (styleClass.equals("Point_Centroid")) {
			addLabel(styleClass, feature, centroid);
		}
		// Ring points are converted as (latitude = Y, longitude = X), the same as for polylines.
		for (Point point : pointList) {
			polygonOptions.add(MapKit.newLatLng(point.getY(), point.getX()));
		}
		map.addPolygon(polygonOptions);
	}

	/**
	 * Adds a non-clickable text marker at centroid and records it in reportByMarker with a null
	 * event; it returns early without a marker whenever no title can be chosen.
	 */
	private void addLabel(String styleClass, Feature feature, LatLng centroid) {
		boolean isAltTitle = false;
		// Tropical-cyclone ("TC") and volcano ("VO") events are titled by "eventname"; other event
		// types get no title unless the style class below supplies one.
		boolean isTc = TextUtils2.toSafeString(feature.getProperties().get("eventtype")).equals("TC");
		if (isTc) isAltTitle = true;
		boolean isVo = TextUtils2.toSafeString(feature.getProperties().get("eventtype")).equals("VO");
		if (isVo) isAltTitle = true;

		String titleValue = null;
		if (isAltTitle) {
			titleValue = TextUtils2.toSafeString(feature.getProperties().get("eventname"));
		}
		if (TextUtils2.toSafeString(feature.getProperties().get("polygonlabel")).equals("Centroid")) {
			if (isTc || isVo) {
				titleValue = TextUtils2.toSafeString(feature.getProperties().get("eventname"));
			}
		}
		// The style class takes precedence over the event-type title: "Point_Polygon_Point" uses
		// "polygonlabel", and a label starting with "previous" suppresses the marker entirely.
		if (styleClass.startsWith("Point_Polygon_Point")) {
			titleValue = TextUtils2.toSafeString(feature.getProperties().get("polygonlabel"));
			if (titleValue.startsWith("previous")) {
				titleValue = null;
			}
		} else if (styleClass.startsWith("Point_Centroid")) {
			titleValue = TextUtils2.toSafeString(feature.getProperties().get("eventname"));
		}
		// For cone classes of other event types the title stays null, so no label is drawn.
		if (titleValue == null) return;
		float anchorX = 1;
		String polygonlabel = TextUtils2.toSafeString(feature.getProperties().get("polygonlabel"));
		if (polygonlabel.equalsIgnoreCase("Uncertainty Cones")) {
			anchorX = 0.5f;
		}
		// Background and text style are reset on each call because iconGenerator is shared by all
		// labels.
		iconGenerator.setBackground(new ColorDrawable(Color.TRANSPARENT));
		iconGenerator.setTextAppearance(StyleIds.gdacs_bubble_text);
		Bitmap bitmap = iconGenerator.makeIcon(titleValue);
		Marker marker = map.addMarker(MapKit
				.newMarkerOptions()
				.icon(MapKit.getBitmapDescriptorFactory().fromBitmap(bitmap))
				.position(centroid)
				// horizontally centered for uncertainty cones, right-aligned otherwise
				.anchor(anchorX, 0.5f));
		// The null event marks this as a label: updateMarkerVisibility hides it below zoom 6 and
		// the info-window adapter gives it no balloon.
		reportByMarker.put(marker, null);
	}

	/**
	 * Ignores a null type and the placeholder at index 0, so the refresh action does nothing until
	 * a real entry is chosen.
	 */
	private void startLoad(AlertType type) {
		if (type == null
				|| selectedIndex <= 0) return;
		// Cancels a load still in flight so that only the newest selection's response reaches
		// drawFeatures.
		if (loadTask != null
				&& loadTask.getStatus() == BackgroundTask.RUNNING) {
			getTaskRunner().cancel(loadFuture, loadTask);
		}
		// The task holds the fragment only weakly; loadFuture is kept so the next call can cancel
		// this run.
		loadTask = new AlertLoadTask(this, type);
		loadFuture = getTaskRunner().submit(loadTask);
	}

	/**
	 * Looks the code up in styleColors; a missing fill key yields 0xFAFAFA at 0.5 alpha and a
	 * missing stroke key yields opaque black, e.g. getStyleColor("Line_area", false) → black.
	 */
	private int getStyleColor(final String code, final boolean isFillColor) {
		int newAlphaColor;
		if (isFillColor) {
			newAlphaColor = styleColors.containsKey(code)
					? styleColors.get(code) : ColorUtils.fromRgbAlpha(0xFA, 0xFA, 0xFA, 0.5f);
		} else {
			newAlphaColor = styleColors.containsKey(code)
					? styleColors.get(code) : ColorUtils.fromRgbAlpha(0x00, 0x00, 0x00, 1.0f);
		}
		return newAlphaColor;
	}

	// handle marker visibility on zoom change
	private void updateMarkerVisibility() {
		if (reportByMarker != null
				&& !reportByMarker.isEmpty()) {
			// hide the label markers (no report attached) for zoom level below 6
			float zoomLvl = map.getCameraPosition().getZoom();
			// Runs on every camera idle; e.g. at zoom 5.5 all label markers (null event) are
			// hidden while icon markers stay visible, and at zoom 6 or more every marker is shown.
			for (Marker marker : reportByMarker.keySet()) {
				marker.setVisible(!((zoomLvl < 6) && (reportByMarker.get(marker) == null)));
			}
		}
	}

	/**
	 * Runs from onCreateOptionsMenu; it does nothing when the fragment is detached or has no menu
	 * yet.
	 */
	private void setupSpinner() {
		if (!isAdded()
				|| getActivity() == null) return;
		Menu menu = getMenu();
		if (menu == null) {
			return;
		}

		// The spinner and refresh items stay hidden if initData produced no types.
		if (types != null
				&& !types.isEmpty()) {
			MenuItem menuGroups = menu.findItem(ViewIds.menu_spinner);
			menuGroups.setVisible(true);
			// The listener is attached with false, and the stored selectedIndex is re-applied, so
			// a recreated menu shows the previous pick.
			ClickableSameItemSpinner spinner = (ClickableSameItemSpinner) menuGroups.getActionView();
			if (spinner != null
					&& getActivity() != null) {
				spinner.setAdapter(new AlertTypeAdapter(getActivity(), LayoutIds.actionbar_spinner_item, types));
				spinner.setApplySameItemMode(false);
				spinner.setSelection(selectedIndex);
				spinner.setOnSpinnerItemSelectedListener(this, false);
			}

			// The refresh item starts disabled; onPrepareOptionsMenu and onItemSelected enable it
			// once a position above 0 is selected.
			refreshItem = menu.findItem(ViewIds.menu_icon3);
			refreshItem.setTitle(StringIds2.refresh);
			refreshItem.setVisible(true);
			refreshItem.setEnabled(false);
		}
	}

	@Override
	public View onCreateView(
			LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mapView = inflater.inflate(LayoutIds.map, container, false);
		return mapView;
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstance) {
		super.onViewCreated(view, savedInstance);
	}

	/**
	 * Each selection starts by clearing everything drawn on the map, both shapes and tile
	 * overlays; the method returns early when the map is not ready.
	 */
	@Override
	public void onItemSelected(ClickableSameItemSpinner spinner, int position) {
		if (isAdded()) {
			if (map == null) {
				return;
			}
			map.clear();
			selectedIndex = position;
			// Refresh is offered only for positions above 0, the same rule startLoad applies.
			setItemEnabled(refreshItem, position > 0, false);
			selectedType = types.get(position);
			// The "none" entry draws nothing and moves the camera to the Philippines-wide view; a
			// failure there is only logged.
			if (selectedType.getCode().equals("none")) {
				try {
					map.moveCamera(MapUtils.newPhilippinesUpdate(cameraPadding));
				} catch (final Exception e) {
					Logs.logError(getClass().getSimpleName(), e);
				}
			} else if (selectedIndex > 0) {
				// Entries whose type is "tile" are served as WMS tile overlays instead of GeoJSON,
				// so refresh is turned back off for them; every other type is fetched through
				// startLoad.
				if (selectedType.getType().equals("tile")) {
					if (selectedType.getCode().equals("daily_cloud")) {
						addCloudTileOverlay(selectedType.getSymbol());
					} else {
						addTileOverlay(selectedType.getSymbol());
					}
					setItemEnabled(refreshItem, false, false);
				} else {
					startLoad(selectedType);
				}
			}
		}
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		setupSpinner();
		// Created after setupSpinner, so addLabel has to wait until the options menu has been
		// built.
		iconGenerator = new IconGenerator(requireActivity());
	}

	/**
	 * The refresh item reloads the current selection; startLoad cancels any run still in flight.
	 */
	@Override
	public boolean onOptionsItemSelected(final MenuItem menuItem) {
		int itemId = menuItem.getItemId();
		if (itemId == ViewIds.menu_icon3) {
			startLoad(selectedType);
		}

		return super.onOptionsItemSelected(menuItem);
	}

	/**
	 * When the menu is rebuilt during a running load, this puts back the disabled spinner and the
	 * progress state that onPreExecute had set.
	 */
	@Override
	public void onPrepareOptionsMenu(final Menu menu) {
		super.onPrepareOptionsMenu(menu);
		if (loadTask != null
				&& loadTask.getStatus() == BackgroundTask.RUNNING) {
			setSpinnerEnabled(false);
			showProgressDelayed(true);
		}
		setItemEnabled(refreshItem, selectedIndex > 0, false);
	}

	/**
	 * Label markers map to a null event, which openReport then receives.
	 */
	@Override
	public void onInfoWindowClick(final Marker marker) {
		VolcanoEvent event = reportByMarker.get(marker);
		openReport(event);
	}

	/**
	 * Checks network first and the report URL second, so offline users get the no-internet toast
	 * even for events without a URL.
	 */
	private void openReport(final VolcanoEvent event) {
		if (!NetworkUtils.isNetworkAvailable(getContext())) {
			ToastUtils.showLongToast(this, getString(StringIds2.no_internet));
			return;
		}
		if (TextUtils2.toSafeString(event.getUrl()).length() == 0) {
			ToastUtils.showLongToast(this, getString(StringIds2.report_not_available));
			return;
		}
		// The web view receives the event title and URL with zoom support switched on.
		Bundle bundle = new Bundle();
		bundle.putString("title", event.getTitle());
		bundle.putString("url", event.getUrl());
		bundle.putBoolean("built_in_zoom", true);
		bundle.putBoolean("support_zoom", true);
		bundle.putBoolean("display_zoom_control", true);
		Intent intent = new Intent(requireActivity(), ActivityWebView.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Adds the daily cloud layer as a WMS tile overlay built from the entry's "url".
	 */
	private void addCloudTileOverlay(final String url) {
		final WmsTileProvider tileProvider = new WmsTileProvider(url, true);
		map.addTileOverlay(MapKit.newTileOverlayOptions().tileProvider(tileProvider));
	}

	/**
	 * Adds a tile-type entry as a WMS tile overlay built from the entry's "url".
	 */
	private void addTileOverlay(final String url) {
		final WmsTileProvider tileProvider = new WmsTileProvider(url, true);
		map.addTileOverlay(MapKit.newTileOverlayOptions().tileProvider(tileProvider));
	}

	/**
	 * Static, with only a weak reference to the fragment, so a pending load does not keep a
	 * destroyed fragment alive; each callback returns early once the reference is cleared.
	 */
	private static class AlertLoadTask extends BackgroundTask {

		/**
		 * Raw WeakReference, so every read casts back to IxvaDorFragment.
		 */
		private final WeakReference activityRef;
		private final AlertType alertType;

		/**
		 * The response is passed from doInBackground to onPostExecute through this field;
		 * doInBackground itself always returns null.
		 */
		private String data = null;

		AlertLoadTask(final IxvaDorFragment parent, final AlertType alertType) {
			activityRef = new WeakReference(parent);
			this.alertType = alertType;
		}

		@Override
		protected Object doInBackground() {
			// If the fragment is already gone, no request is made and data stays null.
			IxvaDorFragment activity = (IxvaDorFragment) activityRef.get();
			if (activity == null) {
				return null;
			}
			try {
				// The whole AlertType is handed over; initData filled it with the "url" as symbol,
				// the "method" as note, the headers as extras and the body fields as attributes.
				data = HttpUtils.execute(alertType);
				// throws on a null response so that it gets logged
				data.length();
			} catch (Exception e) {
				Logs.logError(getClass().getSimpleName(), e);
			}
			return null;
		}

		/**
		 * Runs before the fetch and locks the spinner so the selection cannot change while
		 * loading.
		 */
		@Override
		protected void onPreExecute() {
			IxvaDorFragment activity = (IxvaDorFragment) activityRef.get();
			if (activity == null) {
				return;
			}
			activity.setSpinnerEnabled(false);
			activity.showProgressDelayed(true);
		}

		/**
		 * Always unlocks the spinner and hides the progress indicator before looking at the
		 * result.
		 */
		@Override
		protected void onPostExecute(final Object o) {
			IxvaDorFragment activity = (IxvaDorFragment) activityRef.get();
			if (activity == null) {
				return;
			}
			activity.setSpinnerEnabled(true);
			activity.showProgressDelayed(false);
			// A null or empty response, which includes a failed or logged request, ends with the
			// "no data" toast and leaves the map cleared.
			if (TextUtils2.toSafeString(data).length() == 0) {
				ToastUtils.showLongToast(activity, activity.getString(StringIds2.no_data_available) + ". " + activity.getString(StringIds2.msg_pls_try_again));
				return;
			}
			final IxvaDorFragment finalActivity = activity;
			AlertLoadTask task = this;
			// Drawing is posted to the main looper with a 10 ms delay, so it runs as a separate
			// message after this callback returns.
			Handler handler = new Handler(Looper.getMainLooper());
			handler.postDelayed(() -> {
				task.drawData(finalActivity);
			}, 10);
		}

		/**
		 * Wraps drawFeatures so that an exception escaping it is logged rather than thrown into
		 * the posted Runnable.
		 */
		private void drawData(IxvaDorFragment finalActivity) {
			try {
				finalActivity.drawFeatures(data);
			} catch (Exception e) {
				Logs.logError(getClass().getSimpleName(), e);
			}
		}
	}

	/**
	 * Spinner entry; the TaggedRecord fields hold the code, label, URL (symbol), HTTP method
	 * (note), headers (extras) and body fields (attributes), filled by initData.
	 */
	private static class AlertType extends TaggedRecord {

		/**
		 * Either "tile" or something else; onItemSelected uses it to choose between a tile overlay
		 * and a GeoJSON load.
		 */
		private String type;

		public String getType() {
			return TextUtils2.toSafeString(type);
		}

		public void setType(String type) {
			this.type = TextUtils2.toSafeString(type);
		}
	}

	/**
	 * Spinner adapter whose drop-down rows show each AlertType's label.
	 */
	private class AlertTypeAdapter extends ArrayAdapter {
		AlertTypeAdapter(final Context context, final int resId, final ArrayList objects) {
			super(context, resId, objects);
		}

		@Override
		public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
			View row;
			// Reuses recycled rows and otherwise inflates actionbar_spinner_item; the cast below
			// requires that layout's root to be a TextView.
			if (convertView == null) {
				//noinspection ConstantConditions
				row = requireActivity().getLayoutInflater().inflate(LayoutIds.actionbar_spinner_item, parent, false);
			} else {
				row = convertView;
			}
			AlertType item = (AlertType) getItem(position);
			if (item != null) {
				((TextView) row).setText(item.getLabel());
			}
			return row;
		}
	}

	/**
	 * Builds types from the "types" array in the "gdacs" object of the links JSON; any parse error
	 * is logged and stops the loop, keeping the entries added before it.
	 */
	@Override
	protected void initData() {
		if (getActivity() == null) {
			return;
		}
		try {
			// The list is replaced before parsing, so even a failed parse leaves a non-null,
			// possibly empty list, and setupSpinner then keeps the spinner hidden.
			types = new ArrayList<AlertType>();
			JSONObject links = new JSONObject(FragmentUtils.getLinks());
			JSONObject gdacs = links.getJSONObject("gdacs");
			JSONArray array = gdacs.getJSONArray("types");
			JSONObject object;
			AlertType newType;
			JSONObject request;
			// Each entry needs "code" and a "request" with "url" and "method"; "type", "headers"
			// and "data" are optional, and a missing "type" is stored as "".
			for (int i = 0; i < array.length(); i++) {
				object = array.getJSONObject(i);
				newType = new AlertType();
				newType.setCode(object.getString("code"));
				// The label is the string resource named after the code; e.g. code "daily_cloud"
				// looks up the resource named daily_cloud.
				newType.setLabel(ResourceUtils.getStringResource(requireContext(), newType.getCode()));
				//noinspection ConstantConditions
				newType.setType(object.has("type") ? object.getString("type") : "");
				// Only the "request" object supplies URL, method, headers and body for the later
				// HTTP call.
				request = object.getJSONObject("request");
				newType.setSymbol(request.getString("url"));
				newType.setNote(request.getString("method"));
				// Headers arrive as objects with "param" and "value"; a repeated param is passed
				// to putExtra again.
				if (request.has("headers")) {
					JSONArray headers = request.getJSONArray("headers");
					for (int j = 0; j < headers.length(); j++) {
						object = headers.getJSONObject(j);
						newType.putExtra(object.getString("param"), object.getString("value"));
					}
				}
				// Each object in "data" can hold several keys, and all of them are stored as
				// attributes; a key repeated across objects is passed to putAttribute again.
				if (request.has("data")) {
					JSONArray data = request.getJSONArray("data");
					JSONObject object1;
					Iterator<String> iterator;
					String key;
					for (int j = 0; j < data.length(); j++) {
						object1 = data.getJSONObject(j);
						iterator = object1.keys();
						while (iterator.hasNext()) {
							key = iterator.next();
							newType.putAttribute(key, object1.getString(key));
						}
					}
				}
				types.add(newType);
			}
		} catch (final Exception e) {
			// Logged only; the user sees no error and the spinner shows whatever was parsed.
			Logs.logError(getClass().getSimpleName(), e);
		}
	}

	/**
	 * Wires the map once it is ready: info-window clicks, a custom balloon, zoom-based label
	 * visibility and the initial camera.
	 */
	@Override
	public void onMapsReady() {
		super.onMapsReady();
		if (map == null) {
			return;
		}
		map.setOnInfoWindowClickListener(this);
		// getInfoWindow returns a balloon only for markers that have a VolcanoEvent; label markers
		// get null.
		map.setInfoWindowAdapter(new MapClient.InfoWindowAdapter() {
			@Override
			public View getInfoWindow(Marker marker) {
				// Returns null without inflating when the fragment is no longer attached.
				if (getActivity() == null) return null;
				LayoutInflater inflater = getActivity().getLayoutInflater();
				ViewGroup gp = (ViewGroup) getActivity().getWindow().getDecorView();
				View view = inflater.inflate(LayoutIds.balloon, gp, false);
				// Looks up this marker's event in reportByMarker; a missing entry or a label
				// marker's null event skips the balloon.
				VolcanoEvent tag = reportByMarker.get(marker);
				if (tag != null) {
					TextView info = view.findViewById(ViewIds.balloon);
					StringBuilder sb = new StringBuilder();
					// The translated "from" and "to" strings become part of the MessageFormat
					// pattern, so quotes or braces in them are read as pattern syntax, while the
					// title and dates are substituted as plain arguments.
					sb.append("<b>").append("{0}").append("</b>")
							.append("<br/>").append(getString(StringIds2.from)).append(": {1}")
							.append("<br/>").append(getString(StringIds2.to)).append(": {2}");
					// The result is rendered as HTML, so the title shows in bold above the from
					// and to lines.
					MessageFormat format = new MessageFormat(sb.toString());
					String template = format.format(new Object[]{
							tag.getTitle(),
							tag.getFromDate(),
							tag.getToDate()
					});
					info.setText(ResourceUtils.fromHtmlText(template));
					return view;
				}
				return null;
			}

			@Override
			public View getInfoContents(Marker arg0) {
				return null;
			}
		});
		// Visibility is recomputed each time the camera settles, so labels appear or vanish as the
		// zoom crosses 6.
		map.setOnCameraIdleListener(() -> {
			updateMarkerVisibility();
		});
		// Starts from the default camera view until a layer's bounds move it.
		resetCamera();
	}

}

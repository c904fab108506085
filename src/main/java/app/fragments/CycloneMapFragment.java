/*
 * Shows tropical cyclone bulletins on a map, drawn from one of several configured update sources,
 * and lets the user share a snapshot of the map. initData reads the links JSON into a table of
 * sources, then picks one from a preference and stores its url and method in the fragment
 * arguments and its headers and query params in the inherited request settings. onSourceChanged
 * repeats that choice whenever the notifier reports a new source. When data arrives, onDataShown
 * clears the map and passes the raw string to the renderer for the preferred source. The renderers
 * draw markers, wind circles, track lines and, for one format, a merged buffer polygon. Marker
 * icons load asynchronously and are added on the main thread only while the same render is still
 * current.
 */
package app.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.graphics.ColorUtils;

import app.core.AppConfig;
import app.data.CycloneParser;
import events.CycloneSourceChangeNotifier;
import app.icons.IconIds;
import app.model.CycloneBulletin;
import app.model2.TaggedRecord;
import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.StringIds2;
import app.resources.ViewIds;
import app.tasks.BackgroundTask;
import app.ui.ConvexHullBuilder;
import app.ui.GeoPoint;
import app.util.FragmentUtils;
import app.util.ImageUtils;
import app.util.Logs;
import app.util.PreferenceUtils;
import app.util.ResourceUtils;
import app.util.ToastUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.MapKit;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.LatLng;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.Marker;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.data.kml.KmlLayer;

import geometry.PolygonShape;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Listens to the notifier so that a source picked elsewhere rewrites this fragment's request
 * arguments. The map, mapView, data string, task and request settings used here are inherited from
 * BaseDataFragment.
 */
public class CycloneMapFragment extends BaseDataFragment implements CycloneSourceChangeNotifier.Listener {
    /**
     * Maps each drawn marker to its bulletin so the info window can find text for it. Each render
     * replaces this map, and markers enter it only as their icons finish loading, so it can be
     * incomplete while loads are pending.
     */
    private LinkedHashMap<Marker, CycloneBulletin> alertMarkers;
    /**
     * Keys are bulletin types lowercased when stored and lowercased again at lookup, so "TD" and
     * "td" share an entry; a repeated type keeps the last URL.
     */
    private LinkedHashMap<String, String> iconUrlsByType;
    /**
     * Keyed by each source's "code" in JSON order, so a repeated code keeps the last entry. It
     * stays null until initData runs, and onSourceChanged ignores every change until then.
     */
    private LinkedHashMap<String, CycloneUpdateSource> cycloneSources;
    private final int mapType;

    public CycloneMapFragment() {
        mapType = 2;
    }

    @NonNull
    @Override
    public View onCreateView(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return this.mapView = inflater.inflate(LayoutIds.map, container, false);
    }

    @Override
    public void onViewCreated(
            @NonNull final View view,
            @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registration lasts until onDestroy rather than onDestroyView, so notifications can
        // arrive while no view exists. onSourceChanged touches only arguments and request
        // settings, never views.
        CycloneSourceChangeNotifier.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so no notification reaches the fragment once its
        // teardown runs.
        CycloneSourceChangeNotifier.getInstance().unregister(this);

        super.onDestroy();
    }

    @Override
    protected void initData() {
        // An activity is required below for the preference read and for string resources.
        if (this.getActivity() == null)
            return;

        final Bundle args = this.getArguments();
        if (args != null && args.containsKey("url") && cycloneSources != null)
            // Already initialized. A page restored with its saved arguments builds its sources again.
            return;

        // Built anew on each pass, so a source dropped from the links JSON disappears rather than
        // lingering.
        cycloneSources = new LinkedHashMap<>();

        try {
            // The links JSON must hold a "cyclone_update" array and a "bagong_pagasa_resources"
            // array. A missing array or field throws, and the catch below logs it. setArguments
            // then never runs, so the arguments keep their old values, although headers and params
            // may already have been set.
            JSONObject json = new JSONObject(FragmentUtils.getLinks());
            JSONArray items = json.getJSONArray("cyclone_update");
            for (int i = 0; i < items.length(); ++i) {
                JSONObject item = items.getJSONObject(i);
                // Each item needs "code", "name", "request.url" and "request.method", because
                // getString throws when any is absent; "headers" and "data" are optional arrays of
                // param and value pairs.
                CycloneUpdateSource updateSource = new CycloneUpdateSource();
                updateSource.code2 = item.getString("code");
                updateSource.name = item.getString("name");
                JSONObject request = item.getJSONObject("request");
                updateSource.setSymbol(request.getString("url"));
                updateSource.setNote(request.getString("method"));
                if (request.has("headers")) {
                    JSONArray httpHeaderPairs = request.getJSONArray("headers");
                    for (int j = 0; j < httpHeaderPairs.length(); ++j) {
                        JSONObject httpHeaderPair = httpHeaderPairs.getJSONObject(j);
                        // Header pairs go through putExtra and are read back through getExtras for
                        // setHeaders, while "data" pairs go into getAttributes for setQueryParams.
                        // A repeated param keeps its last value.
                        updateSource.putExtra(httpHeaderPair.getString("param"), httpHeaderPair.getString("value"));
                    }
                }
                if (request.has("data")) {
                    JSONArray httpRequestPairs = request.getJSONArray("data");
                    for (int j = 0; j < httpRequestPairs.length(); ++j) {
                        JSONObject httpRequestPair = httpRequestPairs.getJSONObject(j);
                        updateSource.getAttributes().put(httpRequestPair.getString("param"), httpRequestPair.getString("value"));
                    }
                }
                cycloneSources.put(updateSource.code2, updateSource);
            }

            Bundle cycloneArgs = new Bundle();
            // The default is the bagong_pagasa string, so a fresh install with no stored
            // preference uses the "bagong_pagasa" source.
            String source = PreferenceUtils.getString(getActivity(), "pref_source_cyclone_update", getString(StringIds2.cyclone_update_source_bagong_pagasa));
            CycloneUpdateSource selectedSource = null;
            // The stored value is compared with localized resource strings. Any value that matches
            // none of the three named sources falls through to the "noah" entry.
            if (source.equals(getString(StringIds2.cyclone_update_source_pagasa))) {
                selectedSource = cycloneSources.get("pagasa");
                if (selectedSource != null) {
                    cycloneArgs.putString("url", selectedSource.getSymbol());
                    cycloneArgs.putString("method", selectedSource.getNote());
                }
            } else if (source.equals(getString(StringIds2.cyclone_update_source_bagong_pagasa))) {
                selectedSource = cycloneSources.get("bagong_pagasa");
                if (selectedSource != null) {
                    cycloneArgs.putString("url", selectedSource.getSymbol());
                    cycloneArgs.putString("method", selectedSource.getNote());
                }
            } else if (source.equals(getString(StringIds2.cyclone_update_source_google))) {
                // For "google", and for "noah" below, only a url is put. No "method" key goes into
                // cycloneArgs for these.
                selectedSource = cycloneSources.get("google");
                if (selectedSource != null) {
                    cycloneArgs.putString("url", selectedSource.getSymbol());
                }
            } else {
                selectedSource = cycloneSources.get("noah");
                if (selectedSource != null) {
                    cycloneArgs.putString("url", selectedSource.getSymbol());
                }
            }

            // When the chosen code is absent from the JSON, nothing is put into cycloneArgs and
            // the headers and params already set stay unchanged.
            if (selectedSource != null) {
                setHeaders(selectedSource.getExtras());
                setQueryParams(selectedSource.getAttributes());
            }

            // Icon URLs by bulletin type, used for the Bagong PAGASA markers.
            iconUrlsByType = new LinkedHashMap<>();
            JSONArray resources = json.getJSONArray("bagong_pagasa_resources");
            for (int i = 0; i < resources.length(); i++) {
                JSONObject item = resources.getJSONObject(i);
                iconUrlsByType.put(item.getString("type").toLowerCase(), item.getString("url"));
            }

            // Merging into the existing arguments keeps their other keys. putAll overwrites "url"
            // and "method" only when cycloneArgs holds them, so an older "method" survives a
            // switch to "google" or "noah" here.
            Bundle arguments = getArguments();
            if (arguments == null)
                arguments = new Bundle();
            arguments.putAll(cycloneArgs);
            setArguments(arguments);
        } catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }
    }

    @Override
    public void onMapsReady() {
        super.onMapsReady();

        // Without a map there is nothing to position, so the camera reset is skipped.
        if (map == null)
            return;

        resetCamera();
    }

    @Override
    protected void onDataShown() {
        // Not being attached would make getString and requireActivity below throw.
        if (!isAdded())
            return;

        MapClient map = getMap();
        if (map == null)
            return;

        // Clearing removes every marker, circle, line, polygon and KML overlay from the previous
        // render. showRoute then redraws whatever the base class draws, before the bulletins go on
        // top.
        map.clear();

        showRoute();
        if (this.getActivity() != null) {
            // A new adapter is installed on each data show and replaces the previous one. Its
            // lookups go through the alertMarkers field, so they always see the current render's
            // map.
            map.setInfoWindowAdapter(new MapClient.InfoWindowAdapter() {
                @Override
                public View getInfoWindow(@NonNull final Marker marker) {
                    // The decor view is passed only to supply layout params, and attachToRoot is
                    // false, so the balloon is not added to the window.
                    View balloon = CycloneMapFragment.this.requireActivity().getLayoutInflater().inflate(LayoutIds.balloon, (ViewGroup) CycloneMapFragment.this.requireActivity().getWindow().getDecorView(), false);

                    // A marker that isn't in alertMarkers, such as one a KML layer added, gets the
                    // bare balloon layout with no text set.
                    CycloneBulletin alert = alertMarkers != null ? alertMarkers.get(marker) : null;
                    if (alert != null) {
                        StringBuilder message = new StringBuilder();
                        message.append("<strong>")
                                .append(alert.getType())
                                .append(" ")
                                .append(alert.getName())
                                .append("</strong><br/>");
                        // The full date-time is shown when present, otherwise just the date.
                        message.append(alert.getDateTime().length() > 0 ? alert.getDateTime() : alert.getDate());
                        // A location text wins over coordinates. Coordinates appear only when both
                        // latitude and longitude are above zero, so a point with a zero or
                        // negative value shows neither line.
                        if (alert.getLocation().length() > 0)
                            message.append("<br/>")
                                    .append(alert.getLocation());
                        else if (alert.getLatitude() > 0 && alert.getLongitude() > 0)
                            message.append("<br/>")
                                    .append(getString(StringIds2.coordinates))
                                    .append(": ")
                                    .append(alert.getLatitude())
                                    .append(", ")
                                    .append(alert.getLongitude());
                        // Both empty and "0" mean no reading. The kph string is appended directly,
                        // so gustiness "120" gives the gustiness label, ": 120", and then the kph
                        // text.
                        if (alert.getGustiness().length() > 0 && (!alert.getGustiness().equals("0")))
                            message.append("<br/>")
                                    .append(getString(StringIds2.gustiness))
                                    .append(": ")
                                    .append(alert.getGustiness())
                                    .append(getString(StringIds2.kph));
                        if (alert.getMaxWindSpeed().length() > 0 && (!alert.getMaxWindSpeed().equals("0")))
                            message.append("<br/>")
                                    .append(getString(StringIds2.max_wind_speed))
                                    .append(": ")
                                    .append(alert.getMaxWindSpeed())
                                    .append(getString(StringIds2.kph));

                        TextView tv = balloon.findViewById(ViewIds.balloon);
                        // fromHtmlText turns the strong and br tags into styled text and line
                        // breaks.
                        tv.setText(ResourceUtils.fromHtmlText(message.toString()));
                    }

                    return balloon;
                }

                @Override
                public View getInfoContents(@NonNull Marker marker) {
                    // default implementation
                    return null;
                }
            });
        }


        // Dispatch follows the stored preference, not the arguments. A value matching none of the
        // three renderers, which includes the fallthrough that initData maps to "noah", leaves
        // only what showRoute drew.
        final String source = PreferenceUtils.getString(getActivity(), "pref_source_cyclone_update", getString(StringIds2.cyclone_update_source_bagong_pagasa));
        if (source.equals(getString(StringIds2.cyclone_update_source_pagasa)))
            renderPagasaAlerts(getDataString());
        else if (source.equals(getString(StringIds2.cyclone_update_source_bagong_pagasa)))
            renderBagongPagasaAlerts(getDataString());
        else if (source.equals(getString(StringIds2.cyclone_update_source_google)))
            renderGoogleKml(getDataString());
    }

    private void renderGoogleKml(@NonNull String data) {
        try {
            // The string is turned into bytes with the platform default charset and parsed as KML.
            // Malformed input throws, the error is logged, and the map keeps the showRoute output.
            KmlLayer layer = new KmlLayer(map, new ByteArrayInputStream(data.getBytes()), getContext());
            layer.addLayerToMap();
            // showRoute runs a second time here, after the KML layer has been added.
            showRoute();
        } catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }
    }

    private void renderPagasaAlerts(@NonNull String data) {
        if (this.getActivity() == null)
            return;

        try {
            // Bulletins come grouped by key, in the parser's insertion order. Each group is drawn
            // as its own track, in list order and unsorted here.
            LinkedHashMap<String, ArrayList<CycloneBulletin>> alerts = CycloneParser.parseCycloneResult(data);
            // alertMarkers is replaced with an empty map because onDataShown has just cleared the
            // map. Stale Marker keys would otherwise keep pointing at bulletins that are no longer
            // drawn, and icons of an earlier run still loading see that their map was replaced.
            alertMarkers = new LinkedHashMap<>();
            final LinkedHashMap<Marker, CycloneBulletin> currentMarkers = alertMarkers;

            for (final String key : alerts.keySet()) {
                final ArrayList<CycloneBulletin> infos = alerts.get(key);
                if (infos == null || infos.isEmpty())
                    continue;

                ArrayList<LatLng> points = new ArrayList<>();
                for (final CycloneBulletin info : infos) {
                    // The options are built now, but the marker is added only once its icon loads.
                    // A failed load therefore adds no marker for that bulletin, while its circle
                    // and track point are still drawn.
                    Marker.Options mo = MapKit.newMarkerOptions();
                    mo.position(MapKit.newLatLng(info.getLatitude(), info.getLongitude()));
                    mo.anchor(0.5f, 0.5f);
                    // submit() starts the load without a view target. The request is tied to the
                    // activity's lifecycle through Glide.with.
                    Glide.with(getActivity())
                            .asBitmap()
                            .load(info.getIconUrl())
                            .listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object o, @NonNull Target<Bitmap> glideTarget, boolean b) {
                                    // Returning false leaves failure handling to Glide, and no
                                    // marker is added.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(@NonNull Bitmap bitmap, @NonNull Object o, Target<Bitmap> glideTarget, @NonNull DataSource dataSource, boolean b) {
                                    Handler mainHandler = new Handler(Looper.getMainLooper());
                                    mainHandler.post(() -> addMarker(bitmap, mo, info));
                                    return false;
                                }

                                private void addMarker(Bitmap d, Marker.Options mo, CycloneBulletin info) {
                                    // The identity check drops icons from an older render whose
                                    // alertMarkers has since been replaced. A null context means
                                    // the fragment has been detached.
                                    if (CycloneMapFragment.this.getContext() != null && alertMarkers == currentMarkers) {
                                        // This converts 18 dp to pixels, rounding half up: density
                                        // 2.0 gives 36.5, which truncates to 36, and density 1.5
                                        // gives 27.5, which becomes 27.
                                        int px = (int) (18 * CycloneMapFragment.this.getContext().getResources().getDisplayMetrics().density + 0.5f);
                                        Bitmap resized = Bitmap.createScaledBitmap(d, px, px, true);
                                        mo.icon(MapKit.getBitmapDescriptorFactory().fromBitmap(resized));
                                        Marker marker = map.addMarker(mo);
                                        alertMarkers.put(marker, info);
                                    }
                                }
                            })
                            .submit();
                    if (info.getRadius() > 0) {
                        try {
                            final String colorName = info.getColorName();
                            int rid = 0;
                            // A name without "#" is first looked up as a color resource. If that
                            // lookup fails or returns 0, Color.parseColor is used instead; it
                            // throws on unknown names, and the outer catch then skips only this
                            // circle.
                            if (!colorName.contains("#")) {
                                try {
                                    rid = ResourceUtils.getColorResId(getActivity(), colorName);
                                } catch (Exception e) {
                                    Logs.logError(getClass().getSimpleName(), e);
                                }
                            }
                            final int color = rid > 0 ? ContextCompat.getColor(getActivity(), rid) : Color.parseColor(colorName);

                            // The fill alpha is 75 of 255, about 29 percent opacity. getRadius is
                            // taken as kilometers, so a radius of 150 becomes 150000 meters.
                            map.addCircle(
                                            MapKit.newCircleOptions()
                                                    .strokeWidth(2)
                                                    .strokeColor(ContextCompat.getColor(requireContext(), ColorRes.holo_blue))
                                                    .fillColor(ColorUtils.setAlphaComponent(color, 75))
                                                    .center(MapKit.newLatLng(info.getLatitude(), info.getLongitude()))
                                                    .radius(info.getRadius() * 1000)    // in meters
                            );
                        } catch (Exception e) {
                            Logs.logError(getClass().getSimpleName(), e);
                        }
                    }
                    // The track point is added even when the icon load later fails.
                    points.add(MapKit.newLatLng(info.getLatitude(), info.getLongitude()));
                }

                // A group with a single bulletin still gets a one-point polyline.
                if (points.size() > 0) {
                    map.addPolyline(
                            MapKit.newPolylineOptions()
                                    .width(2)
                                    .color(ContextCompat.getColor(requireContext(), ColorRes.holo_blue))
                                    .addAll(points)
                    );
                }

                // This is written once per group, inside the loop, but it joins the whole alerts
                // map, so every pass stores the same value.
                PreferenceUtils.putString(getActivity(), "cyclone_alert_last", CycloneParser.joinCycloneKeys(alerts));
            }
        } catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }
    }

    private void renderBagongPagasaAlerts(@NonNull String data) {
        if (this.getActivity() == null)
            return;

        try {
            // The input is parsed as an array format this time, into the same grouped shape.
            LinkedHashMap<String, ArrayList<CycloneBulletin>> alerts = CycloneParser.parseCycloneArray(data);
            // Replaced for the same reason as in renderPagasaAlerts: stale markers and
            // still-loading icons from an earlier run must not land in the new map.
            alertMarkers = new LinkedHashMap<>();
            final LinkedHashMap<Marker, CycloneBulletin> currentMarkers = alertMarkers;

            for (final String key : alerts.keySet()) {
                final ArrayList<CycloneBulletin> infos = alerts.get(key);
                if (infos == null || infos.isEmpty())
                    continue;

                // Sort cyclone bulletins by date
                try {
                    // Sorting is ascending by the "yyyy-MM-dd HH:mm" date-time in the default
                    // locale. The order decides the track line's direction, which bulletin counts
                    // as the eye, and which circles are paired in the buffer.
                    Collections.sort(infos, new Comparator<CycloneBulletin>() {
                        final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

                        private int compareByDate(CycloneBulletin src, CycloneBulletin target) {
                            try {
                                // A parse failure on either side returns -1. requireNonNull guards
                                // the first parse; a null second parse makes compareTo throw,
                                // which is also caught. If the sort itself throws, it is logged
                                // below and drawing continues with the list as it stands.
                                return Objects.requireNonNull(dateFormat.parse(src.getDateTime())).compareTo(dateFormat.parse(target.getDateTime()));
                            } catch (Exception e) {
                                return -1;
                            }
                        }

                        @Override
                        public int compare(CycloneBulletin src, CycloneBulletin target) {
                            return compareByDate(src, target);
                        }
                    });
                } catch (Exception e) {
                    Logs.logError(getClass().getSimpleName(), e);
                }

                ArrayList<LatLng> points = new ArrayList<>();
                for (final CycloneBulletin info : infos) {
                    Marker.Options mo = MapKit.newMarkerOptions();
                    mo.position(MapKit.newLatLng(info.getLatitude(), info.getLongitude()));
                    mo.anchor(0.5f, 0.5f);
                    Glide.with(getActivity())
                            .asBitmap()
                            .load(iconUrlsByType.get(info.getType().toLowerCase()))
                            .listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object o, @NonNull Target<Bitmap> glideTarget, boolean b) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(@NonNull Bitmap bitmap, @NonNull Object o, Target<Bitmap> glideTarget, @NonNull DataSource dataSource, boolean b) {
                                    // Posting to the main looper keeps map.addMarker and the
                                    // alertMarkers update on the main thread, whatever thread
                                    // invokes onResourceReady. Markers therefore appear, and enter
                                    // alertMarkers, only after this method has returned.
                                    Handler mainHandler = new Handler(Looper.getMainLooper());
                                    mainHandler.post(() -> addMarker(bitmap, mo, info));
                                    return false;
                                }

                                private void addMarker(Bitmap d, Marker.Options mo, CycloneBulletin info) {
                                    if (CycloneMapFragment.this.getContext() != null && alertMarkers == currentMarkers) {
                                        // The icon is 20 dp here, slightly larger than in the
                                        // other renderer; density 2.625 gives 52.5 + 0.5, which is
                                        // 53 px.
                                        int px = (int) (20 * CycloneMapFragment.this.getContext().getResources().getDisplayMetrics().density + 0.5f);
                                        Bitmap resized = Bitmap.createScaledBitmap(d, px, px, true);
                                        mo.icon(MapKit.getBitmapDescriptorFactory().fromBitmap(resized));
                                        Marker marker = map.addMarker(mo);
                                        alertMarkers.put(marker, info);
                                    }
                                }
                            })
                            .submit();

                    if (info.getRadius() > 0) {
                        try {
                            final String colorName = info.getColorName();
                            int color;
                            // A null color name falls back to the blue resource. A non-null name
                            // follows the same resource-then-parse rule as the other renderer.
                            if (colorName != null) {
                                int rid = 0;
                                if (!colorName.contains("#")) {
                                    try {
                                        rid = ResourceUtils.getColorResId(getActivity(), colorName);
                                    } catch (Exception e) {
                                        Logs.logError(getClass().getSimpleName(), e);
                                    }
                                }
                                color = rid > 0 ? ContextCompat.getColor(getActivity(), rid) : Color.parseColor(colorName);
                            } else
                                color = ContextCompat.getColor(requireContext(), ColorRes.blue);

                            // Draw the cyclone area
                            if (!info.getType().equals("AA"))
                                map.addCircle(
                                                MapKit.newCircleOptions()
                                                        .strokeWidth(2)
                                                        .strokeColor(ContextCompat.getColor(requireContext(), ColorRes.holo_blue))
                                                        .fillColor(ColorUtils.setAlphaComponent(color, 75))
                                                        .center(MapKit.newLatLng(info.getLatitude(), info.getLongitude()))
                                                        .radius(info.getRadius() * 1000)    // in meters
                                );
                        } catch (Exception e) {
                            Logs.logError(getClass().getSimpleName(), e);
                        }
                    }
                    points.add(MapKit.newLatLng(info.getLatitude(), info.getLongitude()));
                }

                if (points.size() > 0) {
                    map.addPolyline(
                            MapKit.newPolylineOptions()
                                    .width(2)
                                    .color(ContextCompat.getColor(requireContext(), ColorRes.holo_blue))
                                    .addAll(points)
                    );
                }

                // Draw the cyclone "buffer" area.
                ArrayList<CycloneBulletin> mergings = new ArrayList<>();
                // The eye ends up as the last bulletin without a positive radius in sorted order.
                // mergings keeps the sorted order of those that have one.
                CycloneBulletin eye = null;
                for (final CycloneBulletin info : infos) {
                    if (info.getRadius() > 0) {
                        // bulletin with a wind radius
                        mergings.add(info);
                    } else {
                        // save the eye for later
                        eye = info;
                    }
                }
                // An empty mergings list yields an empty list, so no polygon is drawn.
                ArrayList<LatLng> buffer = buildBufferPolygon(mergings, eye);

                // The fill alpha is 70 of 255, and stroke width 0 leaves only the fill visible.
                if (!buffer.isEmpty())
                    map.addPolygon(
                            MapKit.newPolygonOptions()
                                    .fillColor(ColorUtils.setAlphaComponent(Color.parseColor("#3498db"), 70))
                                    .strokeWidth(0)
                                    .strokeColor(Color.parseColor("#3498db"))
                                    .addAll(buffer)
                    );

                // Unlike the other renderer, which joins keys, this one stores joined bulletin
                // names. It likewise rewrites the same value on every group.
                PreferenceUtils.putString(getActivity(), "cyclone_alert_last", CycloneParser.joinCycloneNames(alerts));
            }
        } catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }
    }

    /**
     * Each GeoPoint holds longitude as x and latitude as y. The points are passed to setRange in
     * hull order.
     */
    private PolygonShape toPolygonShape(@NonNull final Iterable<GeoPoint> points) {
        PolygonShape shape = new PolygonShape();
        for (final GeoPoint p : points)
            shape.setRange(p.getXCoord(), p.getYCoord());

        return shape;
    }

    /**
     * A null shape, which mergeAreas returns for no areas, gives an empty list. weightAt is read
     * as latitude and valueAt as longitude.
     */
    private ArrayList<LatLng> toLatLngList(@Nullable final PolygonShape shape) {
        ArrayList<LatLng> result = new ArrayList<>();
        if (shape != null)
            for (int i = 0; i < shape.size(); ++i)
                result.add(MapKit.newLatLng(shape.weightAt(i), shape.valueAt(i)));

        return result;
    }

    @NonNull
    private ArrayList<LatLng> buildBufferPolygon(@NonNull final ArrayList<CycloneBulletin> bulletins, final CycloneBulletin eye) {
        final double ANGLE_STEP = 5;
        Iterable<GeoPoint> vertices;

        // Create a list of geo points around the cyclone bulletins.
        ArrayList<PolygonShape> areas = new ArrayList<>();
        for (int i = 0; i < bulletins.size(); ++i) {
            CycloneBulletin target = bulletins.get(i);
            ArrayList<GeoPoint> polygon = new ArrayList<>();

            // Angles run 0, 5, ..., 360, which is 73 steps of two points each, so 146 points go
            // into each hull (73 for a first bulletin without an eye). 360 % 360 repeats the 0
            // point, and the convex hull absorbs the duplicate.
            for (double ang = 0d; ang <= 360; ang += ANGLE_STEP) {
                if (i == 0) {
                    // First bulletin, use the eye; without one the area is the first circle alone.
                    if (eye != null)
                        polygon.add(new GeoPoint(eye.getLongitude(), eye.getLatitude()));
                } else {
                    // Use the previous bulletin as a starting point.
                    CycloneBulletin base = bulletins.get(i - 1);
                    double[] eq = destinationPoint(base.getLatitude(), base.getLongitude(), base.getRadius(), ang % 360);
                    polygon.add(new GeoPoint(eq[1], eq[0]));
                }
                double[] eq = destinationPoint(target.getLatitude(), target.getLongitude(), target.getRadius(), ang % 360);
                polygon.add(new GeoPoint(eq[1], eq[0]));
            }

            // The hull treats longitude and latitude as plane coordinates, with no spherical
            // correction.
            vertices = new ConvexHullBuilder(polygon).build();
            areas.add(toPolygonShape(vertices));
        }

        // Merge all the areas.
        return toLatLngList(mergeAreas(areas));
    }

    @Nullable
    private PolygonShape mergeAreas(@NonNull final ArrayList<PolygonShape> areas) {
        // No areas gives null and one area gives itself. Otherwise areas fold left to right
        // through merge, whose result is cast back to PolygonShape.
        PolygonShape current = null;

        if (!areas.isEmpty())
            current = areas.get(0);
        for (int i = 1; i < areas.size(); ++i)
            current = (PolygonShape) current.merge(areas.get(i));

        return current;
    }

    // Returns {latitude, longitude} in degrees of the point at the given distance and bearing.
    private double[] destinationPoint(final double latt, final double lngg, final double distanceKm, final double bearing) {
        // This is the spherical destination formula. From (0, 0) at 111.32 km, a is about 0.017453
        // rad: bearing 0 gives about {1.0, 0.0} and bearing 90 gives about {0.0, 1.0}.
        double lat = latt * (Math.PI / 180);
        double lng = lngg * (Math.PI / 180);
        double ang = bearing * (Math.PI / 180);
        // Distances share the kilometer unit of getRadius, which callers pass as distanceKm.
        final double R = 6378.14;   // Earth's radius in kilometers.
        final double a = distanceKm / R;

        final double lat2 = Math.asin(
                Math.sin(lat) * Math.cos(a)
                        +
                        Math.cos(lat) * Math.sin(a) * Math.cos(ang)
        );
        // The result isn't wrapped to the -180..180 range, so moving 1° east from longitude 179.5
        // returns 180.5.
        final double lng2 = lng
                +
                Math.atan2(
                        Math.sin(ang) * Math.sin(a) * Math.cos(lat),
                        Math.cos(a) - Math.sin(lat) * Math.sin(lat2)
                );

        double[] result = new double[2];
        result[0] = lat2 * (180 / Math.PI);
        result[1] = lng2 * (180 / Math.PI);

        return result;
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull final Menu menu) {
        super.onPrepareOptionsMenu(menu);

        BackgroundTask task = getTask();
        // While the background task runs, the progress indicator is shown again each time the menu
        // is prepared.
        if (task != null && task.getStatus() == BackgroundTask.RUNNING)
            showProgressDelayed(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull final Menu menu, @NonNull final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // share
        MenuItem menuItem = menu.findItem(ViewIds.menu_icon1);
        // Both share items are forced visible and enabled, whatever the inherited menu setup did.
        menuItem.setEnabled(true);
        menuItem.setVisible(true);
        ImageUtils.setIcon(this, IconIds.share_solid, 20, true, false, menuItem);

        // share, alternative way
        menuItem = menu.findItem(ViewIds.menu_icon2);
        menuItem.setEnabled(true);
        menuItem.setVisible(true);
        ImageUtils.setIcon(this, IconIds.share_alt_solid, 18, true, false, menuItem);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == ViewIds.menu_icon1) {
            // Without a client able to show photo content, a toast explains why and the tap is
            // consumed.
            if (!ShareDialog.canShow(SharePhotoContent.class)) {
                ToastUtils.showLongToast(this, getString(StringIds2.facebook_app_must_be_installed));
                return true;
            }

            if (map == null) {
                return true;
            }

            // The snapshot starts on a later main-loop turn, after this menu callback has
            // returned.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(this::takeSnapshotAndShare);
        } else if (item.getItemId() == ViewIds.menu_icon2) {
            if (map == null) {
                return true;
            }

            // Take snapshot (Alternative Way).
            map.snapshot(bitmap -> {
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(() -> saveAndShareImage(bitmap));
            });
        }

        // Both share branches still return whatever the superclass returns once their work is
        // queued.
        return super.onOptionsItemSelected(item);
    }

    private void takeSnapshotAndShare() {
        // map was checked for null in onOptionsItemSelected before this was posted.
        map.snapshot(this::shareSnapshot);
    }

    private void shareSnapshot(final Bitmap bitmap) {
        // Share the map snapshot as a photo with a caption.
        final SharePhoto sp = new SharePhoto.Builder()
                .setBitmap(bitmap)
                .setCaption(this.getString(StringIds2.share_message) + " " + AppConfig.getInstance().getLink())
                .build();

        // Associate a hashtag with content.
        final SharePhotoContent.Builder spca = new SharePhotoContent.Builder();
        spca.addPhoto(sp);
        final ShareHashtag.Builder sha = new ShareHashtag.Builder();
        sha.setHashtag("#WeatherPH");
        spca.setShareHashtag(sha.build());
        final SharePhotoContent content = spca.build();

        // The dialog is bound to this fragment and shows the photo with its hashtag.
        ShareDialog bn = new ShareDialog(this);
        bn.show(content);
    }

    private void saveAndShareImage(final Bitmap bitmap) {
        try {
            // The same cache path is overwritten on every share. getUriForFile throws if the file
            // lies outside the paths configured for the provider authority, and the catch logs
            // that.
            File file = new File(requireContext().getCacheDir(), "images");
            file.mkdirs();  // ignore the result if folder already exists.
            FileOutputStream stream = new FileOutputStream(file + "/" + "snapshot.png");
            // A null bitmap still leaves an empty file, which is shared anyway.
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }

            stream.close();

            File imagePath = new File(requireContext().getCacheDir(), "images");
            File newFile = new File(imagePath, "snapshot.png");
            Uri contentUri = FileProvider.getUriForFile(requireContext(), "org.evdavan.phivolcs.fileprovider", newFile);

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(StringIds2.app_name));
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(StringIds2.share_message) + " " + AppConfig.getInstance().getLink() + " #WeatherPH");
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);

            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read the image file
            shareIntent.setDataAndType(contentUri, requireActivity().getContentResolver().getType(contentUri));

            // A chooser lets the user pick the receiving app; a failure to start it is caught and
            // logged.
            startActivity(Intent.createChooser(shareIntent, getString(StringIds2.share)));
        } catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }
    }

    @Override
    public void onSourceChanged(String source) {
        // Changes that arrive before initData has built the sources are ignored.
        if (cycloneSources == null) {
            return;
        }

        final Bundle args = this.getArguments();
        // The arguments bundle is changed in place, so no setArguments call is needed. This method
        // doesn't reload or redraw; it only updates request settings.
        if (args == null) {
            return;
        }

        // This is the same mapping as in initData: three named sources, and "noah" for anything
        // else.
        if (source.equals(getString(StringIds2.cyclone_update_source_pagasa))) {
            CycloneUpdateSource sourceObject = cycloneSources.get("pagasa");
            if (sourceObject != null) {
                args.putString("url", sourceObject.getSymbol());
                args.putString("method", sourceObject.getNote());
                setHeaders(sourceObject.getExtras());
                setQueryParams(sourceObject.getAttributes());
            }
        } else if (source.equals(getString(StringIds2.cyclone_update_source_bagong_pagasa))) {
            CycloneUpdateSource sourceObject = cycloneSources.get("bagong_pagasa");
            if (sourceObject != null) {
                args.putString("url", sourceObject.getSymbol());
                args.putString("method", sourceObject.getNote());
                setHeaders(sourceObject.getExtras());
                setQueryParams(sourceObject.getAttributes());
            }
        } else if (source.equals(getString(StringIds2.cyclone_update_source_google))) {
            CycloneUpdateSource sourceObject = cycloneSources.get("google");
            if (sourceObject != null) {
                args.putString("url", sourceObject.getSymbol());
                // Here "method" is removed, so no method left from an earlier source stays with
                // this one.
                args.remove("method");
                setHeaders(sourceObject.getExtras());
                setQueryParams(sourceObject.getAttributes());
            }
        } else {
            CycloneUpdateSource sourceObject = cycloneSources.get("noah");
            if (sourceObject != null) {
                args.putString("url", sourceObject.getSymbol());
                args.remove("method");
                setHeaders(sourceObject.getExtras());
                setQueryParams(sourceObject.getAttributes());
            }
        }
    }

    /**
     * One configured update source. code2 is its lookup key, name is its display text, and the
     * url, method, headers and params are held through the inherited members set in initData.
     */
    private static class CycloneUpdateSource extends TaggedRecord {
        String code2;
        String name;

        @NonNull
        @Override
        public String toString() {
            // Returns the JSON "name", never null here because getString throws when it is
            // missing.
            return name;
        }
    }
}

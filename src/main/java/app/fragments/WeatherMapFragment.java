/*
 * Shows weather readings from a chosen station source as clustered markers on a map. initData
 * builds the list of sources from a JSON links document, keyed by the remote config value
 * weather_station_to_use, and onCreateOptionsMenu hands that list to an action-bar spinner.
 * Picking an entry or tapping refresh runs a LoadStationsTask, which fetches and parses readings
 * in doInBackground, copies them into StationMarker objects and installs them for showMarkers.
 * showMarkers rebuilds the ClusterManager, icon generator and renderer on each load. A marker tap
 * stores its reading in selectedMarker so that StationInfoAdapter can build the balloon text.
 */
package app.fragments;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.MapKit;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.CameraPosition;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.LatLng;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.Marker;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering.Cluster;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering.ClusterItem;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering.ClusterManager;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering.view.DefaultClusterRenderer;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.ui.IconGenerator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Future;

import org.evdavan.phivolcs.lib.R;
import org.evdavan.phivolcs.lib.util.comp.ClickableSameItemSpinner;
import org.json.JSONArray;
import org.json.JSONObject;

import app.resources.LayoutIds;
import app.resources.StringIds2;
import app.resources.ViewIds;

import app.icons.IconIds;

import app.data.DataParser;

import app.http.HttpUtils;

import app.model2.TaggedRecord;

import app.util.FragmentUtils;
import app.util.ImageUtils;
import app.util.Logs;
import app.util.NetworkUtils;
import app.util.ResourceUtils;
import app.util.TextUtils2;
import app.util.ToastUtils;

import services.RemoteConfigHelper;

import app.records.SiteReading;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import app.tasks.BackgroundTask;

/**
 * Raw List, ClusterManager and renderer types are used throughout, so element types are enforced
 * only by the casts at each use site.
 */
@SuppressWarnings("rawtypes")
public class WeatherMapFragment extends BaseMapFragment
    implements ClusterManager.OnClusterItemClickListener<WeatherMapFragment.StationMarker>,
    MapClient.OnInfoWindowClickListener, ClickableSameItemSpinner.OnItemSelectedListener {

    /**
     * Replaced on every showMarkers call; the map's camera-idle and marker-click listeners point
     * at whichever instance was created last.
     */
    private ClusterManager clusterManager;
    /**
     * Set up per marker type in showMarkers and read by StationRenderer when it builds each
     * single-reading icon from the reading's value.
     */
    private IconGenerator iconGenerator;
    /**
     * Spinner choice whose code, request method, url, headers and body parameters drive
     * LoadStationsTask; null until the first selection.
     */
    private TaggedRecord selectedStation;
    /**
     * StationMarker items from the latest load that produced a list; replaced in
     * LoadStationsTask.onPostExecute and added to the cluster manager in showMarkers.
     */
    private List markers;
    /**
     * TaggedRecord sources built by initData; the spinner's ArrayAdapter is given this same list.
     */
    private List stations;
    /**
     * Kept with loadFuture so refreshStations and onDestroy can cancel a running load before
     * starting another or tearing down.
     */
    private LoadStationsTask loadTask;
    /**
     * Set by onClusterItemClick before the info window is built; StationInfoAdapter reads this
     * instead of the Marker argument it receives.
     */
    private StationMarker selectedMarker;
    private Future loadFuture;

    /**
     * A SiteReading that the clustering library can place: its position comes from the reading's
     * coordinates, and title and snippet are null.
     */
    static class StationMarker extends SiteReading implements ClusterItem {

        @Override
        public LatLng getPosition() {
            return MapKit.newLatLng(getLatitude(), getLongitude());
        }

        @Override
        public String getTitle() {
            return null;
        }

        @Override
        public String getSnippet() {
            return null;
        }

        /**
         * Copies each listed field from a parsed reading into the new marker; a field not listed
         * here stays unset on the marker and never reaches the renderer or balloon.
         */
        void copyFrom(SiteReading o) {
            this.setLightningType(o.getLightningType());
            this.setImageUrl(o.getImageUrl());
            this.setFlashType(o.getFlashType());
            this.setDatetime(o.getDatetime());
            this.setAmplitude(o.getAmplitude());
            this.setName(o.getName());
            this.setDescription(o.getDescription());
            this.setValue(o.getValue());
            this.setType(o.getType());
            this.setLatitude(o.getLatitude());
            this.setLongitude(o.getLongitude());
        }

    }

    /**
     * Supplies a complete custom balloon from getInfoWindow; getInfoContents returns null.
     */
    private class StationInfoAdapter implements MapClient.InfoWindowAdapter {

        @Override
        public View getInfoWindow(Marker marker) {
            // The decor view is passed only so the layout gets parent layout parameters;
            // attachToRoot is false, so the balloon is not added to the window.
            final View view = requireActivity().getLayoutInflater().inflate(LayoutIds.balloon, (ViewGroup) requireActivity().getWindow().getDecorView(), false);
            try {
                final TextView textView = (TextView) view.findViewById(ViewIds.balloon);
                // Lightning readings list type, amplitude, flash type and time; any other type
                // lists bold name, description, a readable type and value. Both are built as HTML
                // so fromHtmlText renders the line breaks and styling.
                if (selectedMarker.getType().equals("lightning")) {
                    final String htmlBuilder = getString(StringIds2.lightning_type) +
                        ": " +
                        TextUtils2.toSafeString(selectedMarker.getLightningType()) +
                        "<br/>" +
                        getString(StringIds2.amplitude) +
                        ": " +
                        TextUtils2.toSafeString(selectedMarker.getAmplitude()) +
                        "<br/>" +
                        getString(StringIds2.flash_type) +
                        ": " +
                        TextUtils2.toSafeString(selectedMarker.getFlashType()) +
                        "<br/>" +
                        getString(StringIds2.datetime) +
                        ": " +
                        TextUtils2.toSafeString(selectedMarker.getDatetime());
                    textView.setText(ResourceUtils.fromHtmlText(htmlBuilder));
                } else {
                    final String htmlBuilder = "<big><strong>" +
                        selectedMarker.getName() +
                        "</strong></big>" +
                        "<br/>" +
                        selectedMarker.getDescription() +
                        "<br/>" +
                        getString(StringIds2.type) +
                        ": " +
                        TextUtils2.capitalizeWords(selectedMarker.getType().replace("_", " ")) +
                        "<br/>" +
                        getString(StringIds2.value) +
                        ": " +
                        selectedMarker.getValue();
                    textView.setText(ResourceUtils.fromHtmlText(htmlBuilder));
                }
            } catch (Exception e) {
                Logs.logError(getClass().getSimpleName(), e);
            }
            return view;
        }

        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }
    }

    /**
     * Renders single readings as icon markers and groups of two or more as clusters; markerType
     * decides whether icons also get a downloaded image.
     */
    private class StationRenderer extends DefaultClusterRenderer {

        private final String markerType;

        /**
         * Must be built after showMarkers has assigned clusterManager, because the constructor
         * passes that field to the superclass.
         */
        StationRenderer(String type) {
            super(requireActivity(), map, clusterManager);
            this.markerType = type;
        }

        /**
         * Makes a text icon from the reading's value with the shared iconGenerator and centres it
         * on the coordinate with the 0.5/0.5 anchor; if icon creation throws, the anchor is still
         * applied and the options have no icon of their own.
         */
        protected void configureMarkerOptions(StationMarker station, Marker.Options options) {
            try {
                options.icon(
                    MapKit.getBitmapDescriptorFactory().fromBitmap(
                        iconGenerator.makeIcon(station.getValue())
                    )
                );
            } catch (Exception e) {
                Logs.logError(getClass().getSimpleName(), e);
            }
            options.anchor(0.5f, 0.5f);
        }

        @Override
        protected void onBeforeClusterItemRendered(
            ClusterItem item, Marker.Options markerOptions) {
            configureMarkerOptions((StationMarker) item, markerOptions);
        }

        @Override
        protected void onClusterItemRendered(ClusterItem clusterItem, Marker marker) {
            loadMarkerIcon((StationMarker) clusterItem, marker);
        }

        /**
         * Only lightning markers get a downloaded image, which replaces the generated icon after
         * the marker is already on the map; a detached fragment returns early because Glide.with
         * needs the activity.
         */
        protected void loadMarkerIcon(final StationMarker station, final Marker marker) {
            if (getActivity() == null) {
                return;
            }
            if (markerType.equals("lightning")) {
                Glide.with(getActivity()).asBitmap().load(station.getImageUrl()).listener(
                    new RequestListener() {

                        // Posts the icon change to the main looper; returning false leaves Glide
                        // to finish delivering the resource to its target as usual.
                        public boolean handleResource(
                            final Bitmap resource,
                            Object model,
                            Target target,
                            DataSource dataSource,
                            boolean isFirstResource) {
                            final Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(() -> applyBitmapIcon(resource, marker));
                            return false;
                        }

                        private void applyBitmapIcon(Bitmap bitmap, Marker marker) {
                            try {
                                // The posted work can run after the fragment is detached, so a
                                // missing context skips the update.
                                if (getContext() == null) {
                                    return;
                                }
                                // Scales the image to a 32dp square: at density 2.0, 32 × 2 + 0.5
                                // = 64.5 truncates to 64 px; at density 1.5 it gives 48 px.
                                final float scale = getContext().getResources().getDisplayMetrics().density;
                                final int dpWidth = (int) (32 * scale + 0.5f);
                                final int dpHeight = (int) (32 * scale + 0.5f);
                                final Bitmap bm = Bitmap.createScaledBitmap(
                                    bitmap, dpWidth, dpHeight, true
                                );
                                marker.setIcon(MapKit.getBitmapDescriptorFactory().fromBitmap(bm));
                            } catch (Exception e) {
                                Logs.logError(getClass().getSimpleName(), e);
                            }
                        }

                        @Override
                        public boolean onResourceReady(
                            Object resource,
                            Object model,
                            Target target,
                            DataSource dataSource,
                            boolean isFirstResource) {
                            return handleResource(
                                (Bitmap) resource,
                                model,
                                target,
                                dataSource,
                                isFirstResource
                            );
                        }

                        // A failed download leaves the generated icon in place; returning false
                        // lets Glide handle the failure normally.
                        @Override
                        public boolean onLoadFailed(
                            GlideException exception,
                            Object model,
                            Target target,
                            boolean isFirstResource) {
                            return false;
                        }

                    }
                ).submit();
            }
        }

        @Override
        protected boolean shouldRenderAsCluster(Cluster cluster) {
            // One reading is drawn as its own marker; two or more are merged into a cluster.
            return cluster.getSize() > 1;
        }
    }

    /**
     * Static, holding the fragment through a weak reference so a pending load does not keep a
     * destroyed fragment alive; each step re-reads the reference and stops when it has been
     * cleared.
     */
    private static class LoadStationsTask extends BackgroundTask {

        private final WeakReference viewRef;
        private final TaggedRecord station;
        /**
         * Written in doInBackground and read in onPostExecute. parsedMarkers stays null when the
         * body is empty or the request throws, which keeps the fragment's previous markers.
         */
        private String responseBody;
        private List parsedMarkers;

        LoadStationsTask(WeatherMapFragment view, TaggedRecord station) {
            this.viewRef = new WeakReference(view);
            this.station = station;
        }

        @Override
        protected void onPreExecute() {
            final WeatherMapFragment view = (WeatherMapFragment) viewRef.get();
            if (view == null) {
                return;
            }
            // The spinner is disabled while loading and re-enabled in onPostExecute;
            // onPrepareOptionsMenu reapplies this state if the menu is rebuilt mid-load.
            view.setSpinnerEnabled(false);
            view.showProgressDelayed(true);
        }

        @Override
        protected Object doInBackground() {
            final WeatherMapFragment view = (WeatherMapFragment) viewRef.get();
            if (view == null) {
                return null;
            }
            try {
                responseBody = HttpUtils.execute(station);
                // A null or empty body returns before any list is created, so onPostExecute sees
                // parsedMarkers as null.
                if (TextUtils2.toSafeString(responseBody).length() == 0) {
                    return null;
                }
                // The list is published to the field before it is filled, so a parse exception
                // still leaves an empty or partial list that onPostExecute installs.
                final List parsed = new ArrayList();
                parsedMarkers = parsed;
                final List markers;
                // The remote config value picks the parser: "bagong_pagasa" uses
                // parseSiteReadings, anything else uses parseMarkerSiteReadings. Both get the
                // station code.
                if (RemoteConfigHelper.getString("weather_station_to_use").equals("bagong_pagasa")) {
                    markers = DataParser.parseSiteReadings(responseBody, station.getCode());
                } else {
                    markers = DataParser.parseMarkerSiteReadings(responseBody, station.getCode());
                }
                // Each parsed SiteReading is copied into a new StationMarker so the cluster
                // manager receives ClusterItem instances.
                for (Iterator i = markers.iterator(); i.hasNext(); ) {
                    final StationMarker marker = new StationMarker();
                    marker.copyFrom((SiteReading) i.next());
                    parsed.add(marker);
                }
            } catch (Exception e) {
                Logs.logError(getClass().getSimpleName(), e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            final WeatherMapFragment view = (WeatherMapFragment) viewRef.get();
            if (view == null) {
                return;
            }
            if (parsedMarkers != null) {
                view.markers = parsedMarkers;
            }
            view.setSpinnerEnabled(true);
            view.showProgressDelayed(false);
            // The body check comes first, so view.markers, which may still be null before any
            // load, is read only after a non-empty body guarantees a new list. A non-empty body
            // that parses to zero readings falls through to the toast.
            if (TextUtils2.toSafeString(responseBody).length() != 0 && view.markers.size() != 0) {
                try {
                    // The station code doubles as the marker type, so a source keyed "lightning"
                    // gets downloaded image icons.
                    view.showMarkers(station.getCode());
                } catch (Exception e) {
                    Logs.logError(getClass().getSimpleName(), e);
                }
            } else if (view.isAdded() && view.getActivity() != null) {
                final String msg = view.getString(StringIds2.no_data_available) + " " + view.getString(StringIds2.msg_pls_try_again);
                ToastUtils.showLongToast(view, msg);
            }
        }

    }

    /**
     * Rebuilds the marker layer from scratch. It clears the map, creates a new ClusterManager and
     * IconGenerator, adds every marker, then wires the renderer, click listeners and info window
     * adapter before moving the camera.
     */
    private void showMarkers(String type) {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        if (map == null) {
            return;
        }
        // Clearing comes first because the previous ClusterManager is discarded and its markers
        // would otherwise stay on the map.
        map.clear();
        clusterManager = new ClusterManager(getActivity(), map);
        clusterManager.clearItems();
        iconGenerator = new IconGenerator(requireActivity());
        // Lightning icons start as an empty ImageView because loadMarkerIcon later swaps in the
        // downloaded image. Other types get the rounded background tinted black and style 4.
        if (type.equals("lightning")) {
            iconGenerator.setContentView(new ImageView(requireActivity()));
        } else {
            final Drawable drawable = ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.marker_text_round_corner
            );
            Drawable drawable2 = null;
            if (drawable != null) {
                drawable2 = DrawableCompat.wrap(drawable);
                DrawableCompat.setTint(drawable2, Color.BLACK);
                iconGenerator.setBackground(drawable2);
            }
            iconGenerator.setStyle(4);
            iconGenerator.setBackground(drawable2);
        }
        // The loop body is empty; each item is added in the update clause.
        for (Iterator i = markers.iterator(); i.hasNext(); clusterManager.addItem((ClusterItem) i.next())) {
        }
        clusterManager.setRenderer(new StationRenderer(type));
        clusterManager.setOnClusterItemClickListener(this);
        clusterManager.getMarkerCollection().setInfoWindowAdapter(new StationInfoAdapter());
        // The cluster manager receives camera-idle and marker-click events, and the map's info
        // window adapter is the manager's marker manager. This lets onClusterItemClick and the
        // collection's StationInfoAdapter take effect.
        map.setOnCameraIdleListener(clusterManager);
        map.setOnMarkerClickListener(clusterManager);
        map.setInfoWindowAdapter(clusterManager.getMarkerManager());
        map.setOnInfoWindowClickListener(this);
        moveCameraWithPadding(150);
    }

    /**
     * Does nothing without a selection or when the selected code is "none". Otherwise it submits a
     * fresh task for the current selection, first cancelling the previous one if it is still
     * running.
     */
    private void refreshStations() {
        if (selectedStation == null) {
            return;
        }
        if (selectedStation.getCode().equals("none")) {
            return;
        }
        if (loadTask == null || loadTask.getStatus() != BackgroundTask.RUNNING) {
            loadTask = new LoadStationsTask(this, selectedStation);
            loadFuture = getTaskRunner().submit(loadTask);
            return;
        }
        getTaskRunner().cancel(loadFuture, loadTask);
        loadTask = new LoadStationsTask(this, selectedStation);
        loadFuture = getTaskRunner().submit(loadTask);
    }

    /**
     * Rebuilds the station list from the links JSON. With a config value of "bagong_pagasa", the
     * stations come from the object "bagong_pagasa_weather_stations". Each key gives one
     * TaggedRecord: the key as code, a string resource named by the key as label, the request
     * method as note, the url as symbol, headers as extras and data entries as attributes. A JSON
     * error stops the loop and keeps the stations added so far.
     */
    @Override
    protected void initData() {
        if (getActivity() == null) {
            return;
        }
        try {
            stations = new ArrayList();
            final JSONObject links = new JSONObject(FragmentUtils.getLinks());
            final JSONObject weatherStations = links.getJSONObject(RemoteConfigHelper.getString("weather_station_to_use") + "_weather_stations");
            final Iterator<String> i = weatherStations.keys();
            while (i.hasNext()) {
                final String key = i.next();

                final TaggedRecord station = new TaggedRecord();
                station.setCode(key);
                // The label is looked up as a string resource named by the station key.
                station.setLabel(ResourceUtils.getStringResource(requireActivity(), key));
                final JSONObject data = weatherStations.getJSONObject(key);
                final JSONObject request = data.getJSONObject("request");
                station.setNote(request.getString("method"));
                station.setSymbol(request.getString("url"));

                if (request.has("headers")) {
                    final JSONArray headers = request.getJSONArray("headers");
                    int j = 0;
                    while (j < headers.length()) {
                        final JSONObject header = headers.getJSONObject(j);
                        station.putExtra(header.getString("param"), header.getString("value"));
                        ++j;
                    }
                }
                if (request.has("data")) {
                    final JSONArray attributes = request.getJSONArray("data");
                    int j = 0;
                    while (j < attributes.length()) {
                        final JSONObject attribute = attributes.getJSONObject(j);
                        station.putAttribute(attribute.getString("param"), attribute.getString("value"));
                        ++j;
                    }
                }

                stations.add(station);
            }
        } catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }
    }

    @Override
    public void onItemSelected(ClickableSameItemSpinner spinner, int position) {
        // Ignored while detached or before the map exists. Without a network it shows a toast and
        // leaves the current markers untouched; otherwise it clears the map before loading.
        if (!isAdded() || map == null || getActivity() == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ToastUtils.showLongToast(this, getString(StringIds2.no_internet));
            return;
        }
        map.clear();
        selectedStation = (TaggedRecord) spinner.getSelectedItem();
        refreshStations();
    }

    @Override
    public void onMapsReady() {
        super.onMapsReady();
        if (map == null) {
            return;
        }
        map.setOnInfoWindowClickListener(this);
        resetCamera();
    }

    /**
     * Records the tapped reading for the balloon. Returning false leaves the click unconsumed, so
     * the default marker handling, including opening the info window, still runs.
     */
    @Override
    public boolean onClusterItemClick(StationMarker station) {
        selectedMarker = station;
        return false;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in mapView as well as returned.
        mapView = inflater.inflate(LayoutIds.map, container, false);
        return mapView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Shows the spinner, backed by the stations list, and a refresh item with a sync icon. Refresh
     * taps reach onOptionsItemSelected.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        final MenuItem itemSpinner = menu.findItem(ViewIds.menu_spinner);
        itemSpinner.setVisible(true);
        final ClickableSameItemSpinner spinner = (ClickableSameItemSpinner) itemSpinner.getActionView();
        if (spinner != null && getActivity() != null) {
            spinner.setAdapter(
                new ArrayAdapter(
                    getActivity(),
                    LayoutIds.actionbar_spinner_item,
                    stations
                )
            );
            spinner.setApplySameItemMode(false);
            spinner.setOnSpinnerItemSelectedListener(this, false);
        }
        final MenuItem itemRefresh = menu.findItem(ViewIds.menu_icon3);
        itemRefresh.setTitle(StringIds2.refresh);
        itemRefresh.setVisible(true);
        setItemEnabled(itemRefresh, false, true);
        ImageUtils.setIcon(this, IconIds.sync_solid, 18.0f, true, false, itemRefresh);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Refresh reloads the current selection; the item is always passed on to the superclass.
        if (item.getItemId() == ViewIds.menu_icon3) {
            refreshStations();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        if (loadTask != null && loadTask.getStatus() == BackgroundTask.RUNNING) {
            setSpinnerEnabled(false);
            showProgressDelayed(true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (map != null) {
            final CameraPosition cp = map.getCameraPosition();
            outState.putDouble("latitude", cp.getTarget().getLatitude());
            outState.putDouble("longitude", cp.getTarget().getLongitude());
            outState.putFloat("zoom", cp.getZoom());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // A running load is cancelled when the fragment is destroyed.
        if (loadTask != null && loadTask.getStatus() == BackgroundTask.RUNNING) {
            getTaskRunner().cancel(loadFuture, loadTask);
        }
        super.onDestroy();
    }

}

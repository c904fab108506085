/*
 * Shows volcano alerts as icon markers on a map and opens a tapped alert's page in a web view.
 * initData stores the alert feed URL from the links JSON in the fragment arguments. onMapsReady
 * wires the info window handlers and then calls reload. Whenever data is shown, onDataShown parses
 * it into alerts and submits a MapLoadTask whose onPostExecute calls addMarkers, which frames the
 * camera on the alerts and loads each icon asynchronously before adding its marker. The alerts
 * list and the marker-to-event map are shared by these steps, and onDataShown replaces both
 * together.
 */
package app.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.MapKit;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.LatLngBounds;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.Marker;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Future;

import org.evdavan.phivolcs.lib.ui.ActivityWebView;
import org.json.JSONObject;

import app.data.VolcanoGeoJsonParser;
import app.volcano.VolcanoEvent;
import app.icons.IconIds;
import app.resources.LayoutIds;
import app.resources.StringIds2;
import app.resources.ViewIds;
import app.util.DisplayMetricsUtils;
import app.util.FragmentUtils;
import app.util.ImageUtils;
import app.util.Logs;
import app.util.MapUtils;
import app.util.NetworkUtils;
import app.util.ResourceUtils;
import app.util.ToastUtils;

import app.tasks.BackgroundTask;

public class GdacsMapFragment extends BaseDataFragment implements  MapClient.OnInfoWindowClickListener {

    /**
     * Last submitted load task, kept with loadFuture so onDataShown can cancel it while it runs
     * and onPrepareOptionsMenu can show progress for it.
     */
    private MapLoadTask loadTask;
    private Future loadFuture;
    /**
     * VolcanoEvent items parsed from the latest data; null until onDataShown first runs, and only
     * the MapLoadTask submitted after it is set leads to addMarkers reading it.
     */
    private List alerts;     // NOSONAR
    /**
     * Maps each Marker on the map to its VolcanoEvent in insertion order; info windows and clicks
     * look events up here, and the fresh instance made per load lets late icon callbacks recognise
     * that they belong to an older load.
     */
    private LinkedHashMap markerAlerts; // NOSONAR

    @Override
    protected void initData() {
        // Returns early when not attached to an activity, leaving the arguments unchanged.
        if (getActivity() == null) {
            return;
        }

        try {
            // Walks gdacs, alerts, request in the links JSON; a missing key or malformed JSON
            // throws, the catch only logs it, and no url argument is set.
            var urls = new JSONObject(FragmentUtils.getLinks())
                    .getJSONObject("gdacs")
                    .getJSONObject("alerts")
                    .getJSONObject("request");

            var args = new Bundle();
            args.putString("url", urls.getString("url"));

            // Merges into any existing arguments instead of replacing them, so other extras
            // survive while an existing url key is overwritten by putAll.
            var extras = getArguments();
            if (null == extras) {
                extras = new Bundle();
            }
            extras.putAll(args);
            setArguments(extras);
        } catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Keeps the inflated view in the inherited mapView field as well as returning it.
        return mapView = inflater.inflate(LayoutIds.map, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Repurposes menu_icon3 as a visible, enabled refresh item with a sync icon.
        var item = menu.findItem(ViewIds.menu_icon3);
        item.setTitle(StringIds2.refresh);
        item.setVisible(true);
        setItemEnabled(item, true, true);
        ImageUtils.setIcon(this, IconIds.sync_solid, 18, true, false, item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared before reload so that one pending request produces exactly one
        // reload.
        if (isReloadOnResume()) {
            setReloadOnResume(false);
            reload();
        }
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // If the menu is rebuilt while markers are still loading, progress is shown again.
        if (loadTask != null && loadTask.getStatus() == BackgroundTask.RUNNING) {
            showProgressDelayed(true);
        }
    }

    @Override @SuppressWarnings("unchecked")
    protected void onDataShown() {
        // Skips all work when detached or before the map exists.
        if (!isAdded() || map == null) {
            return;
        }

        map.clear();

        // Reset the marker objects.
        if (markerAlerts != null) {
            // Hides info windows of markers from the previous load before their map is replaced.
            for (Marker marker : (Set<Marker>) markerAlerts.keySet()) {
                marker.hideInfoWindow();
            }
        }

        if (loadTask != null) {
            if (loadTask.getStatus() == BackgroundTask.RUNNING) {
                // The earlier task must be cancelled here. Once loadTask and loadFuture are
                // overwritten, it can no longer be reached.
                getTaskRunner().cancel(loadFuture, loadTask);
            }
        }

        alerts = new ArrayList<>();
        markerAlerts = new LinkedHashMap<>();

        // getData() bytes are decoded with the platform default charset before parsing.
        alerts = VolcanoGeoJsonParser.parseVolcanoes(new String(getData()));
        // The task holds the fragment weakly; its onPostExecute calls addMarkers, which reads the
        // alerts set above.
        loadTask = new MapLoadTask(this);
        loadFuture = getTaskRunner().submit(loadTask);
    }

    private void addMarkers() {
        if (!isAdded() || getActivity() == null || map == null) {
            return;
        }

        map.clear();
        // An empty parse shows a retry toast and leaves the map cleared and the camera where it
        // was.
        if (alerts.isEmpty()) {
            ToastUtils.showLongToast(this, getString(StringIds2.no_data_available) + ". " +
                    getString(StringIds2.msg_pls_try_again));
            return;
        }

        // Bounds cover every alert location and are computed now rather than as icons arrive, so
        // the camera moves once even though markers appear later.
        final LatLngBounds.Builder builder = MapKit.newLatLngBoundsBuilder();
        // Icons that finish after the data is shown again belong to a replaced marker map.
        final var currentMarkers = markerAlerts;
        for (final VolcanoEvent alert : (List<VolcanoEvent>) alerts) {
            builder.include(MapKit.newLatLng(alert.getLocation().getLatitude(), alert.getLocation().getLongitude()));

            // One Glide request per alert; submit() with no view delivers the bitmap only to this
            // listener.
            Glide.with(getActivity())
                    .asBitmap()
                    .load(alert.getIconUrl())
                    .listener(new RequestListener() {
                        public boolean handleResource(Bitmap resource,
                                                      Object model,
                                                      Target target,
                                                      DataSource dataSource,
                                                      boolean isFirstResource) {
                            // Marker creation is posted to the main looper so the map and
                            // markerAlerts are touched on the main thread.
                            new Handler(Looper.getMainLooper()).post(() -> addMarker(resource, alert));

                            // Returning false lets Glide still complete its own target as usual.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e,
                                                    Object model,
                                                    Target target,
                                                    boolean isFirstResource) {
                            // A failed icon is not retried and its alert gets no marker, though
                            // its location still counts in the camera bounds.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource,
                                                       Object model,
                                                       Target target,
                                                       DataSource dataSource,
                                                       boolean isFirstResource) {
                            return handleResource((Bitmap) resource,
                                    model,
                                    target,
                                    dataSource,
                                    isFirstResource);
                        }

                        private void addMarker(Bitmap resource, VolcanoEvent item) { //NOSONAR
                            // Drops icons from an earlier load: once onDataShown has assigned a
                            // new map, currentMarkers no longer matches. Example: refreshing while
                            // three icons are in flight discards those three.
                            if (getContext() != null && markerAlerts == currentMarkers) {
                                var size = DisplayMetricsUtils.dpToPx(requireActivity(), 25);
                                // Each icon becomes 25 dp square regardless of its source aspect
                                // ratio, for example 75 px on a screen with density 3.
                                final var bmp = Bitmap.createScaledBitmap(resource, size, size, true);

                                var options = MapKit.newMarkerOptions();
                                options
                                        .position(MapKit.newLatLng(item.getLocation().getLatitude(),
                                                item.getLocation().getLongitude()))
                                        .icon(MapKit.getBitmapDescriptorFactory()
                                                .fromBitmap(bmp));
                                markerAlerts.put(
                                        map.addMarker(options),
                                        item
                                );
                            }
                        }
                    })
                    .submit();
        }

        // The camera moves right after the requests start, so framing depends only on alert
        // positions, widened by MapUtils.ensureMinimumSpan and padded by 20 dp.
        map.moveCamera(MapKit.getCameraUpdateFactory()
                .newLatLngBounds(MapUtils.ensureMinimumSpan(builder.build()),
                        DisplayMetricsUtils.dpToPx(requireActivity(), 20)));
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // The tapped marker is resolved through markerAlerts, which holds only markers added
        // during the current load.
        openDetails((VolcanoEvent) markerAlerts.get(marker));
    }

    private void openDetails(VolcanoEvent item) {
        // Without a network, a toast is shown instead of opening the page.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ToastUtils.showLongToast(this, getString(StringIds2.no_internet));
            return;
        }

        var args = new Bundle();
        args.putString("title", item.getTitle());
        args.putString("url", item.getUrl());
        // Title, url and three zoom options travel as extras for ActivityWebView to read.
        args.putBoolean("built_in_zoom", true);
        args.putBoolean("support_zoom", true);
        args.putBoolean("display_zoom_control", true);

        var intent = new Intent(requireActivity(), ActivityWebView.class);
        intent.putExtras(args);
        startActivity(intent);
    }

    @Override
    public void onMapsReady() {
        // Loading state is set before delegating, so it is set even when the map stays null and
        // the method returns early.
        setLoading(true);

        super.onMapsReady();
        if (map == null) {
            return;
        }

        map.setOnInfoWindowClickListener(this);
        // getInfoWindow builds the whole balloon, and getInfoContents returns null because no
        // separate contents view is supplied.
        map.setInfoWindowAdapter(new MapClient.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                if (getActivity() == null) {
                    return null;
                }

                var balloon = getActivity()
                        .getLayoutInflater()
                        .inflate(LayoutIds.balloon,
                                (ViewGroup) getActivity().getWindow().getDecorView(),
                                false);

                // For a marker missing from the map, the balloon is returned with its layout's
                // default text.
                var item = (VolcanoEvent) markerAlerts.get(marker);
                if (item != null) {
                    var title = (TextView) balloon.findViewById(ViewIds.balloon);
                    // Example: an event with title T and dates d1 and d2 renders as bold T, then
                    // From: d1 and To: d2 on separate lines, with the labels taken from string
                    // resources.
                    title.setText(
                            ResourceUtils.fromHtmlText(
                                    MessageFormat.format("<b>{0}</b><br/>" +
                                            getString(StringIds2.from) + ": {1}<br/>" +
                                            getString(StringIds2.to) + ": {2}", item.getTitle(), item.getFromDate(),
                                            item.getToDate())));
                }

                return balloon;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });

        // reload runs only after the listeners are set, so markers drawn later already respond to
        // taps.
        reload();
    }

    /**
     * Holds the fragment through a WeakReference so a queued or running task does not keep a
     * closed fragment reachable; markers are drawn only if the fragment is still reachable, and
     * addMarkers rechecks attachment itself.
     */
    private static class MapLoadTask extends BackgroundTask {

        private final WeakReference fragmentRef;

        MapLoadTask(GdacsMapFragment gdacsMapFragment) {
            this.fragmentRef = new WeakReference(gdacsMapFragment);
        }

        @Override
        protected void onPostExecute(Object result) {
            var volcanoMapFragment = (GdacsMapFragment) fragmentRef.get();
            if (volcanoMapFragment != null) {
                volcanoMapFragment.addMarkers();
            }
        }
    }
}

/*
 * Displays rain-forecast locations as clustered map markers, each drawn with the icon of its first
 * forecast, plus one marker for the device position. initData puts the forecast URL into the
 * arguments. onDataFetched turns the fetched JSON into ForecastItem objects, and onDataShown
 * rebuilds the ClusterManager from them. A marker click stores its item in selectedItem, which the
 * info window adapter then reads to list that location's forecasts. The user position comes from
 * saved state or LocationFinder, survives recreation through onSaveInstanceState, and is replaced
 * by onLocationChanged once the fragment is registered on the EventBus after the map is ready.
 */
package app.fragments;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.weather.ForecastLocation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.MapKit;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.LatLng;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.Marker;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering.Cluster;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering.ClusterItem;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering.ClusterManager;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering.algo.GridBasedAlgorithm;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering.view.DefaultClusterRenderer;

import app.core.LocationFinder;

import java.text.MessageFormat;
import java.util.ArrayList;

import org.evdavan.phivolcs.lib.R;
import org.json.JSONArray;
import org.json.JSONObject;

import app.util.ResourceUtils;
import app.util.BundleUtils;
import app.util.FragmentUtils;
import app.util.Logs;
import app.util.ToastUtils;

import app.resources.ViewIds;
import app.resources.LayoutIds;
import app.resources.StringIds2;

import app.model2.GeoPoint;

import events.EventBus;
import events.LocationListener;

public class NearbyRainFragment extends BaseDataFragment implements LocationListener, ClusterManager.OnClusterItemClickListener<NearbyRainFragment.ForecastItem> {

    /**
     * Raw list of ForecastItem objects produced by parseForecasts and replaced on every fetch;
     * rebuildClusters casts it to ArrayList<ForecastItem>, which holds because parseForecasts only
     * ever creates ForecastItem instances.
     */
    private ArrayList forecastItems;

    /**
     * Recreated on every rebuildClusters that has data; while it is still null,
     * addMyLocationMarker does nothing.
     */
    private ClusterManager clusterManager;
    /**
     * Set by onClusterItemClick before the info window is requested, so getInfoContents reads the
     * item that was just clicked.
     */
    private ForecastItem selectedItem;

    /**
     * Adapts a ForecastLocation to the clustering library; its position is derived from the stored
     * GeoPoint on each call rather than cached.
     */
    static class ForecastItem extends ForecastLocation implements ClusterItem {

        @Override
        public LatLng getPosition() {
            // Builds a new LatLng from the GeoPoint every time, so a changed point is picked up at
            // the next clustering pass.
            return MapKit.newLatLng(getPoint().getLatitude(), getPoint().getLongitude());
        }

        @Override
        public String getTitle() {
            // No title or snippet is given, because ForecastInfoWindowAdapter builds the info
            // window content itself.
            return null;
        }

        @Override
        public String getSnippet() {
            return null;
        }
    }

    private class ForecastClusterRenderer extends DefaultClusterRenderer<ForecastItem> {

        ForecastClusterRenderer() {
            // Reads the map and clusterManager fields, so it must be constructed after
            // rebuildClusters has assigned the new manager, as it is there.
            super(requireActivity(), map, clusterManager);
        }

        @Override
        protected boolean shouldRenderAsCluster(Cluster cluster) {
            // A cluster bubble is drawn only for two or more items. For example, two nearby
            // stations in one grid cell become one bubble, while a lone station gets its own icon
            // marker.
            return cluster.getSize() > 1;
        }

        @Override
        protected void onBeforeClusterItemRendered(ForecastItem item, Marker.Options options) {
            configureMarker(item, options);
        }

        @Override
        protected void onClusterItemRendered(ForecastItem item, final Marker marker) {
            loadMarkerIcon(item, marker);
        }

        protected void configureMarker(ForecastItem item, Marker.Options options) {
            // Markers start hidden, so no default pin appears while the icon is still loading;
            // loadMarkerIcon makes them visible.
            options.visible(false);
        }

        protected void loadMarkerIcon(ForecastItem item, final Marker marker) {
            try {
                // The user-location item is recognised by its label, which addMyLocationMarker
                // sets to the same you_are_here string. It gets a bundled drawable shown at once,
                // with no network load.
                if (item.getLocation().equals(getString(StringIds2.you_are_here))) {
                    marker.setIcon(MapKit.getBitmapDescriptorFactory().fromResource(R.drawable.my_location));
                    marker.setVisible(true);
                } else {
                    // Forecast markers use the remote icon of their first forecast. get(0) is
                    // valid because parseForecasts keeps only locations with at least one
                    // forecast. The marker becomes visible only when the bitmap arrives, so a
                    // failed load leaves it hidden.
                    Glide.with(requireActivity()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).
                            load(item.getForecasts().get(0).getIcon()).
                            into(new CustomTarget<Bitmap>() {
                                // Called from onResourceReady. Marker errors are logged here
                                // instead of escaping the Glide callback.
                                public void onBitmapLoaded(Bitmap bitmapImage, Transition<? super Bitmap> transition) {
                                    try {
                                        marker.setIcon(MapKit.getBitmapDescriptorFactory().fromBitmap(bitmapImage));
                                        marker.setVisible(true);
                                    } catch (Exception e) {
                                        Logs.logError(getClass().getSimpleName(), e);
                                    }
                                }

                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    onBitmapLoaded(resource, transition);
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeHolder) {}
                            });
                }
            } catch (Exception e) {
                Logs.logError(getClass().getSimpleName(), e);
            }
        }

    }

    /**
     * Serves info windows for the cluster markers. Its two conditions are exact opposites, so for
     * any marker only one of its two methods builds a view.
     */
    private class ForecastInfoWindowAdapter implements MapClient.InfoWindowAdapter {

        @Override
        public View getInfoWindow(final Marker marker) {
            View view = null;

            // The user marker is matched by exact double equality with userLocation. This works
            // because addMyLocationMarker builds that marker from the same coordinates.
            if (userLocation != null && userLocation.getLatitude() == marker.getPosition().getLatitude() &&
                    userLocation.getLongitude() == marker.getPosition().getLongitude()) {
                // Passing the decor view as parent with attachToRoot false supplies layout params
                // without attaching the balloon to the window.
                view = requireActivity().getLayoutInflater().inflate(LayoutIds.balloon, (ViewGroup) requireActivity().getWindow().getDecorView(), false);

                TextView textView = (TextView) view.findViewById(ViewIds.balloon);
                if (textView != null)
                    textView.setText(getString(StringIds2.you_are_here));
            }

            return view;
        }

        @Override
        public View getInfoContents(final Marker marker) {
            View view = null;

            // Every marker other than the user marker shows the forecast list of selectedItem.
            if (userLocation == null || userLocation.getLatitude() != marker.getPosition().getLatitude() ||
                    userLocation.getLongitude() != marker.getPosition().getLongitude()) {
                view = requireActivity().getLayoutInflater().inflate(LayoutIds.balloon_rain_forecast, (ViewGroup) requireActivity().getWindow().getDecorView(), false);

                try {
                    ((TextView)view.findViewById(ViewIds.name)).setText(ResourceUtils.fromHtmlText("<strong>" + selectedItem.getLocation() + "</strong>"));

                    LinearLayout layout = view.findViewById(ViewIds.forecasts);

                    // Raw list; each element is cast to ForecastLocation.Forecast inside the loop.
                    ArrayList forecasts = selectedItem.getForecasts();

                    for (int j = 0; j < forecasts.size(); j++) {
                        ForecastLocation.Forecast forecast = (ForecastLocation.Forecast) forecasts.get(j);

                        // The footer is filled only on the first pass, with the last update and
                        // the source on two lines.
                        if (j == 0)
                            ((TextView)view.findViewById(ViewIds.footer)).setText(ResourceUtils.fromHtmlText(selectedItem.getLastUpdate() + "<br/>" + selectedItem.getSource()));

                        TextView textView = new TextView(getActivity());
                        textView.setGravity(Gravity.CENTER_VERTICAL);
                        textView.setPadding(0, 10, 0, 10);
                        textView.setCompoundDrawablePadding(20);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                        // Every "by" in the chance text is removed and the ends are trimmed. For
                        // example, "Light rain by" with time "3 PM" and 40.0 percent gives "Light
                        // rain - 3 PM (40%)"; MessageFormat prints 40.5 as "40.5".
                        String text = MessageFormat.format("{0} - {1} ({2}%)",
                                    forecast.getChanceOfRain().replace("by", "").trim(),
                                    forecast.getTime(),
                                    forecast.getPercentChance());

                        textView.setText(text);

                        // The icon loads after the view has been returned. When it arrives, it is
                        // set as the row's left drawable and the open window is shown again, which
                        // makes the adapter build a new view from selectedItem.
                        Glide.with(requireActivity()).asDrawable().diskCacheStrategy(DiskCacheStrategy.ALL).
                                load(forecast.getIcon()).
                                into(new CustomTarget<Drawable>() {
                                    public void onDrawableLoaded(Drawable drawable, Transition<? super Drawable> transition) {
                                        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                                        // for updating marker text and image
                                        if (marker.isInfoWindowShown()) {
                                            marker.hideInfoWindow();
                                            marker.showInfoWindow();
                                        }
                                    }

                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        onDrawableLoaded(resource, transition);
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeHolder) {}
                                });

                        // Rows are appended in the order of the forecast list.
                        layout.addView(textView);
                    }
                } catch (Exception e) {
                    Logs.logError(getClass().getSimpleName(), e);
                }
            }

            return view;
        }

    }

    // ========================================================================
    // LIFE CYCLE
    // ========================================================================

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mapView is a field of the base fragment; this layout serves as the whole fragment view.
        mapView = inflater.inflate(LayoutIds.map, container, false);

        return mapView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A saved location wins over LocationFinder's last fix. The result can be null, and then
        // no user marker is added.
        userLocation = savedInstanceState != null && savedInstanceState.containsKey("location") ? BundleUtils.getParcelable(savedInstanceState, "location", Location.class) : LocationFinder.getInstance().getLastLocation();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isReloadOnResume()) {
            // The flag is cleared before reloading, so a single resume triggers only one reload.
            setReloadOnResume(false);

            // refresh
            reload();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written under the same "location" key that onViewCreated reads back.
        outState.putParcelable("location", userLocation);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDetach() {
        // Location updates stop and the fragment leaves the EventBus before detaching, so
        // onLocationChanged, which uses getString and map, is not called on a detached fragment.
        LocationFinder.getInstance().stopUpdates();

        EventBus.getInstance().unregister(this);

        super.onDetach();
    }

    @Override
    public void onRefresh() {
        showProgressDelayed(true);
    }

    @Override
    public void onMapsReady() {
        // Loading is flagged before the base class sets up the map.
        setLoading(true);

        super.onMapsReady();

        if (map == null) return;

        // Registers only once the map exists, because onLocationChanged uses map directly.
        EventBus.getInstance().register(this);

        resetCamera();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        this.optionsMenu = menu;

        // The shared menu_icon2 slot is turned into the GPS button: icon, visibility and title are
        // set here.
        MenuItem item = menu.findItem(ViewIds.menu_icon2);
        item.setIcon(R.drawable.ab_gps);
        item.setVisible(true);
        item.setTitle(StringIds2.gps);

        // Shows the progress indicator again when the menu is rebuilt while the EventBus reports
        // that it is running.
        if (EventBus.getInstance().isRunning())
            showProgressDelayed(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == ViewIds.menu_icon2) {
            requestLocationPermission();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initData() {
        try {
            // Reads others.url_rain_forecast from the links JSON and merges it under "url" into
            // the existing arguments, so other arguments are kept. A missing key throws, the error
            // is logged, and the arguments stay unchanged.
            JSONObject jsonObject = new JSONObject(FragmentUtils.getLinks());
            JSONObject others = jsonObject.getJSONObject("others");

            Bundle bundle = new Bundle();
            bundle.putString("url", others.getString("url_rain_forecast"));

            Bundle args = getArguments();
            if (args == null)
                args = new Bundle();

            args.putAll(bundle);

            setArguments(args);
        } catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }
    }

    @Override
    protected void onDataFetched() {
        // Parsing happens in the fetch step; drawing waits for onDataShown.
        forecastItems = parseForecasts(getDataString());
    }

    @Override
    protected void onDataShown() {
        rebuildClusters();
    }

    /**
     * Expects {"data":[{last_update, source, location, lat, lng, data:[{percent_chance_of_rain,
     * chance_of_rain, icon, time}]}]}. Any missing field ends parsing, and the locations already
     * added are returned; a bad response gives an empty list.
     */
    public ArrayList parseForecasts(String response) {
        ArrayList list = new ArrayList<>();

        try {
            JSONObject json = new JSONObject(response);

            JSONArray forecasts = json.getJSONArray("data");

            for (int index = 0; index < forecasts.length(); index++) {
                JSONObject forecast = forecasts.getJSONObject(index);

                // Created as ForecastItem so the list can later be used as cluster items.
                ForecastLocation forecastLocation = new ForecastItem();
                forecastLocation.setLastUpdate(forecast.getString("last_update"));
                forecastLocation.setSource(forecast.getString("source"));
                forecastLocation.setLocation(forecast.getString("location"));

                GeoPoint point = new GeoPoint(forecast.getDouble("lat"), forecast.getDouble("lng"));
                forecastLocation.setPoint(point);

                JSONArray data = forecast.getJSONArray("data");
                for (int count = 0; count < data.length(); count++) {
                    JSONObject item = data.getJSONObject(count);

                    ForecastLocation.Forecast detail = new ForecastLocation.Forecast();
                    detail.setPercentChance(item.getDouble("percent_chance_of_rain"));
                    detail.setChanceOfRain(item.getString("chance_of_rain"));
                    detail.setIcon(item.getString("icon"));
                    detail.setTime(item.getString("time"));

                    forecastLocation.addForecast(detail);
                }
                // Locations with an empty forecast array are dropped. Markers and info windows
                // rely on this because they read the first forecast.
                if (data.length() > 0)
                    list.add(forecastLocation);
            }
        } catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }

        return list;
    }

    private void rebuildClusters() {
        // Data can arrive after the fragment is detached or before the map exists; nothing is
        // drawn then.
        if (!isAdded() || map == null) return;

        // Clears the old markers before a new manager replaces the previous one.
        map.clear();

        // With an empty list, a toast is shown and the map is left cleared; no manager is created.
        if (forecastItems.size() == 0) {
            ToastUtils.showToast(this, getString(StringIds2.no_data_available) + ". " + getString(StringIds2.msg_pls_try_again), Toast.LENGTH_LONG);
            return;
        }

        clusterManager = new ClusterManager(requireActivity(), map);

        for (ForecastItem item : ((ArrayList<ForecastItem>) forecastItems)) {
            if (!item.getForecasts().isEmpty())
                clusterManager.addItem(item);
        }

        // The user marker is added to the same manager, so it clusters together with the forecast
        // markers.
        if (userLocation != null)
            addMyLocationMarker();

        clusterManager.setAlgorithm(new GridBasedAlgorithm());
        clusterManager.setRenderer(new ForecastClusterRenderer());

        clusterManager.setOnClusterItemClickListener(this);
        // The adapter is attached to the manager's marker collection, and the map delegates to the
        // marker manager, so clicks reach onClusterItemClick and windows reach
        // ForecastInfoWindowAdapter.
        clusterManager.getMarkerCollection().setInfoWindowAdapter(new ForecastInfoWindowAdapter());

        // Camera-idle events let the manager recluster after zoom or pan; marker clicks are routed
        // through it.
        map.setOnCameraIdleListener(clusterManager);
        map.setOnMarkerClickListener(clusterManager);

        // for info windows
        map.setInfoWindowAdapter(clusterManager.getMarkerManager());

        resetCamera();
    }

    /**
     * Replaces any previous user item with one built from userLocation. Callers check that
     * userLocation is not null.
     */
    private void addMyLocationMarker() {
        if (clusterManager == null) return;
        try {

            // The old item is removed first, so repeated location updates leave only one user
            // marker.
            if (userItem != null)
                clusterManager.removeItem(userItem);

            userItem = new ForecastItem();
            userItem.setLocation(getString(StringIds2.you_are_here));
            userItem.setPoint(new GeoPoint(
                userLocation.getLatitude(),
                userLocation.getLongitude()));

            clusterManager.addItem(userItem);
        } catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }
    }

    @Override
    public boolean onClusterItemClick(ForecastItem item) {
        // Returning false keeps the default marker click handling, which opens the info window
        // that reads selectedItem.
        selectedItem = item;
        return false;
    }

    @Override // LocationListener
    public void onLocationChanged(Location location) {
        Logs.logInfo(getClass().getSimpleName(), "gotLocation(): " + location);

        // The value is stored even when it is null, so a null fix clears userLocation. Progress is
        // hidden before the null check, so it stops in both cases.
        userLocation = location;

        showProgressDelayed(false);

        if (location == null) return;

        addMyLocationMarker();

        // Centres on the new fix at zoom level 10.
        map.animateCamera(MapKit.getCameraUpdateFactory()
                .newLatLngZoom(MapKit.newLatLng(
                                location.getLatitude(),
                                location.getLongitude()),
                        10f));
    }

    /**
     * Restored in onViewCreated and saved in onSaveInstanceState; addMyLocationMarker builds the
     * user marker from it.
     */
    private Location userLocation;
    /**
     * The cluster item that currently shows the user position; addMyLocationMarker replaces it on
     * each update.
     */
    private ForecastItem userItem;

}

/*
 * Shows critical facilities on a map. initData reads facility types from a JSON links document,
 * and the options-menu spinner lists them. Picking one, or pressing refresh, starts a background
 * loader that downloads GeoJSON from that facility's URL and turns each point feature into a
 * clustered place. Back on the UI thread, updateMarkers clears the map and builds a new cluster
 * manager, whose renderer picks marker icons by category. The steps share some state: the spinner
 * position, the current cluster manager, the zoom recorded when the camera stops (read by the
 * renderer), and the place last clicked (read by the info window).
 */
package app.fragments;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.MapKit;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.LatLng;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.Marker;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering.Cluster;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering.ClusterItem;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering.ClusterManager;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering.algo.NonHierarchicalViewBasedAlgorithm;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering.view.DefaultClusterRenderer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.Future;

import mil.nga.sf.Point;
import mil.nga.sf.geojson.Feature;
import mil.nga.sf.geojson.FeatureCollection;
import mil.nga.sf.geojson.FeatureConverter;

import org.evdavan.phivolcs.lib.util.comp.ClickableSameItemSpinner;
import org.json.JSONArray;
import org.json.JSONObject;

import app.http.HttpUtils;
import app.icons.IconDrawable;
import app.icons.IconIds;
import app.model2.Color2;
import app.model2.Station;
import app.quake.Place;
import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.StringIds2;
import app.resources.ViewIds;
import app.tasks.BackgroundTask;
import app.util.DisplayMetricsUtils;
import app.util.FragmentUtils;
import app.util.ImageUtils;
import app.util.Logs;
import app.util.NetworkUtils;
import app.util.ResourceUtils;
import app.util.TextUtils2;
import app.util.ToastUtils;

/**
 * The fragment is its own cluster-item click listener and spinner listener, so both kinds of
 * selection write straight into its fields.
 */
public class FacilityMapFragment extends BaseMapFragment implements ClusterManager.OnClusterItemClickListener<FacilityMapFragment.ClusterPlace>,
        ClickableSameItemSpinner.OnItemSelectedListener
{
    /**
     * Starts at -1 until the spinner reports a choice; onCreateOptionsMenu maps -1 or less to
     * index 0, and the refresh item is enabled only above 0.
     */
    private int selectedPosition = -1;
    /**
     * Replaced on every updateMarkers call and null until the first load finishes.
     */
    private ClusterManager clusterManager;
    /**
     * Kept in JSON order; its positions match spinner positions because the spinner adapter wraps
     * this list.
     */
    private ArrayList<Facility> facilities;
    /**
     * Kept with placesLoader so that a running load can be cancelled through the task runner
     * before the next one starts.
     */
    private Future loadFuture;
    private PlacesLoader placesLoader;
    /**
     * Set by onClusterItemClick and read by PlaceInfoWindowAdapter to build the balloon text.
     */
    private ClusterPlace selectedPlace;
    /**
     * Written in onMapIdle and compared with 15 by FacilityClusterRenderer to decide whether to
     * cluster.
     */
    private double zoom;
    private ClickableSameItemSpinner facilitySpinner;

    /**
     * Adds markers to the map with clustering support.
     *
     */
    private synchronized void updateMarkers(final ArrayList items)
    {
        // Called from onPostExecute; if the fragment is detached or the map is not ready, late
        // results are dropped.
        if (!isAdded() || map == null || getActivity() == null)
        {
            return;
        }
        // Clearing first removes the markers of the previously loaded facility; the old cluster
        // manager is discarded, not reused.
        map.clear();
        clusterManager = new ClusterManager<ClusterPlace>(getActivity(), map);
        configureAlgorithm(clusterManager);
        for (int i = 0; i < items.size(); i++)
        {
            // This cast relies on the list coming from PlacesLoader, which adds only ClusterPlace
            // objects.
            final ClusterPlace item = (ClusterPlace)items.get(i);
            clusterManager.addItem(item);
        }
        clusterManager.setRenderer(new FacilityClusterRenderer());
        clusterManager.setOnClusterItemClickListener(this);
        // Single markers get their balloon from PlaceInfoWindowAdapter through the manager's
        // marker collection; the map's own adapter below hands requests to the marker manager.
        clusterManager.getMarkerCollection().setInfoWindowAdapter(new PlaceInfoWindowAdapter());
        // Point the map's listeners at the listeners implemented by the cluster
        // manager.
        map.setOnCameraIdleListener(() -> FacilityMapFragment.this.onMapIdle());
        map.setOnMarkerClickListener(clusterManager);
        map.setInfoWindowAdapter(clusterManager.getMarkerManager());
        resetCamera();
    }

    /**
     * Loads the places of the facility at the given position.
     *
     */
    private void loadFacility(final int position)
    {
        // The network check comes first, so an offline refresh shows the toast even when no
        // facility is selected.
        if (!NetworkUtils.isNetworkAvailable(getContext()))
        {
            ToastUtils.showLongToast(this,
                getString(StringIds2.no_internet));
            return;
        }
        // Negative positions, such as the initial -1, load nothing.
        if (position < 0)
        {
            return;
        }
        final Facility facility = facilities.get(position);
        if (facility == null)
        {
            return;
        }
        // Only a loader that is still running is cancelled; a finished one is simply replaced.
        if (placesLoader != null && placesLoader.getStatus() == BackgroundTask.RUNNING)
        {
            getTaskRunner().cancel(loadFuture, placesLoader);
        }
        // A new loader is made for each load because it holds both the chosen facility and its own
        // result list.
        placesLoader = new PlacesLoader(this, facility);
        loadFuture = getTaskRunner().submit(placesLoader);
    }

    /**
     * Invoked when the map's camera has stopped changing position.
     *
     */
    private void onMapIdle()
    {
        // The zoom is saved before the cluster manager reclusters, so shouldRenderAsCluster sees
        // the new value during that pass.
        zoom = map.getCameraPosition().getZoom();
        clusterManager.onCameraIdle();
    }

    /**
     * Configures the clustering algorithm for the current screen size.
     *
     * @param clusterManager The cluster manager.
     */
    private void configureAlgorithm(final ClusterManager clusterManager)
    {
        // onConfigurationChanged can call this before any load has finished, while clusterManager
        // is still null.
        if (clusterManager == null)
        {
            return;
        }
        final Color2 screenInfo = DisplayMetricsUtils.getScreenInfo(requireActivity(), new DisplayMetrics());
        // The view size given to the algorithm is the red and green values divided by alpha, then
        // truncated; for example red 1080, green 2340 and alpha 2.5 give 432 by 936.
        final int width = (int)(screenInfo.getRed() / screenInfo.getAlpha());
        final int height = (int)(screenInfo.getGreen() / screenInfo.getAlpha());
        clusterManager.setAlgorithm(new NonHierarchicalViewBasedAlgorithm(width, height));
    }

    @Override
    protected void initData()
    {
        // Returning here leaves facilities unassigned.
        if (getActivity() == null)
        {
            return;
        }
        try
        {
            // The list is created before parsing, so entries read before an exception stay in it;
            // a JSON error ends the loop and is only logged.
            facilities = new ArrayList();
            final JSONArray data = new JSONObject(FragmentUtils.getLinks()).getJSONArray(
                "critical_facilities");
            for (int i = 0; i < data.length(); i++)
            {
                final Facility facility = new Facility();
                final JSONObject station = data.getJSONObject(i);
                facility.setCode(station.getString("code"));
                // The label comes from a string resource named by the code; when that text is
                // empty, the JSON name is used instead.
                facility.setLabel(ResourceUtils.getStringResource(getActivity(),
                    station.getString("code")));
                if (TextUtils2.toSafeString(facility.getLabel()).length() == 0)
                {
                    facility.setLabel(station.getString("name"));
                }
                // Only these four codes set a category; any other code, such as "none", leaves it
                // unset.
                switch (facility.getCode())
                {
                case "schools":
                    facility.setCategory("schools");
                    break;
                case "fire":
                    facility.setCategory("fire");
                    break;
                case "police":
                    facility.setCategory("police");
                    break;
                case "health":
                    facility.setCategory("health");
                    break;
                }
                // PlacesLoader fetches the request URL through getUrl.
                facility.setUrl(station.getJSONObject("request").getString("url"));
                // An entry without a request object or url throws before this add, so it and every
                // later entry are dropped.
                facilities.add(facility);
            }
        }
        catch (Exception e)
        {
            Logs.logError(getClass().getSimpleName(), e);
        }
    }

    @Override
    public void onItemSelected(final ClickableSameItemSpinner spinner, final int position)
    {
        if (map == null)
        {
            return;
        }
        // The position is stored even when the entry is skipped below, so a later refresh reuses
        // it.
        selectedPosition = position;
        final Facility stationBase = (Facility)spinner.getSelectedItem();
        // An entry coded "none" starts no load, and the markers already on the map stay.
        if (stationBase == null || stationBase.getCode().equals("none"))
        {
            return;
        }
        loadFacility(selectedPosition);
    }

    @Override
    public void onMapsReady()
    {
        super.onMapsReady();
        if (map == null)
        {
            return;
        }
        resetCamera();
    }

    @Override
    public boolean onClusterItemClick(ClusterPlace item)
    {
        // The item is recorded before returning false, so the library's default marker handling
        // runs and the info window can read selectedPlace.
        selectedPlace = item;
        // Event was not handled.
        return false;
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Gives the current manager's algorithm the new screen dimensions; does nothing until a
        // manager exists.
        configureAlgorithm(clusterManager);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu,
            final MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem spinnerMenuItem = menu.findItem(ViewIds.menu_spinner);
        spinnerMenuItem.setVisible(true);
        // The action view is taken from the menu item, and its adapter is rebuilt from facilities
        // each time the menu is created.
        facilitySpinner = (ClickableSameItemSpinner)spinnerMenuItem.getActionView();
        if (facilitySpinner != null && getActivity() != null)
        {
            facilitySpinner.setAdapter(new ArrayAdapter(getActivity(),
                    LayoutIds.actionbar_spinner_item, facilities));
            facilitySpinner.setApplySameItemMode(false);
            facilitySpinner.setOnSpinnerItemSelectedListener(this, false);
            // Restores the last selection when the menu is recreated, falling back to the first
            // entry.
            facilitySpinner.setSelection(selectedPosition <= -1 ? 0 : selectedPosition);
        }
        IconDrawable icon = new IconDrawable(requireActivity(), IconIds.sync_solid, true, false);
        icon.setSize(18.0F);
        MenuItem menuItem = menu.findItem(ViewIds.menu_icon3);
        menuItem.setIcon(icon);
        menuItem.setTitle(StringIds2.refresh);
        menuItem.setVisible(true);
        // Enable the refresh menu button only when a facility past the first entry is selected.
        setItemEnabled(menuItem, selectedPosition > 0, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        mapView = inflater.inflate(LayoutIds.map, container, false);
        return mapView;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        // Refresh reloads the stored position; loadFacility itself rejects -1.
        if (item.getItemId() == ViewIds.menu_icon3 && facilitySpinner != null)
        {
            loadFacility(selectedPosition);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view,
            Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Facility class.
     *
     */
    private static class Facility extends Station
    {
        /**
         * Filled from initData's code switch and copied onto every place the loader builds.
         */
        private String category;
        private String url;

        @Override
        public String getUrl()
        {
            // Both the setter and the getter trim, so the URL handed to HttpUtils has no
            // surrounding whitespace.
            return TextUtils2.toSafeString(url).trim();
        }

        @Override
        public void setUrl(String region)
        {
            url = TextUtils2.toSafeString(region).trim();
        }

        public String getCategory()
        {
            return TextUtils2.toSafeString(category).trim();
        }

        public void setCategory(final String category)
        {
            this.category = TextUtils2.toSafeString(category).trim();
        }

        @Override
        public String toString()
        {
            // ArrayAdapter shows each item's toString in the spinner, so the label is what the
            // user sees.
            return getLabel();
        }
    }

    /**
     * Clustering-supported class for place.
     *
     */
    protected static class ClusterPlace extends Place implements ClusterItem
    {
        /**
         * This initializer runs at construction and takes whatever coordinates Place holds then;
         * setPosition replaces it once the feature's point is known.
         */
        private LatLng position = MapKit.newLatLng(
            getLatitude(), getLongitude());

        ClusterPlace()
        {
        }

        public void setPosition(final double lat,
                final double lon)
        {
            position = MapKit.newLatLng(lat, lon);
        }

        @Override
        public LatLng getPosition()
        {
            return this.position;
        }

        @Override
        public String getSnippet()
        {
            // Returns null here; the balloon text is built from selectedPlace instead.
            return null;
        }

        @Override
        public String getTitle()
        {
            return null;
        }        
    }

    /**
     * Let the background operation run.
     *
     * <p>
     * <ol>
     * <li>We don't use inner (non-static nested) class to avoid memory leaks.</li>
     * </ol>
     * </p>
     */
    private static class PlacesLoader extends BackgroundTask
    {
        /**
         * Filled on the background thread and read in onPostExecute, which the task runs
         * afterwards.
         */
        private final ArrayList places = new ArrayList();
        private final WeakReference fragmentRef;
        private final Facility facility;

        PlacesLoader(final FacilityMapFragment fragment,
                final Facility facility)
        {
            fragmentRef = new WeakReference(fragment);
            this.facility = facility;
        }

        @Override
        protected Object doInBackground() // Executed on background thread.
        {
            // The weak reference may already be cleared, so each callback re-reads it and checks
            // isFragmentAdded before using it.
            final FacilityMapFragment fragment = (FacilityMapFragment)fragmentRef.get();
            if (!FragmentUtils.isFragmentAdded(fragment))
            {
                return null;
            }
            try
            {
                // The body is parsed as a GeoJSON FeatureCollection, and each geometry is cast to
                // Point. A non-point feature throws and ends the loop, but the places added before
                // it are kept.
                final String rs = HttpUtils.getHttpRequest(facility.getUrl());               
                FeatureCollection featureCollection = FeatureConverter.toFeatureCollection(TextUtils2.toSafeString(rs));
                for (Feature feature : featureCollection)
                {
                    final Point point = (Point)feature.getGeometry().getGeometry();           
                    final ClusterPlace item = new ClusterPlace();
                    item.setName(TextUtils2.toSafeString(feature.getProperties().get("name")));
                    // GeoJSON stores x as longitude and y as latitude, hence the swapped order.
                    item.setPosition(point.getY(), point.getX());                    
                    // The facility's category is copied so that the renderer can choose the marker
                    // icon.
                    item.setCategory(facility.getCategory());
                    if (item.getName().length() == 0)
                    {
                        item.setName(fragment.getString(StringIds2.unknown));
                    }
                    places.add(item);
                }
            }
            catch (Exception e)
            {
                Logs.logError(getClass().getSimpleName(), e);
            }
            // The result is unused; onPostExecute reads the places field.
            return null;
        }

        @Override
        protected void onPostExecute(final Object result) // Executed on UI thread.
        {
            final FacilityMapFragment fragment = (FacilityMapFragment)fragmentRef.get();
            if (!FragmentUtils.isFragmentAdded(fragment))
            {
                return;
            }
            // The spinner is unlocked before the empty check, so a failed or empty load still
            // re-enables it.
            fragment.setSpinnerEnabled(true);
            fragment.showProgressDelayed(false);
            // An empty list, whether from an error or from a collection with no features, shows a
            // toast and leaves the current markers in place.
            if (places.isEmpty())
            {
                ToastUtils.showLongToast(fragment,
                        ((FacilityMapFragment)fragmentRef.get()).getString(StringIds2.no_data_available) +
                        ". " + ((FacilityMapFragment)fragmentRef.get()).getString(StringIds2.msg_pls_try_again));
                return;
            }
            fragment.updateMarkers(places);
        }

        @Override
        protected void onPreExecute() // Executed on UI thread before execute starts.
        {
            final BaseFragment fragment = (FacilityMapFragment)fragmentRef.get();
            if (!FragmentUtils.isFragmentAdded(fragment))
            {
                return;
            }
            // The spinner is locked while loading so no other facility can be picked until
            // onPostExecute runs.
            fragment.setSpinnerEnabled(false);
            fragment.showProgressDelayed(true);
        }
    }

    /**
     * Renders the clustered places.
     *
     */
    private class FacilityClusterRenderer extends DefaultClusterRenderer
    {
        /**
         * This is a non-static inner class because it reads the fragment's map, clusterManager and
         * zoom; updateMarkers assigns the manager just before building it.
         */
        FacilityClusterRenderer()
        {
            super(requireActivity(), map, clusterManager);
        }

        @Override
        protected boolean shouldRenderAsCluster(final Cluster cluster)
        {
            // Cluster below zoom level 15 when more than one place overlaps.
            return (zoom < 15.0 && cluster.getSize() > 1);
        }

        @Override
        protected void onBeforeClusterItemRendered(final ClusterItem item,
                final Marker.Options markerOptions)
        {
            setMarkerIcon((ClusterPlace)item, markerOptions);
        }

        protected void setMarkerIcon(ClusterPlace item, final Marker.Options markerOptions)
        {
            try
            {
                if (item.getCategory() == null)
                {
                    return;
                }
                final String category = item.getCategory();
                Drawable drawable = null;
                // The icon and colour follow the category the loader copied from the facility, and
                // all four are drawn at size 20.
                switch (category)
                {
                case "schools":
                    drawable = ImageUtils.createIconDrawable(
                        requireActivity(), IconIds.graduation_cap_solid,
                        true, false, 20, ColorRes.blue);
                    break;
                case "fire":
                    drawable = ImageUtils.createIconDrawable(
                        requireActivity(), IconIds.fire_extinguisher_solid,
                        true, false, 20, ColorRes.red);
                    break;
                case "police":
                    drawable = ImageUtils.createIconDrawable(
                        requireActivity(), IconIds.warehouse_solid,
                        true, false, 20, ColorRes.blue);
                    break;
                case "health":
                    drawable = ImageUtils.createIconDrawable(
                        requireActivity(), IconIds.clinic_medical_solid,
                        true, false, 20, ColorRes.red);
                    break;
                }
                // If building the drawable or bitmap throws, markerOptions is left unchanged and
                // the error is only logged.
                final Bitmap icon = ImageUtils.drawableToBitmap(drawable);
                markerOptions.icon(MapKit.getBitmapDescriptorFactory().fromBitmap(icon));
            }
            catch (Exception e)
            {
                Logs.logError(getClass().getSimpleName(), e);
            }
        }
    }

    /**
     * Defines custom info window adapter.
     *
     */
    private class PlaceInfoWindowAdapter implements MapClient.InfoWindowAdapter
    {
        @Override
        public View getInfoWindow(Marker marker)
        {
            // The decor view is passed as parent with attachToRoot false, so layout parameters
            // resolve without the balloon being added to the window.
            View view = requireActivity().getLayoutInflater().inflate(
                LayoutIds.balloon,
                (ViewGroup)requireActivity().getWindow().getDecorView(),
                false);
            TextView tv = view.findViewById(ViewIds.balloon);
            // The marker argument is not consulted; the text is always the bold, HTML-rendered
            // name of the last clicked item.
            tv.setText(ResourceUtils.fromHtmlText(
                "<strong>" + selectedPlace.getName() + "</strong>"));
            return view;
        }        

        @Override
        public View getInfoContents(Marker marker)
        {
            // getInfoWindow already returns the whole window, so no separate contents are
            // supplied.
            return null;
        }
    }
}

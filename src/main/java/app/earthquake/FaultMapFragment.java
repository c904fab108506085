/*
 * Draws a fault-line map with population circles and shelter markers, and links the user's
 * position to the nearest shelter and nearest fault. When the map is ready, LoadKmlTask reads the
 * fault KML asset off the main thread and hands the text to drawFaultLines. That method draws one
 * polyline per placemark and fits the camera to them, then adds city circles and shelter markers
 * from two JSON assets. The population and shelter buttons toggle those overlays, and the city
 * button opens a sectioned picker of the parsed places. Location fixes, or the GPS menu item, call
 * showLocationMarker, and the info window shows nearest-shelter and nearest-fault distances or the
 * picked place depending on selectedFault.
 */
package app.earthquake;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.MapKit;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.CameraUpdate;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.Circle;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.LatLng;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.LatLngBounds;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.Marker;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.Polyline;

import app.fragments.BaseMapFragment;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Future;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.evdavan.phivolcs.lib.R;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

import app.util.AssetReader;
import app.util.BundleUtils;
import app.util.ColorUtils;
import app.util.DisplayMetricsUtils;
import app.util.FormatUtils;
import app.util.FragmentUtils;
import app.util.ImageUtils;
import app.util.Logs;
import app.util.MapUtils;
import app.util.PreferenceUtils;
import app.util.ResourceUtils;
import app.util.TextUtils2;
import app.util.ToastUtils;

import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.StringIds2;
import app.resources.ViewIds;

import app.ui.SectionListAdapter;

import app.data.CycloneParser;

import events.EventBus;
import events.LocationListener;

import app.quake.Marker2;
import app.quake.Place;

import app.icons.IconIds;

import app.model2.GeoPoint;

import app.kml.KmlLineStyle;
import app.kml.KmlPlacemark;

import app.core.LocationFinder;

import app.tasks.BackgroundTask;

/**
 * Fragment for showing valley system fault lines.
 */
public class FaultMapFragment extends BaseMapFragment implements LocationListener {

    /**
     * Bundle key under which lastLocation is saved in onSaveInstanceState and read back in
     * onViewCreated.
     */
    private static final String LOCATION_KEY = "location";

    /**
     * Kept so onMapsReady can cancel a load that is still running before it submits a new one.
     */
    private LoadKmlTask loadTask;

    /**
     * Handle returned by the task runner, passed back with loadTask when cancelling.
     */
    private Future loadFuture;

    /**
     * Places parsed from city_population.json by loadCityCircles, each with a region and a
     * population held in its depth field; shared by the city circles and the place picker, which
     * sorts this list in place.
     */
    private ArrayList<Place> faults;

    /**
     * Created lazily when the first circle is added; stays null until loadCityCircles has run.
     */
    private ArrayList<Circle> cityCircles;

    /**
     * Maps each shelter marker on the map to its parsed shelter data so the info window can look
     * up name and description; null until at least one shelter is added.
     */
    private LinkedHashMap<Marker, Marker2> shelterMarkers;

    /**
     * Every fault polyline drawn by drawFaultLines, searched by showLocationMarker and the info
     * window for the nearest fault.
     */
    private ArrayList<Polyline> faultLines;

    /**
     * Holds at most one marker, for either the user's position or the picked place; each new one
     * replaces and removes the previous one.
     */
    private Marker locationMarker;

    /**
     * Last known fix, restored from saved state or from LocationFinder and replaced by each
     * onLocationChanged call, including null ones.
     */
    private Location lastLocation;

    /**
     * Connector from the location marker to the nearest shelter, removed and redrawn by every
     * showLocationMarker call.
     */
    private Polyline shelterLine;

    /**
     * Connector from the location marker to the closest point on the nearest fault line, rebuilt
     * together with shelterLine.
     */
    private Polyline faultLine;

    /**
     * Null while the location marker shows the user's position; set when a place is picked, which
     * switches the info window from distances to name and population.
     */
    private Place selectedFault;

    //------------------------------------------------------------
    // BACKGROUND TASK METHODS
    //------------------------------------------------------------

    /**
     * Background task for loading the fault lines KML.
     */
    private static class LoadKmlTask extends BackgroundTask {

        /**
         * Weak, so a finished or detached fragment can be collected while the task runs; both
         * phases must handle get() returning null.
         */
        private final WeakReference activityRef;

        /**
         * Holds the full text of the KML asset rather than a path, and stays null when the
         * fragment or its arguments were missing.
         */
        private String kmlPath;

        LoadKmlTask(FaultMapFragment activity) {
            super();
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected Object doInBackground() {
            // The asset is read only while the fragment is still added and has both an activity
            // and arguments; initData creates the arguments bundle.
            FaultMapFragment activity = (FaultMapFragment)
                    activityRef.get();
            if (FragmentUtils.isFragmentAdded(activity)) {
                if ((activity.getActivity() != null) &&
                        (activity.getArguments() != null)) {
                    kmlPath = AssetReader.readAssetAsString(
                            activity.getActivity(), "fault/vfs.kml");
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object param) {
            // Runs after doInBackground. A null kmlPath is passed on unchanged, and drawFaultLines
            // returns early on it.
            FaultMapFragment activity = (FaultMapFragment)
                    activityRef.get();
            if (!FragmentUtils.isFragmentAdded(activity)) {
                return;
            }
            activity.drawFaultLines(kmlPath);
        }

    }

    //------------------------------------------------------------
    // VIEW METHODS
    //------------------------------------------------------------

    private void onCityButtonClick(View v) {

        // The picker returns early until loadCityCircles has filled faults.
        showFaultPicker();
    }

    private void onPopulationButtonClick(View v) {

        // Null means the circles have never been loaded, so the click does nothing.
        if (cityCircles == null) {
            return;
        }

        // Each circle flips its own visibility, so mixed states stay mixed; an empty list triggers
        // a load instead.
        if (cityCircles.size() > 0) {

            for (Circle circle : cityCircles) {

                circle.setVisible(!circle.isVisible());
            }

        } else {

            loadCityCircles();
        }
    }

    private void onShelterButtonClick(View v) {

        // Stays null when shelters.json gave no entries, in which case the button does nothing.
        if (shelterMarkers == null) {
            return;
        }

        // Each shelter marker, and the shelter connector line if present, is flipped separately.
        for (Marker marker : shelterMarkers.keySet()) {

            marker.setVisible(!marker.isVisible());
        }

        if (shelterLine != null) {

            shelterLine.setVisible(!shelterLine.isVisible());
        }
    }

    private static int compareFaultNames(Place earthquake,
                                         Place earthquake2) {

        // Ordering uses each place's toString with case-sensitive String.compareTo, so for example
        // "Zeta" sorts before "alpha".
        String earthquakeLoc = earthquake.toString();

        String earthquakeLoc2 = earthquake2.toString();

        return earthquakeLoc.compareTo(earthquakeLoc2);
    }

    private void showFaultPicker() {

        // Lists the places in faults in a dialog, split into two sections, and moves a marker and
        // the camera to the tapped place.
        if (!isAdded()) return;

        if ((faults == null) || faults.isEmpty()) {
            return;
        }

        // Read once per dialog; in dark mode item text keeps its layout colour instead of being
        // forced to black.
        final boolean darkMode = PreferenceUtils
                .getBoolean(requireActivity(), "dark_mode", false);

        final int padding = DisplayMetricsUtils.dpToPx(requireContext(), 8);

        final SectionListAdapter sectionAdapter = new SectionListAdapter() {

            @Override
            protected View newHeaderView(String title, int section,
                                         View convertView, ViewGroup parent) {

                // Recycles convertView when the list hands one back and inflates the header layout
                // only when it does not.
                TextView result = (TextView) convertView;

                if (convertView == null) {

                    LayoutInflater inflater = requireActivity()
                            .getLayoutInflater();

                    View decorView = requireActivity().getWindow()
                            .getDecorView();

                    //noinspection RedundantCast
                    result = (TextView) inflater.inflate(
                            LayoutIds.drawer_listview_header,
                            (ViewGroup) decorView, false);
                }

                result.setText(title);

                result.setBackgroundColor(ContextCompat.getColor(
                        requireContext(), ColorRes.darkGray));

                result.setTextColor(ContextCompat.getColor(
                        requireContext(), ColorRes.white));

                result.setShadowLayer(1, 0, 0, Color.BLACK);

                result.setTextSize(17);

                return result;
            }

            @Override
            public View getView(int position, View convertView,
                                ViewGroup parent) {

                View result = super.getView(position, convertView, parent);

                if (result instanceof TextView) {

                    TextView textView = (TextView) result;

                    // Rows whose text equals one of the two section titles get the highlighted
                    // background and padding; all other rows are treated as places.
                    if (TextUtils2.toSafeString(textView.getText())
                            .equals(getString(
                                    StringIds2.west_valley_fault)) ||
                            TextUtils2.toSafeString(textView.getText())
                                    .equals(getString(StringIds2
                                            .east_valley_fault))) {

                        textView.setBackgroundColor(ContextCompat.getColor(
                                requireContext(), ColorRes.map_icon));

                        textView.setPadding(padding, padding, padding, padding);

                    } else {

                        if (!darkMode) {

                            textView.setTextColor(ContextCompat.getColor(
                                    requireContext(), ColorRes.black));
                        }
                    }

                }

                return result;
            }

        };

        ArrayAdapter<Place> westFaultAdapter = new ArrayAdapter<>(
                requireActivity(), LayoutIds.drawer_listview_item);

        ArrayAdapter<Place> eastFaultAdapter = new ArrayAdapter<>(
                requireActivity(), LayoutIds.drawer_listview_item);

        // Sorting faults in place also changes the order loadCityCircles sees until the list is
        // reparsed.
        Collections.sort(faults, (city1, city2) -> compareFaultNames(city1, city2));

        for (Place fault : faults) {

            // Only the exact region string "west" goes to the first section; any other value,
            // including other casing, lands in the second.
            if (fault.getRegion().equals("west")) {

                westFaultAdapter.add(fault);

            } else {

                eastFaultAdapter.add(fault);
            }
        }

        sectionAdapter.addSection(getString(
                StringIds2.west_valley_fault), westFaultAdapter);

        sectionAdapter.addSection(getString(
                StringIds2.east_valley_fault), eastFaultAdapter);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

        builder.setAdapter(sectionAdapter, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface d, int which) {

                // The dialog can outlive the fragment, so a tap after detaching is ignored.
                if (!isAdded()) {
                    return;
                }

                if (locationMarker != null) {

                    locationMarker.remove();
                }

                try {

                    // The index covers headers as well as places; an item that is not a Place
                    // fails the cast and is only logged, after the previous marker was already
                    // removed.
                    Place fault = (Place) sectionAdapter.getItem(which);

                    // Setting selectedFault before the marker is added makes its info window show
                    // the place's name and population.
                    selectedFault = fault;

                    locationMarker = map.addMarker(MapKit.newMarkerOptions()
                            .icon(MapKit
                                    .getBitmapDescriptorFactory().fromResource(
                                            R.drawable.my_location))
                            .position(MapKit
                                    .newLatLng(fault.getLatitude(),
                                            fault.getLongitude()))
                            .anchor(0.5f, 0.5f));

                    if (locationMarker != null) {
                        locationMarker.showInfoWindow();
                    }

                    // Zoom 14 is closer than the level 10 used for the user's location.
                    map.moveCamera(MapKit.getCameraUpdateFactory().
                            newLatLngZoom(MapKit.newLatLng(fault.getLatitude(),
                                    fault.getLongitude()), 14));

                } catch (Exception e) {

                    Logs.logError(getClass().getSimpleName(), e);
                }

            }

        });

        AlertDialog dialog = builder.show();

        // Clears the list padding so the section headers reach the dialog edges.
        if (dialog.getListView() != null) {

            dialog.getListView().setPadding(0, 0, 0, 0);
        }

    }

    /**
     * Marks the current location and draws lines to the nearest shelter
     * and the nearest fault line.
     */
    private void showLocationMarker() {

        // Both connector lines and the old marker are removed first, so repeated calls never leave
        // stale overlays.
        if (!isAdded() || (getActivity() == null)) return;

        if (shelterLine != null) {

            shelterLine.remove();
            shelterLine = null;
        }

        if (faultLine != null) {

            faultLine.remove();
            faultLine = null;
        }

        if (locationMarker != null) {

            locationMarker.remove();
        }

        try {

            // Cleared so the info window shows distances from lastLocation rather than a picked
            // place.
            selectedFault = null;

            LatLng latLng = MapKit.newLatLng(lastLocation.getLatitude(),
                    lastLocation.getLongitude());

            locationMarker = map.addMarker(MapKit.newMarkerOptions()
                    .position(latLng)
                    .icon(MapKit.getBitmapDescriptorFactory().fromResource(
                            R.drawable.my_location))
                    .anchor(0.5f, 0.5f));

            if (locationMarker != null) {
                locationMarker.showInfoWindow();
            }

            // MapUtils returns a list whose index 1 is read as the nearest item and index 0, in
            // the info window, as its distance. A null shelterMarkers or faultLines throws here
            // and is logged, leaving the marker without connector lines.
            Marker nearestShelter = (Marker) MapUtils.nearestMarker(latLng,
                    new ArrayList<>(shelterMarkers.keySet())).get(1);

            if (nearestShelter != null) {

                // The colour resource is masked to its low 24 bits and reparsed, dropping alpha:
                // 0x80FF0000 becomes 0xFF0000, parsed from "#ff0000" as opaque red.
                Polyline.Options options = MapKit.newPolylineOptions()
                        .add(latLng).add(nearestShelter.getPosition())
                        .color(Color.parseColor("#" + Integer.toHexString(
                                ContextCompat.getColor(requireActivity(),
                                        ColorRes.map_shelter) & 0xffffff)))
                        .width(2f);

                shelterLine = map.addPolyline(options);
            }

            Polyline nearestFault = (Polyline) MapUtils.nearestPolyline(latLng,
                    faultLines).get(1);

            if (nearestFault != null) {

                // The fault connector ends at the closest point on the polyline itself rather than
                // at one of its vertices.
                Polyline.Options options = MapKit.newPolylineOptions()
                        .add(latLng)
                        .add(MapUtils.nearestPolylinePoint(latLng, nearestFault))
                        .color(Color.parseColor("#" + Integer.toHexString(
                                ContextCompat.getColor(getActivity(),
                                        ColorRes.map_fault_line) & 0xffffff)))
                        .width(2f);

                faultLine = map.addPolyline(options);
            }

        } catch (Exception e) {

            Logs.logError(getClass().getSimpleName(), e);
        }
    }

    //------------------------------------------------------------
    // OTHER METHODS
    //------------------------------------------------------------

    @Override
    protected void initData() {

        // Copies others.url_valley_fault_system from the links JSON into the arguments under
        // "url", merging with any existing arguments. On any failure, the arguments stay as they
        // were and the error is logged.
        if (getActivity() == null) return;
        try {

            JSONObject json = new JSONObject(FragmentUtils.getLinks());

            JSONObject others = json.getJSONObject("others");

            Bundle inputs = new Bundle();

            inputs.putString("url", others.getString(
                    "url_valley_fault_system"));

            Bundle args = getArguments();
            if (args == null) args = new Bundle();

            args.putAll(inputs);

            setArguments(args);

        } catch (Exception e) {

            Logs.logError(getClass().getSimpleName(), e);
        }

    }

    @Override
    public void onMapsReady() {
        // Returns early without a map, in which case no KML load is started.
        super.onMapsReady();
        if (map == null) return;

        // Set before any markers exist so every marker's bubble uses this layout.
        map.setInfoWindowAdapter(new MapClient.InfoWindowAdapter() {

            @Override
            public View getInfoContents(Marker marker) {

                // Returning null here and a view from getInfoWindow makes the whole bubble come
                // from the balloon layout.
                return null;
            }

            @Override
            public View getInfoWindow(Marker marker) {

                LayoutInflater inflater = requireActivity()
                        .getLayoutInflater();

                View decorView = requireActivity().getWindow()
                        .getDecorView();

                View vg = inflater.inflate(LayoutIds.balloon,
                        (ViewGroup) decorView, false);

                TextView tv = vg.findViewById(ViewIds.balloon);

                // Shelter markers are recognised by the title loadShelters gave them; every other
                // marker is the single location marker.
                if (TextUtils2.toSafeString(marker.getTitle())
                        .contains(getString(StringIds2.shelter))) {

                    // A marker missing from the map yields an empty bubble rather than a failure.
                    Marker2 shelter = shelterMarkers.get(marker);

                    tv.setText(shelter == null ? "" : ResourceUtils
                            .fromHtmlText("<b>" + shelter.getName() +
                                    "</b><br/><small>" +
                                    shelter.getDescription() +
                                    "</small>"));

                } else {

                    String info;

                    if (selectedFault == null) {

                        // Distances are recomputed from lastLocation each time the bubble opens,
                        // not taken from the connector lines.
                        ArrayList<Object> shelterResults = MapUtils
                                .nearestMarker(MapKit
                                                .newLatLng(lastLocation
                                                                .getLatitude(),
                                                        lastLocation
                                                                .getLongitude()),
                                        new ArrayList<>(shelterMarkers.keySet()));

                        ArrayList<Object> faultResults = MapUtils
                                .nearestPolyline(MapKit
                                                .newLatLng(lastLocation
                                                                .getLatitude(),
                                                        lastLocation
                                                                .getLongitude()),
                                        faultLines);

                        Double faultDistM;

                        try {

                            // If element 0 is not a Double, its string form is parsed instead; for
                            // example an Integer 1200 becomes 1200.0.
                            faultDistM = (Double) faultResults.get(0);

                        } catch (Exception e) {

                            faultDistM = Double.parseDouble(
                                    String.valueOf(
                                            faultResults.get(0)));
                        }

                        Float shelterDistM;

                        try {

                            // Same fallback for the shelter distance, which is read as a Float.
                            shelterDistM = (Float) shelterResults.get(0);

                        } catch (Exception e) {

                            shelterDistM = Float.parseFloat(
                                    String.valueOf(
                                            shelterResults.get(0)));
                        }

                        info = "<strong>" + getString(StringIds2.
                                you_are_here).toUpperCase() +
                                "</strong>" +
                                "<br/><small>" +
                                getString(StringIds2
                                        .nearest_fault_line) +
                                ": " +
                                FormatUtils.formatDistance(
                                        faultDistM) +
                                " km<br/>" +
                                getString(StringIds2
                                        .nearest_shelter) +
                                ": " +
                                FormatUtils.formatDistance(
                                        shelterDistM) +
                                " km" +
                                "</small>";

                    } else {

                        NumberFormat format = NumberFormat.getInstance();

                        // The population count is the value loadCityCircles stored in the place's
                        // depth field, formatted with locale grouping, for example 12345 as
                        // "12,345" in English locales.
                        info = "<b>" + selectedFault.getName() +
                                "</b><br/>" +
                                getString(StringIds2
                                        .population) +
                                ": " +
                                format.format(selectedFault
                                        .getDepth());
                    }

                    tv.setText(ResourceUtils.fromHtmlText(info));
                }

                return vg;
            }

        });

        // Any load still running from an earlier map-ready call is cancelled so two tasks never
        // draw fault lines onto the same map.
        resetCamera();

        if ((loadTask != null) && (loadTask.getStatus() == BackgroundTask.RUNNING)) {

            getTaskRunner().cancel(loadFuture, loadTask);
        }

        loadTask = new LoadKmlTask(this);

        loadFuture = getTaskRunner().submit(loadTask);
    }

    @Override
    public void onRefresh() {
        // Only shows the delayed progress indicator; it does not reload any data.
        showProgressDelayed(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Reuses the base fragment's second menu slot as the location button handled in
        // onOptionsItemSelected.
        MenuItem item2 = menu.findItem(ViewIds.menu_icon2);
        item2.setIcon(R.drawable.ab_gps);
        item2.setVisible(true);
        item2.setEnabled(true);
        item2.setTitle(StringIds2.city);

        // While registered for location updates, progress is shown until onLocationChanged hands back a
        // fix.
        if (EventBus.getInstance().isRegistered()) {
            showProgressDelayed(true);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Kept in mapView so drawFaultLines can later show the legend and custom buttons inside
        // it.
        mapView = inflater.inflate(LayoutIds.atlas_map, container, false);

        return mapView;
    }

    @Override
    public void onDetach() {
        // Stops updates and unregisters, undoing the registration made in onViewCreated.
        LocationFinder.getInstance().stopUpdates();

        EventBus.getInstance().unregister(this);

        super.onDetach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // With a known fix, the marker and connector lines are redrawn and the camera zooms to
        // level 10 on it.
        if (item.getItemId() == ViewIds.menu_icon2) {

            if (lastLocation == null) {

                // With no location yet, permission is requested. The marker appears later through
                // onLocationChanged.
                requestLocationPermission();

            } else {

                if (map != null) {

                    showLocationMarker();

                    map.animateCamera(MapKit.getCameraUpdateFactory().
                            newLatLngZoom(MapKit.newLatLng(lastLocation
                                            .getLatitude(),
                                    lastLocation
                                            .getLongitude()), 10));
                }

            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Save the current location.
        outState.putParcelable(LOCATION_KEY, lastLocation);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The location is restored before registering for events, so an early onLocationChanged
        // can still replace it.
        super.onViewCreated(view, savedInstanceState);

        if ((savedInstanceState != null) && savedInstanceState.
                containsKey(LOCATION_KEY)) {

            // A saved location wins over the LocationFinder fallback, even when the saved value was
            // null.
            lastLocation = BundleUtils.getParcelable(savedInstanceState,
                    LOCATION_KEY, Location.class);

        } else {

            // Falls back to the finder's cached fix, which may be null until a location event
            // arrives.
            lastLocation = LocationFinder.getInstance().getLastLocation();
        }

        // Paired with the unregister call in onDetach.
        EventBus.getInstance().register(this);

        final ImageButton populationButton = view.findViewById(
                ViewIds.population);

        if (populationButton != null) {
            populationButton.setImageDrawable(ImageUtils.createIconDrawable(getActivity(), IconIds.users_solid, true, false, 16, "#646464"));

            populationButton.setOnClickListener(v -> onPopulationButtonClick(v));
        }

        final ImageButton cityButton = view.findViewById(ViewIds.city);

        if (cityButton != null) {
            cityButton.setImageDrawable(ImageUtils.createIconDrawable(getActivity(), IconIds.city_solid, true, false, 16, "#646464"));

            cityButton.setOnClickListener(v -> onCityButtonClick(v));
        }

        final ImageButton hospitalButton = view.findViewById(ViewIds.hospital);

        // Assumes the layout has a hospital button; unlike the other buttons it is not
        // null-checked before being hidden.
        hospitalButton.setVisibility(View.GONE);

        final ImageButton shelterButton = view.findViewById(ViewIds.shelter);

        if (shelterButton != null) {

            shelterButton.setImageDrawable(ImageUtils.createIconDrawable(getActivity(), IconIds.warehouse_solid, true, false, 16, "#646464"));

            shelterButton.setOnClickListener(v -> onShelterButtonClick(v));
        }
    }

    @Override
    public void onLocationChanged(Location location) {

        Logs.logInfo(getClass().getSimpleName(),
                "gotLocation(): " + location);

        // Stored even when null, so a null fix clears the cached location used by the menu item
        // and the info window.
        lastLocation = location;

        // Hides the progress shown while waiting for a fix before the null check, so a null update
        // still ends it.
        showProgressDelayed(false);

        if (location == null) {

            return;
        }

        // Any failure animating the camera, such as a missing map, is reported with a toast
        // instead of being thrown.
        showLocationMarker();

        try {

            map.animateCamera(MapKit.getCameraUpdateFactory().
                    newLatLngZoom(MapKit.newLatLng(location.getLatitude(),
                                    location.getLongitude()),
                            10));

        } catch (Exception ex) {

            ToastUtils.showToast(this, getString(
                    StringIds2.problem_getting_location),
                    Toast.LENGTH_LONG);
        }

    }

    private void drawFaultLines(String xmlString) {

        // Guards against a late task result after detach or before the map exists; a null string
        // means the asset was not read.
        if (!isAdded() || (map == null)) return;

        if (xmlString == null) return;

        LatLngBounds.Builder builder = MapKit.newLatLngBoundsBuilder();

        ArrayList<KmlPlacemark> results = parseFaultKml(xmlString);

        for (KmlPlacemark result : results) {

            KmlLineStyle lineStyle = result.getLineStyle();

            // Defaults used when the placemark has no usable line style: 1 pixel doubled to 2, in
            // red.
            int strokeWidth = 1;

            int strokeColor = Color.RED;

            if (lineStyle != null) {

                strokeWidth = lineStyle.getWidth();
                // The style colour is converted by ColorUtils before parsing; the stroke width is
                // doubled below, so a KML width of 3 draws at 6.
                strokeColor = Color.parseColor(ColorUtils
                        .convertRgbaToArgb(lineStyle.getColor()));
            }

            Polyline.Options options = MapKit.newPolylineOptions().width(strokeWidth * 2).color(strokeColor);

            List<GeoPoint> points = CycloneParser.parseLatLngList(result.getCoordinates());

            for (GeoPoint position : points) {

                LatLng latLng = MapKit.newLatLng(position.getLatitude(), position.getLongitude());

                // Every vertex also extends the bounds, so the camera later fits all fault lines.
                builder.include(latLng);

                options.add(latLng);
            }

            if (faultLines == null) {

                faultLines = new ArrayList<>();
            }

            faultLines.add(map.addPolyline(options));

        }

        // The overlays are added only after the fault lines, so the nearest-fault and
        // nearest-shelter searches have data once this returns.
        loadCityCircles();

        loadShelters();

        // The camera is fitted only when at least one placemark was parsed.
        if (results.size() > 0) {

            try {

                CameraUpdate cameraUpdate = MapKit
                        .getCameraUpdateFactory().newLatLngBounds(builder
                                .build(), cameraPadding);

                map.moveCamera(cameraUpdate);

            } catch (Exception e) {

                // If fitting the bounds now throws, the same bounds are applied once the map
                // reports it has loaded.
                map.setOnMapLoadedCallback(new MapClient
                        .OnMapLoadedCallback() {

                    @Override
                    public void onMapLoaded() {

                        try {

                            CameraUpdate cameraUpdate
                                    = MapKit.getCameraUpdateFactory()
                                    .newLatLngBounds(
                                            builder.build(),
                                            cameraPadding);

                            map.moveCamera(cameraUpdate);

                        } catch (Exception e) {

                            Logs.logError(getClass().getSimpleName(), e);
                        }

                    }
                });
            }
        }

        if (mapView != null) {

            // The legend and the custom button row appear only after the faults have been drawn.
            ImageView legend = mapView.findViewById(ViewIds.legend);

            if (legend != null) {

                legend.setImageResource(R.drawable.atlas_map_legend);
                legend.setVisibility(View.VISIBLE);

                RelativeLayout.LayoutParams lp = (RelativeLayout
                        .LayoutParams) legend.getLayoutParams();
                // Pins the legend to the bottom of its RelativeLayout parent.
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                legend.setLayoutParams(lp);
            }

            LinearLayout customButtons = mapView
                    .findViewById(ViewIds.custom_buttons);

            if (customButtons != null) customButtons.setVisibility(View.VISIBLE);
        }

    }

    private void loadCityCircles() {

        // Each call rereads and reparses the asset, replaces faults and appends new circles to
        // cityCircles.
        String result = AssetReader.
                readAssetAsString(requireActivity(),
                        "city_population.json");

        faults = parseCityJson(result);

        for (Place fault : faults) {

            // The radius grows with the square root of population times 3, so 10,000 people gives
            // 100 × 3 = 300 and 40,000 gives 600; the fill has alpha 0x55, so it is translucent.
            Circle.Options circleOptions = MapKit.newCircleOptions().
                    center(MapKit.newLatLng(
                            fault.getLatitude(),
                            fault.getLongitude()))
                    .radius(Math.sqrt(fault.getDepth()) * 3)
                    .strokeWidth(2).strokeColor
                            (ContextCompat.getColor(requireActivity(), ColorRes.blue))
                    .fillColor(0x55006699);

            if (cityCircles == null) {

                cityCircles = new ArrayList<>();
            }

            // Assumes map is non-null; the two callers are drawFaultLines, which checks it, and
            // the population button.
            cityCircles.add(map.addCircle(circleOptions));
        }

    }

    private void loadShelters() {

        // Each shelter becomes one marker titled with the shelter string, which the info window
        // uses to tell shelters apart.
        String result = AssetReader.
                readAssetAsString(requireActivity(),
                        "shelters.json");

        for (Marker2 shelter : parseShelterJson(result)) {

            if (shelterMarkers == null) {

                shelterMarkers = new LinkedHashMap<>();
            }

            // The icon bitmap is rebuilt for every shelter rather than shared.
            Bitmap bitmap = ImageUtils.drawableToBitmap(ImageUtils
                    .createIconDrawable(requireActivity(),
                            IconIds.warehouse_solid,
                            true, false,
                            20,
                            ColorRes.blue));

            Marker.Options markerOptions = MapKit.newMarkerOptions().
                    position(MapKit.newLatLng(
                            shelter.getLatitude(),
                            shelter.getLongitude()))
                    .anchor(0.5f, 0.5f).title(getString(StringIds2.shelter)).icon(
                            MapKit.getBitmapDescriptorFactory()
                                    .fromBitmap(bitmap));

            shelterMarkers.put(map.addMarker(markerOptions),
                    shelter);
        }

    }

    /**
     * Returns one KmlPlacemark per folder placemark, with space-separated coordinates and an
     * optional line style. Any exception stops parsing, but the placemarks already collected are
     * still returned.
     */
    private ArrayList<KmlPlacemark> parseFaultKml(String xmlString) {

        ArrayList<KmlPlacemark> result = new ArrayList<>();

        try {

            org.jsoup.nodes.Element doc = Jsoup.parse(xmlString);

            Elements placemarks = doc.select("folder > placeMark");

            for (int i = 0; i < placemarks.size(); i++) {

                org.jsoup.nodes.Element placemark = placemarks.get(i);

                KmlPlacemark item = new KmlPlacemark();

                Elements coordinatesElements = placemark.select("lineString > coordinates");

                if (coordinatesElements.size() > 0) {

                    // Newlines in the coordinate text become spaces so the whole list reads as one
                    // line for parseLatLngList.
                    item.setCoordinates(TextUtils2.replaceAllOccurrences(coordinatesElements
                            .get(0).text(), "\n", " "));
                }

                Elements elements = placemark.select("styleUrl");

                if (elements.size() > 0) {

                    // The styleUrl text is appended to "style" as a selector, so "#red" becomes
                    // "style#red", which selects the style element whose id is red.
                    elements = doc.select("style" + elements
                            .get(0).text());

                    if (elements.size() > 0) {

                        // The matched style is re-parsed on its own so the LineStyle selectors
                        // search only inside it.
                        Elements color = Jsoup.parse(elements.html())
                                .select("LineStyle > color");

                        Elements width = Jsoup.parse(elements.html())
                                .select("LineStyle > width");

                        // A line style is attached only when both colour and width exist; a width
                        // that is not an integer becomes 1.
                        if ((color.size() > 0) && (width.size() > 0)) {

                            KmlLineStyle lineStyle = new KmlLineStyle();

                            lineStyle.setColor(color.get(0).text());

                            try {

                                lineStyle.setWidth(Integer
                                        .parseInt(width.get(0).text()));

                            } catch (NumberFormatException e) {

                                lineStyle.setWidth(1);

                            }

                            item.setLineStyle(lineStyle);
                        }
                    }
                }

                result.add(item);
            }

        } catch (Exception e) {

            Logger.getLogger(getClass().getSimpleName())
                    .log(Level.SEVERE, null, e);
        }

        return result;
    }

    private ArrayList<Place> parseCityJson(String jsonData) {

        // The JSON object keys are assembled from TextUtils2 calls on word pieces. A JSONException
        // stops the loop but keeps the places parsed before it.
        ArrayList<Place> result = new ArrayList<>();

        try {

            JSONArray jsonArray = new JSONArray(jsonData);

            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject = (JSONObject) jsonArray.get(i);

                Place item = new Place();

                item.setName(jsonObject.getString(TextUtils2
                        .capitalizeFirst("place") + TextUtils2
                        .capitalizeFirst("name")));

                item.setRegion(jsonObject.getString(TextUtils2
                        .capitalizeWords("fault") + TextUtils2
                        .capitalizeWords("region")));

                // The population count is stored in the place's depth field, which the info window
                // and circle radius read back.
                item.setDepth(jsonObject.getInt(TextUtils2
                        .capitalizeFirst("population") + TextUtils2
                        .capitalizeFirst("size")));

                item.setLatitude(jsonObject.getDouble(TextUtils2
                        .capitalizeFirst("lat")));

                item.setLongitude(jsonObject.getDouble(TextUtils2
                        .capitalizeFirst("long")));

                result.add(item);
            }

        } catch (JSONException e) {

            Logger.getLogger(getClass().getSimpleName())
                    .log(Level.SEVERE, null, e);
        }

        return result;
    }

    private ArrayList<Marker2> parseShelterJson(String jsonData) {

        // Parses shelters with the same partial-result behaviour on JSONException; the description
        // comes from the quadrant field, and longitude uses the lng key rather than the long key
        // used for cities.
        ArrayList<Marker2> result = new ArrayList<>();

        try {

            JSONArray jsonArray = new JSONArray(jsonData);

            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject = (JSONObject) jsonArray.get(i);

                Marker2 item = new Marker2();

                item.setName(jsonObject.getString(TextUtils2
                        .capitalizeFirst("place") + TextUtils2
                        .capitalizeFirst("name")));

                item.setDescription(jsonObject.getString(TextUtils2
                        .capitalizeFirst("quadrant")));

                item.setLatitude(jsonObject.getDouble(TextUtils2
                        .capitalizeFirst("lat")));

                item.setLongitude(jsonObject.getDouble(TextUtils2
                        .capitalizeFirst("lng")));

                result.add(item);
            }

        } catch (JSONException e) {

            Logger.getLogger(getClass().getSimpleName())
                    .log(Level.SEVERE, null, e);
        }

        return result;
    }


}

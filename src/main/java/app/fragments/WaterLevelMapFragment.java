/*
 * Shows water level readings as text markers on a map, one batch per option picked in an action
 * bar spinner. initData reads the "water_level" entry of the links JSON, stores its request url
 * and method in the fragment arguments and builds the option list that onCreateOptionsMenu puts
 * into the spinner. Picking an option, or tapping the refresh item, calls loadOption, which clears
 * the map and submits a LoadMarkersTask. The task posts the option code to the stored url in the
 * background and turns the parsed readings into MarkerItems. Its onPostExecute hands them to
 * showMarkers, which rebuilds the marker-to-item map, fits the camera and installs the info window
 * adapter.
 */
package app.fragments;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.records.WaterLevelReading;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.MapKit;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.LatLng;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.LatLngBounds;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.Marker;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering.ClusterItem;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.ui.IconGenerator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import org.evdavan.phivolcs.lib.R;
import org.evdavan.phivolcs.lib.util.comp.ClickableSameItemSpinner;
import org.json.JSONArray;
import org.json.JSONObject;

import app.data.DataParser;
import app.http.HttpUtils;
import app.icons.IconDrawable;
import app.icons.IconIds;
import app.model2.Station;
import app.model2.TaggedRecord;
import app.resources.LayoutIds;
import app.resources.StringIds2;
import app.resources.StyleIds;
import app.resources.ViewIds;
import app.util.DisplayMetricsUtils;
import app.util.FragmentUtils;
import app.util.Logs;
import app.util.ImageUtils;
import app.util.NetworkUtils;
import app.util.ResourceUtils;
import app.util.TextUtils2;
import app.util.ToastUtils;

import app.tasks.BackgroundTask;

/**
 * Map screen that loads water level markers for the option chosen in the action bar spinner. The
 * spinner options and the request arguments come from the "water_level" entry read in initData.
 */
public class WaterLevelMapFragment extends BaseMapFragment implements ClickableSameItemSpinner.OnItemSelectedListener {

    /**
     * Kept together with loadTask so that a load still running can be passed to the task runner's
     * cancel before the next one is submitted.
     */
    private Future loadFuture;
    private LoadMarkersTask loadTask;
    /**
     * Maps each Marker returned by addMarker to its reading, so the info window adapter can find
     * the text for a tapped marker; cleared and refilled on every showMarkers call.
     */
    private LinkedHashMap markerItems;
    /**
     * Null until initData reaches the option array; if the JSON fails before that point it stays
     * null and the spinner is not shown.
     */
    private List options;
    /**
     * -1 means nothing has been picked yet; the spinner then starts at position 0.
     */
    private int selectedIndex = -1;
    private ClickableSameItemSpinner spinner;

    /**
     * Static, with only a weak reference to the fragment, so the task does not keep the fragment
     * alive. Each callback checks that the fragment is still added before touching it.
     */
    private static class LoadMarkersTask extends BackgroundTask {

        private final List items = new ArrayList();
        private final WeakReference fragmentRef;
        private final Station option;

        LoadMarkersTask(WaterLevelMapFragment fragment, Station option) {
            this.fragmentRef = new WeakReference(fragment);
            this.option = option;
        }

        /**
         * Returns null on every path. The readings travel in the items list, which onPostExecute
         * passes to showMarkers.
         */
        @Override
        protected Object doInBackground() {
            Fragment fragment = (WaterLevelMapFragment)this.fragmentRef.get();
            if(!FragmentUtils.isFragmentAdded(fragment)) {
                return null;
            }
            BaseBundle args = fragment.getArguments();
            if(args == null) {
                return null;
            }
            try {
                Map attributes = new HashMap();
                // The request body carries the option code under "request", and the record is
                // marked "post" for HttpUtils.
                attributes.put("request", this.option.getCode());
                TaggedRecord parameter = new TaggedRecord();
                parameter.setSymbol(args.getString("url"));
                parameter.setNote("post");
                parameter.setAttributes(attributes);
                String response = HttpUtils.execute(parameter);
                // An empty response leaves items empty, so showMarkers later shows the no-result
                // toast.
                if(TextUtils2.toSafeString(response).length() == 0) {
                    return null;
                }
                // Every parsed element is cast to WaterLevelReading. If any element fails the cast or
                // the coordinate parsing, the exception ends the loop and the items added before
                // it are kept.
                Iterator iter = DataParser.parseResultList(response).iterator();
                while(iter.hasNext()) {
                    Object item = iter.next();
                    MarkerItem fragment1 = new WaterLevelMapFragment.MarkerItem();
                    fragment1.copyFrom((WaterLevelReading)item);
                    this.items.add(fragment1);
                }
            }
            catch(Exception e) {
                // The error is only logged; items gathered before it still reach onPostExecute.
                Logs.logError(this.getClass().getSimpleName(), e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            WaterLevelMapFragment fragment = (WaterLevelMapFragment)this.fragmentRef.get();
            if(FragmentUtils.isFragmentAdded(fragment)) {
                fragment.setSpinnerEnabled(true);
                fragment.showProgressDelayed(false);
                fragment.showMarkers(this.items);
            }
        }

        @Override
        protected void onPreExecute() {
            WaterLevelMapFragment fragment = (WaterLevelMapFragment)this.fragmentRef.get();
            if(FragmentUtils.isFragmentAdded(fragment)) {
                fragment.setSpinnerEnabled(false);
                fragment.showProgressDelayed(true);
            }
        }
    }

    /**
     * A reading copied field by field, with a LatLng added so the clustering utilities can place
     * it. Its title is the reading's value.
     */
    protected static class MarkerItem extends WaterLevelReading implements ClusterItem {

        private LatLng position;

        void copyFrom(WaterLevelReading quakeSummary) {
            this.setId(quakeSummary.getId());
            this.setName(quakeSummary.getName());
            this.setDate(quakeSummary.getDate());
            this.setLatitude(quakeSummary.getLatitude());
            this.setLongitude(quakeSummary.getLongitude());
            this.setValue(quakeSummary.getValue());
            // Latitude and longitude are strings. For example, "14.6" parses to 14.6, while a null
            // or non-numeric string throws, and that exception is caught in doInBackground.
            this.setPosition(MapKit.newLatLng(Double.parseDouble(this.getLatitude()), Double.parseDouble(this.getLongitude())));
        }

        @Override
        public LatLng getPosition() {
            return this.position;
        }

        @Override
        public String getSnippet() {
            return null;
        }

        @Override
        public String getTitle() {
            return this.getValue();
        }

        public void setPosition(LatLng position) {
            this.position = position;
        }
    }

    /**
     * Inner, not static, because it inflates its rows through the fragment's activity.
     */
    private class OptionSpinnerAdapter extends ArrayAdapter {

        OptionSpinnerAdapter(Context context, int resId, List objects) {
            super(context, resId, objects);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            Station item;
            TextView textView;
            // Reuses convertView when the spinner supplies one, and otherwise inflates the action
            // bar spinner row layout.
            View view = convertView != null?convertView:WaterLevelMapFragment.this.requireActivity().getLayoutInflater().inflate(LayoutIds.actionbar_spinner_item, parent, false);
            // The row layout's root is cast to TextView and shows the Station's toString.
            if((item = (Station)this.getItem(position)) != null && (textView = (TextView)view) != null) {
                textView.setText(item.toString());
            }

            return view;
        }
    }

    /**
     * Returns early without an activity. Any JSON or parsing error is logged and leaves options as
     * far as it got.
     */
    @Override
    protected void initData() {
        if(this.getActivity() == null) {
            return;
        }
        else {
            try {
                String content = FragmentUtils.getLinks();
                String key = "water_level";
                // getJSONObject throws when the "water_level" key is absent, so control jumps to
                // the catch and options stays null.
                JSONObject object = (new JSONObject(content)).getJSONObject(key);

                JSONObject request = object.getJSONObject("request");
                Bundle extras = new Bundle();
                extras.putString("url", request.getString("url"));
                extras.putString("method", request.getString("method"));
                Bundle args = this.getArguments();
                if(args == null) {
                    args = new Bundle();
                }

                // putAll overwrites any earlier "url" or "method" in the existing arguments, while
                // keeping their other entries.
                args.putAll(extras);
                this.setArguments(args);

                this.options = new ArrayList();

                JSONArray array = object.getJSONArray("options");
                // Each element's "name" becomes the label shown in the spinner, and its "value"
                // becomes the code that is sent in the request. The code "none" is handled in
                // onItemSelected.
                for(int i = 0; i < array.length(); ++i) {
                    Object o = array.getJSONObject(i);
                    Station option = new Station();
                    option.setLabel(((JSONObject)o).getString("name"));
                    option.setCode(((JSONObject)o).getString("value"));
                    this.options.add(option);
                }
            }
            catch(Exception e) {
                Logs.logError(this.getClass().getSimpleName(), e);
            }
        }
    }

    /**
     * Runs only when the fragment is added and the map exists. The index is a spinner position,
     * and the spinner's entries are the options list.
     */
    private void loadOption(int index) {
        if(!this.isAdded() || this.getActivity() == null) {
            return;
        }
        else if(map == null) {
            return;
        }
        else {
            // Old markers are removed before any checks, so the map is left empty even when the
            // device is offline.
            map.clear();
            Station option = (Station)this.options.get(index);
            if(option == null) {
                return;
            }
            else if(!NetworkUtils.isNetworkAvailable(this.getContext())) {
                // Without a network, a toast is shown and no task is started.
                ToastUtils.showLongToast(this, this.getString(StringIds2.no_internet));
            }
            else {
                // A task is cancelled only while its status is RUNNING. The new task and its
                // future replace the stored pair.
                if(loadTask != null && loadTask.getStatus() == BackgroundTask.RUNNING) {
                    this.getTaskRunner().cancel(loadFuture, loadTask);
                }

                loadTask = new LoadMarkersTask(this, option);
                loadFuture = this.getTaskRunner().submit(loadTask);
            }
        }
    }

    /**
     * Called from LoadMarkersTask.onPostExecute. It needs an activity and a map, and it clears the
     * previous marker lookup before adding the new batch.
     */
    private void showMarkers(final List items) {
        if(this.getActivity() == null) {
            return;
        }
        else if(map == null) {
            return;
        }
        else {
            if(markerItems == null) {
                markerItems = new LinkedHashMap();
            }
            else {
                markerItems.clear();
            }
            if(items != null && !items.isEmpty()) {
                IconGenerator generator = new IconGenerator(this.requireActivity());
                generator.setTextAppearance(StyleIds.tooltip_bubble_text);
                // Every marker icon is a rounded bubble, drawn by IconGenerator, that holds the
                // reading's title text.
                generator.setBackground(ContextCompat.getDrawable(this.requireActivity(), R.drawable.marker_text_round_corner));
                LatLngBounds.Builder builder = MapKit.newLatLngBoundsBuilder();
                Iterator iter = items.iterator();
                while(iter.hasNext()) {
                    MarkerItem item = (MarkerItem)iter.next();
                    Marker.Options options = MapKit.newMarkerOptions();
                    options.position(MapKit.newLatLng(Double.parseDouble(item.getLatitude()), Double.parseDouble(item.getLongitude())));
                    // Anchoring at 0.5, 0.5 centres the bubble on the reading's coordinates.
                    options.anchor(0.5F, 0.5F);
                    options.icon(MapKit.getBitmapDescriptorFactory().fromBitmap(generator.makeIcon(item.getTitle())));
                    // The key is the Marker that addMarker returns, which the info window adapter
                    // receives later when that marker is tapped.
                    markerItems.put(map.addMarker(options), item);
                    builder.include(MapKit.newLatLng(Double.parseDouble(item.getLatitude()), Double.parseDouble(item.getLongitude())));
                }

                try {
                    // The camera is fitted to the bounds of all added points, with padding of
                    // pxToDp(1000). Any failure here is logged, and the markers stay on the map.
                    map.moveCamera(MapKit.getCameraUpdateFactory().newLatLngBounds(builder.build(), DisplayMetricsUtils.pxToDp(WaterLevelMapFragment.this.requireContext(), 1000)));
                }
                catch(Exception e) {
                    Logs.logError(this.getClass().getSimpleName(), e);
                }

                map.setInfoWindowAdapter(new MapClient.InfoWindowAdapter() {
                    @Override
                    public View getInfoContents(Marker marker) {
                        return null;
                    }

                    @Override
                    public View getInfoWindow(Marker marker) {
                        // Markers that are not in the current markerItems map, or a fragment
                        // without an activity, get no custom window.
                        if(WaterLevelMapFragment.this.getActivity() == null) {
                            return null;
                        }
                        WaterLevelReading info = (MarkerItem)WaterLevelMapFragment.this.markerItems.get(marker);
                        if(info == null) {
                            return null;
                        }
                        else {
                            // The decor view is passed only as the parent for layout parameters;
                            // false keeps the balloon from being attached to it.
                            View tooltipContainer = WaterLevelMapFragment.this.getActivity().getLayoutInflater().inflate(LayoutIds.balloon, (ViewGroup)WaterLevelMapFragment.this.getActivity().getWindow().getDecorView(), false);
                            try {
                                TextView tooltipView = (TextView)tooltipContainer.findViewById(ViewIds.balloon);
                                tooltipView.setTextSize(15.0F);

                                // Three HTML lines: name, date and value with "mm" appended, so a
                                // value of "12.5" is shown as "12.5mm".
                                tooltipView.setText(ResourceUtils.fromHtmlText(info.getName() + "<br/>" + info.getDate() + "<br/>" + info.getValue() + "mm"));
                            }
                            catch(Exception e) {
                                Logs.logError(getClass().getSimpleName(), e);
                            }

                            return tooltipContainer;
                        }
                    }
                });
            }
            else {
                // Reached when the task returned a null or empty list.
                ToastUtils.showLongToast(this, this.getString(StringIds2.no_result));
            }

            return;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Fills the spinner and sets up the refresh item after the superclass builds the menu.
        super.onCreateOptionsMenu(menu, inflater);
        // The spinner is shown only when initData produced at least one option.
        if(this.options != null && this.options.size() > 0) {
            MenuItem spinnerMenuItem = menu.findItem(ViewIds.menu_spinner);
            spinnerMenuItem.setVisible(true);
            spinner = (ClickableSameItemSpinner)spinnerMenuItem.getActionView();
            if(spinner != null && this.getActivity() != null) {
                spinner.setAdapter(new OptionSpinnerAdapter(this.getActivity(), LayoutIds.actionbar_spinner_item, options));
                spinner.setApplySameItemMode(false);
                spinner.setOnSpinnerItemSelectedListener(this, false);
                // Restores the last picked position after the menu is rebuilt; with selectedIndex
                // at -1 the spinner starts at 0.
                spinner.setSelection(this.selectedIndex <= -1?0:this.selectedIndex);
            }
        }

        if(this.isAdded() && this.getActivity() != null) {
            IconDrawable icon = new IconDrawable(this.getActivity(), IconIds.sync_solid, true, false);
            icon.setSize(18.0F);
            MenuItem optionsMenuItem = menu.findItem(ViewIds.menu_icon3);
            optionsMenuItem.setIcon(icon);
            optionsMenuItem.setTitle(StringIds2.refresh);
            optionsMenuItem.setVisible(true);
            // setItemEnabled receives selectedIndex > 0, so the refresh item gets false both
            // before any pick (-1) and for the first option (0).
            this.setItemEnabled(optionsMenuItem, this.selectedIndex > 0, true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        // The inflated view is kept in mapView, a field of the superclass.
        this.mapView = inflater.inflate(LayoutIds.map, container, false);
        return this.mapView;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // If the menu is rebuilt while a load is still running, the progress indicator is shown
        // again.
        if(loadTask != null && loadTask.getStatus() == BackgroundTask.RUNNING) {
            this.showProgressDelayed(true);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Refresh reloads the option currently selected in the spinner, and the item is still
        // passed on to the superclass.
        if(item.getItemId() == ViewIds.menu_icon3) {
            if(spinner != null) {
                this.loadOption(spinner.getSelectedItemPosition());
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemSelected(ClickableSameItemSpinner spinner, int position) {
        Object selectedItem = spinner.getSelectedItem();
        if(selectedItem == null) {
            return;
        }
        selectedIndex = position;
        // Uses optionsMenu, which is kept by the superclass, so this must run after the menu
        // exists.
        MenuItem optionsMenuItem = this.optionsMenu.findItem(ViewIds.menu_icon3);
        optionsMenuItem.setTitle(StringIds2.refresh);
        ImageUtils.setIcon(this, IconIds.sync_solid, 18.0F, true, false, optionsMenuItem);
        boolean isDefault = ((Station)selectedItem).getCode().equals("none");
        // For "none", setItemEnabled gets false and true; for any other code it gets true and
        // false.
        this.setItemEnabled(optionsMenuItem, !isDefault, isDefault);
        // the "none" option clears the map instead of loading markers
        if(isDefault) {
            if(map != null) {
                map.clear();
            }

            // After clearing, the camera returns to the default view from resetCamera.
            this.resetCamera();
            return;
        }

        this.loadOption(position);
    }

    /**
     * Only the camera is reset once the map is ready. Markers already on the map are kept.
     */
    @Override
    public void onMapsReady() {
        super.onMapsReady();
        if(map == null) {
            return;
        }
        else {
            this.resetCamera();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedState) {
        super.onViewCreated(view, savedState);
    }
}

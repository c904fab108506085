/*
 * Shows a heat map of recent earthquakes on the map, with an action-bar spinner for choosing the
 * time range. initData reads the "earthquake.heatmap" section of the links JSON into Station
 * entries and a request URL pattern, and onCreateOptionsMenu puts those entries into the spinner.
 * Choosing an entry after the first clears the map and submits a HeatmapLoadTask, which fetches
 * GeoJSON in the background and passes it to drawHeatmap to build a tile overlay. A legend view is
 * added in onViewCreated, gets its labels and colors in onMapsReady, and slides in or out from a
 * menu item.
 */
package app.earthquake;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.MapKit;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.LatLng;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.TileOverlay;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.TileProvider;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.heatmaps.HeatmapTileProvider;

import app.fragments.BaseDataFragment;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.concurrent.Future;

import mil.nga.sf.Point;
import mil.nga.sf.geojson.Feature;
import mil.nga.sf.geojson.FeatureCollection;
import mil.nga.sf.geojson.FeatureConverter;

import org.evdavan.phivolcs.lib.R;
import org.evdavan.phivolcs.lib.util.comp.ClickableSameItemSpinner;
import org.json.JSONArray;
import org.json.JSONObject;

import app.util.TextUtils2;
import app.util.FragmentUtils;
import app.util.Logs;
import app.util.DateUtils;
import app.util.DisplayMetricsUtils;
import app.util.ToastUtils;

import app.resources.ColorRes;
import app.resources.ViewIds;
import app.resources.LayoutIds;
import app.resources.StringIds2;

import app.ui.LabelScaleView;
import app.ui.MessageDialog;

import app.tasks.BackgroundTask;

import app.http.HttpUtils;
import app.model2.Station;
import app.icons.IconDrawable;
import app.icons.IconIds;

public class EarthquakeHeatmapFragment extends BaseDataFragment implements ClickableSameItemSpinner.OnItemSelectedListener {

    /**
     * -1 means no entry has been chosen yet; setupSpinner then selects 0, and startHeatmapLoad
     * ignores index 0, so only later entries ever start a request.
     */
    private int selectedIndex = -1;
    /**
     * Raw list of Station objects filled by initData; while it is null or empty, setupSpinner
     * leaves the spinner hidden.
     */
    private ArrayList items;
    /**
     * MessageFormat pattern whose first argument, {0}, receives the days-ago value that
     * HeatmapLoadTask computes.
     */
    private String requestUrl;
    private Station selectedItem;
    private LabelScaleView legendView;
    private MenuItem refreshItem;
    private MenuItem legendItem;
    /**
     * Kept together with loadTask so that a load still running can be cancelled through the task
     * runner.
     */
    private Future loadFuture;
    private HeatmapLoadTask loadTask;
    private MessageDialog infoDialog;

    /**
     * Spinner selection and the refresh item both load through here, so both share the same guard:
     * a non-null station and a selected index above 0.
     */
    private void startHeatmapLoad(Station item) {
        if (item != null && selectedIndex > 0) {
            // cancel a load that is still running before starting a new one
            if (loadTask != null && loadTask.getStatus() == BackgroundTask.RUNNING) getTaskRunner().cancel(loadFuture, loadTask);

            loadTask = new HeatmapLoadTask(this, item);
            loadFuture = getTaskRunner().submit(loadTask);
        }
    }

    private void showInfoDialog(View anchorView) {

        // Dismisses the previous dialog first, so repeated taps leave at most one info dialog
        // open.
        if (infoDialog != null) infoDialog.dismiss();

        infoDialog = new MessageDialog(requireActivity(),
                getString(StringIds2.info),
                getString(StringIds2.info_earthquake_heatmap));
        infoDialog.show();
    }

    /**
     * Called from onCreateOptionsMenu. It returns quietly if the fragment is detached, has no
     * menu, or has no items. On those paths refreshItem stays unassigned.
     */
    private void setupSpinner() {

        if (!isAdded() || getActivity() == null) return;

        Menu menu = getMenu();
        if (menu == null) return;
        if (items == null || items.size() <= 0) return;

        MenuItem item = menu.findItem(ViewIds.menu_spinner);
        item.setVisible(true);

        ClickableSameItemSpinner spinner = (ClickableSameItemSpinner) item.getActionView();
        if (spinner != null && getActivity() != null) {
            EarthquakeItemAdapter adapter = new EarthquakeItemAdapter(getActivity(),
                    LayoutIds.actionbar_spinner_item, items);
            spinner.setAdapter(adapter);

            spinner.setApplySameItemMode(false);
            spinner.setOnSpinnerItemSelectedListener(this, false);
            // Restores the earlier index when the menu is rebuilt; before the first selection it
            // falls back to entry 0.
            spinner.setSelection(selectedIndex > -1 ? selectedIndex : 0);
        }

        refreshItem = menu.findItem(ViewIds.menu_icon3);
        refreshItem.setTitle(StringIds2.refresh);
        // Refresh starts disabled, and onItemSelected enables it only for positions above 0.
        refreshItem.setEnabled(false);
    }

    /**
     * Each call replaces the previous heat map, because the map is cleared before the new overlay
     * is added.
     */
    private void drawHeatmap(String geoJson) {

        if (getActivity() == null || map == null) return;
        map.clear();

        ArrayList<LatLng> points = new ArrayList<>();
        // A null input becomes a safe string first, so the parser receives a string rather than
        // null.
        FeatureCollection featureCollection = FeatureConverter.toFeatureCollection(TextUtils2.toSafeString(geoJson));

        for (Feature feature : featureCollection) {

            // Each feature's geometry is cast to a Point. GeoJSON stores x as longitude and y as
            // latitude, so the two are swapped when building the LatLng.
            Point point = (Point) feature.getGeometry().getGeometry();
            double lat = point.getY();
            double lng = point.getX();
            points.add(MapKit.newLatLng(lat, lng));
        }

        // No radius or gradient is set, so the builder's defaults decide how the points are drawn.
        TileProvider provider = new HeatmapTileProvider.Builder()
                .data(points)
                .build();

        TileOverlay.Options options = MapKit.newTileOverlayOptions()
                .tileProvider(provider);
        map.addTileOverlay(options);

        // Follows the same pattern as onItemSelected and onMapsReady, where drawRoute is called
        // again after the map changes.
        drawRoute(false);
    }

    /**
     * Expects the JSON shape earthquake.heatmap.items[] with "code" and "name", plus request.url.
     * Any missing key throws, and the error is only logged. Because items is created before the
     * loop, a failure partway leaves the earlier stations in place and requestUrl null.
     */
    @Override
    protected void initData() {

        if (getActivity() == null) return;

        try {
            JSONObject obj = new JSONObject(FragmentUtils.getLinks());
            JSONObject heatmapObj = obj.getJSONObject("earthquake").getJSONObject("heatmap");

            JSONArray itemsArr = heatmapObj.getJSONArray("items");

            items = new ArrayList();

            for (int i = 0; i < itemsArr.length(); i++) {
                JSONObject item = itemsArr.getJSONObject(i);

                Station station = new Station();
                station.setCode(item.getString("code"));
                station.setLabel(item.getString("name"));

                items.add(station);
            }

            requestUrl = heatmapObj.getJSONObject("request").getString("url");

        } catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }
    }

    /**
     * The map is cleared before the code checks anything, so switching entries always removes the
     * old heat map, even when no new one is loaded.
     */
    @Override
    public void onItemSelected(ClickableSameItemSpinner spinner, int position) {

        if (spinner.getSelectedItem() == null) return;

        if (map != null) map.clear();

        selectedIndex = position;
        setItemEnabled(refreshItem, position > 0, false);
        selectedItem = (Station) items.get(position);

        // A "none" entry only redraws the route and starts no request. For example, position 0
        // coded "none" leaves the map empty of heat data and keeps refresh disabled.
        if (selectedItem.getCode().equals("none")) {
            if (map != null) drawRoute(false);
            return;
        }

        startHeatmapLoad(selectedItem);
    }

    @Override
    public void onMapsReady() {
        super.onMapsReady();
        if (map == null) return;

        // Labels and colors are paired by index, five each, from "small"/green up to "great"/red.
        drawRoute(false);

        // set map legend labels/colors:

        ArrayList<String> labels = new ArrayList<>();
        labels.add(getString(StringIds2.small));
        labels.add(getString(StringIds2.moderate));
        labels.add(getString(StringIds2.strong));
        labels.add(getString(StringIds2.major));
        labels.add(getString(StringIds2.great));

        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor("#00ff00"));
        colors.add(Color.parseColor("#ffa500"));
        colors.add(Color.parseColor("#ff69b4"));
        colors.add(Color.parseColor("#ff1493"));
        colors.add(Color.parseColor("#ff0000"));

        legendView.setData(labels, colors);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        if (rootView == null) return false;

        if (item.getItemId() == ViewIds.menu_icon3) {
            // Reloads the current selection. startHeatmapLoad ignores this when nothing has been
            // chosen yet or when entry 0 is selected.
            startHeatmapLoad(selectedItem);

        } else if (item.getItemId() == ViewIds.menu_icon1) {

            // toggle map legend display:

            View legend = rootView.findViewById(ViewIds.legend_container);
            final int padding = DisplayMetricsUtils.dpToPx(requireActivity(), 5);

            // An x above 0 means the legend is showing at x = padding. Hiding moves it left by its
            // full width plus the padding. For example, with 15 px padding and a 180 px width, x
            // becomes -195, which is fully off-screen.
            if (legend.getX() > 0) {
                legend.animate().x(-padding - legend.getWidth()).setDuration(300).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // The legend item is disabled for the 300 ms animation, so a second tap
                        // cannot start a competing move.
                        setItemEnabled(legendItem, false, false);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setItemEnabled(legendItem, true, false);
                    }
                }).start();
            } else {
                legend.animate().x(padding).setDuration(300).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        setItemEnabled(legendItem, false, false);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setItemEnabled(legendItem, true, false);
                    }
                }).start();
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Runs before the legend item is set up, so the spinner and refresh item exist whenever
        // the menu is shown.
        setupSpinner();

        legendItem = menu.findItem(ViewIds.menu_icon1);
        legendItem.setVisible(true);
        legendItem.setTitle(StringIds2.legend);
        legendItem.setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.map_legend));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in rootView because onOptionsItemSelected and onViewCreated look up views through
        // it.
        rootView = inflater.inflate(LayoutIds.map, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // info button:

        IconDrawable icon5 = new IconDrawable(requireActivity(), IconIds.info_circle_solid, true, false);
        icon5.setColor(ContextCompat.getColor(requireActivity(), ColorRes.map_icon));
        icon5.setSize(17.0f);

        ImageButton graphFAB = (ImageButton) view.findViewById(ViewIds.info);
        graphFAB.setImageDrawable(icon5);
        graphFAB.setVisibility(View.VISIBLE);
        graphFAB.bringToFront();
        graphFAB.setOnClickListener(v -> showInfoDialog(v));

        // add map legend:

        ViewGroup container = rootView.findViewById(ViewIds.legend_container);

        // Clears anything the layout placed in the container, so the new LabelScaleView is its
        // only child.
        container.removeAllViews();

        final int padding = DisplayMetricsUtils.dpToPx(requireActivity(), 5);

        // The legend is 60 by 150 dp, with 5 dp margins on every side.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                DisplayMetricsUtils.dpToPx(requireActivity(), 60),
                DisplayMetricsUtils.dpToPx(requireActivity(), 150));
        params.setMargins(padding, padding, padding, padding);

        legendView = new LabelScaleView(requireActivity());
        legendView.setLayoutParams(params);
        container.addView(legendView);
    }

    /**
     * Static class that holds the fragment only through a WeakReference, so a pending request does
     * not keep the fragment alive. Each callback fetches the fragment again and stops if it is
     * gone. onPreExecute locks the spinner and shows progress, doInBackground stores the response
     * in heatmapData, and onPostExecute unlocks the spinner and then either draws the data or
     * shows a toast.
     */
    private static class HeatmapLoadTask extends BackgroundTask {

        private final WeakReference fragmentRef;
        private final Station item;
        private String heatmapData;

        HeatmapLoadTask(EarthquakeHeatmapFragment fragment, Station item) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.item = item;
        }

        @Override
        protected Object doInBackground() {

            EarthquakeHeatmapFragment fragment = (EarthquakeHeatmapFragment) fragmentRef.get();
            if (fragment == null) return null;

            try {
                // The station code is the number of days back. For example, code "7" becomes
                // daysAgo(7), which fills {0} in requestUrl. A non-numeric code throws and is
                // logged, leaving heatmapData null.
                heatmapData = HttpUtils.getHttpRequest(MessageFormat.format(
                        fragment.requestUrl, DateUtils.daysAgo(Integer.parseInt(item.getCode()))));

                TextUtils2.toSafeString(heatmapData).length();
            } catch (Exception e) {
                Logs.logError(getClass().getSimpleName(), e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object obj) {

            EarthquakeHeatmapFragment fragment = (EarthquakeHeatmapFragment) fragmentRef.get();
            if (fragment == null) return;

            // Re-enables the spinner and hides progress before checking the result, so the UI is
            // unlocked on both the empty path and the draw path.
            fragment.setSpinnerEnabled(true);
            fragment.showProgressDelayed(false);

            // A null or empty response, including one caused by a failed request, shows the
            // no-data toast instead of drawing anything.
            if (TextUtils2.toSafeString(heatmapData).length() == 0) {

                if (((EarthquakeHeatmapFragment) fragmentRef.get()).isAdded() && fragment.getActivity() != null) {
                    ToastUtils.showLongToast(fragment, String.format("%s",
                            fragment.getString(StringIds2.msg_no_earthquake_heatmap)));
                }

                return;
            }

            try {
                // Parse or draw errors, for example from a non-point geometry, are logged instead
                // of reaching the caller.
                fragment.drawHeatmap(heatmapData);
            } catch (Exception e) {
                Logs.logError(getClass().getSimpleName(), e);
            }
        }

        @Override
        protected void onPreExecute() {

            EarthquakeHeatmapFragment fragment = (EarthquakeHeatmapFragment) fragmentRef.get();
            if (fragment == null) return;

            fragment.setSpinnerEnabled(false);
            fragment.showProgressDelayed(true);
        }
    }

    private class EarthquakeItemAdapter extends ArrayAdapter {

        /**
         * Shares the items list passed in, so the spinner entries map one-to-one to positions in
         * items.
         */
        EarthquakeItemAdapter(@NonNull Context context, int resource, @NonNull ArrayList items) {
            super(context, resource, items);
        }

        @Override
        public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // Reuses a recycled row when one is given, and otherwise inflates the same layout used
            // for the collapsed spinner.
            if (convertView == null)
                convertView = requireActivity().getLayoutInflater().inflate(LayoutIds.actionbar_spinner_item, parent, false);

            Station item = (Station) getItem(position);
            if (item != null) {
                TextView tv = (TextView) convertView;
                // The row text comes from Station.toString().
                if (tv != null) tv.setText(item.toString());
            }

            return convertView;
        }
    }
}

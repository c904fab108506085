/*
 * Shows satellite image overlays on a map, letting the user pick an image from a spinner in the
 * action bar. initData reads the request settings and the initial spinner entries from the links
 * JSON, and stores them in the fragment arguments, headers and query parameters. When data is
 * shown, a LoadSatelliteTask parses the fetched JSON off the UI thread and rebuilds the spinner
 * list. Choosing an entry clears the map, downloads its image with Glide and draws it as a ground
 * overlay framed by the camera. The satelliteItems list is shared by the spinner, the task and the
 * selection handler, and it is replaced as a whole when the task finishes.
 */
package app.fragments;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.MapKit;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.BitmapDescriptor;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.GroundOverlay;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.LatLng;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.LatLngBounds;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Future;

import org.evdavan.phivolcs.lib.util.comp.ClickableSameItemSpinner;
import org.json.JSONArray;
import org.json.JSONObject;

import app.model2.TaggedRecord;
import app.resources.LayoutIds;
import app.resources.StringIds2;
import app.resources.ViewIds;
import app.tasks.BackgroundTask;
import app.util.FragmentUtils;
import app.util.Logs;
import app.util.MapUtils;
import app.util.ResourceUtils;
import app.util.ToastUtils;
import services.RemoteConfigHelper;

/**
 * Receives spinner selections and turns each selected entry into one ground overlay on the map.
 */
public class SatelliteMapFragment extends BaseDataFragment
                                  implements ClickableSameItemSpinner.OnItemSelectedListener {

    // region Fields

    private ArrayList satelliteItems;

    /**
     * Holds the overlay options built by the most recent successful image load; each new load
     * overwrites it.
     */
    private GroundOverlay.Options overlayOptions;

    /**
     * Kept together with loadFuture so a running parse can be cancelled before a new one starts,
     * and so onPrepareOptionsMenu can tell whether loading is still in progress.
     */
    private LoadSatelliteTask loadTask;

    private Future loadFuture;

    // endregion

    private void setupSpinner() {
        // Does nothing until the fragment is attached and the options menu exists;
        // onCreateOptionsMenu and the task's onPostExecute both call this, so whichever runs last
        // fills the spinner.
        if (getActivity() == null || !isAdded()) return;

        Menu menu = getMenu();
        if (menu == null) return;

        // Setup legends in action bar.
        if (satelliteItems != null && satelliteItems.size() > 0) {
            // The spinner item is only made visible when there is at least one entry, so an empty
            // or null list leaves the menu item as it was.
            MenuItem menuItem = menu.findItem(ViewIds.menu_spinner);
            menuItem.setVisible(true);

            ClickableSameItemSpinner spinner = (ClickableSameItemSpinner) menuItem.getActionView();
            if (spinner != null && getActivity() != null) {
                SatelliteSpinnerAdapter adapter = new SatelliteSpinnerAdapter(
                        getActivity(), LayoutIds.actionbar_spinner_item, satelliteItems);
                spinner.setAdapter(adapter);
                spinner.setApplySameItemMode(false);
                spinner.setOnSpinnerItemSelectedListener(this, false);
            }
        }
    }

    /**
     * Nothing is fetched here; only the request and the placeholder entries are prepared. Any JSON
     * error is logged and leaves whatever entries were added before the failure.
     */
    @Override
    protected void initData() {
        if (getActivity() == null) return;

        try {
            // The list is reset before parsing, so a failed parse yields an empty list rather than
            // null.
            satelliteItems = new ArrayList();

            JSONObject config = new JSONObject(FragmentUtils.getLinks());
            JSONObject links = config.getJSONObject("satellite");

            JSONObject bagongPagasa = links.getJSONObject("bagong_pagasa");

            // Web service configuration.
            JSONObject request = bagongPagasa.getJSONObject("request");

            // Initialize!
            Bundle args = new Bundle();
            // The url and method are put into a separate Bundle first and then merged into the
            // existing arguments, so keys already present there that are not overwritten are kept.
            args.putString("url", request.getString("url"));
            args.putString("method", request.getString("method"));

            // Each header is an object with "param" and "value" strings; a repeated param
            // overwrites the earlier value in the map.
            if (request.has("headers")) {
                HashMap headers = new HashMap<String, String>();

                JSONArray headersConfig = request.getJSONArray("headers");
                for (int i = 0; i < headersConfig.length(); i++) {
                    JSONObject headerConfig = headersConfig.getJSONObject(i);
                    headers.put(headerConfig.getString("param"), headerConfig.getString("value"));
                }
                setHeaders(headers);
            }

            if (request.has("data")) {
                HashMap params = new HashMap<String, String>();

                JSONArray paramsConfig = request.getJSONArray("data");
                for (int i = 0; i < paramsConfig.length(); i++) {
                    JSONObject paramConfig = paramsConfig.getJSONObject(i);
                    params.put(paramConfig.getString("param"), paramConfig.getString("value"));
                }
                setQueryParams(params);
            }

            Bundle oldArgs = getArguments();
            if (oldArgs == null) {
                oldArgs = new Bundle();
            }
            oldArgs.putAll(args);
            setArguments(oldArgs);

            // These config options become the first spinner entries; LoadSatelliteTask later keeps
            // only the first of them and appends the parsed images after it.
            JSONArray satellitesConfig = bagongPagasa.getJSONArray("options");
            for (int i = 0; i < satellitesConfig.length(); i++) {
                JSONObject sattelliteConfig = satellitesConfig.getJSONObject(i);
                SatelliteItem satelliteitem = new SatelliteItem();
                satelliteitem.setCode(sattelliteConfig.getString("code"));
                // The label is looked up as a string resource whose name is the option code, so
                // each code needs a matching string resource.
                satelliteitem.setLabel(ResourceUtils.getStringResource(getActivity(), sattelliteConfig.getString("code")));
                satelliteItems.add(satelliteitem);
            }
        } catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }
    }

    /**
     * The map is cleared before any check on the entry, so picking the "none" code simply removes
     * the current overlay.
     */
    @Override
    public void onItemSelected(ClickableSameItemSpinner parent, int position) {
        if (!isAdded()) return;

        if (map == null) return;
        map.clear();

        // The position indexes satelliteItems directly, so the adapter must still hold the same
        // list the position came from.
        final SatelliteItem selectedItem = (SatelliteItem) satelliteItems.get(position);
        if (selectedItem != null && !selectedItem.getCode().equals("none")) {
            final LatLngBounds.Builder bounds = MapKit.newLatLngBoundsBuilder()
                    .include(selectedItem.southWest)
                    .include(selectedItem.northEast);

            // The symbol holds the image URL from the "latest" field, and both caches are skipped
            // so every selection downloads a fresh image.
            Glide.with(this)
                    .asBitmap()
                    .load(selectedItem.getSymbol())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                    .listener(new RequestListener() {
                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            return onBitmapLoaded((Bitmap) resource, model, target, dataSource, isFirstResource);
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            // Layers are just images; if layer creation fails, it means that the image was unable to be downloaded.
                            if (isAdded() && getActivity() != null) {
                                // Failure is reported with a toast on the main looper, and only
                                // while the fragment is still attached, because the toast needs
                                // the fragment's strings.
                                new Handler(Looper.getMainLooper()).post(() -> showLoadFailure());
                            }
                            return false;
                        }

                        private void showLoadFailure() {
                            ToastUtils.showLongToast(SatelliteMapFragment.this,
                                    getString(StringIds2.msg_satellite_failed) + " " + getString(StringIds2.msg_pls_try_again),
                                    1
                            );
                        }

                        private boolean onBitmapLoaded(Bitmap resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            new Handler(Looper.getMainLooper()).post(() -> drawOverlay(bounds, resource));
                            // Returning false lets Glide carry on with its normal handling of the
                            // result after the overlay has been queued.
                            return false;
                        }

                        private void drawOverlay(LatLngBounds.Builder bounds, Bitmap resource) {
                            try {
                                // The bounds cover exactly the two stored corners, so the image is
                                // stretched to fit the rectangle from southWest to northEast.
                                overlayOptions = MapKit.newGroundOverlayOptions().positionFromBounds(bounds.build());

                                // Create bitmap descriptor.
                                BitmapDescriptor descriptor = MapKit.getBitmapDescriptorFactory().fromBitmap(resource);
                                if (descriptor != null) {
                                    overlayOptions.image(descriptor);

                                    // Add overlay on the map.
                                    GroundOverlay layer = map.addGroundOverlay(overlayOptions);
                                    if (layer != null) {
                                        // The camera only moves if the map actually added the
                                        // overlay, and it is fitted to the layer's bounds widened
                                        // by MapUtils.ensureMinimumSpan, plus cameraPadding.
                                        map.moveCamera(
                                                MapKit.getCameraUpdateFactory().newLatLngBounds(
                                                        MapUtils.ensureMinimumSpan(layer.getBounds()),
                                                        // Apply some padding
                                                        cameraPadding
                                                )
                                        );
                                    }
                                }
                            } catch (Exception e) {
                                Logs.logError(getClass().getSimpleName(), e);
                            }
                        }
                    })
                    .submit();
        }
    }

    @Override
    public void onMapsReady() {
        // The base onMapsReady skips its own reload, so the one below is the only first fetch.
        setLoading(true);
        super.onMapsReady();
        // Without a map there is nothing to reset, so the base onMapsReady is the only work done.
        if (map == null) return;

        // The camera is reset before reload so the first view does not depend on an earlier
        // overlay.
        resetCamera();
        reload();
    }

    /**
     * Runs each time fetched data is ready and starts a fresh parse, cancelling a still-running
     * task first so only one result updates the spinner.
     */
    @Override
    protected void onDataShown() {
        if (!isAdded()) return;

        // Clear map.
        MapClient map = getMap();
        if (map != null) {
            map.clear();
        }

        if (loadTask != null && loadTask.getStatus() == BackgroundTask.RUNNING) {
            getTaskRunner().cancel(loadFuture, loadTask);
        }

        // Perform multi-threading.
        loadTask = new LoadSatelliteTask(this);
        // The future is kept so cancel can later be handed both the future and the task.
        loadFuture = getTaskRunner().submit(loadTask);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        setupSpinner();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in mapView as well as returned.
        this.mapView = inflater.inflate(LayoutIds.map, container, false);
        return this.mapView;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Only a still-running parse shows the progress indicator, and it is shown delayed.
        if (loadTask != null && loadTask.getStatus() == BackgroundTask.RUNNING) {
            showProgressDelayed(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /*
     * Task for parsing the available satellite images.
     */
    private static class LoadSatelliteTask extends BackgroundTask {

        // Weak reference so the task does not keep the fragment
        // from being garbage-collected.
        private final WeakReference fragmentRef;

        LoadSatelliteTask(SatelliteMapFragment context) {
            fragmentRef = new WeakReference(context);
        }

        /**
         * Returns a new list rather than changing the fragment's list, so the spinner keeps its
         * old entries until onPostExecute swaps them in on the UI thread.
         */
        @Override
        protected Object doInBackground() {
            SatelliteMapFragment fragment = (SatelliteMapFragment) fragmentRef.get();
            if (fragment == null) return null;

            SatelliteMapFragment context = (SatelliteMapFragment) fragmentRef.get();

            // A null list stays null and an empty list is returned empty, with no parsing in
            // either case.
            ArrayList satelliteItems = context.satelliteItems != null ? new ArrayList(context.satelliteItems) : null;
            if (satelliteItems != null && !satelliteItems.isEmpty()) {
                // Remove all items other than selection "label"
                List removableItems = satelliteItems.subList(1, satelliteItems.size());
                // Clearing the subList view trims the copy in place; with five entries, subList(1,
                // 5).clear() leaves only the entry at index 0.
                removableItems.clear();

                try {
                    // The fetched bytes are read as one JSON object whose keys are image codes and
                    // whose values hold "name", "latest" and "bounds".
                    JSONObject responseJson = new JSONObject(new String(fragment.getData()));

                    Iterator<String> keys = responseJson.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        JSONObject value = responseJson.getJSONObject(key);

                        // The name is lower-cased and spaces are removed before comparing, so a
                        // name such as "Com SRI" also matches when the remote flag is 0.
                        if (value.getString("name").toLowerCase(Locale.ROOT).replace(" ", "").equals("comsri")
                                && RemoteConfigHelper.getLong("satellite_com_ri_enable") == 0) {
                            // ComRI is disabled in the remote configuration.
                            continue;
                        }

                        // Entries with an empty "latest" URL have no image to show and are left
                        // out of the spinner.
                        if (value.getString("latest").length() > 0) {
                            SatelliteItem satelliteitem = new SatelliteItem();
                            satelliteitem.setCode(key);
                            satelliteitem.setLabel(value.getString("name"));
                            satelliteitem.setSymbol(value.getString("latest"));

                            // "bounds" is itself a JSON string that is parsed again; for example
                            // s=4, w=116, n=21, e=127 gives southWest (4, 116) and northEast (21,
                            // 127).
                            JSONObject bounds = new JSONObject(value.getString("bounds"));
                            satelliteitem.southWest = MapKit.newLatLng(bounds.getDouble("s"), bounds.getDouble("w"));
                            satelliteitem.northEast = MapKit.newLatLng(bounds.getDouble("n"), bounds.getDouble("e"));

                            satelliteItems.add(satelliteitem);
                        }
                    }
                } catch (Exception e) {
                    // A parse error keeps the entries added before it, so the spinner can still
                    // show a partial list.
                    Logs.logError(getClass().getSimpleName(), e);
                }
            }
            return satelliteItems;
        }

        @Override
        protected void onPostExecute(Object result) {
            SatelliteMapFragment fragment = (SatelliteMapFragment) fragmentRef.get();
            if (fragment == null) return;

            if (result != null) {
                // A null result keeps the previous list, but the spinner is still rebuilt so that
                // the menu matches the current list.
                fragment.satelliteItems = (ArrayList) result;
            }
            fragment.setupSpinner();
        }

    }

    /**
     * Adds the two corner points that frame the overlay to the code, label and symbol kept by
     * TaggedRecord.
     */
    private static class SatelliteItem extends TaggedRecord {

        LatLng southWest;

        LatLng northEast;

    }

    /**
     * Only the drop-down rows are customised to show the label; the collapsed view uses
     * ArrayAdapter's default rendering of the item.
     */
    private class SatelliteSpinnerAdapter extends ArrayAdapter {

        SatelliteSpinnerAdapter(Context context, int resource, ArrayList objects) {
            super(context, resource, objects);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(LayoutIds.actionbar_spinner_item, parent, false);
            }

            // Set item values.
            SatelliteItem dropItem = (SatelliteItem) getItem(position);

            if (dropItem != null && convertView != null) {
                // The cast requires the root of actionbar_spinner_item to be a TextView.
                TextView spinnerItemText = ((TextView) convertView);
                if (spinnerItemText != null) {
                    spinnerItemText.setText(dropItem.getLabel());
                }
            }
            return convertView;
        }
    }

}

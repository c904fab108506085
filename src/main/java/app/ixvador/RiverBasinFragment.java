/*
 * Builds a list of river basins from the "river_basins" array of the links JSON, shows it in the
 * toolbar spinner, and draws the chosen basin's GeoJSON on the map. Picking an entry clears the
 * map, cancels the previous load if it is still running, and submits a new BasinLayerTask through
 * the base fragment's task runner. The task holds the fragment only weakly. It stores the raw HTTP
 * response in a field during doInBackground, then in onPostExecute parses it into a layer, adds it
 * and fits the camera to the layer's bounds.
 */
package app.ixvador;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.MapKit;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.data.geojson.GeoJsonLayer;

import app.fragments.BaseMapFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Future;

import org.evdavan.phivolcs.lib.util.comp.ClickableSameItemSpinner;
import org.json.JSONArray;
import org.json.JSONObject;

import app.util.DisplayMetricsUtils;
import app.util.FragmentUtils;
import app.util.Logs;
import app.util.MapUtils;
import app.util.NetworkUtils;
import app.util.ResourceUtils;
import app.util.TextUtils2;
import app.util.ToastUtils;

import app.resources.LayoutIds;
import app.resources.StringIds2;
import app.resources.ViewIds;

import app.http.HttpUtils;

import app.model2.TaggedRecord;

import app.tasks.BackgroundTask;

public class RiverBasinFragment extends BaseMapFragment implements ClickableSameItemSpinner.OnItemSelectedListener {
    /**
     * Handle from the task runner for the latest load, kept so that load can be cancelled when
     * another basin is picked.
     */
    private Future future;
    /**
     * Latest load task; its status decides whether the previous request is cancelled before a new
     * one starts.
     */
    private BasinLayerTask loadTask;
    /**
     * TaggedRecord entries in JSON order; if parsing throws midway, the entries added before the
     * failure stay in the list.
     */
    private ArrayList basins;

    /**
     * Each TaggedRecord carries the request as well as the label: symbol holds the URL, note the
     * HTTP method, extras the header map and attributes the body parameters.
     */
    @Override
    protected void initData() {
        if (getActivity() == null)
            return;

        try {
            basins = new ArrayList();

            JSONObject jsonObject = new JSONObject(FragmentUtils.getLinks());

            JSONArray jsonArray = jsonObject.getJSONArray("river_basins");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject basinObject = jsonArray.getJSONObject(i);

                TaggedRecord basin = new TaggedRecord();
                // An empty code takes the JSON "name" as its label; a non-empty code is looked up
                // as a string resource, with no fallback to "name" here.
                basin.setCode(basinObject.getString("code"));

                // get basin name
                basin.setLabel((basin.getCode().length() > 0)
                        ? ResourceUtils.getStringResource(getActivity(), basinObject.getString("code"))
                        : basinObject.getString("name"));

                // "url" and "method" are required; a missing key throws, and the catch below stops
                // the loop, so later basins are dropped.
                JSONObject requestObject = basinObject.getJSONObject("request");
                basin.setSymbol(requestObject.getString("url"));
                basin.setNote(requestObject.getString("method"));

                // Headers are optional param/value pairs; a repeated param keeps its last value,
                // and a basin without headers leaves extras unset.
                if (requestObject.has("headers")) {
                    HashMap hashMap = new HashMap();
                    JSONArray headers = requestObject.getJSONArray("headers");
                    for (int j = 0; j < headers.length(); j++) {
                        JSONObject header = headers.getJSONObject(j);

                        hashMap.put(header.getString("param"), header.getString("value"));
                    }
                    basin.setExtras(hashMap);
                }

                // The "data" pairs are built the same way and become the POST body parameters.
                if (requestObject.has("data")) {
                    HashMap hashMap = new HashMap();
                    JSONArray headers = requestObject.getJSONArray("data");
                    for (int j = 0; j < headers.length(); j++) {
                        JSONObject header = headers.getJSONObject(j);

                        hashMap.put(header.getString("param"), header.getString("value"));
                    }
                    basin.setAttributes(hashMap);
                }

                basins.add(basin);
            }

        } catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }
    }

    @Override
    public void onItemSelected(ClickableSameItemSpinner spinner, int position) {
        // Without network the toast is only a warning: the map is still cleared and the request is
        // still attempted.
        if (!isAdded() || map == null)
            return;

        if (!NetworkUtils.isNetworkAvailable(getContext()))
            ToastUtils.showLongToast(this, getString(StringIds2.no_internet));

        // Cleared before the selection is checked, so choosing the "none" entry removes the
        // previous basin's layer.
        map.clear();

        TaggedRecord basin = (TaggedRecord) spinner.getSelectedItem();

        if (basin == null || basin.getCode().equals("none"))
            return;

        // cancel the still running task before proceeding
        if (loadTask != null && loadTask.getStatus() == BackgroundTask.RUNNING)
            getTaskRunner().cancel(future, loadTask);

        // create layer loading task
        loadTask = new BasinLayerTask(this, basin);

        // run task on another thread
        future = getTaskRunner().submit(loadTask);
    }

    @Override
    public void onMapsReady() {
        super.onMapsReady();

        if (map == null)
            return;

        resetCamera();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        MenuItem spinnerItem = menu.findItem(ViewIds.menu_spinner);
        spinnerItem.setVisible(true);

        ClickableSameItemSpinner spinner = (ClickableSameItemSpinner) spinnerItem.getActionView();
        if (spinner != null) {
            if (getActivity() == null)
                return;

            spinner.setAdapter(new ArrayAdapter(getActivity(), LayoutIds.actionbar_spinner_item, basins));
            spinner.setApplySameItemMode(false);
            spinner.setOnSpinnerItemSelectedListener(this, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mapView = inflater.inflate(LayoutIds.map, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Static so that a pending request does not hold the fragment; the response field carries the
     * result from the background thread to onPostExecute.
     */
    private static class BasinLayerTask extends BackgroundTask {
        private final WeakReference fragmentRef;
        private final TaggedRecord basin;
        private String response;

        BasinLayerTask(RiverBasinFragment frag, TaggedRecord bsn) {
            fragmentRef = new WeakReference(frag);
            basin = bsn;
        }

        @Override
        protected Object doInBackground() {
            RiverBasinFragment fragment = (RiverBasinFragment) fragmentRef.get();
            if (fragment == null)
                return null;

            try {
                // Only the exact string "get" sends a GET with headers; any other value, "GET"
                // included, sends a POST with the data map as body plus headers.
                response = basin.getNote().equals("get")
                        ? HttpUtils.getHttpRequest(basin.getSymbol(), basin.getExtras())
                        : HttpUtils.postHttpRequest(basin.getSymbol(), basin.getAttributes(), basin.getExtras());

                TextUtils2.toSafeString(response).length();

            } catch (Exception e) {
                // On failure response keeps its previous value, null for a fresh task, and
                // onPostExecute then treats it as empty data.
                Logs.logError(getClass().getSimpleName(), e);
            }
            // The result travels in the response field, not in the return value.
            return null;
        }

        @Override
        protected void onPostExecute(Object obj) {
            RiverBasinFragment fragment = (RiverBasinFragment) fragmentRef.get();
            if (fragment == null)
                return;

            // An empty response draws nothing; the toast is shown only while the fragment is still
            // attached to an activity.
            if (TextUtils2.toSafeString(response).length() == 0) {
                if (fragment.isAdded() && fragment.getActivity() != null)
                    ToastUtils.showLongToast(fragment.getActivity(), fragment.getString(StringIds2.no_data_available));

                return;
            }

            try {
                // Malformed GeoJSON or a layer whose bounds cannot be computed throws here and is
                // logged, which leaves the map blank. The 100 dp padding is converted to pixels
                // for the bounds update.
                GeoJsonLayer layer = new GeoJsonLayer(fragment.map, new JSONObject(response));
                layer.addLayerToMap();

                fragment.map.moveCamera(MapKit.getCameraUpdateFactory().newLatLngBounds(MapUtils.boundsOfLayer(layer),
                        DisplayMetricsUtils.dpToPx(fragment.requireActivity(), 100)));

            } catch (Exception e) {
                Logs.logError(getClass().getSimpleName(), e);
            }
        }
    }
}

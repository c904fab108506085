/*
 * Lets the user pick a rain contour from a toolbar spinner and draws it on the map as a
 * half-transparent ground overlay. initData reads the spinner entries and their HTTP request
 * descriptions from the links JSON. Picking an entry other than "none", or pressing refresh,
 * starts a ContourLoadTask on the task runner, which sends the GET or POST request off the main
 * thread and passes the response to drawContour. drawContour reads the bounds and image URL, loads
 * the image with Glide, and adds the overlay on the main looper before fitting the camera to it.
 * Only one load is tracked: starting a new one cancels one still running.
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
import android.widget.Toast;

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
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.LatLngBounds;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Future;

import org.evdavan.phivolcs.lib.util.comp.ClickableSameItemSpinner;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.FragmentUtils;
import app.util.Logs;
import app.util.MapUtils;
import app.util.TextUtils2;
import app.util.ToastUtils;

import app.resources.StringIds2;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import app.model2.TaggedRecord;
import app.http.HttpUtils;

import app.tasks.BackgroundTask;

public class RainContourFragment extends BaseDataFragment implements ClickableSameItemSpinner.OnItemSelectedListener {

    /**
     * Stays null until updateSpinnerMenu runs with at least one contour entry.
     */
    private MenuItem refreshItem;

    /**
     * loadTask and loadFuture are replaced together, so a running load can be cancelled through
     * the task runner.
     */
    private ContourLoadTask loadTask;
    private Future loadFuture;

    /**
     * TaggedRecord entries from initData, in spinner order, so a spinner position indexes this
     * list directly.
     */
    private ArrayList contourItems;
    /**
     * Starts at 0. Position 0 never starts a load and keeps refresh disabled.
     */
    private int selectedIndex;
    private TaggedRecord selectedContour;
    /**
     * Built in drawContour and completed with the image in the Glide callback, which reads it
     * later.
     */
    private GroundOverlay.Options overlayOptions;

    /**
     * Holds the fragment only through a weak reference, so a pending request does not keep it
     * alive; each step returns early once the fragment is gone.
     */
    private static class ContourLoadTask extends BackgroundTask {
        private final WeakReference fragmentRef;
        private final TaggedRecord record;
        /**
         * Written on the background thread and read in onPostExecute. It stays null when the
         * request throws, and onPostExecute treats that like an empty body.
         */
        private String response;

        ContourLoadTask(RainContourFragment fragment, TaggedRecord record) {
            this.fragmentRef = new WeakReference(fragment);
            this.record = record;
        }

        @Override
        protected Object doInBackground() {
            RainContourFragment fragment = (RainContourFragment) fragmentRef.get();
            if (fragment == null) return null;

            try {
                // The record's note holds the configured method, its symbol the URL, its extras
                // the headers and its attributes the POST fields. Any method other than "get"
                // (ignoring case) is sent as POST.
                if (record.getNote().equalsIgnoreCase("get"))
                    response = TextUtils2.toSafeString(HttpUtils.getHttpRequest(record.getSymbol(), record.getExtras()));
                else
                    response = TextUtils2.toSafeString(HttpUtils.postHttpRequest(record.getSymbol(), record.getAttributes(), record.getExtras()));

                TextUtils2.toSafeString(response).length();
            } catch (Exception e) {
                Logs.logError(getClass().getSimpleName(), e);
            }
            // The return value is unused; the result reaches onPostExecute through the response
            // field.
            return null;
        }

        @Override
        protected void onPreExecute() {
            RainContourFragment fragment = (RainContourFragment) fragmentRef.get();
            if (fragment == null) return;

            // The spinner stays locked while a load runs, so the selection cannot change mid-load.
            // onPostExecute unlocks it.
            fragment.setSpinnerEnabled(false);
            fragment.showProgressDelayed(true);
        }

        @Override
        protected void onPostExecute(Object result) {
            RainContourFragment fragment = (RainContourFragment) fragmentRef.get();
            if (fragment == null) return;

            // Unlocking happens before the response is checked, so empty or failed responses also
            // re-enable the spinner and hide progress.
            fragment.setSpinnerEnabled(true);
            fragment.showProgressDelayed(false);

            // A null or empty response shows the no-contour toast and draws nothing.
            if (TextUtils2.toSafeString(response).length() == 0) {
                if (!((RainContourFragment) fragmentRef.get()).isAdded())
                    return;

                if (fragment.getActivity() != null)
                    ToastUtils.showLongToast(fragment.getActivity(), String.format("%s", fragment.getString(StringIds2.msg_no_rain_contour)));
                return;
            }

            try {
                // A malformed response throws from drawContour; the error is logged and no overlay
                // is added.
                fragment.drawContour(response);
            } catch (Exception e) {
                Logs.logError(getClass().getSimpleName(), e);
            }
        }
    }

    private void startContourLoad(TaggedRecord record) {
        // Requires a record and a position above 0. For example, refresh with the first entry
        // selected does nothing.
        if (record == null || selectedIndex <= 0) return;

        // cancel a load that is still running
        if (loadTask != null && loadTask.getStatus() == BackgroundTask.RUNNING)
            getTaskRunner().cancel(loadFuture, loadTask);

        loadTask = new ContourLoadTask(this, record);
        loadFuture = getTaskRunner().submit(loadTask);
    }

    private class ContourSpinnerAdapter extends ArrayAdapter {

        ContourSpinnerAdapter(Context context, int layoutId, ArrayList datalist) {
            super(context, layoutId, datalist);
        }

        @Override
        public View getDropDownView(int position, View row, ViewGroup parent) {
            // A recycled row is reused; otherwise the action-bar item layout is inflated. Its root
            // is used directly as the TextView.
            if (row == null)  row = requireActivity().getLayoutInflater().inflate(LayoutIds.actionbar_spinner_item, parent, false);

            TaggedRecord item = (TaggedRecord) getItem(position);
            if (item == null)
                return row;

            TextView title = (TextView) row;
            if (title != null)
                title.setText(item.getLabel());
            return row;
        }
    }

    /**
     * Shows and wires the spinner only when contour entries exist; otherwise the menu is left
     * unchanged.
     */
    private void updateSpinnerMenu() {
        if (!isAdded() || getActivity() == null) return;
        Menu menu = getMenu();
        if (menu == null) return;

        // menu spinner
        if (contourItems != null && contourItems.size() > 0) {
            MenuItem sort = menu.findItem(ViewIds.menu_spinner);
            sort.setVisible(true);
            ClickableSameItemSpinner spinner = (ClickableSameItemSpinner) sort.getActionView();
            if (spinner != null && getActivity() != null) {
                ContourSpinnerAdapter spinnerAdapter = new ContourSpinnerAdapter(getActivity(), LayoutIds.actionbar_spinner_item, contourItems);
                spinner.setAdapter(spinnerAdapter);
                spinner.setApplySameItemMode(false);
                // The selection is restored from selectedIndex, so a rebuilt menu still shows the
                // current contour.
                spinner.setSelection(selectedIndex);
                spinner.setOnSpinnerItemSelectedListener(this, false);
            }

            refreshItem = menu.findItem(ViewIds.menu_icon3);

            // refresh
            refreshItem.setTitle(StringIds2.refresh);
            // Refresh starts disabled. onPrepareOptionsMenu and onItemSelected enable it only
            // when a position above 0 is selected.
            refreshItem.setEnabled(false);
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        updateSpinnerMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Refresh reloads the current contour; startContourLoad ignores it when nothing above
        // position 0 is selected.
        if (itemId == ViewIds.menu_icon3)
            startContourLoad(selectedContour);

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // If a load is still running when the menu is prepared, the spinner lock and progress are
        // applied again.
        if (loadTask != null && loadTask.getStatus() == BackgroundTask.RUNNING) {
            setSpinnerEnabled(false);
            showProgressDelayed(true);
        }

        setItemEnabled(refreshItem, selectedIndex > 0, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated map layout is both mapView and rootView.
        mapView = rootView = inflater.inflate(LayoutIds.map, container, false);


        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initData() {
        if (getActivity() == null) return;

        try {

            // The list is rebuilt on each call. If a later entry fails to parse, the entries
            // already added are kept.
            contourItems = new ArrayList<TaggedRecord>();
            JSONObject jsonObject = new JSONObject(FragmentUtils.getLinks());
            // Each entry has code, name and request {url, method, headers:[{param, value}],
            // data:[{key: value, ...}]}. For example, data [{"a":"1"},{"b":"2"}] stores attributes
            // a=1 and b=2.
            JSONObject others = jsonObject.getJSONObject("rain_contour");

            JSONArray items = others.getJSONArray("items");

            for (int index = 0; index < items.length(); index++) {
                JSONObject item = items.getJSONObject(index);

                TaggedRecord record = new TaggedRecord();
                record.setCode(item.getString("code"));
                record.setLabel(item.getString("name"));

                JSONObject request = item.getJSONObject("request");

                record.setSymbol(request.getString("url"));
                record.setNote(request.getString("method"));

                if (request.has("headers")) {
                    JSONArray headers = request.getJSONArray("headers");

                    for (int j = 0; j < headers.length(); j++) {
                        JSONObject header = headers.getJSONObject(j);
                        String param = header.getString("param");
                        String value = header.getString("value");

                        record.putExtra(param, value);
                    }
                }

                if (request.has("data")) {
                    JSONArray data = request.getJSONArray("data");

                    for (int j = 0; j < data.length(); j++) {
                        JSONObject datum = data.getJSONObject(j);
                        Iterator iterator = datum.keys();

                        while (iterator.hasNext()) {
                            String key = (String) iterator.next();

                            record.putAttribute(key, datum.getString(key));
                        }
                    }
                }

                contourItems.add(record);
            }
        } catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }
    }

    @Override
    public void onMapsReady() {
        super.onMapsReady();

        if (map == null) return;

        resetCamera();
    }

    @Override
    protected void onDataShown() {
        // Fetched data draws nothing here; the map is only cleared, and contours come from spinner
        // choices.
        if (!isAdded()) return;

        MapClient map = getMap();
        if (map != null)
            map.clear();
    }

    @Override
    public void onItemSelected(ClickableSameItemSpinner spinner, int position) {
        // Ignored before the map exists or after detach.
        if (!isAdded() || map == null) return;

        // The previous overlay is removed before the new choice is handled.
        map.clear();
        selectedIndex = position;
        setItemEnabled(refreshItem, position > 0, false);

        selectedContour = (TaggedRecord) contourItems.get(position);
        // The "none" entry moves the camera to the Philippines view with cameraPadding and sends
        // no request.
        if (selectedContour.getCode().equals("none")) {
            try {
                map.moveCamera(MapUtils.newPhilippinesUpdate(cameraPadding));
            } catch (Exception e) {
                Logs.logError(getClass().getSimpleName(), e);
            }
        } else {
            startContourLoad(selectedContour);
        }
    }

    /**
     * Expects result.bounds with s, w, n and e, and result.animated_image. The bounds may be a
     * JSON object or a string holding one, so the fallback parses the string.
     */
    private void drawContour(String json) throws JSONException {
        JSONObject data = new JSONObject(json);
        JSONObject result = data.getJSONObject("result");

        JSONObject bounds;
        try {
            bounds = result.getJSONObject("bounds");
        } catch (Exception e) {
            bounds = new JSONObject(result.getString("bounds"));
        }

        LatLngBounds.Builder builder = MapKit.newLatLngBoundsBuilder();
        // The south-west and north-east corners span the overlay. For example, s=4, w=116, n=21,
        // e=127 covers (4,116) to (21,127).
        builder.include(MapKit.newLatLng(bounds.getDouble("s"), bounds.getDouble("w")));
        builder.include(MapKit.newLatLng(bounds.getDouble("n"), bounds.getDouble("e")));

        map.clear();

        overlayOptions = MapKit.newGroundOverlayOptions().positionFromBounds(builder.build());
        // A transparency of 0.5 leaves the map half visible through the contour image.
        overlayOptions.transparency(0.5f);

        String url = result.getString("animated_image");
        // Disk and memory caching are both off, so every load fetches the image again. submit()
        // loads without a view, and the result arrives through the listener.
        Glide.with(this).asBitmap().load(url).apply(
                new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true))
                .listener(new RequestListener() {
                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        Bitmap bitmap = (Bitmap) resource;
                        return onBitmapReady(bitmap, model, target, dataSource, isFirstResource);
                    }
                    public boolean onBitmapReady(Bitmap bitmap, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        BitmapDescriptor bitmapDescriptor = MapKit.getBitmapDescriptorFactory().fromBitmap(bitmap);

                        if (bitmapDescriptor != null) {
                            // The overlay is added through a main-looper Handler, so the map is
                            // changed on the main thread whichever thread runs the listener.
                            Handler handler = new Handler(Looper.getMainLooper());

                            handler.post(() -> {
                                showOverlay(bitmapDescriptor);
                            });
                        }
                        // Returning false lets Glide complete the request normally after the
                        // overlay is scheduled.
                        return false;
                    }

                    private void showOverlay(BitmapDescriptor bitmap) {

                        overlayOptions.image(bitmap);

                        GroundOverlay gOverlay = map.addGroundOverlay(overlayOptions);
                        if (gOverlay != null) {
                            // The camera fits the overlay bounds, after
                            // MapUtils.ensureMinimumSpan, with cameraPadding around them; camera
                            // errors are logged.
                            LatLngBounds bounds = MapUtils.ensureMinimumSpan(gOverlay.getBounds());

                            try {
                                map.moveCamera(MapKit.getCameraUpdateFactory().newLatLngBounds(bounds, cameraPadding));
                            } catch (Exception e) {
                                Logs.logError(getClass().getSimpleName(), e);
                            }
                        }
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object target, Target glideTarget, boolean isFirstResource) {
                        // A failed image load shows a toast and leaves the map as cleared above.
                        ToastUtils.showToast(RainContourFragment.this, getResources().getString(StringIds2.msg_rain_contour_failed) + " " + getResources().getString(StringIds2.msg_pls_try_again), Toast.LENGTH_LONG);
                        return false;
                    }
                }).submit();
    }

}

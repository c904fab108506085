/*
 * Shows a map screen with two overlays: public alert polygons for a source picked in an action-bar
 * spinner, and clustered lightning-strike markers. initData reads the source list and the
 * lightning request from the links JSON, and the spinner, the refresh menu item, the menu_icon2
 * item and the bolt button start background tasks that send those HTTP requests.
 * FetchLightningTask turns a source's response into a GeoJSON layer through showAlertPolygons and
 * appendFeature. FetchAlertsTask parses strikes into the strikes list, which renderClusters hands
 * to a ClusterManager drawn by StrikeRenderer. Starting either task first cancels a running task
 * of the same kind, and onDestroy cancels both.
 */
package app.fragments;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.MapKit;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.CameraPosition;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.LatLng;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.Marker;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering.Cluster;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering.ClusterItem;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering.ClusterManager;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering.view.DefaultClusterRenderer;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.data.Feature;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.data.geojson.GeoJsonFeature;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.data.geojson.GeoJsonLayer;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.data.geojson.GeoJsonPolygon;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.ui.IconGenerator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Future;

import org.evdavan.phivolcs.lib.util.comp.ClickableSameItemSpinner;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.FragmentUtils;
import app.util.ResourceUtils;
import app.util.TextUtils2;
import app.util.ColorUtils;
import app.util.ToastUtils;
import app.util.DisplayMetricsUtils;
import app.util.ScreenSizes;
import app.util.Logs;
import app.util.NetworkUtils;
import app.util.ImageUtils;

import app.model2.Color2;
import app.model2.TaggedRecord;

import app.resources.ColorRes;
import app.resources.ViewIds;
import app.resources.LayoutIds;
import app.resources.StringIds2;

import app.ui.MessageDialog;

import app.tasks.BackgroundTask;

import app.icons.IconDrawable;
import app.icons.IconIds;

import app.data.StrikeData;

import app.context.AppContext;

import app.http.HttpUtils;

public class PublicAlertsFragment extends BaseMapFragment
        implements MapClient.OnInfoWindowClickListener,
        ClusterManager.OnClusterItemClickListener<PublicAlertsFragment.LightningStrike>,
        ClickableSameItemSpinner.OnItemSelectedListener {

    /**
     * Width in dp that resizeSpinner subtracts from the screen width in portrait; the same number
     * is also passed to moveCameraWithPadding after each redraw.
     */
    private final int reservedWidth = 150;
    /**
     * The GeoJSON layer for the current alert source; it is removed from the map before each new
     * alert fetch so old polygons do not stay on screen.
     */
    private GeoJsonLayer alertLayer;
    /**
     * Builds the placeholder bitmap each strike marker gets before its remote icon loads;
     * renderClusters recreates it before the renderer needs it.
     */
    private IconGenerator iconGenerator;
    private MessageDialog alertDialog;
    /**
     * Request description for the strike feed, filled by initData and read by FetchAlertsTask:
     * symbol is the URL, note the HTTP method, extras the headers and attributes the POST data.
     */
    private TaggedRecord lightningRequest;
    /**
     * Each task is paired with the Future returned by the task runner, and both are needed to
     * cancel it.
     */
    private FetchAlertsTask alertsTask;
    private FetchLightningTask sourceTask;
    private Future alertsFuture;
    private Future sourceFuture;
    private ClickableSameItemSpinner sourceSpinner;
    /**
     * Strikes shown on the map; FetchAlertsTask replaces the whole list after a fetch and
     * renderClusters reads it.
     */
    private ArrayList<LightningStrike> strikes;
    /**
     * The strike last clicked, which StrikeInfoAdapter reads to fill the info window.
     */
    private LightningStrike selectedStrike;
    private ClusterManager clusterManager;
    /**
     * AlertSource entries in the order of the links JSON; they back the spinner adapter, so
     * initData has to run before the options menu is built.
     */
    private ArrayList sources;

    @Override
    public void onItemSelected(ClickableSameItemSpinner view, int position) {
        // Selection events can arrive after the fragment is detached or before the map is ready,
        // and there is nothing to draw on then.
        if (!isAdded() || map == null || getActivity() == null)
            return;

        // Old polygons are cleared even when the fetch below does not start, so the map never
        // shows the previous source under a new selection.
        if (alertLayer != null)
            alertLayer.removeLayerFromMap();

        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ToastUtils.showLongToast(this, getString(StringIds2.no_internet));
            return;
        }

        AlertSource source = (AlertSource) view.getSelectedItem();

        // An entry with code "none" selects nothing to fetch, so the map is left empty.
        if (source == null || source.getCode().equals("none"))
            return;

        // Only a running task is cancelled; a finished one is simply replaced.
        if (sourceTask != null) {
            if (sourceTask.getStatus() == BackgroundTask.RUNNING)
                getTaskRunner().cancel(sourceFuture, sourceTask);
        }

        sourceTask = new FetchLightningTask(this, source);
        sourceFuture = getTaskRunner().submit(sourceTask);
    }

    @Override
    protected void initData() {
        if (getActivity() == null)
            return;

        try {
            sources = new ArrayList();

            // Each public_alerts item gives a code, a name and a request with url, method, an
            // optional host and optional headers and data arrays of param/value pairs.
            JSONObject links = new JSONObject(FragmentUtils.getLinks());
            JSONArray publicAlerts = links.getJSONArray("public_alerts");

            for (int i = 0; i < publicAlerts.length(); i++) {
                JSONObject item = publicAlerts.getJSONObject(i);
                AlertSource source = new AlertSource();
                source.setCode(item.getString("code"));
                // The label is looked up as a string resource named by the code, and the JSON name
                // is the fallback when that lookup yields nothing.
                source.setLabel(ResourceUtils.getStringResource(getActivity(), item.getString("code")));

                if (TextUtils2.toSafeString(source.getLabel()).length() == 0)
                    source.setLabel(item.getString("name"));

                JSONObject request = item.getJSONObject("request");
                source.setSymbol(request.getString("url"));
                source.setNote(request.getString("method"));
                // A missing host becomes an empty string, so showAlertDetails can concatenate it
                // without a null check.
                source.host = request.has("host") ? request.getString("host") : "";

                if (request.has("headers")) {
                    JSONArray headers = request.getJSONArray("headers");
                    for (int x = 0; x < headers.length(); x++) {
                        JSONObject object = headers.getJSONObject(x);
                        // Headers go into extras and data pairs into attributes; the fetch tasks
                        // pass extras as headers and attributes as the POST body.
                        source.putExtra(object.getString("param"), object.getString("value"));
                    }
                }

                if (request.has("data")) {
                    JSONArray data = request.getJSONArray("data");

                    for (int x = 0; x < data.length(); x++) {
                        JSONObject object = data.getJSONObject(x);
                        source.putAttribute(object.getString("param"), object.getString("value"));
                    }
                }

                sources.add(source);
            }

            JSONObject parent = links.getJSONObject("others");
            // The strike feed is read from others.url_lightning.request in the same format as a
            // source's request.
            JSONObject lightning = parent.getJSONObject("url_lightning").getJSONObject("request");

            lightningRequest = new TaggedRecord();
            lightningRequest.setSymbol(lightning.getString("url"));
            lightningRequest.setNote(lightning.getString("method"));

            if (lightning.has("headers")) {
                JSONArray headers = lightning.getJSONArray("headers");
                for (int x = 0; x < headers.length(); x++) {
                    JSONObject object = headers.getJSONObject(x);
                    lightningRequest.putExtra(object.getString("param"), object.getString("value"));
                }
            }

            if (lightning.has("data")) {
                JSONArray data = lightning.getJSONArray("data");

                for (int x = 0; x < data.length(); x++) {
                    JSONObject object = data.getJSONObject(x);
                    lightningRequest.putAttribute(object.getString("param"), object.getString("value"));
                }
            }
        } catch (Exception e) {
            // Any malformed entry stops parsing here: sources keeps the entries added before the
            // failure, and lightningRequest stays unset if the failure came first.
            Logs.logError(getClass().getSimpleName(), e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mapView is kept because later code looks up the bolt button through it.
        return mapView = inflater.inflate(LayoutIds.public_alerts, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Builds a solid bolt icon tinted with the map icon color for the lightning button.
        IconDrawable drawable = new IconDrawable(requireActivity(), IconIds.bolt_solid, true, false);
        drawable.setColor(ContextCompat.getColor(requireActivity(), ColorRes.map_icon));
        drawable.setSize(17);

        ImageButton lightning = mapView.findViewById(ViewIds.lightning);
        lightning.setImageDrawable(drawable);
        lightning.setVisibility(View.VISIBLE);
        lightning.bringToFront();
        lightning.setMinimumWidth(DisplayMetricsUtils.dpToPx(requireActivity(), 38));
        // The bolt button reloads the strike layer, the same as the menu_icon2 action.
        lightning.setOnClickListener(this::reloadLightning);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        MenuItem spinnerItem = menu.findItem(ViewIds.menu_spinner);
        spinnerItem.setVisible(true);

        sourceSpinner = (ClickableSameItemSpinner) spinnerItem.getActionView();

        if (sourceSpinner != null) {
            // The adapter shows the sources list directly, so each row is labelled by whatever
            // AlertSource renders as text.
            ArrayAdapter<AlertSource> adapter = new ArrayAdapter(requireActivity(), LayoutIds.actionbar_spinner_item, sources);

            sourceSpinner.setAdapter(adapter);
            sourceSpinner.setApplySameItemMode(false);
            sourceSpinner.setOnSpinnerItemSelectedListener(this, false);

            // Sizes the spinner for the current orientation as soon as it exists;
            // onConfigurationChanged repeats this on rotation.
            resizeSpinner(getResources().getConfiguration());
        }

        MenuItem refresh = menu.findItem(ViewIds.menu_icon3);
        refresh.setTitle(StringIds2.refresh);
        refresh.setVisible(true);
        // The refresh item is shown but set up through setItemEnabled with these flags rather than
        // left in its default state.
        setItemEnabled(refresh, false, true);
        ImageUtils.setIcon(this, IconIds.sync_solid, 18, true, false, refresh);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // menu_icon2 refetches strikes; menu_icon3 refetches polygons for the spinner's current
        // source.
        if (item.getItemId() == ViewIds.menu_icon2) {
            if (alertsTask != null) {
                if (alertsTask.getStatus() == BackgroundTask.RUNNING)
                    getTaskRunner().cancel(alertsFuture, alertsTask);
            }

            alertsTask = new FetchAlertsTask(this);
            alertsFuture = getTaskRunner().submit(alertsTask);
        } else if (item.getItemId() == ViewIds.menu_icon3) {
            // The spinner is found again through optionsMenu, so this branch works only after the
            // options menu has been created.
            MenuItem source = optionsMenu.findItem(ViewIds.menu_spinner);

            if (source == null)
                return true;

            ClickableSameItemSpinner spinner = (ClickableSameItemSpinner) source.getActionView();

            if (spinner != null) {
                try {
                    AlertSource selected = (AlertSource) spinner.getSelectedItem();

                    // Same steps as onItemSelected, minus the network check: clear polygons,
                    // cancel a running source task and submit a new one.
                    if (selected != null && !selected.getCode().equals("none")) {
                        if (alertLayer != null)
                            alertLayer.removeLayerFromMap();

                        if (sourceTask != null) {
                            if (sourceTask.getStatus() == BackgroundTask.RUNNING)
                                getTaskRunner().cancel(sourceFuture, sourceTask);
                        }

                        sourceTask = new FetchLightningTask(this, selected);
                        sourceFuture = getTaskRunner().submit(sourceTask);
                    }
                } catch (Exception e) {
                    Logs.logError(getClass().getSimpleName(), e);
                }
            }
        }

        // Both branches still fall through to the base class handler.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Returns early only when neither task is running; if either one is, the spinner is
        // disabled and progress shown, so a menu rebuilt mid-fetch keeps its busy state.
        if (alertsTask == null || alertsTask.getStatus() != BackgroundTask.RUNNING) {
            if (sourceTask == null || sourceTask.getStatus() != BackgroundTask.RUNNING)
                return;
        }

        setSpinnerEnabled(false);
        showProgressDelayed(true);
    }

    @Override
    public void onDestroy() {
        // Running tasks are cancelled before the fragment is torn down; their callbacks also check
        // the weak reference to the fragment.
        if (alertsTask != null) {
            if (alertsTask.getStatus() == BackgroundTask.RUNNING)
                getTaskRunner().cancel(alertsFuture, alertsTask);
        }

        if (sourceTask != null) {
            if (sourceTask.getStatus() == BackgroundTask.RUNNING)
                getTaskRunner().cancel(sourceFuture, sourceTask);
        }

        super.onDestroy();
    }

    @Override
    public void onMapsReady() {
        super.onMapsReady();

        if (map == null)
            return;

        // Info window clicks reach this fragment from the start; renderClusters registers it again
        // after it swaps the map's other listeners.
        map.setOnInfoWindowClickListener(this);

        resetCamera();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (map != null) {
            // Saves the camera target and zoom under fixed keys so the map position can be
            // restored after recreation.
            CameraPosition position = map.getCameraPosition();

            outState.putDouble("latitude", position.getTarget().getLatitude());
            outState.putDouble("longitude", position.getTarget().getLongitude());
            outState.putFloat("zoom", position.getZoom());
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        resizeSpinner(newConfig);
    }

    @Override
    public boolean onClusterItemClick(LightningStrike strike) {
        // Stores the strike for StrikeInfoAdapter and returns false so the click is not consumed
        // and the info window can open.
        selectedStrike = strike;
        return false;
    }

    private void resizeSpinner(Configuration configuration) {
        if (sourceSpinner == null)
            return;

        // Only screens that are not normal size are resized; normal screens keep the layout's
        // width.
        if (!ScreenSizes.isNormalScreen(requireActivity())) {
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                sourceSpinner.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                // In portrait the width is the value getRed returns from the screen info, minus
                // the reserve in pixels, capped at 600. If getRed gives 1080 at density 3, the
                // reserve is 450 and the result is min(630, 600) = 600.
                int reserve = DisplayMetricsUtils.dpToPx(requireActivity(), reservedWidth);
                Color2 screen = DisplayMetricsUtils.getScreenInfo(requireActivity(), new DisplayMetrics());
                sourceSpinner.getLayoutParams().width = Math.min(screen.getRed() - reserve, 600);
            }
        }
    }

    private void setLightningEnabled(boolean enabled) {
        ((ImageButton) mapView.findViewById(ViewIds.lightning)).setEnabled(enabled);
    }

    /**
     * Last camera zoom, used by StrikeRenderer to decide clustering; it stays 0 until the first
     * camera idle event.
     */
    private double zoom;

    private void handleCameraIdle() {
        zoom = map.getCameraPosition().getZoom();
        // The cluster manager has to see every idle event to recluster; the map's idle listener is
        // set to this method instead of the manager itself.
        clusterManager.onCameraIdle();
    }

    private void showAlertDetails(Feature feature) {
        if (!isAdded() || getActivity() == null)
            return;

        // A second tap while a dialog is open is ignored, so dialogs never stack.
        if (alertDialog != null && alertDialog.isShowing())
            return;

        ClickableSameItemSpinner spinner = (ClickableSameItemSpinner) optionsMenu.findItem(ViewIds.menu_spinner).getActionView();

        if (spinner != null) {
            AlertSource selected = (AlertSource) spinner.getSelectedItem();
            // Relative alert links are resolved against the selected source's host.
            alertDialog = new MessageDialog(getActivity(),
                    feature.getProperty("headline"),
                    feature.getProperty("description").replace("/public-alerts", selected.host + "/public-alerts"));
            alertDialog.show();
        }
    }

    private class StrikeInfoAdapter implements MapClient.InfoWindowAdapter {
        @Override
        public View getInfoWindow(Marker marker) {
            // The balloon layout is inflated against the decor view for layout params only,
            // because attach is false.
            View markerView = requireActivity().getLayoutInflater().inflate(LayoutIds.balloon, (ViewGroup) requireActivity().getWindow().getDecorView(), false);

            // Depends on selectedStrike, which onClusterItemClick sets before the window opens; if
            // reading it throws, the error is logged and the empty balloon is returned.
            try {
                ((TextView) markerView.findViewById(ViewIds.balloon)).setText(ResourceUtils.fromHtmlText(
                        getString(StringIds2.lightning_type) + ": " + TextUtils2.toSafeString(selectedStrike.getType()) + "<br/>" +
                                getString(StringIds2.amplitude) + ": " + TextUtils2.toSafeString(selectedStrike.getAmplitude()) + "<br/>" +
                                getString(StringIds2.flash_type) + ": " + TextUtils2.toSafeString(selectedStrike.getFlashType()) + "<br/>" +
                                getString(StringIds2.datetime) + ": " + TextUtils2.toSafeString(selectedStrike.getTimestamp())
                ));
            } catch (Exception e) {
                Logs.logError(getClass().getSimpleName(), e);
            }

            return markerView;
        }

        @Override
        public View getInfoContents(Marker marker) {
            // Returns null because getInfoWindow already supplies the whole window.
            return null;
        }
    }

    private class StrikeRenderer extends DefaultClusterRenderer {
        StrikeRenderer() {
            // Needs map and clusterManager already set, so renderClusters creates the renderer
            // only after it makes the manager.
            super(requireActivity(), map, clusterManager);
        }

        @Override
        protected void onBeforeClusterItemRendered(ClusterItem item, Marker.Options markerOptions) {
            // Markers first get a placeholder icon, and onClusterItemRendered swaps in the remote
            // icon once the marker exists.
            configureMarker((LightningStrike) item, markerOptions);
        }

        @Override
        protected void onClusterItemRendered(ClusterItem item, Marker marker) {
            loadMarkerIcon((LightningStrike) item, marker);
        }

        @Override
        protected boolean shouldRenderAsCluster(Cluster cluster) {
            // Groups are drawn as clusters only below zoom 12 and only when they hold two or more
            // strikes. At zoom 11.5 a group of 3 shows as one cluster, while at zoom 12 every
            // strike gets its own marker.
            return zoom < 12 && cluster.getSize() > 1;
        }

        protected void configureMarker(LightningStrike item, Marker.Options options) {
            try {
                // The generator wraps an empty ImageView, so this yields a plain placeholder
                // bitmap; failures are logged and the marker keeps the default icon.
                Bitmap bitmap = iconGenerator.makeIcon();
                options.icon(MapKit.getBitmapDescriptorFactory().fromBitmap(bitmap));
            } catch (Exception e) {
                Logs.logError(getClass().getSimpleName(), e);
            }

            // Anchoring at the center puts the icon's middle on the strike position.
            options.anchor(0.5f, 0.5f);
        }

        protected void loadMarkerIcon(LightningStrike item, Marker marker) {
            if (getActivity() == null)
                return;

            // Loads the strike's icon URL as a bitmap; submit() starts the request without a view
            // target, so the listener is the only consumer of the result.
            Glide.with(getActivity()).asBitmap()
                    .load(item.getUrl())
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false from the listener lets Glide finish the request
                            // normally.
                            return onBitmapReady(resource, model, target, dataSource, isFirstResource);
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // On failure the marker keeps its placeholder icon.
                            return false;
                        }

                        public boolean onBitmapReady(Bitmap resource, Object model, Target<Bitmap> target,
                                                     DataSource dataSource, boolean isFirstResource) {
                            // The icon change is posted to the main looper so the marker is
                            // updated on the main thread, whichever thread delivered the bitmap.
                            new Handler(Looper.getMainLooper()).post(() -> addScaledIcon(resource, marker));
                            return false;
                        }

                        private void addScaledIcon(Bitmap bitmap, Marker marker) {
                            try {
                                if (getContext() != null) {
                                    // Scales to 32 dp in pixels, rounded: at density 2.75 that is
                                    // 88 + 0.5, truncated to 88 px.
                                    int size = (int) (32 * getContext().getResources().getDisplayMetrics().density + 0.5f);
                                    Bitmap resized = Bitmap.createScaledBitmap(bitmap, size, size, true);
                                    // A marker already removed by a later redraw can make this
                                    // call throw, and the error is only logged.
                                    marker.setIcon(MapKit.getBitmapDescriptorFactory().fromBitmap(resized));
                                }
                            } catch (Exception e) {
                                Logs.logError(getClass().getSimpleName(), e);
                            }
                        }
                    })
                    .submit();
        }
    }

    private void renderClusters() {
        if (!isAdded() || getActivity() == null || map == null)
            return;

        // Clearing the map also removes any alert polygons drawn on it, so strikes and alerts are
        // not shown together after this call.
        map.clear();
        moveCameraWithPadding(reservedWidth);

        // One cluster manager lives for the whole fragment; later calls reuse it and only empty
        // its items.
        if (clusterManager == null)
            clusterManager = new ClusterManager(getActivity(), map);

        clusterManager.clearItems();

        iconGenerator = new IconGenerator(AppContext.getContext());
        iconGenerator.setContentView(new ImageView(AppContext.getContext()));

        // Every strike is added before the renderer is set, so the first render sees the full
        // list.
        for (LightningStrike strike : strikes)
            clusterManager.addItem(strike);

        clusterManager.setRenderer(new StrikeRenderer());
        clusterManager.setOnClusterItemClickListener(this);
        // The strike info adapter is attached to the manager's marker collection, and the map
        // delegates info windows to the marker manager so the adapter takes effect.
        clusterManager.getMarkerCollection().setInfoWindowAdapter(new StrikeInfoAdapter());

        // Camera idle events go through handleCameraIdle so zoom updates before reclustering.
        map.setOnCameraIdleListener(this::handleCameraIdle);
        map.setOnMarkerClickListener(clusterManager);
        map.setInfoWindowAdapter(clusterManager.getMarkerManager());
        map.setOnInfoWindowClickListener(this);
    }

    private void reloadLightning(View v) {
        // Same steps as the menu_icon2 action: cancel a running strike fetch and submit a new one.
        if (alertsTask != null) {
            if (alertsTask.getStatus() == BackgroundTask.RUNNING)
                getTaskRunner().cancel(alertsFuture, alertsTask);
        }

        alertsTask = new FetchAlertsTask(this);
        alertsFuture = getTaskRunner().submit(alertsTask);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    // Builds a GeoJSON feature for one alert shape and appends it to the features array.
    private void appendFeature(String shape, JSONObject data, JSONArray features) throws JSONException {
        // Every polygon gets a black outline; only its fill color comes from the alert data.
        JSONObject properties = new JSONObject();
        properties.put("stroke", "#000000");
        // Reads the alert's color string from the key built from "polygon" and the capitalized
        // "color".
        String stype = data.getString("polygon" + TextUtils2.capitalizeFirst("color"));

        if (stype.contains("#")) {
            // A three-digit hex color such as "#f80" is expanded to six digits so Color.parseColor
            // can read it later.
            if (stype.substring(1).length() == 3) {
                stype = ColorUtils.expandShortHex(stype);
            }
        } else {
            try {
                // Names Color.parseColor accepts become hex with the alpha byte dropped: "red"
                // gives 0xffff0000, toHexString gives "ffff0000", and substring(2) leaves
                // "#ff0000". Anything parseColor rejects goes to namedColorToHex.
                stype = "#" + Integer.toHexString(Color.parseColor(stype)).substring(2);
            } catch (Exception e) {
                stype = ColorUtils.namedColorToHex(stype);
            }
        }

        properties.put("fill", stype);
        // Headline and description are stored as properties for showAlertDetails.
        properties.put("headline", data.getString("headline"));
        properties.put("description", data.getString("description"));

        String type = TextUtils2.capitalizeFirst("polygon");

        // In GeoJSON a MultiPolygon's coordinates nest four arrays deep and a Polygon's three, so
        // four opening brackets pick the multi type.
        if (shape.startsWith("[[[[")) {
            type = "MultiPolygon";
        }

        JSONObject polygon = new JSONObject();
        polygon.put("type", type);
        // The shape string is parsed as JSON here, and a malformed shape throws to the caller,
        // which skips the rest of that alert.
        polygon.put("coordinates", new JSONArray(shape));

        JSONObject feature = new JSONObject();
        feature.put("type", TextUtils2.capitalizeFirst("feature"));
        feature.put("geometry", polygon);
        feature.put("properties", properties);
        feature.put("identifier", data.getString("identifier"));
        features.put(feature);
    }

    private void showAlertPolygons(JSONObject rootObject) throws JSONException {
        if (getActivity() == null || !isAdded() || map == null)
            return;

        // Strike markers are cleared as well, so after this call only the alert layer is on the
        // map.
        map.clear();

        if (clusterManager != null)
            clusterManager.clearItems();

        Object object = rootObject.get("result");

        // An array result, or an object result that has a headers key, is treated as no alerts: a
        // toast is shown and nothing is drawn.
        if (object instanceof JSONArray) {
            ToastUtils.showLongToast(this, getString(StringIds2.msg_no_public_alert));
            return;
        }

        JSONObject result = (JSONObject) object;

        if (result.has("headers")) {
            ToastUtils.showLongToast(this, getString(StringIds2.msg_no_public_alert));
            return;
        }

        // Each key of the result maps to one alert object, and every shape of an alert becomes a
        // separate feature in one FeatureCollection.
        Iterator<String> iterator = result.keys();
        JSONArray alertList = new JSONArray();
        JSONObject feeds = new JSONObject();

        feeds.put("type", "FeatureCollection");
        feeds.put("features", alertList);

        while (iterator.hasNext()) {
            JSONObject alert = result.getJSONObject(iterator.next());

            if (!alert.has("shapes"))
                continue;

            try {
                Object areas = alert.get("shapes");

                // shapes can be an array of shape strings or a single value, which is passed on as
                // its string form.
                if (areas instanceof JSONArray) {
                    JSONArray array = (JSONArray) areas;

                    for (int i = 0; i < array.length(); i++)
                        appendFeature(array.getString(i), alert, alertList);
                } else {
                    appendFeature(areas.toString(), alert, alertList);
                }

            } catch (Exception e) {
                // A failing alert is logged and skipped, and the other alerts are still drawn.
                Logs.logError(getClass().getSimpleName(), e);
            }
        }

        // The collection is built first and then re-parsed from its text before the layer reads
        // it.
        alertLayer = new GeoJsonLayer(map, new JSONObject(feeds.toString()));
        alertLayer.addLayerToMap();

        moveCameraWithPadding(reservedWidth);

        Iterator<GeoJsonFeature> features = alertLayer.getFeatures().iterator();

        while (features.hasNext()) {
            GeoJsonFeature feature = features.next();
            GeoJsonPolygon.Style style = new GeoJsonPolygon.Style();
            // Fill uses the feature's color at 30% alpha so the map stays visible beneath it; the
            // stroke is opaque and 5 wide.
            style.setFillColor(ColorUtils.applyAlpha(Color.parseColor(feature.getProperty("fill")), 0.30f));
            style.setStrokeColor(Color.parseColor(feature.getProperty("stroke")));
            style.setStrokeWidth(5);
            feature.setPolygonStyle(style);
        }

        // Tapping any polygon opens its headline and description through showAlertDetails.
        alertLayer.setOnFeatureClickListener(this::showAlertDetails);
    }

    private static class FetchAlertsTask extends BackgroundTask {
        /**
         * The fragment is held weakly so a running task does not keep a destroyed fragment in
         * memory.
         */
        private final WeakReference activityRef;
        private String json;
        private ArrayList<LightningStrike> parsed;

        FetchAlertsTask(PublicAlertsFragment activity) {
            activityRef = new WeakReference(activity);
        }

        @Override
        protected Object doInBackground() {
            PublicAlertsFragment fragment = (PublicAlertsFragment) activityRef.get();

            if (!FragmentUtils.isFragmentAdded(fragment))
                return null;

            try {
                // A method of "get" in any letter case sends a GET with the extras as headers; any
                // other method sends a POST with the attributes as the body.
                json = TextUtils2.toSafeString(fragment.lightningRequest.getNote().equalsIgnoreCase("get") ?
                        HttpUtils.getHttpRequest(fragment.lightningRequest.getSymbol(), fragment.lightningRequest.getExtras()) :
                        HttpUtils.postHttpRequest(fragment.lightningRequest.getSymbol(), fragment.lightningRequest.getAttributes(), fragment.lightningRequest.getExtras())
                );

                // An empty response leaves parsed null, so onPostExecute keeps the previous
                // strikes.
                if (TextUtils2.toSafeString(json).length() == 0)
                    return null;

                // The list is replaced only after a non-empty response, in onPostExecute. A parse
                // failure partway through leaves the strikes read so far, and onPostExecute still
                // renders them.
                parsed = new ArrayList();
                JSONArray array = new JSONArray(json);

                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    LightningStrike strike = new LightningStrike();
                    strike.setType(item.getString("type"));
                    strike.setFlashType(item.getString("flash_type"));
                    strike.setUrl(item.getString("url"));
                    strike.setTimestamp(item.getString("timestamp"));
                    strike.setAmplitude(item.getString("amplitude"));
                    strike.setLatitude(item.getDouble("latitude"));
                    strike.setLongitude(item.getDouble("longitude"));
                    parsed.add(strike);
                }
            } catch (Exception e) {
                Logs.logError(getClass().getSimpleName(), e);
            }

            // Results reach onPostExecute through the json and parsed fields, not the return
            // value.
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            PublicAlertsFragment fragment = (PublicAlertsFragment) activityRef.get();

            if (!FragmentUtils.isFragmentAdded(fragment))
                return;

            fragment.setSpinnerEnabled(true);
            fragment.setLightningEnabled(true);
            fragment.showProgressDelayed(false);

            // The previous list survives only when no new list was started.
            if (parsed != null)
                fragment.strikes = parsed;

            // An empty response or an empty strike list shows the no-forecast toast and skips
            // drawing.
            if (TextUtils2.toSafeString(json).length() == 0 || fragment.strikes.size() == 0) {
                if (fragment.isAdded() && fragment.getActivity() != null)
                    ToastUtils.showShortToast(fragment.getActivity(), fragment.getString(StringIds2.no_lightning_forecast));
                return;
            }

            try {
                // Drawing errors are logged so a bad strike cannot crash the callback.
                fragment.renderClusters();
            } catch (Exception e) {
                Logs.logError(getClass().getSimpleName(), e);
            }
        }

        @Override
        protected void onCancelled() {
            PublicAlertsFragment fragment = (PublicAlertsFragment) activityRef.get();

            if (!FragmentUtils.isFragmentAdded(fragment))
                return;

            // A cancelled fetch leaves the spinner and bolt button disabled and the progress
            // indicator on.
            fragment.setSpinnerEnabled(false);
            fragment.setLightningEnabled(false);
            fragment.showProgressDelayed(true);
        }
    }

    private static class FetchLightningTask extends BackgroundTask {
        private final WeakReference activityRef;
        private final AlertSource source;
        private String json;

        FetchLightningTask(PublicAlertsFragment activity, AlertSource alertSource) {
            activityRef = new WeakReference(activity);
            // The source is captured at submit time, so changing the spinner later does not change
            // what this task fetches.
            source = alertSource;
        }

        @Override
        protected Object doInBackground() {
            // Only checks that the fragment still exists; showAlertPolygons checks that it is
            // attached before drawing.
            if (activityRef.get() == null)
                return null;

            try {
                // Same GET-or-POST rule as FetchAlertsTask, using the selected source's request.
                json = TextUtils2.toSafeString(source.getNote().equalsIgnoreCase("get") ?
                        HttpUtils.getHttpRequest(source.getSymbol(), source.getExtras()) :
                        HttpUtils.postHttpRequest(source.getSymbol(), source.getAttributes(), source.getExtras()));
                json.length();
            } catch (Exception e) {
                Logs.logError(getClass().getSimpleName(), e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            PublicAlertsFragment fragment = (PublicAlertsFragment) activityRef.get();

            if (fragment == null)
                return;

            fragment.setSpinnerEnabled(true);
            fragment.setLightningEnabled(true);
            fragment.showProgressDelayed(false);

            // An empty or failed response shows the no-alert toast; drawing happens only for a
            // non-empty body.
            if (TextUtils2.toSafeString(json).length() == 0) {
                if (((PublicAlertsFragment) activityRef.get()).isAdded() && fragment.getActivity() != null)
                    ToastUtils.showShortToast(fragment.getActivity(), String.format("%s", fragment.getString(StringIds2.msg_no_public_alert)));
                return;
            }

            try {
                JSONObject rootObject = new JSONObject(json);

                // JSON errors from parsing or drawing are logged, leaving the map without
                // polygons.
                fragment.showAlertPolygons(rootObject);
            } catch (Exception e) {
                Logs.logError(getClass().getSimpleName(), e);
            }
        }

        @Override
        protected void onCancelled() {
            PublicAlertsFragment fragment = (PublicAlertsFragment) activityRef.get();

            if (fragment == null)
                return;

            // As in FetchAlertsTask, cancellation leaves the controls disabled and progress shown.
            fragment.setSpinnerEnabled(false);
            fragment.setLightningEnabled(false);
            fragment.showProgressDelayed(true);
        }
    }

    /**
     * Strike record the cluster manager can place; the renderer draws it with its icon URL.
     */
    static class LightningStrike extends StrikeData implements ClusterItem {
        @Override
        public LatLng getPosition() {
            // The cluster position is rebuilt from the stored latitude and longitude on each call.
            return MapKit.newLatLng(getLatitude(), getLongitude());
        }

        @Override
        public String getTitle() {
            // No title or snippet is given because StrikeInfoAdapter draws the whole info window.
            return null;
        }

        @Override
        public String getSnippet() {
            return null;
        }
    }

    /**
     * Alert source entry; the inherited fields carry the request, as initData describes.
     */
    static class AlertSource extends TaggedRecord {
        /**
         * Base URL that showAlertDetails puts in front of relative alert links.
         */
        String host;
    }
}

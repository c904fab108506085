/*
 * Shows volcanoes on a map, grouped by a spinner of source options, and opens a details dialog for
 * a tapped volcano. initData reads the active source's options and page URLs from the links JSON.
 * Choosing a spinner option either reuses a cached list or starts ListTask, which fetches and
 * parses the list off the UI path and then hands the filled list to showClusters. A marker tap
 * stores selectedVolcano, and tapping its info window either shows the dialog at once or starts
 * DetailsTask to fill in the fields first. Both tasks share one lazily built OkHttpClient and the
 * CSRF token read from the homepage when that client is first made.
 */
package app.volcano;

import android.graphics.Bitmap;
import android.os.Bundle;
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
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.clustering.view.DefaultClusterRenderer;

import app.fragments.BaseMapFragment;

import app.icons.IconDrawable;
import app.icons.IconIds;

import app.model.Publication;

import app.model2.Station;

import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.StringIds2;
import app.resources.ViewIds;

import app.ui.ScrollDialog;

import app.util.FragmentUtils;
import app.util.ImageUtils;
import app.util.Logs;
import app.util.NetworkUtils;
import app.util.ResourceUtils;
import app.util.TextUtils2;
import app.util.ToastUtils;

import app.http.HttpUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import services.RemoteConfigHelper;

import app.tasks.BackgroundTask;
import app.tasks.RequestInterceptor;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.concurrent.Future;

import org.evdavan.phivolcs.lib.util.comp.ClickableSameItemSpinner;
import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Node;

public class VolcanoMapFragment extends BaseMapFragment implements ClusterManager.OnClusterItemClickListener<VolcanoMapFragment.VolcanoItem>, MapClient.OnInfoWindowClickListener, ClickableSameItemSpinner.OnItemSelectedListener {
    /**
     * The running details task and its Future are kept together so a newer info-window tap or
     * onDestroy can cancel the pending one through the task runner.
     */
    private DetailsTask detailsTask;
    private Future detailsFuture;

    /**
     * Rebuilt on every showClusters call, so the map's camera-idle and marker-click listeners
     * always point at the manager for the list on screen.
     */
    private ClusterManager clusterManager;

    /**
     * Task and Future for the current list load; loadItems cancels a still-running one before
     * starting another, so only the latest selection fills the map.
     */
    private ListTask listTask;
    private Future listFuture;

    /**
     * Station objects are reused as spinner options: the option code, the label and the list
     * request URL.
     */
    private ArrayList sourceOptions;
    /**
     * Set by onClusterItemClick and read by the info window adapter, showDetailsDialog and
     * DetailsTask; it stays null until a marker has been tapped.
     */
    private VolcanoItem selectedVolcano;
    /**
     * Created on the first fetch and then reused; only the call that creates it loads the homepage
     * for a CSRF token, so the token is fetched once per fragment instance.
     */
    private OkHttpClient httpClient;
    /**
     * Per-category caches filled by ListTask; an empty list counts as not loaded, so selecting
     * that category again triggers a new request.
     */
    private ArrayList activeList;
    private ArrayList inactiveList;
    private ArrayList potentiallyActiveList;

    private String homepageUrl;
    private String detailPageUrl;
    /**
     * Taken from the homepage's csrf-token meta tag and sent as the X-CSRF-Token header on the
     * XMLHttpRequest-style POSTs for the list and for details.
     */
    private String csrfToken;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in mapView, which onInfoWindowClick checks before doing any
        // work.
        mapView = inflater.inflate(LayoutIds.map, container, false);
        return mapView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Restores the two page URLs when the saved bundle holds them; initData sets them again
        // from the links JSON.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("url" + TextUtils2.capitalizeFirst("homepage"))) {
                homepageUrl = savedInstanceState.getString("url" + TextUtils2.capitalizeFirst("homepage"));
            }
            if (savedInstanceState.containsKey("url" + TextUtils2.capitalizeFirst("detail") + TextUtils2.capitalizeFirst("page"))) {
                detailPageUrl = savedInstanceState.getString("url" + TextUtils2.capitalizeFirst("detail") + TextUtils2.capitalizeFirst("page"));
            }
        }
    }

    @Override
    protected void initData() {
        // Without an activity the string-resource labels can't be resolved, so no options are
        // built and sourceOptions stays null.
        if (getActivity() == null) {
            return;
        }

        try {
            sourceOptions = new ArrayList();
            // The "lava" array lists several sources; only the one whose "code" equals the
            // remote-config value "volcano_source_in_use" is used, and the first match wins.
            JSONArray sourceFile = new JSONObject(FragmentUtils.getLinks()).getJSONArray("lava");
            String sourceInUse = RemoteConfigHelper.getString("volcano_source_in_use");
            JSONObject sourceJson = null;
            for (int i = 0; i < sourceFile.length(); i++) {
                JSONObject source = sourceFile.getJSONObject(i);
                if (source.getString("code").equals(sourceInUse)) {
                    sourceJson = source;
                    break;
                }
            }

            // If no source matches, sourceOptions stays empty and the page URLs keep whatever
            // value they already had.
            if (sourceJson != null) {
                JSONArray sourceOptionsArray = sourceJson.getJSONArray("options");
                for (int i = 0; i < sourceOptionsArray.length(); i++) {
                    JSONObject sourceOption = sourceOptionsArray.getJSONObject(i);
                    Station sourceOptionStation = new Station();
                    sourceOptionStation.setCode(sourceOption.getString("code"));
                    // The option code doubles as a string resource name; when that lookup yields
                    // an empty label, the JSON "name" is used instead, e.g. code "active" falls
                    // back to its "name" text.
                    sourceOptionStation.setLabel(ResourceUtils.getStringResource(getActivity(), sourceOption.getString("code")));
                    if (sourceOptionStation.getLabel().length() == 0) {
                        sourceOptionStation.setLabel(sourceOption.getString("name"));
                    }
                    sourceOptionStation.setUrl(sourceOption.getJSONObject("request").getString("url"));

                    sourceOptions.add(sourceOptionStation);
                }

                homepageUrl = sourceJson.getString("homepage");
                detailPageUrl = sourceJson.getString("detailpage");
            }
        } catch (Exception ex) {
            Logs.logError(getClass().getSimpleName(), ex);
        }
    }

    @Override
    public void onMapsReady() {
        super.onMapsReady();
        if (map == null) return;
        // The camera is reset as soon as the map exists, even before any volcano list has loaded.
        resetCamera();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (getActivity() == null) {
            return;
        }

        // The shared toolbar spinner is made visible here and filled with the Station options
        // built in initData.
        MenuItem item = menu.findItem(ViewIds.menu_spinner);

        item.setVisible(true);
        ClickableSameItemSpinner cs = (ClickableSameItemSpinner) item.getActionView();
        if (cs != null && getActivity() != null) {
            cs.setAdapter(new ArrayAdapter(getActivity(), LayoutIds.actionbar_spinner_item, sourceOptions));

            // With same-item mode off and this fragment as listener, each selection goes to
            // onItemSelected.
            cs.setApplySameItemMode(false);
            cs.setOnSpinnerItemSelectedListener(this, false);
        }
    }

    @Override
    public void onDestroy() {
        // Both background tasks are cancelled only while RUNNING, so they can't deliver results to
        // a destroyed fragment.
        if (detailsTask != null && detailsTask.getStatus() == BackgroundTask.RUNNING) {
            getTaskRunner().cancel(detailsFuture, detailsTask);
        }

        if (listTask != null && listTask.getStatus() == BackgroundTask.RUNNING) {
            getTaskRunner().cancel(listFuture, listTask);
        }
        super.onDestroy();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (homepageUrl != null) {
            // These keys are the ones onViewCreated checks when rebuilding the state.
            outState.putString("urlHomepage", homepageUrl);
        }
        if (detailPageUrl != null) {
            outState.putString("urlDetailPage", detailPageUrl);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onItemSelected(ClickableSameItemSpinner cs, int position) {
        // The map is cleared on every selection, including the "none" option, which therefore
        // leaves an empty map.
        if (map != null) {
            map.clear();
        }

        if (cs.getSelectedItem().toString().equals(getString(StringIds2.none))) {
            return;
        }

        // Selected options are the Station objects from initData; their code picks a cache and
        // their URL is the list endpoint.
        Station option = (Station) cs.getSelectedItem();
        ArrayList items = null;
        // Each known code either reuses a non-empty cached list and draws it now, or installs a
        // fresh empty list that ListTask fills before drawing it itself. An unknown code leaves
        // items null, and showClusters then draws nothing.
        switch (option.getCode()) {
            case "active":
                if (activeList != null && !activeList.isEmpty()) {
                    items = activeList;
                } else {
                    activeList = new ArrayList<VolcanoItem>();
                    loadItems(option.getUrl(), activeList);
                    return;
                }
                break;
            case "inactive":
                if (inactiveList != null && !inactiveList.isEmpty()) {
                    items = inactiveList;
                } else {
                    inactiveList = new ArrayList<VolcanoItem>();
                    loadItems(option.getUrl(), inactiveList);
                    return;
                }
                break;
            case "potentially_active":
                if (potentiallyActiveList != null && !potentiallyActiveList.isEmpty()) {
                    items = potentiallyActiveList;
                } else {
                    potentiallyActiveList = new ArrayList<VolcanoItem>();
                    loadItems(option.getUrl(), potentiallyActiveList);
                    return;
                }
                break;
        }

        showClusters(items);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        if (mapView == null) return;
        // Details already fetched are shown at once; otherwise, unless the source is "noah", a
        // details request is made, and the "noah" source shows whatever fields its list parse
        // filled in.
        if (selectedVolcano.isAvailable()) {
            showDetailsDialog();
        } else if (!RemoteConfigHelper.getString("volcano_source_in_use").equals("noah")) {
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                // A details request still in flight is cancelled, so only the latest tap opens a
                // dialog.
                if (detailsTask != null && detailsTask.getStatus() == BackgroundTask.RUNNING) {
                    getTaskRunner().cancel(detailsFuture, detailsTask);
                }

                // The task reads selectedVolcano when it is created, so it keeps that volcano even
                // if another marker is tapped while it runs.
                detailsTask = new DetailsTask(this);
                detailsFuture = getTaskRunner().submit(detailsTask);
            } else {
                ToastUtils.showLongToast(this, getString(StringIds2.no_internet));
            }
        } else {
            showDetailsDialog();
        }
    }

    @Override
    public boolean onClusterItemClick(VolcanoItem volcanoItem) {
        // Returning false lets the library's default marker handling go on, which opens the info
        // window; the adapter then draws it from the volcano stored here.
        selectedVolcano = volcanoItem;
        return false;
    }

    private void showClusters(ArrayList<VolcanoItem> items) {
        // A detached fragment or a missing map means there is nowhere to draw, so the call does
        // nothing.
        if (!isAdded() || map == null) return;
        if (items != null && getActivity() != null) {
            // A new manager is made per list and every item is added before the renderer and
            // listeners are attached.
            clusterManager = new ClusterManager<>(getActivity(), map);
            for (VolcanoItem item : items) {
                clusterManager.addItem(item);
            }
            clusterManager.setRenderer(new VolcanoClusterRenderer());
            clusterManager.setOnClusterItemClickListener(this);
            // Info windows and their clicks are handled on the manager's marker collection, so
            // only single volcano markers get the custom window and open details.
            clusterManager.getMarkerCollection().setInfoWindowAdapter(new VolcanoInfoWindowAdapter());
            clusterManager.getMarkerCollection().setOnInfoWindowClickListener(this);

            // The manager takes camera-idle events to recluster on zoom and marker clicks to route
            // them to onClusterItemClick.
            map.setOnCameraIdleListener(clusterManager);
            map.setOnMarkerClickListener(clusterManager);

            resetCamera();
        }
    }

    /**
     * Renders single volcanoes with a red mountain icon and groups only two or more nearby items
     * into a cluster bubble.
     */
    private class VolcanoClusterRenderer extends DefaultClusterRenderer<VolcanoItem> {
        VolcanoClusterRenderer() {
            super(VolcanoMapFragment.this.requireActivity(), VolcanoMapFragment.this.map, clusterManager);
        }

        @Override
        protected void onBeforeClusterItemRendered(VolcanoItem volcanoItem, Marker.Options markerOptions) {
            applyIcon(volcanoItem, markerOptions);
        }

        @Override
        protected boolean shouldRenderAsCluster(Cluster<VolcanoItem> cluster) {
            // A group of one is drawn as a plain marker; for example, two volcanoes close together
            // at the current zoom become a single cluster of size 2.
            return cluster.getSize() > 1;
        }

        /**
         * Every item gets the same 20-unit red mountain icon; if the icon can't be built, the
         * error is logged and the marker keeps its default icon.
         */
        protected void applyIcon(VolcanoItem item, Marker.Options markerOptions) {
            try {
                // The drawable is converted to a Bitmap because the map's descriptor factory takes
                // bitmaps, not drawables.
                IconDrawable drawable = ImageUtils.createIconDrawable(VolcanoMapFragment.this.requireActivity(), IconIds.mountain_solid, true, false, 20, ColorRes.red);
                Bitmap bitmap = ImageUtils.drawableToBitmap(drawable);
                markerOptions.icon(MapKit.getBitmapDescriptorFactory().fromBitmap(bitmap));
            } catch (Exception ex) {
                Logs.logError(getClass().getSimpleName(), ex);
            }
        }
    }

    /**
     * Builds the details view from the selected volcano; the Publication fields are reused for
     * volcano data, as the view IDs set below show.
     */
    private void showDetailsDialog() {
        if (!isAdded() || selectedVolcano == null || getActivity() == null) {
            return;
        }
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // The dialog is shown before its text fields are set; they are filled afterwards on the
        // same inflated view.
        View balloon = inflater.inflate(LayoutIds.lava_details, ((ViewGroup) getActivity().getWindow().getDecorView()), false);
        new ScrollDialog(getActivity(),
                selectedVolcano.getTitle2(),
                balloon).show();

        TextView view = balloon.findViewById(ViewIds.province_region);
        // The province line holds the province, and a region part is appended only when there is
        // also a province, e.g. "Albay, <region label> Mayon"-style text.
        if (selectedVolcano.getAuthor().length() == 0 && selectedVolcano.getIllustrator().length() == 0) {
            view.setVisibility(View.GONE);
        } else {
            StringBuilder text = new StringBuilder();
            if (selectedVolcano.getAuthor().length() > 0) {
                text.append(selectedVolcano.getAuthor());
            }

            if (text.length() > 0 && selectedVolcano.getIllustrator().length() > 0) {
                text.append(", ");
                text.append(getString(StringIds2.region));
                text.append(' ');
                text.append(selectedVolcano.getIllustrator());

            }

            view.setVisibility(View.VISIBLE);
            view.setText(text.toString());
        }

        view = balloon.findViewById(ViewIds.nearby_cities_towns);
        // Each row puts the layout's own label before the value, as "label: value", and is hidden
        // when the value is empty. The rows in order use editor for nearby towns, isbn for volcano
        // type, cover for rock type, sortTitle for tectonic setting, category for age of deposits,
        // language for elevation, format for eruption count and binding for the latest eruption.
        view.setText(MessageFormat.format("{0}: {1}", view.getText(), selectedVolcano.getEditor()));
        view.setVisibility(selectedVolcano.getEditor().length() == 0 ? View.GONE : View.VISIBLE);

        view = balloon.findViewById(ViewIds.volcano_type);
        view.setText(MessageFormat.format("{0}: {1}", view.getText(), selectedVolcano.getIsbn()));
        view.setVisibility(selectedVolcano.getIsbn().length() == 0 ? View.GONE : View.VISIBLE);

        view = balloon.findViewById(ViewIds.rock_type);
        view.setText(MessageFormat.format("{0}: {1}", view.getText(), selectedVolcano.getCover()));
        view.setVisibility(selectedVolcano.getCover().length() == 0 ? View.GONE : View.VISIBLE);

        view = balloon.findViewById(ViewIds.tectonic_setting);
        view.setText(MessageFormat.format("{0}: {1}", view.getText(), selectedVolcano.getSortTitle()));
        view.setVisibility(selectedVolcano.getSortTitle().length() == 0 ? View.GONE : View.VISIBLE);

        view = balloon.findViewById(ViewIds.age_of_deposits);
        view.setText(MessageFormat.format("{0}: {1}", view.getText(), selectedVolcano.getCategory()));
        view.setVisibility(selectedVolcano.getCategory().length() == 0 ? View.GONE : View.VISIBLE);

        view = balloon.findViewById(ViewIds.elevation);
        view.setText(MessageFormat.format("{0}: {1}", view.getText(), selectedVolcano.getLanguage()));
        view.setVisibility(selectedVolcano.getLanguage().length() == 0 ? View.GONE : View.VISIBLE);

        view = balloon.findViewById(ViewIds.no_of_historical_eruptions);
        view.setText(MessageFormat.format("{0}: {1}", view.getText(), selectedVolcano.getFormat()));
        view.setVisibility(selectedVolcano.getFormat().length() == 0 ? View.GONE : View.VISIBLE);

        view = balloon.findViewById(ViewIds.latest_eruption);
        view.setText(MessageFormat.format("{0}: {1}", view.getText(), selectedVolcano.getBinding()));
        view.setVisibility(selectedVolcano.getBinding().length() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Loads a list in the background, filling the given list instance so the caller's cache field
     * ends up holding the results.
     */
    private void loadItems(String url, ArrayList<VolcanoItem> items) {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            // A previous list load still running is cancelled first, so switching categories
            // quickly leaves only the last one to draw.
            if (listTask != null && listTask.getStatus() == BackgroundTask.RUNNING) {
                getTaskRunner().cancel(listFuture, listTask);
            }

            listTask = new ListTask(this, url, items);
            listFuture = getTaskRunner().submit(listTask);
        } else {
            // Offline, nothing is started and the cache stays an empty list, so the next selection
            // of that category tries again.
            ToastUtils.showLongToast(this, getString(StringIds2.no_internet));
        }
    }

    /**
     * Maps the details JSON "vd_*" keys onto the reused Publication setters, with the same
     * field-to-row mapping that showDetailsDialog reads back.
     */
    private void parseDetails(JSONObject detailsJson, VolcanoItem item) {
        try {
            item.setTitle(detailsJson.getString("vd_name"));
            item.setAuthor(detailsJson.getString("vd_inf_province"));
            item.setIllustrator(detailsJson.getString("vd_inf_region"));
            item.setEditor(detailsJson.getString("vd_inf_nearbyct"));
            item.setIsbn(detailsJson.getString("vd_inf_vtype"));
            item.setCover(detailsJson.getString("vd_inf_rtype"));
            item.setSortTitle(detailsJson.getString("vd_inf_tectonic"));
            item.setCategory(detailsJson.getString("vd_inf_agedeposit"));
            item.setLanguage(detailsJson.getString("vd_inf_selev"));
            item.setFormat(detailsJson.getString("vd_inf_no_histerupt"));
            item.setBinding(detailsJson.getString("vd_inf_latesterupt"));
        } catch (Exception ex) {
            Logs.logError(getClass().getSimpleName(), ex);
            // A missing key is rethrown, so DetailsTask's catch shows a no-data toast and the
            // volcano is not marked available.
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Parses two response shapes into VolcanoItems; price holds latitude and weight holds
     * longitude, which getPosition turns back into a LatLng.
     */
    private ArrayList parseList(String response) {
        ArrayList items = new ArrayList();
        try {
            JSONObject responseFeature = new JSONObject(response);
            // A "features.data" response carries x/y coordinates plus description, elevation,
            // eruption count and latest activity, so these items can be shown without a details
            // call.
            if (responseFeature.has("features")) {
                JSONArray responseFeatureData = responseFeature.getJSONObject("features").getJSONArray("data");
                for (int i = 0; i < responseFeatureData.length(); i++) {
                    JSONObject responseData = responseFeatureData.getJSONObject(i);

                    VolcanoItem item = new VolcanoItem();
                    item.setTitle(responseData.getString("name"));
                    item.setPrice(responseData.getDouble("y"));
                    item.setWeight(responseData.getDouble("x"));

                    item.setAuthor(responseData.getString("description"));
                    item.setLanguage(responseData.getString("elevation"));
                    item.setFormat(responseData.getString("historical_eruptions"));
                    item.setBinding(responseData.getString("latest_activity"));
                    items.add(item);
                }
            } else {
                // Otherwise the "name" array holds only names and vd_inf_slat/vd_inf_slon
                // coordinates, so details must be fetched on an info-window tap.
                JSONArray responseName = responseFeature.getJSONArray("name");
                for (int i = 0; i < responseName.length(); i++) {
                    JSONObject responseData = responseName.getJSONObject(i);

                    VolcanoItem item = new VolcanoItem();
                    item.setTitle(responseData.getString("name"));
                    item.setPrice(responseData.getDouble("vd_inf_slat"));
                    item.setWeight(responseData.getDouble("vd_inf_slon"));

                    items.add(item);
                }
            }
        } catch (Exception ex) {
            // Any parse error, including a null, empty or "404" body, is logged, and the items
            // parsed before it are still returned.
            Logs.logError(getClass().getSimpleName(), ex);
        }
        return items;
    }

    /**
     * Returns the body on HTTP 200 (an empty string if there is no body), the literal "404" on not
     * found, and null on any other status or on an exception.
     */
    private String fetchDetails(String name) {
        Logs.logInfo(getClass().getSimpleName(), "postDetailsHttpRequest(): name: " + name);
        Request request;
        Response response;
        MultipartBody.Builder builder;
        ResponseBody responseBody = null;
        try {
            // The homepage is requested only when the shared client is first built here; its HTML
            // is parsed for the csrf-token meta tag.
            if (httpClient == null) {
                httpClient = HttpUtils.createClient()
                        .addInterceptor(new RequestInterceptor())
                        .build();

                request = HttpUtils.createRequest(homepageUrl)
                        .build();
                response = httpClient.newCall(request).execute();
                responseBody = response.body();

                if (responseBody != null) {
                    try {
                        Node meta = Jsoup.parse(responseBody.string())
                                .select("meta[name=csrf-token]")
                                .first();
                        if (meta != null) {
                            csrfToken = meta.attr("content");
                        }
                    } catch (Exception ex) {
                        Logs.logError(getClass().getSimpleName(), ex);
                    } finally {
                        // The homepage body is closed in its own finally so the later call's body
                        // can reuse responseBody.
                        responseBody.close();
                    }
                }
            }

            builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            // The volcano name is sent both as a multipart form field and in the query string.
            builder.addFormDataPart("vname", name);
            request = HttpUtils.createRequest(detailPageUrl + "?vname=" + name)
                    .addHeader("X-Requested-With", "XMLHttpRequest")
                    .addHeader("X-CSRF-Token", csrfToken)
                    .post(builder.build())
                    .build();
            response = httpClient.newCall(request).execute();
            responseBody = response.body();

            if (response.code() == HttpURLConnection.HTTP_OK) {
                return responseBody != null ? responseBody.string() : "";
            } else if (response.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                return "404";
            }
        } catch (Exception ex) {
            Logs.logError(getClass().getSimpleName(), ex);
        } finally {
            // Whichever body was read last is closed on every path, including early returns and
            // exceptions.
            if (responseBody != null) {
                try {
                    responseBody.close();
                } catch (Exception ex) {
                    Logs.logError(getClass().getSimpleName(), ex);
                }
            }
        }

        return null;
    }

    /**
     * Same result contract as fetchDetails: the body on 200, "404" on not found, and null
     * otherwise.
     */
    private String fetchList(String url) {
        Logs.logInfo(getClass().getSimpleName(), "postListHttpRequest(): url: " + url);
        Request request;
        Response response;
        RequestBody requestBody;
        ResponseBody responseBody = null;
        String sourceInUse = RemoteConfigHelper.getString("volcano_source_in_use");
        try {
            if (httpClient == null) {
                httpClient = HttpUtils.createClient()
                        .addInterceptor(new RequestInterceptor())
                        .build();

                // Only the "phivolcs" source needs the homepage's CSRF token; other sources get a
                // client without one.
                if (sourceInUse.equals("phivolcs")) {
                    request = HttpUtils.createRequest(homepageUrl)
                            .build();

                    response = httpClient.newCall(request).execute();
                    responseBody = response.body();

                    if (responseBody != null) {
                        try {
                            Node meta = Jsoup.parse(responseBody.string())
                                    .select("meta[name=csrf-token]")
                                    .first();
                            if (meta != null) {
                                csrfToken = meta.attr("content");
                            }
                        } catch (Exception ex) {
                            Logs.logError(getClass().getSimpleName(), ex);
                        } finally {
                            responseBody.close();
                        }
                    }
                }
            }

            // The "phivolcs" list is requested as an empty-bodied POST with AJAX and CSRF headers,
            // while any other source uses a plain GET on the option URL.
            if (sourceInUse.equals("phivolcs")) {
                requestBody = RequestBody.create(MediaType.parse("json"), new byte[0]);
                request = HttpUtils.createRequest(url)
                        .addHeader("X-Requested-With", "XMLHttpRequest")
                        .addHeader("X-CSRF-Token", csrfToken)
                        .post(requestBody)
                        .build();
            } else {
                request = HttpUtils.createRequest(url)
                        .build();
            }

            response = httpClient.newCall(request).execute();
            responseBody = response.body();

            if (response.code() == HttpURLConnection.HTTP_OK) {
                return responseBody != null ? responseBody.string() : "";
            } else if (response.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                return "404";
            }
        } catch (Exception ex) {
            Logs.logError(getClass().getSimpleName(), ex);
        } finally {
            if (responseBody != null) {
                try {
                    responseBody.close();
                } catch (Exception ex) {
                    Logs.logError(getClass().getSimpleName(), ex);
                }
            }
        }
        return null;
    }

    /**
     * Holds the fragment weakly so a queued task doesn't keep a destroyed fragment alive; results
     * go into the list passed in, which is also the fragment's cache.
     */
    private static class ListTask extends BackgroundTask {
        private final WeakReference activityRef;
        private String listResult = null;
        private final ArrayList items;
        private final String query;

        ListTask(VolcanoMapFragment context, String query, ArrayList items) {
            activityRef = new WeakReference(context);
            this.items = items;
            this.query = query;
        }

        @Override
        protected Object doInBackground() {
            // Returns early when the fragment is gone or detached, leaving the list empty so a
            // later selection retries.
            VolcanoMapFragment context = (VolcanoMapFragment) activityRef.get();
            if (context == null || context.getActivity() == null) {
                return null;
            }

            try {
                listResult = context.fetchList(query);
                // Fetching and parsing both happen in the background step; parseList turns a
                // failed fetch into an empty list rather than an exception.
                items.addAll(context.parseList(listResult));
            } catch (Exception ex) {
                Logs.logError(getClass().getSimpleName(), ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            VolcanoMapFragment context = (VolcanoMapFragment) activityRef.get();
            if (context == null || context.getActivity() == null) {
                return;
            }

            // An empty result or an empty parsed list shows the try-again toast; otherwise the
            // filled list is drawn.
            if (TextUtils2.toSafeString(listResult).length() == 0 || (items != null && items.isEmpty())) {
                if (context.isAdded()) {
                    ToastUtils.showLongToast(context, context.getString(StringIds2.no_data_available) + ". " + context.getString(StringIds2.msg_pls_try_again));
                }
            } else {
                context.showClusters(items);
            }
        }
    }

    /**
     * Fetches details for the volcano selected when it was created and, once parsed, marks that
     * item available so later taps skip the network.
     */
    private static class DetailsTask extends BackgroundTask {
        private final WeakReference activityRef;
        private String detailsResult = null;
        private final VolcanoItem volcano;

        DetailsTask(VolcanoMapFragment context) {
            activityRef = new WeakReference(context);
            // Captured at construction, so the background step and onPostExecute work on the same
            // item whatever selectedVolcano becomes meanwhile.
            volcano = context.selectedVolcano;
        }

        @Override
        protected Object doInBackground() {
            VolcanoMapFragment context = (VolcanoMapFragment) activityRef.get();
            if (context == null || context.getActivity() == null) {
                return null;
            }

            try {
                // The name is taken from the volcano selected when the task was created.
                detailsResult = context.fetchDetails(volcano.getTitle2());
            } catch (Exception ex) {
                Logs.logError(getClass().getSimpleName(), ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            VolcanoMapFragment context = (VolcanoMapFragment) activityRef.get();
            if (context == null || context.getActivity() == null) {
                return;
            }

            // A null result means a non-200/404 status or a failed request; a "404" string goes on
            // to JSON parsing, fails there and gets the no-data toast in the catch.
            if (detailsResult == null) {
                ToastUtils.showLongToast(context, context.getString(StringIds2.err_msg_no_data));
            } else {
                try {
                    JSONObject detailsJson = new JSONObject(detailsResult);
                    context.parseDetails(detailsJson, volcano);
                    volcano.setAvailable(true);
                    // The dialog opens only if the user hasn't picked another volcano meanwhile,
                    // though the fetched data is kept on the item either way.
                    if (context.selectedVolcano == volcano) {
                        context.showDetailsDialog();
                    }
                } catch (Exception ex) {
                    ToastUtils.showLongToast(context, context.requireActivity().getString(StringIds2.no_data_available));
                    Logs.logError(getClass().getSimpleName(), ex);
                }
            }
        }
    }

    /**
     * Draws the whole info window as a balloon with a search icon and the selected volcano's name
     * in bold, ignoring the marker passed in.
     */
    private class VolcanoInfoWindowAdapter implements MapClient.InfoWindowAdapter {
        @Override
        public View getInfoWindow(Marker marker) {
            View balloon = VolcanoMapFragment.this.requireActivity().getLayoutInflater().inflate(LayoutIds.balloon, ((ViewGroup) VolcanoMapFragment.this.requireActivity().getWindow().getDecorView()), false);
            IconDrawable drawable = ImageUtils.createIconDrawable(VolcanoMapFragment.this.getActivity(), IconIds.search_solid, true, false, 15, ColorRes.black);

            TextView view = (TextView) balloon.findViewById(ViewIds.balloon);
            view.setTextSize(15);
            view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            // The title text is taken from selectedVolcano, which onClusterItemClick has already
            // set for the tapped marker.
            view.setText(ResourceUtils.fromHtmlText("<strong>" + VolcanoMapFragment.this.selectedVolcano.getTitle2() + "</strong>"));
            return balloon;
        }

        @Override
        public View getInfoContents(Marker marker) {
            // Never reached for content, since getInfoWindow always returns a full view.
            return null;
        }
    }

    /**
     * Map item backed by Publication's fields: price is latitude, weight is longitude, and the
     * other text fields hold the volcano details.
     */
    protected static class VolcanoItem extends Publication implements ClusterItem {
        @Override
        public LatLng getPosition() {
            return MapKit.newLatLng(getPrice(), getWeight());
        }

        @Override
        public String getTitle() {
            // Title and snippet are null so the marker gets no default text; the custom info
            // window adapter supplies the label instead.
            return null;
        }

        @Override
        public String getSnippet() {
            return null;
        }
    }
}

/*
 * Shows the user's position and nearby earthquakes on a map. The location comes from the last
 * known fix or from onLocationChanged, and the map from onMapsReady. A LoadMarkersTask looks up
 * the country code, fetches the local feed for "PH" or the USGS feed otherwise, and parses the
 * earthquakes within the saved distance. It then calls refreshMarkers, which redraws the markers
 * and fits the camera. Fields double as a cache shared with the task: the country code and feed
 * are kept until detach, while a location change clears only the earthquake list. Menu items share
 * map snapshots or request location again.
 */
package app.earthquake;

import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;

import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.MapKit;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.CameraUpdate;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.LatLng;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.LatLngBounds;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.Marker;

import app.data.EarthquakeParser;
import app.fragments.BaseMapFragment;
import app.icons.IconDrawable;
import app.icons.IconIds;
import app.model2.GeoPoint;
import app.model2.HazardEvent;
import app.resources.LayoutIds;
import app.resources.StringIds2;
import app.resources.ViewIds;
import app.util.DateUtils;
import app.util.FragmentUtils;
import app.util.ImageUtils;
import app.util.Logs;
import app.util.MapUtils;
import app.util.PreferenceUtils;
import app.util.ResourceUtils;
import app.util.TextUtils2;
import app.util.ToastUtils;
import app.http.HttpUtils;

import app.core.LocationFinder;
import app.core.AppConfig;

import events.EventBus;
import events.LocationListener;

import app.tasks.BackgroundTask;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.concurrent.Future;

import org.evdavan.phivolcs.lib.R;
import org.json.JSONArray;
import org.json.JSONObject;

public class NearMeFragment extends BaseMapFragment implements LocationListener {

    /**
     * Maps each marker on the map to its HazardEvent, or to null for the user's own marker; the
     * info window adapter reads it to choose its text.
     */
    private LinkedHashMap markerInfo;
    private Location location;
    private String feedUrl;
    private String countryCode;
    private String countryUrl;
    private String usgsFeedUrl;
    /**
     * Own-location marker settings, rebuilt by refreshMarkers and reused by
     * moveCameraAndShowMarker.
     */
    private Marker.Options markerOptions;
    private Future loadFuture;
    /**
     * The latest submitted load, replaced on every new load so that a still-running older one can
     * be cancelled first.
     */
    private LoadMarkersTask loadTask;
    /**
     * Parsed HazardEvent list for the current location; null means the next load must parse it
     * again.
     */
    private ArrayList earthquakes;

    /**
     * The list passed in holds every marker, including the user's own, so a size of 1 means there
     * are no earthquakes. The camera then zooms to level 10 on the location instead of fitting
     * bounds. It then adds one more marker from markerOptions with no entry in markerInfo, so the
     * info window it opens shows the "you are here" text.
     */
    private void moveCameraAndShowMarker(Location location, CameraUpdate cameraUpdate, ArrayList earthquakes) {
        if (earthquakes.size() == 1)
            map.animateCamera(MapKit.getCameraUpdateFactory().newLatLngZoom(MapKit.newLatLng(location.getLatitude(),
                    location.getLongitude()), 10));
        else
            map.animateCamera(cameraUpdate);
        Marker marker = map.addMarker(markerOptions);
        if (marker != null)
            marker.showInfoWindow();
    }

    /**
     * Fits the camera around every marker in markerInfo, after passing the bounds through
     * MapUtils.ensureMinimumSpan. Padding is 20% of the smaller screen side: on a 1080x2340 px
     * screen the minimum is 1080, which gives 216 px.
     */
    private void zoomToMarkers(final MapClient map, final Location location) {
        if (markerInfo == null)
            return;

        LatLngBounds.Builder builder = MapKit.newLatLngBoundsBuilder();
        final ArrayList markers = new ArrayList(markerInfo.keySet());
        for (Object o : markers) {
            Marker marker = (Marker) o;
            builder.include(marker.getPosition());
        }
        LatLngBounds bounds = builder.build();
        // Without a location nothing is moved or added, because the single-marker case centres on
        // that location.
        if (location == null)
            return;
        final CameraUpdate fixed = MapKit.getCameraUpdateFactory().newLatLngBounds(
                MapUtils.ensureMinimumSpan(bounds),
                (int) (Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels) * 0.20));
        try {
            moveCameraAndShowMarker(location, fixed, markers);
        } catch (IllegalStateException e1) {
            // The map is not laid out yet, so move the camera once it has loaded.
            try {
                // First fallback keeps the padded update and retries once the map reports it has
                // loaded.
                map.setOnMapLoadedCallback(() -> moveCameraWithPaddingOnLoad(location, fixed, markers));
            } catch (Exception e2) {
                // If registering that callback fails, it registers again with a bounds update that
                // has zero padding.
                final CameraUpdate movable = MapKit.getCameraUpdateFactory().newLatLngBounds(
                        MapUtils.ensureMinimumSpan(bounds), 0);
                map.setOnMapLoadedCallback(() -> moveCameraOnLoad(location, movable, markers));
            }
        }
    }

    /**
     * Callback target for the padded retry; it behaves exactly like a direct move.
     */
    private void moveCameraWithPaddingOnLoad(final Location location, CameraUpdate cameraUpdate, ArrayList earthquakes) {
        moveCameraAndShowMarker(location, cameraUpdate, earthquakes);
    }

    private void moveCameraOnLoad(Location location, CameraUpdate cameraUpdate, ArrayList earthquakes) {
        moveCameraAndShowMarker(location, cameraUpdate, earthquakes);
    }

    /**
     * Needs both a location and a map, otherwise it returns without drawing. It rebuilds the
     * own-location options, clears the map and markerInfo, adds the earthquake markers, adds the
     * own marker with a null entry, then fits the camera.
     */
    private void refreshMarkers() {
        if (location == null)
            return;
        if (map == null)
            return;

        markerOptions = MapKit.newMarkerOptions();
        markerOptions.icon(MapKit.getBitmapDescriptorFactory().fromResource(R.drawable.my_location));
        markerOptions.anchor(0.5F, 0.5F);
        markerOptions.position(MapKit.newLatLng(location.getLatitude(), location.getLongitude()));

        if (markerInfo == null)
            markerInfo = new LinkedHashMap();

        // Clearing first drops markers from the previous load, and markerInfo is emptied to
        // match.
        map.clear();
        markerInfo.clear();

        // A null or empty list, for example after a failed load, leaves only the own-location
        // marker.
        if (earthquakes != null && !earthquakes.isEmpty())
            addEarthquakeMarkers(earthquakes, map);

        Marker marker;
        try {
            marker = map.addMarker(markerOptions);
            // The null value marks the user's own marker; the info window shows the "you are here"
            // text for it.
            markerInfo.put(marker, null);
            zoomToMarkers(map, location);
        } catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }
    }

    /**
     * This method clears markerInfo again, so it must run before the own marker is put in. Each
     * HazardEvent gets one marker at its parsed latitude and longitude; a non-numeric coordinate
     * throws out of this method.
     */
    private void addEarthquakeMarkers(ArrayList earthquakes, MapClient map) {
        if (earthquakes == null)
            return;
        if (markerInfo == null)
            markerInfo = new LinkedHashMap();
        else
            markerInfo.clear();
        for (int i = 0; i < earthquakes.size(); i++) {
            HazardEvent info = (HazardEvent) earthquakes.get(i);

            LatLng latLng = MapKit.newLatLng(Double.parseDouble(info.getLatitude()), Double.parseDouble(info.getLongitude()));
            final Marker.Options markerOpt = MapKit.newMarkerOptions();
            markerOpt.position(latLng);
            markerOpt.anchor(0.5F, 0.5F);
            try {
                // The magnitude picks the pin: below 2 keeps pin_quake_1, [2,4) uses pin_quake_2,
                // [4,5) pin_quake_4, [5,6) pin_quake_5, [6,8) pin_quake_6, and 8 and up
                // pin_quake_8. For "4.5" the pin is pin_quake_4 with the text "4.5".
                float elevation = Float.parseFloat(info.getMagnitude());
                int drawableResId = R.drawable.pin_quake_1;
                if (elevation >= 2F && elevation < 4F)
                    drawableResId = R.drawable.pin_quake_2;
                else if (elevation >= 4F && elevation < 5F)
                    drawableResId = R.drawable.pin_quake_4;
                else if (elevation >= 5F && elevation < 6F)
                    drawableResId = R.drawable.pin_quake_5;
                else if (elevation >= 6F && elevation < 8F)
                    drawableResId = R.drawable.pin_quake_6;
                else if (elevation >= 8F)
                    drawableResId = R.drawable.pin_quake_8;
                Bitmap bitmap = ImageUtils.createTextBitmap(requireActivity(), drawableResId, String.valueOf(elevation), 12);
                markerOpt.icon(MapKit.getBitmapDescriptorFactory().fromBitmap(bitmap));
            } catch (Exception e) {
                Logs.logError(getClass().getSimpleName(), e);
            }
            markerInfo.put(map.addMarker(markerOpt), info);
        }
    }

    /**
     * Builds a single-photo Facebook share with the share message and app link as the caption plus
     * a fixed hashtag, and shows it from this fragment.
     */
    private void shareSnapshotToFacebook(Bitmap bitmap) {
        SharePhoto photo = new SharePhoto.Builder().setBitmap(bitmap).setCaption(getString(StringIds2.share_message) + " " + AppConfig.getInstance().getLink()).build();
        SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo)
                .setShareHashtag(new ShareHashtag.Builder().setHashtag("#EarthquakePH").build()).build();
        new ShareDialog(this).show(content);
    }

    private void snapshotToFacebook() {
        map.snapshot(this::shareSnapshotToFacebook);
    }

    /**
     * Writes the snapshot as a PNG to images/snapshot.png in the cache directory, replacing the
     * previous file. It then shares the file through a FileProvider content URI, and the
     * read-permission flag lets the receiving app open it. Errors are logged.
     */
    private void saveAndShareSnapshot(Bitmap bitmap) {
        try {
            File dir = new File(requireContext().getCacheDir(), "images");
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
            File file = new File(dir + "/snapshot.png");
            FileOutputStream fOut = new FileOutputStream(file.getPath());
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.close();
            File imagePath = new File(requireContext().getCacheDir(), "images");
            File newFile = new File(imagePath, "snapshot.png");
            Uri contentUri = FileProvider.getUriForFile(requireContext(), "org.evdavan.phivolcs.fileprovider", newFile);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(StringIds2.app_name));
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(StringIds2.share_message) + " " + AppConfig.getInstance().getLink() + " #EarthquakePH");
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setDataAndType(contentUri, requireActivity().getContentResolver().getType(contentUri));
            startActivity(Intent.createChooser(shareIntent, getString(StringIds2.share)));
        } catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }
    }

    /**
     * Posts the save-and-share step to the main looper, whatever thread delivers the snapshot.
     */
    private void shareSnapshotOnMainThread(Bitmap bitmap) {
        new Handler(Looper.getMainLooper()).post(() -> saveAndShareSnapshot(bitmap));
    }

    /**
     * Reads the link configuration: the country-by-IP URL from "others", and the request URL of
     * the entry coded "earthquake_usgs_all_day" in the "earthquake"."world" array. A missing key
     * throws and is logged, and any field not yet assigned stays null.
     */
    @Override
    protected void initData() {
        if (getActivity() == null)
            return;
        try {
            JSONObject contentsJson = new JSONObject(FragmentUtils.getLinks());
            JSONObject others = contentsJson.getJSONObject("others");
            countryUrl = others.getString("url_country_by_ip");
            JSONObject eq = contentsJson.getJSONObject("earthquake");
            JSONArray world = eq.getJSONArray("world");
            for (int i = 0; i < world.length(); i++) {
                JSONObject jsonTmp = world.getJSONObject(i);
                if (jsonTmp.getString("code").equals("earthquake_usgs_all_day")) {
                    JSONObject request = jsonTmp.getJSONObject("request");
                    usgsFeedUrl = request.getString("url");
                    break;
                }
            }
        } catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }
    }

    /**
     * Starts a load when a location is already known, cancelling a running one first; otherwise it
     * asks for location permission instead.
     */
    @Override
    public void onMapsReady() {
        super.onMapsReady();
        if (location != null) {
            if (loadTask != null) {
                if (loadTask.getStatus() == BackgroundTask.RUNNING)
                    getTaskRunner().cancel(loadFuture, loadTask);
            }
            loadTask = new LoadMarkersTask(this);
            loadFuture = getTaskRunner().submit(loadTask);
        } else
            requestLocationPermission();
        if (map != null && getResources() != null) {
            // Top padding equals the intrinsic height of the pin_quake_8 drawable, which reserves
            // that space at the top when the camera is positioned.
            map.setPadding(0, ResourcesCompat.getDrawable(getResources(), R.drawable.pin_quake_8, null).getIntrinsicHeight(), 0, 0);
            map.setInfoWindowAdapter(new MapClient.InfoWindowAdapter() {
                @Override
                public View getInfoContents(final Marker marker) {
                    // This is used only when getInfoWindow returns null, which happens when the
                    // fragment has no activity.
                    return null;
                }

                @Override
                public View getInfoWindow(final Marker marker) {
                    if (getActivity() == null)
                        return null;
                    View view = getActivity().getLayoutInflater().inflate(LayoutIds.balloon, (ViewGroup)
                            getActivity().getWindow().getDecorView(), false);
                    TextView textView = view.findViewById(ViewIds.balloon);
                    textView.setText(getString(StringIds2.you_are_here));
                    HazardEvent earthquake;
                    if (markerInfo != null)
                        earthquake = (HazardEvent) markerInfo.get(marker);
                    else
                        earthquake = null;
                    if (earthquake != null) {
                        // getEventCode is parsed as epoch milliseconds, and the time is shown in
                        // the default zone.
                        long timeMillis = Long.parseLong(earthquake.getEventCode());
                        final Date dateTime = DateUtils.toDefaultZone(new Date(timeMillis));
                        // Keeps the text after " of ", e.g. "12 km N of Manila" gives "Manila".
                        // Text without " of " is kept whole.
                        final String category = earthquake.getCategory();
                        final int ofIndex = category.indexOf(" of ");
                        final String title = (ofIndex >= 0 ? category.substring(ofIndex + 4) : category).trim();
                        final String message =
                                "<b>" + getString(StringIds2.time) + ":</b> " +
                                        DateUtils.formatDate(dateTime, "MMM d, yyyy h:mm a 'UTC' Z") + "<br/>" +
                                        "<b>" + getString(StringIds2.location) + ":</b> " + title + "<br/>" +
                                        "<b>" + getString(StringIds2.magnitude) + ":</b> " + earthquake.getMagnitude() + "<br/>" +
                                        "<b>" + getString(StringIds2.latitude) + ":</b> " + earthquake.getLatitudeDisplay() + ", " +
                                        "<b>" + getString(StringIds2.longitude) + ":</b> " + earthquake.getLongitudeDisplay() + "<br/>" +
                                        "<b>" + getString(StringIds2.depth) + ":</b> " + earthquake.getDistance();
                        textView.setText(ResourceUtils.fromHtmlText(message));
                    }
                    return view;
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // A refresh only shows the delayed progress indicator; it does not start a load.
        showProgressDelayed(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        optionsMenu = menu;

        // Item 1 is the Facebook share, item 2 the system share and item 3 the location request,
        // matching the branches in onOptionsItemSelected.
        MenuItem menuItem = menu.findItem(ViewIds.menu_icon1);
        menuItem.setEnabled(true);
        menuItem.setVisible(true);
        ImageUtils.setIcon(this, IconIds.share_solid, 20, true, false, menuItem);

        menuItem = menu.findItem(ViewIds.menu_icon2);
        menuItem.setEnabled(true);
        menuItem.setVisible(true);
        ImageUtils.setIcon(this, IconIds.share_alt_solid, 18, true, false, menuItem);

        menuItem = menu.findItem(ViewIds.menu_icon3);
        menuItem.setIcon(R.drawable.ab_gps);
        menuItem.setVisible(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapView = inflater.inflate(LayoutIds.earthquake_near_me, container, false);
        return mapView;
    }

    @Override
    public void onDetach() {
        // Stops location updates, unregisters from the event bus and drops the cached feed,
        // country code, earthquakes and location, so the next attachment fetches everything again.
        LocationFinder.getInstance().stopUpdates();
        EventBus.getInstance().unregister(this);
        feedUrl = null;
        countryCode = null;
        earthquakes = null;
        location = null;
        super.onDetach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ViewIds.menu_icon1) {
            // Facebook sharing needs ShareDialog to support photo content; otherwise a toast
            // explains why and the event is consumed.
            if (!ShareDialog.canShow(SharePhotoContent.class)) {
                ToastUtils.showLongToast(this, getString(StringIds2.facebook_app_must_be_installed));
                return true;
            }
            if (map == null)
                return true;
            // The snapshot request is posted to the main looper rather than made inline.
            new Handler(Looper.getMainLooper()).post(this::snapshotToFacebook);
        } else if (item.getItemId() == ViewIds.menu_icon2) {
            if (map == null)
                return true;
            // The snapshot bitmap goes to shareSnapshotOnMainThread, which saves it and opens the
            // system chooser.
            map.snapshot(this::shareSnapshotOnMainThread);
        } else if (item.getItemId() == ViewIds.menu_icon3)
            requestLocationPermission();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts from the last known fix, which may be null; in that case onMapsReady asks for
        // permission instead of loading.
        location = LocationFinder.getInstance().getLastLocation();

        // This registration is paired with the unregister call in onDetach.
        EventBus.getInstance().register(this);

        @SuppressWarnings("rawtypes") IconDrawable d = ImageUtils.createIconDrawable(getContext(), IconIds.globe_solid, true, false, 20, "#ef5e53");
        TextView textView = mapView.findViewById(ViewIds.location_header);
        textView.setText(getString(StringIds2.quake_near_me));
        textView.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
    }

    @Override
    public void onMapTypeChanged() {
        if (map == null)
            return;
        if (getActivity() == null)
            return;
        // The map type comes from the "map_type" preference, defaulting to 1.
        map.setMapType(PreferenceUtils.getInt(getActivity(), "map_type", 1));
    }

    @Override
    public void onLocationChanged(Location location) {
        // A null location is stored but starts no load. A new non-null location discards the
        // parsed list and keeps the cached country code and feed, so the restarted task only
        // parses again for the new point.
        this.location = location;
        if (this.location == null)
            return;
        Logs.logInfo(getClass().getSimpleName(), "gotLocation(): " + this.location);
        earthquakes = null;
        if (loadTask != null) {
            if (loadTask.getStatus() == BackgroundTask.RUNNING)
                getTaskRunner().cancel(loadFuture, loadTask);
        }
        loadTask = new LoadMarkersTask(this);
        loadFuture = getTaskRunner().submit(loadTask);
    }

    /**
     * Holds the fragment through a weak reference so that a queued or running load does not keep a
     * detached fragment reachable; each step checks the reference again.
     */
    private static class LoadMarkersTask extends BackgroundTask {

        private final WeakReference fragmentRef;

        LoadMarkersTask(NearMeFragment fragment) {
            fragmentRef = new WeakReference(fragment);
        }

        @Override
        protected Object doInBackground() {
            // Fills the fragment's cache lazily: the country code, then the feed, then the
            // earthquake list, each only while it is still null. Errors are logged and the task
            // still completes.
            NearMeFragment fragment = (NearMeFragment) fragmentRef.get();
            if (fragment == null)
                return null;
            if (fragment.getActivity() == null)
                return null;
            try {
                if (fragment.countryCode == null)
                    fragment.countryCode = TextUtils2.toSafeString(MapUtils.getCountryCode(HttpUtils.getHttpRequest(fragment.countryUrl)));
                // Users in the Philippines get the local feed, everyone else the USGS feed.
                if (fragment.feedUrl == null) {
                    // The comparison ignores case, so "ph" also selects the local feed.
                    if (fragment.countryCode.equalsIgnoreCase("PH"))
                        fragment.feedUrl = HttpUtils.getHttpRequest(LocalEarthquakeFragment.findPhivolcsUrl(fragment.getActivity()));
                    else
                        fragment.feedUrl = HttpUtils.getHttpRequest(fragment.usgsFeedUrl);
                }
                int distance = PreferenceUtils.getInt(fragment.getActivity(), "distance", 1000);
                // feedUrl holds the HTTP response fetched above and is parsed here around the
                // current location, within the "distance" preference, which defaults to 1000.
                if (fragment.earthquakes == null)
                    fragment.earthquakes = EarthquakeParser.parseEarthquakes(fragment.feedUrl, 0, 0,
                            new GeoPoint(fragment.location.getLatitude(), fragment.location.getLongitude()), distance, fragment.countryCode);
                Logs.logInfo(getClass().getSimpleName(), "countryCode: " + fragment.countryCode + ", total markers: " + fragment.earthquakes.size());
            } catch (Exception e) {
                Logs.logError(getClass().getSimpleName(), e);
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            NearMeFragment activity = (NearMeFragment) fragmentRef.get();
            if (activity == null)
                return;
            activity.showProgressDelayed(true);
        }

        @Override
        protected void onPostExecute(Object data) {
            // Runs even when the background step failed, so the map is redrawn with whatever list
            // is cached, possibly none.
            NearMeFragment fragment = (NearMeFragment) fragmentRef.get();
            if (fragment == null)
                return;
            fragment.showProgressDelayed(false);
            fragment.refreshMarkers();
        }
    }
}

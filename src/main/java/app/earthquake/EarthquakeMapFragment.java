/*
 * Shows one or more earthquake sites on a map. onViewCreated reads the Site list from the
 * "earthquakes" argument and sets the title, and initData reads the plate tile URL from the links
 * JSON. onMapsReady installs an info window adapter and a tile overlay built from that URL, then
 * places markers 500 ms later. Every marker is recorded in markersByEarthquake, a marker-to-site
 * map that the info window, filterMarkers and focusEarthquake all read. A lone site gets its info
 * window opened and the camera zoomed in on it.
 */
package app.earthquake;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.MapKit;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.Marker;

import app.fragments.BaseMapFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

import org.evdavan.phivolcs.lib.R;
import org.evdavan.phivolcs.lib.HostActivity;
import org.evdavan.phivolcs.lib.model.MapEarthquakeInfoParcelable;
import org.json.JSONObject;

import app.util.FragmentUtils;
import app.util.BundleUtils;
import app.util.ResourceUtils;
import app.util.ImageUtils;
import app.util.Logs;

import app.resources.ViewIds;
import app.resources.LayoutIds;

import app.ui.TemplateTileProvider;

import app.icons.IconDrawable;
import app.icons.IconIds;

import app.quake.Site;

public class EarthquakeMapFragment extends BaseMapFragment {

    /**
     * Tile URL template for the overlay; stays null if the links JSON lacks
     * earthquake.other.plate_url or fails to parse.
     */
    private String plateUrl;
    private ArrayList earthquakes;
    /**
     * Marker to Site in insertion order; created when the first marker is added, so it is null
     * before then.
     */
    private LinkedHashMap markersByEarthquake;

    /**
     * Stores the list under "earthquakes"; onViewCreated reads the elements back as
     * MapEarthquakeInfoParcelable.
     */
    public static EarthquakeMapFragment newInstance(ArrayList earthquakes) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("earthquakes", earthquakes);

        EarthquakeMapFragment fragment = new EarthquakeMapFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Adds a marker without appending to earthquakes, because callers pass sites that either came
     * from that list or are only being focused.
     */
    private Marker markerFor(MapEarthquakeInfoParcelable earthquake) {
        return addEarthquakeMarker(earthquake, false);
    }

    private void focusSingleEarthquake() {
        if (getArguments() == null) {
            return;
        }

        if (earthquakes == null || earthquakes.isEmpty()) {
            return;
        }

        // Every site in the argument list gets a marker; the size check inside the loop passes
        // only for a one-element list.
        for (Object item : earthquakes) {
            MapEarthquakeInfoParcelable earthquake = (MapEarthquakeInfoParcelable) item;
            Marker marker = markerFor(earthquake);

            // Only a lone earthquake gets its info window and camera focus.
            if (earthquakes != null && earthquakes.size() == 1) {
                try {
                    marker.showInfoWindow();
                    map.moveCamera(MapKit.getCameraUpdateFactory().newLatLngZoom(
                            MapKit.newLatLng(earthquake.getLatitude(), earthquake.getLongitude()), 10f
                    ));
                } catch (Exception e) {
                    Logs.logError(getClass().getSimpleName(), e);
                }
            }
        }
    }

    /**
     * Linear scan for the first marker whose site name equals id; returns null when none matches.
     */
    private Marker findMarkerById(LinkedHashMap markersByEarthquake, String id) {
        Iterator iterator = markersByEarthquake.keySet().iterator();
        Marker result = null;

        while (iterator.hasNext()) {
            Marker marker = (Marker) iterator.next();
            Site site = (Site) markersByEarthquake.get(marker);

            if (site != null && site.getName().equals(id)) {
                result = marker;
                break;
            }
        }

        return result;
    }

    @Override
    protected void initData() {
        if (!isAdded()) {
            return;
        }

        // A missing key or malformed JSON is only logged and leaves plateUrl as it was.
        try {
            String links = FragmentUtils.getLinks();

            plateUrl = new JSONObject(links)
                    .getJSONObject("earthquake").getJSONObject("other").getString("plate_url");
        } catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }
    }

    @Override
    public void onMapsReady() {
        super.onMapsReady();

        if (map == null) {
            return;
        }

        // Set info window adapter.
        map.setInfoWindowAdapter(new MapClient.InfoWindowAdapter() {

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }

            // Builds the balloon layout and fills it with the marker's site label as HTML; a
            // marker with no site in the map keeps the layout's own text.
            @Override
            public View getInfoWindow(Marker marker) {
                if (!isAdded()) {
                    return null;
                }

                View result;

                result = requireActivity().getLayoutInflater().inflate(
                        LayoutIds.balloon, (ViewGroup) requireActivity().getWindow().getDecorView(),
                        false
                );

                TextView balloon = result.findViewById(ViewIds.balloon);
                Site site = (Site) markersByEarthquake.get(marker);

                if (site != null) {
                    balloon.setText(ResourceUtils.fromHtmlText(site.getLabel()));
                }

                return result;
            }

        });

        // Draws 256-by-256 tiles from the plate URL template over the base map.
        map.addTileOverlay(MapKit.newTileOverlayOptions().tileProvider(
                new TemplateTileProvider(256, 256, plateUrl)));

        // Add the markers after a short delay.
        new Handler(Looper.getMainLooper()).postDelayed(
                EarthquakeMapFragment.this::focusSingleEarthquake,
                500L
        );
    }

    /**
     * Picks a pin by magnitude bucket and draws the magnitude on it: 4.7 falls in [4, 5) and gets
     * pin_quake_4 with text size 12; anything below 2, including NaN since every comparison fails,
     * gets pin_quake_1 with size 11, and 6 up to 8 shares pin_quake_6. The marker is recorded in
     * markersByEarthquake and, when addToList is true, the site is also appended to earthquakes.
     * If a step throws, the error is logged and the return can be null.
     */
    public Marker addEarthquakeMarker(MapEarthquakeInfoParcelable earthquake, boolean addToList) {
        Marker.Options options;
        Marker marker = null;

        options = MapKit.newMarkerOptions();
        options.position(MapKit.newLatLng(earthquake.getLatitude(), earthquake.getLongitude()));
        // Centres the icon on the coordinate instead of hanging it from its bottom edge.
        options.anchor(.5f, .5f);

        try {
            float magnitude = earthquake.getElevation();

            int drawableId;
            int textSize;

            if (magnitude >= 2 && magnitude < 3) {
                drawableId = R.drawable.pin_quake_2;
                textSize = 11;
            } else if (magnitude >= 3 && magnitude < 4) {
                drawableId = R.drawable.pin_quake_3;
                textSize = 11;
            } else if (magnitude >= 4 && magnitude < 5) {
                drawableId = R.drawable.pin_quake_4;
                textSize = 12;
            } else if (magnitude >= 5 && magnitude < 6) {
                drawableId = R.drawable.pin_quake_5;
                textSize = 12;
            } else if (magnitude >= 6 && magnitude < 8) {
                drawableId = R.drawable.pin_quake_6;
                textSize = 12;
            } else if (magnitude >= 8) {
                drawableId = R.drawable.pin_quake_8;
                textSize = 12;
            } else {
                drawableId = R.drawable.pin_quake_1;
                textSize = 11;
            }

            Bitmap bitmap = ImageUtils.createTextBitmap(
                    requireActivity(),
                    drawableId,
                    String.valueOf(magnitude),
                    textSize
            );

            options.icon(MapKit.getBitmapDescriptorFactory().fromBitmap(bitmap));

            marker = map.addMarker(options);

            if (markersByEarthquake == null) {
                markersByEarthquake = new LinkedHashMap();
            }

            markersByEarthquake.put(marker, earthquake);

            if (addToList) {
                earthquakes.add(earthquake);
            }
        } catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }

        return marker;
    }

    /**
     * Shows every marker for "all" in any letter case; otherwise only markers whose site elevation
     * is at least the number in intensity. Characters other than digits, dots and commas are
     * stripped first, so "Magnitude 4+" becomes "4" and a 3.9 marker is hidden; text left without
     * a number makes Float.parseFloat throw to the caller.
     */
    public void filterMarkers(String intensity) {
        if (markersByEarthquake == null || markersByEarthquake.isEmpty()) {
            return;
        }

        for (Marker marker : (Set<Marker>) markersByEarthquake.keySet()) {
            if (intensity.equalsIgnoreCase("all")) { // Show all markers.
                marker.setVisible(true);

                continue;
            }

            intensity = intensity.replaceAll("[^\\d.,]+","");

            float filterIntensity = Float.parseFloat(intensity);
            Site site = (Site) markersByEarthquake.get(marker);

            if (site != null) {
                marker.setVisible(site.getElevation() >= filterIntensity);
            }
        }
    }

    /**
     * Opens the info window of the marker whose site name matches, adding a marker when none does,
     * and zooms to it at level 10; does nothing while no marker exists yet.
     */
    public void focusEarthquake(MapEarthquakeInfoParcelable earthquake) {
        if (earthquake == null) {
            return;
        }

        if (markersByEarthquake == null || markersByEarthquake.isEmpty()) {
            return;
        }

        try {
            Marker marker = findMarkerById(markersByEarthquake, earthquake.getName());

            if (marker == null) {
                marker = markerFor(earthquake);
            }

            marker.showInfoWindow();

            map.moveCamera(MapKit.getCameraUpdateFactory().newLatLngZoom(
                    marker.getPosition(), 10f));
        } catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }
    }

    /**
     * Left empty so this page contributes no menu items.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.view_map_earthquake, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list read here is the one focusSingleEarthquake and addEarthquakeMarker later use.
        earthquakes = BundleUtils.getParcelableArrayList(requireArguments(), "earthquakes",
                MapEarthquakeInfoParcelable.class);

        IconDrawable icon = ImageUtils.createIconDrawable(getContext(),
                IconIds.globe_solid, true, false, 20, "#ef5e53");
        TextView tvTitle = view.findViewById(ViewIds.title);
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);

        // A single site titles the page with its address and locks the drawer when the host is a
        // HostActivity; with several sites the title is hidden.
        if (earthquakes.size() == 1) {
            tvTitle.setText(((MapEarthquakeInfoParcelable) earthquakes.get(0)).getAddress());

            if (requireActivity() instanceof HostActivity) {
                ((HostActivity) requireActivity()).setDrawerLocked(true);
            }
        } else {
            tvTitle.setVisibility(View.GONE);
        }
    }

}

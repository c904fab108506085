/*
 * Shows air-quality stations as AQI-tinted bubble markers on a map and fetches them for whatever
 * region is in view. The base data fragment's fetch cycle drives it: onPreExecute stores the
 * camera center and visible span and locks gestures, onBeforeFetch turns those arrays into query
 * parameters, onDataFetched parses the reply into stations, and onDataShown unlocks gestures and
 * redraws the markers. Every camera idle triggers a reload, except the one right after a marker
 * click. A marker-to-station map feeds the info window, and a sliding legend and a web-page dialog
 * explain the colors.
 */
package app.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import app.data.DataParser;
import app.icons.IconDrawable;
import app.icons.IconIds;
import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.StringIds2;
import app.resources.StyleIds;
import app.resources.ViewIds;
import app.tasks.BackgroundTask;
import app.ui.LabelScaleView;
import app.ui.ScrollDialog;
import app.util.DisplayMetricsUtils;
import app.util.FragmentUtils;
import app.util.Logs;
import app.util.NetworkUtils;
import app.util.ToastUtils;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.MapKit;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.LatLng;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.LatLngBounds;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.Marker;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.ui.IconGenerator;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.evdavan.phivolcs.lib.R;
import org.json.JSONObject;

import app.records.AirQualityStation;

public class AirQualityFragment extends BaseDataFragment {

    /**
     * Created fresh in onViewCreated and filled with labels and colors in onMapsReady, so the view
     * must exist before the map is ready.
     */
    private LabelScaleView legendView;

    /**
     * Keys are the marker objects returned by addMarker and values are their stations. The info
     * window looks stations up here, so it must match the markers currently on the map.
     */
    private LinkedHashMap markerStations;
    /**
     * The last list parsed in onDataFetched, kept until onDataShown draws it.
     */
    private List stations;

    /**
     * Set in onCreateOptionsMenu and disabled while the legend slides.
     */
    private MenuItem legendMenuItem;

    /**
     * Kept so that a second info request dismisses the first dialog instead of stacking another.
     */
    private ScrollDialog infoDialog;
    /**
     * Read from the links JSON in initData; it stays null if that parsing fails.
     */
    private String faqUrl;

    /**
     * Set by a marker click and consumed by the next camera idle.
     */
    private boolean ignoreCameraIdle;
    /**
     * Camera target as [latitude, longitude], captured in onPreExecute.
     */
    private double[] centerLatLng;
    /**
     * Visible height and width in degrees as [latitude span, longitude span], both non-negative.
     */
    private double[] spanLatLng;

    /**
     * Rebuilds every marker from scratch. Listeners are registered again after clearing the map,
     * and markerStations is emptied so it never keys a removed marker. A null or empty list leaves
     * the map empty and shows a no-result toast.
     */
    private void showMarkers(List stations) {
        if (getActivity() != null && map != null) {
            map.clear();
            map.setOnCameraIdleListener(this::onCameraIdle);
            map.setOnMarkerClickListener(this::onMarkerClick);
            if (markerStations == null) {
                markerStations = new LinkedHashMap<>();
            } else {
                markerStations.clear();
            }
            if (stations != null && !stations.isEmpty()) {
                // One generator serves every station; its background is swapped before each
                // makeIcon, so every icon gets its own tint.
                IconGenerator iconGenerator = new IconGenerator(requireActivity());
                iconGenerator.setTextAppearance(StyleIds.tooltip_bubble_text);
                for (Object item : stations) {
                    AirQualityStation station = (AirQualityStation) item;
                    // The try is per station, so a bad coordinate or color string drops only that
                    // station's marker and the loop goes on.
                    try {
                        // Add the marker to the map.
                        Drawable bubbleDrawable = ContextCompat.getDrawable(requireActivity(), R.drawable.marker_text_round_corner);
                        if (bubbleDrawable != null) {
                            // Tinting goes through the wrapped drawable so the station's AQI color
                            // can be applied on all API levels.
                            Drawable mutableDrawable = DrawableCompat.wrap(bubbleDrawable);
                            DrawableCompat.setTint(mutableDrawable, android.graphics.Color.parseColor(station.aqiColor()));
                            iconGenerator.setBackground(mutableDrawable);
                        }
                        Marker.Options markerOptions = MapKit.newMarkerOptions();
                        markerOptions.position(MapKit.newLatLng(
                                Double.parseDouble(station.latitude()),
                                Double.parseDouble(station.longitude())
                        ));
                        // Centers the bubble on the coordinate instead of hanging it above it.
                        markerOptions.anchor(0.5f, 0.5f);
                        // The bubble's text is the station's AQI string, for example a station
                        // with aqi "57" shows a bubble reading 57.
                        markerOptions.icon(MapKit.getBitmapDescriptorFactory().fromBitmap(iconGenerator.makeIcon(station.aqi())));
                        markerStations.put(map.addMarker(markerOptions), station);
                    } catch (Exception e) {
                        Logs.logError(getClass().getSimpleName(), e);
                    }
                }
            } else {
                ToastUtils.showLongToast(this, getString(StringIds2.no_result));
            }
        }
    }

    /**
     * Runs whenever a pan or zoom settles, so the markers follow the visible region.
     */
    private void onCameraIdle() {
        // Skip one reload after a marker click.
        if (ignoreCameraIdle) {
            ignoreCameraIdle = false;
            return;
        }
        reload();
    }

    @SuppressWarnings({"SameReturnValue", "UnusedReturnValue"})
    private boolean onMarkerClick(Marker marker) {
        // Returning false leaves the default click handling to the map. If that moves the camera,
        // the idle event that follows is skipped. Without the skip, reload would call showMarkers,
        // and map.clear would remove the clicked marker together with its open window.
        ignoreCameraIdle = true;
        return false;
    }

    private void onInfoButtonClick(View view) {
        showAqiInfoDialog();
    }

    /**
     * Dismisses any earlier dialog first. Without a network it only shows a toast and opens no
     * dialog.
     */
    private void showAqiInfoDialog() {
        if (infoDialog != null) {
            infoDialog.dismiss();
        }
        if (!NetworkUtils.isNetworkAvailable(requireActivity())) {
            ToastUtils.showLongToast(this, getString(StringIds2.no_internet));
            return;
        }
        View contentView = requireActivity().getLayoutInflater().inflate(
                LayoutIds.webview, (ViewGroup) requireActivity().getWindow().getDecorView(), false
        );
        WebView webView = contentView.findViewById(ViewIds.webview);
        webView.getSettings().setBuiltInZoomControls(false);
        // A cached copy of the page is shown when present, even if stale, and the network is used
        // only otherwise.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.loadUrl(this.faqUrl);
        infoDialog = new ScrollDialog(requireActivity(), getString(StringIds2.air_quality) + " " + getString(StringIds2.info), contentView);
        infoDialog.show();
    }

    /**
     * Reads the request url and method and the AQI help link from the shared links JSON. They are
     * merged into any existing arguments, so earlier keys survive and only "url" and "method" are
     * overwritten. Any JSON error is logged, and the arguments and faqUrl stay as they were.
     */
    @Override
    protected void initData() {
        try {
            JSONObject jsonObject = new JSONObject(FragmentUtils.getLinks());
            JSONObject requestObject = jsonObject.getJSONObject("air_quality").getJSONObject("request");
            Bundle bundle = new Bundle();
            bundle.putString("url", requestObject.getString("url"));
            bundle.putString("method", requestObject.getString("method"));
            JSONObject faqObject = jsonObject.getJSONObject("air_quality").getJSONObject("faq");
            this.faqUrl = faqObject.getString("aqi");
            Bundle args = getArguments();
            if (args == null) {
                args = new Bundle();
            }
            args.putAll(bundle);
            setArguments(args);
        } catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }
    }

    @Override
    public void onMapsReady() {
        // Loading is flagged before the base setup runs, so the first fetch starts with the
        // progress state already shown.
        setLoading(true);
        super.onMapsReady();
        if (map == null || getActivity() == null) {
            return;
        }
        // Eight labels from 0 to 500 and six colors, handed to legendView exactly as listed.
        ArrayList legendValues = new ArrayList();
        legendValues.add("0");
        legendValues.add("50");
        legendValues.add("100");
        legendValues.add("150");
        legendValues.add("200");
        legendValues.add("300");
        legendValues.add("400");
        legendValues.add("500");
        ArrayList legendColors = new ArrayList();
        legendColors.add(android.graphics.Color.parseColor("#31cd31"));
        legendColors.add(android.graphics.Color.parseColor("#d9d726"));
        legendColors.add(android.graphics.Color.parseColor("#e88019"));
        legendColors.add(android.graphics.Color.parseColor("#e02d1c"));
        legendColors.add(android.graphics.Color.parseColor("#af32ba"));
        legendColors.add(android.graphics.Color.parseColor("#950c32"));
        legendView.setData(legendValues, legendColors);
        resetCamera();
        // getInfoContents returns null and getInfoWindow builds the whole window, so the balloon
        // layout replaces the map's default frame.
        map.setInfoWindowAdapter(new MapClient.InfoWindowAdapter() {
            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
            @Override
            public View getInfoWindow(Marker marker) {
                if (getActivity() == null) {
                    return null;
                }
                // Markers not added by showMarkers, or left over from an earlier draw, have no
                // entry; returning null then gives no custom window.
                AirQualityStation station = (AirQualityStation) markerStations.get(marker);
                if (station == null) {
                    return null;
                }
                View rootView = getActivity().getLayoutInflater().inflate(
                        LayoutIds.balloon, (ViewGroup) getActivity().getWindow().getDecorView(), false
                );
                // An exception here is logged, and the partly filled balloon is still returned.
                // For example, a malformed pm10 color leaves the pm10 row and every row below it
                // unfilled.
                try {
                    FrameLayout balloonContainer = rootView.findViewById(ViewIds.balloon_container);
                    balloonContainer.removeAllViews();
                    View contentView = requireActivity().getLayoutInflater().inflate(
                            LayoutIds.air_quality_detail, (ViewGroup) requireActivity().getWindow().getDecorView(), false
                    );
                    balloonContainer.addView(contentView);

                    TextView aqi = contentView.findViewById(ViewIds.aqi);
                    // For example, aqi "57" with color "#e88019" gives an orange header reading
                    // "AQI 57".
                    aqi.setText(MessageFormat.format("AQI {0}", station.aqi()));
                    aqi.setBackgroundColor(android.graphics.Color.parseColor(station.aqiColor()));
                    aqi.setTextColor(android.graphics.Color.WHITE);

                    TextView place = contentView.findViewById(ViewIds.place);
                    if (place != null) {
                        place.setText(station.place());
                        place.setBackgroundColor(android.graphics.Color.parseColor(station.aqiColor()));
                        place.setTextColor(android.graphics.Color.WHITE);
                    }

                    // Each pollutant row is hidden when its value string is empty; otherwise its
                    // value is shown next to a swatch of its own color. The same pattern repeats
                    // for pm10, no2, so2, co and o3.
                    if (station.pm25().length() == 0) {
                        contentView.findViewById(ViewIds.pm25_container).setVisibility(View.GONE);
                    } else {
                        TextView pm25 = contentView.findViewById(ViewIds.pm25);
                        pm25.setText(station.pm25());
                        contentView.findViewById(ViewIds.pm25_color).setBackgroundColor(android.graphics.Color.parseColor(station.pm25Color()));
                    }

                    if (station.pm10().length() == 0) {
                        contentView.findViewById(ViewIds.pm10_container).setVisibility(View.GONE);
                    } else {
                        TextView pm10 = contentView.findViewById(ViewIds.pm10);
                        pm10.setText(station.pm10());
                        contentView.findViewById(ViewIds.pm10_color).setBackgroundColor(android.graphics.Color.parseColor(station.pm10Color()));
                    }

                    if (station.no2().length() == 0) {
                        contentView.findViewById(ViewIds.no2_container).setVisibility(View.GONE);
                    } else {
                        TextView no2 = contentView.findViewById(ViewIds.no2);
                        no2.setText(station.no2());
                        contentView.findViewById(ViewIds.no2_color).setBackgroundColor(android.graphics.Color.parseColor(station.no2Color()));
                    }

                    if (station.so2().length() == 0) {
                        contentView.findViewById(ViewIds.so2_container).setVisibility(View.GONE);
                    } else {
                        TextView so2 = contentView.findViewById(ViewIds.so2);
                        so2.setText(station.so2());
                        contentView.findViewById(ViewIds.so2_color).setBackgroundColor(android.graphics.Color.parseColor(station.so2Color()));
                    }

                    if (station.co().length() == 0) {
                        contentView.findViewById(ViewIds.co_container).setVisibility(View.GONE);
                    } else {
                        TextView co = contentView.findViewById(ViewIds.co);
                        co.setText(station.co());
                        contentView.findViewById(ViewIds.co_color).setBackgroundColor(android.graphics.Color.parseColor(station.coColor()));
                    }

                    if (station.o3().length() == 0) {
                        contentView.findViewById(ViewIds.o3_container).setVisibility(View.GONE);
                    } else {
                        TextView o3 = contentView.findViewById(ViewIds.o3);
                        o3.setText(station.o3());
                        contentView.findViewById(ViewIds.o3_color).setBackgroundColor(android.graphics.Color.parseColor(station.o3Color()));
                    }
                } catch (Exception e) {
                    Logs.logError(getClass().getSimpleName(), e);
                }
                return rootView;
            }
        });
    }

    /**
     * Builds the request query from fixed language and standard values plus the region stored by
     * onPreExecute. For example, center (14.6, 121.0) with span (2.5, 3.1) sends center_lat
     * "14.6", center_lon "121.0", span_lat "2.5" and span_lon "3.1". Without a map, no parameters
     * are set.
     */
    @Override
    protected void onBeforeFetch() {
        if (map == null) {
            return;
        }
        Map queryParams = new HashMap();
        queryParams.put("lang", "en");
        queryParams.put("standard", "aqi_us");
        queryParams.put("center_lat", String.valueOf(centerLatLng[0]));
        queryParams.put("center_lon", String.valueOf(centerLatLng[1]));
        queryParams.put("span_lat", String.valueOf(spanLatLng[0]));
        queryParams.put("span_lon", String.valueOf(spanLatLng[1]));
        setQueryParams(queryParams);
    }

    /**
     * Captures the region that the request will describe.
     */
    @Override
    protected void onPreExecute() {
        if (map == null) {
            return;
        }
        LatLng center = map.getCameraPosition().getTarget();
        centerLatLng = new double[]{center.getLatitude(), center.getLongitude()};
        LatLngBounds bounds = map.getProjection().getVisibleRegion().getLatLngBounds();
        LatLng ne = bounds.getNortheast();
        LatLng sw = bounds.getSouthwest();
        // Absolute differences of the corners, e.g. north-east latitude 15.8 and south-west
        // latitude 13.3 give a latitude span of 2.5.
        spanLatLng = new double[]{
                Math.abs(ne.getLatitude() - sw.getLatitude()),
                Math.abs(bounds.getNortheast().getLongitude() - bounds.getSouthwest().getLongitude())
        };
        // The map stays locked until onDataShown, so the camera can't drift from the region being
        // fetched.
        setGesturesEnabled(false);
    }

    @Override
    protected void onDataFetched() {
        // Parsing only; drawing waits for onDataShown.
        stations = DataParser.parseAirQualityStations(getDataString());
    }

    @Override
    protected void onDataShown() {
        setGesturesEnabled(true);
        showMarkers(stations);
    }

    /**
     * Reuses the generic first icon slot of the menu as the legend toggle.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        legendMenuItem = menu.findItem(ViewIds.menu_icon1);
        legendMenuItem.setVisible(true);
        legendMenuItem.setTitle(StringIds2.legend);
        legendMenuItem.setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.map_legend));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapView = inflater.inflate(LayoutIds.map, container, false);
        return mapView;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // A legend container with positive x counts as shown and slides to -margin-width, fully
        // past the left edge. Any other x slides it back to the margin. For example, at 3x density
        // the 5 dp margin is 15 px, and a 108 px wide container moves to x = -123.
        if (item.getItemId() == ViewIds.menu_icon1) {
            View legendContainer = mapView.findViewById(ViewIds.legend_container);
            int margin = DisplayMetricsUtils.dpToPx(requireActivity(), 5);
            if (legendContainer.getX() > 0) {
                legendContainer.animate().x(-margin - legendContainer.getWidth()).setDuration(300).setListener(
                        new AnimatorListenerAdapter() {
                            @Override public void onAnimationStart(Animator animation) {
                                // The item is disabled for the 300 ms slide, so a second tap can't
                                // start the opposite slide mid-way.
                                setItemEnabled(legendMenuItem, false, false);
                            }
                            @Override public void onAnimationEnd(Animator animation) {
                                setItemEnabled(legendMenuItem, true, false);
                            }
                        }
                ).start();
            } else {
                legendContainer.animate().x(margin).setDuration(300).setListener(
                        new AnimatorListenerAdapter() {
                            @Override public void onAnimationStart(Animator animation) {
                                setItemEnabled(legendMenuItem, false, false);
                            }
                            @Override public void onAnimationEnd(Animator animation) {
                                setItemEnabled(legendMenuItem, true, false);
                            }
                        }
                ).start();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * If the menu is rebuilt while a fetch is still running, the progress indicator is shown
     * again.
     */
    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        BackgroundTask task = getTask();
        if (task != null && task.getStatus() == BackgroundTask.RUNNING) {
            showProgressDelayed(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so it causes only one reload per request.
        if (isReloadOnResume()) {
            setReloadOnResume(false);
            reload();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Info icon drawn at size 17 in the map icon color; bringToFront keeps the button above
        // the map.
        IconDrawable iconDrawable = new IconDrawable(requireActivity(), IconIds.info_circle_solid, true, false);
        iconDrawable.setColor(ContextCompat.getColor(requireActivity(), ColorRes.map_icon));
        iconDrawable.setSize(17f);

        ImageButton button = view.findViewById(ViewIds.info);
        button.setImageDrawable(iconDrawable);
        button.setVisibility(View.VISIBLE);
        button.bringToFront();
        button.setOnClickListener(this::onInfoButtonClick);

        // Set up legend.
        ViewGroup frameLayout = mapView.findViewById(ViewIds.legend_container);
        // Emptied first, so a recreated view holds only one legend.
        frameLayout.removeAllViews();
        int margin = DisplayMetricsUtils.dpToPx(requireActivity(), 5);
        // The legend is a 36 by 160 dp strip with a 5 dp margin on every side.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                DisplayMetricsUtils.dpToPx(requireActivity(), 36),
                DisplayMetricsUtils.dpToPx(requireActivity(), 160)
        );
        layoutParams.setMargins(margin, margin, margin, margin);
        legendView = new LabelScaleView(requireActivity());
        legendView.setLayoutParams(layoutParams);
        frameLayout.addView(legendView);
    }
}

/*
 * Shows volcanoes on a map as coloured mountain markers, with an action-bar country spinner that
 * narrows which volcanoes are plotted. initData reads a country list and image URL templates, and
 * the base class's fetch path fills the volcano list in onDataFetched and plots it unfiltered in
 * onDataShown. Later spinner picks call loadMarkers again with the chosen Station. The
 * markerVolcanoes map links each added Marker to its Person, so info windows and info-window
 * clicks can find the volcano behind a marker. A slide-in legend of power levels is built in
 * onViewCreated and filled once the map is ready.
 */
package app.volcano;

import app.model.Person;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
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

import androidx.core.content.ContextCompat;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.MapKit;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.LatLngBounds;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.Marker;

import app.fragments.BaseDataFragment;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.evdavan.phivolcs.lib.R;
import org.evdavan.phivolcs.lib.ui.ActivityWebView;
import org.evdavan.phivolcs.lib.util.comp.ClickableSameItemSpinner;
import org.json.JSONArray;
import org.json.JSONObject;

import app.util.FragmentUtils;
import app.util.ImageUtils;
import app.util.ColorUtils;
import app.util.ToastUtils;
import app.util.NetworkUtils;
import app.util.Logs;
import app.util.DisplayMetricsUtils;
import app.util.ScreenSizes;

import app.resources.ColorRes;
import app.resources.ViewIds;
import app.resources.LayoutIds;
import app.resources.StringIds2;

import app.ui.LabelScaleView;
import app.ui.MessageDialog;

import app.data.DataParser;

import app.icons.IconDrawable;
import app.icons.IconIds;

import app.model2.Color2;
import app.model2.Station;

import services.RemoteConfigHelper;

import app.tasks.BackgroundTask;

/**
 * Receives spinner picks through onItemSelected and info-window taps through onInfoWindowClick,
 * both registered in this class.
 */
public class MirovaMapFragment extends BaseDataFragment implements
        ClickableSameItemSpinner.OnItemSelectedListener,
        MapClient.OnInfoWindowClickListener
{


    /**
     * Spinner position last picked; -1 until the first pick, and onCreateOptionsMenu then falls
     * back to index 0.
     */
    private int selectedIndex = -1;
    private ClickableSameItemSpinner countrySpinner;
    private MessageDialog infoDialog;
    private String urlModisLatest;
    private String urlModisLogVrp;
    private String urlModisVrp;
    private String urlModisDist;
    /**
     * Raw list of Person records parsed in onDataFetched; each loop in this class casts its
     * entries to Person.
     */
    private List volcanoes;
    /**
     * Station entries for the spinner; index 0 is always the empty-code placeholder added in
     * initData.
     */
    private List countries;
    /**
     * Insertion-ordered Marker-to-Person lookup, rebuilt on every loadMarkers call; the info
     * window and click handler read it.
     */
    private LinkedHashMap markerVolcanoes;
    private MenuItem legendMenuItem;
    private LabelScaleView legendView;

    /**
     * Adjust the spinner's width depending on the current screen orientation.
     * Do nothing if the device has a normal width screen.
     *
     * @param config Configuration
     */
    private void adjustSpinnerWidth(Configuration config)
    {
        // Only non-normal screen sizes are resized; on normal screens the spinner keeps its layout
        // width.
        if (countrySpinner != null && !ScreenSizes.isNormalScreen(requireActivity()))
        {
            if (config.orientation == Configuration.ORIENTATION_LANDSCAPE)
            {
                countrySpinner.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            else
            {
                // The portrait width is the screen info's getRed() value minus 200dp in pixels,
                // capped at 450; e.g. 1080 minus 600 (200dp at density 3) gives 480, so 450 is
                // used.
                int w = DisplayMetricsUtils.dpToPx(requireActivity(), 200);
                android.util.DisplayMetrics dm = new android.util.DisplayMetrics();
                Color2 si = DisplayMetricsUtils.getScreenInfo(requireActivity(), dm);
                countrySpinner.getLayoutParams().width = Math.min(si.getRed() - w, 450);
            }
        }
    }

    /**
     * Show details of the selected volcano.
     *
     * @param p Volcano details in a person object
     */
    private void showVolcanoDetails(Person p)
    {
        // Without a network the image page would not load, so a toast is shown and nothing is
        // started.
        if (NetworkUtils.isNetworkAvailable(requireActivity()))
        {
            Bundle b = new Bundle();
            // Builds one HTML page of four full-width images; MessageFormat puts the volcano's
            // getLastName() into the {0} placeholder of each URL template read in initData.
            b.putString("html", "<img src=\"" +
                    MessageFormat.format(urlModisLatest, p.getLastName()) + "\" style=\"width: 100%\"/>" +
                    "<br/><img src=\"" + MessageFormat.format(urlModisLogVrp, p.getLastName()) + "\" style=\"width: 100%\"/>" +
                    "<br/><img src=\"" + MessageFormat.format(urlModisVrp, p.getLastName()) + "\" style=\"width: 100%\"/>" +
                    "<br/><img src=\"" + MessageFormat.format(urlModisDist, p.getLastName()) + "\" style=\"width: 100%\"/>");
            b.putString("title", p.getDisplayName() + " (" + p.getPrefix() + ")");
            // These three flags ask the web view activity to allow pinch and on-screen zoom on the
            // images.
            b.putBoolean("built_in_zoom", true);
            b.putBoolean("support_zoom", true);
            b.putBoolean("display_zoom_control", true);
            Intent i = new Intent(requireActivity(), ActivityWebView.class);
            i.putExtras(b);
            startActivity(i);
        }
        else
        {
            ToastUtils.showLongToast(this, getString(StringIds2.no_internet));
        }
    }

    /**
     * Record markers for the successfully found volcanoes by the ID of the country,
     * the matching volcanoes' coordinates are plotted on the map.
     *
     * @param s Station object that contains the country information
     */
    private void loadMarkers(Station s)
    {
        if (getActivity() != null && map != null)
        {
            // Clearing the map also drops the old markers, which is why markerVolcanoes is rebuilt
            // below rather than added to.
            map.clear();
            map.setOnInfoWindowClickListener(this);
            map.setInfoWindowAdapter(new MapClient.InfoWindowAdapter()
            {
                @Override
                public View getInfoWindow(Marker marker)
                {
                    // The adapter can run after the fragment is detached; returning null then
                    // gives no custom window.
                    if (getActivity() == null)
                    {
                        return null;
                    }
                    View v = getActivity().getLayoutInflater().inflate(LayoutIds.balloon, (ViewGroup)
                            getActivity().getWindow().getDecorView(), false);
                    // A marker missing from the lookup still gets the inflated balloon, just
                    // without an icon or title.
                    Person obj = (Person) markerVolcanoes.get(marker);
                    if (obj != null)
                    {
                        IconDrawable d = ImageUtils.createIconDrawable(getActivity(), IconIds.search_solid, true,
                                false, 15, ColorRes.black);
                        TextView titleView = v.findViewById(ViewIds.balloon);
                        titleView.setTextSize(15f);
                        titleView.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                        titleView.setText(obj.getDisplayName());
                    }
                    return v;
                }

                @Override
                public View getInfoContents(Marker marker)
                {
                    // The whole window comes from getInfoWindow, so no separate contents view is
                    // supplied.
                    return null;
                }
            });
            if (volcanoes != null && !volcanoes.isEmpty())
            {
                LatLngBounds.Builder builder = MapKit.newLatLngBoundsBuilder();
                if (markerVolcanoes == null)
                {
                    markerVolcanoes = new LinkedHashMap<>();
                }
                else
                {
                    markerVolcanoes.clear();
                }
                // The same Builder collects every plotted position so the camera can fit all of
                // them afterwards.
                for (Person p : (List<Person>) volcanoes)
                {
                    // A volcano is skipped only when a real country is chosen and its
                    // getMiddleName() differs from that country's code; a null Station (from
                    // onDataShown) or the empty-code placeholder plots every volcano.
                    boolean flag = (s != null && !s.getCode().equals("") &&
                            !s.getCode().equals(p.getMiddleName()));
                    if (!flag)
                    {
                        // getSuffix() is parsed as latitude and getRole() as longitude; a value
                        // that is not a number throws out of this method.
                        builder.include(MapKit.newLatLng(Double.parseDouble(p.getSuffix()),
                                Double.parseDouble(p.getRole())));
                        // A named colour such as "red" is turned into hex; a value the lookup does
                        // not know is passed to the icon as written.
                        String c = ColorUtils.namedColorToHex(p.getNickname());
                        if (c == null)
                        {
                            c = p.getNickname();
                        }
                        Bitmap icon = ImageUtils.drawableToBitmap(ImageUtils.createIconDrawable(requireActivity(),
                                IconIds.mountain_solid, true, false, 20, c));
                        Marker.Options o = MapKit.newMarkerOptions();
                        o.position(MapKit.newLatLng(Double.parseDouble(p.getSuffix()), Double.parseDouble(p.getRole())));
                        // Centres the icon on the point instead of hanging it from the bottom
                        // edge.
                        o.anchor(0.5f, 0.5f);
                        o.icon(MapKit.getBitmapDescriptorFactory().fromBitmap(
                                ImageUtils.addBitmapPadding(icon, 5, Color.BLACK)));
                        // The key is the Marker returned by addMarker, the same object later
                        // handed to the info-window callbacks.
                        markerVolcanoes.put(map.addMarker(o), p);
                    }
                }
                try
                {
                    // An exception from building the bounds or moving the camera is logged rather
                    // than propagated, so the markers already placed remain.
                    LatLngBounds coordinate = builder.build();
                    map.moveCamera(MapKit.getCameraUpdateFactory().newLatLngBounds(coordinate, 100));
                    // Caps the fit at zoom 12, since bounds around one or a few close volcanoes
                    // would otherwise zoom in very far.
                    if (map.getCameraPosition().getZoom() > 12f)
                    {
                        map.moveCamera(MapKit.getCameraUpdateFactory().zoomTo(12f));
                    }
                }
                catch (Exception e)
                {
                    Logs.logError(getClass().getSimpleName(), e);
                }
            }
            else
            {
                // This toast appears only when the parsed list itself is empty; a country that
                // matches no volcano shows an empty map with no message.
                ToastUtils.showLongToast(this, getString(StringIds2.no_result));
            }
        }
    }

    /**
     * Show the info dialog, replacing any dialog that is already shown.
     *
     * @param v View
     */
    private void showInfoDialog(View v)
    {
        // Dismissing first keeps repeated taps from stacking several dialogs.
        if (infoDialog != null)
        {
            infoDialog.dismiss();
        }
        infoDialog = new MessageDialog(requireActivity(), getString(StringIds2.info),
                getString(StringIds2.info_mirova));
        infoDialog.show();
    }

    /**
     * Retrieve countries and URLs from stored data.
     */
    @Override
    protected void initData()
    {
        if (getActivity() == null)
        {
            return;
        }
        try
        {
            // The country list comes from remote config as a JSON array of objects with "id" and
            // "country" keys.
            JSONArray json1 = new JSONArray(RemoteConfigHelper.getString("mirova_countries_list"));
            countries = new ArrayList<>();
            Station first = new Station();
            // An empty code marks the placeholder, which loadMarkers treats as all countries.
            first.setCode("");
            first.setLabel(getString(StringIds2.choose_country));
            countries.add(first);
            for (int i = 0; i < json1.length(); i++)
            {
                JSONObject json = json1.getJSONObject(i);
                Station country = new Station();
                country.setCode(json.getString("id"));
                // replaceAll removes every "and " and "the " substring, e.g. "Bosnia and
                // Herzegovina" becomes "Bosnia Herzegovina".
                country.setLabel(json.getString("country").replaceAll("and ", "").replaceAll("the ", ""));
                countries.add(country);
            }
            // The "mirova" object supplies the page URL and the four image URL templates used by
            // showVolcanoDetails.
            JSONObject o = new JSONObject(FragmentUtils.getLinks());
            JSONObject o1 = o.getJSONObject("mirova");
            Bundle b = new Bundle();
            b.putString("url", o1.getString("url"));
            urlModisLatest = o1.getString("url_modis_latest");
            urlModisLogVrp = o1.getString("url_modis_log_vrp");
            urlModisVrp = o1.getString("url_modis_vrp");
            urlModisDist = o1.getString("url_modis_dist");
            // The URL is merged into any existing arguments so values already passed to the
            // fragment are kept.
            Bundle bundle = getArguments();
            if (bundle == null)
            {
                bundle = new Bundle();
            }
            bundle.putAll(b);
            setArguments(bundle);
        }
        catch (Exception e)
        {
            // A failure midway leaves countries with the entries added so far and any unread URL
            // fields unset.
            Logs.logError(getClass().getSimpleName(), e);
        }
    }

    /**
     * When a country is selected, start loading markers for the country
     * and cache the selected index.
     *
     * @param parent   Spinner
     * @param position Spinner position
     */
    @Override
    public void onItemSelected(ClickableSameItemSpinner parent, int position)
    {
        // A null selection is ignored and leaves the stored index unchanged.
        Object item = parent.getSelectedItem();
        if (item == null)
        {
            return;
        }
        // The index is stored so onCreateOptionsMenu can restore the same country when the menu is
        // rebuilt.
        selectedIndex = position;
        loadMarkers((Station) item);
    }

    /**
     * Initializations done when the map is ready.
     */
    @Override
    public void onMapsReady()
    {
        // Loading is switched on before the base setup, and the legend is filled only after it
        // confirms a map exists.
        setLoading(true);
        super.onMapsReady();
        if (map == null)
        {
            return;
        }
        // Six labels and six colours are matched by index, from none up to 10 GW.
        ArrayList<String> labels = new ArrayList<>();
        labels.add(getString(StringIds2.none));
        labels.add("1 MW");
        labels.add("10 MW");
        labels.add("100 MW");
        labels.add("1 GW");
        labels.add("10 GW");
        ArrayList<Integer> colorList = new ArrayList<>();
        colorList.add(Color.parseColor(ColorUtils.namedColorToHex("gray")));
        colorList.add(Color.parseColor("#419641"));
        colorList.add(Color.parseColor(ColorUtils.namedColorToHex("yellow")));
        colorList.add(Color.parseColor("#eb9316"));
        colorList.add(Color.parseColor("#c12e2a"));
        colorList.add(Color.parseColor(ColorUtils.namedColorToHex("purple")));
        // legendView is created in onViewCreated, so the view must exist before the map reports
        // ready.
        legendView.setData(labels, colorList);
        resetCamera();
    }

    /**
     * Enable the spinner after data has been loaded.
     */
    @Override
    protected void onPostExecute()
    {
        // Paired with onPreExecute so the country cannot be changed while volcano data is being
        // fetched.
        setSpinnerEnabled(true);
    }

    /**
     * Disable the spinner when the app starts to retrieve data.
     */
    @Override
    protected void onPreExecute()
    {
        setSpinnerEnabled(false);
    }

    /**
     * Parse the volcano list from the fetched data.
     */
    @Override
    protected void onDataFetched()
    {
        // The remote-config regex tells the parser how to pull volcano records out of the fetched
        // text.
        volcanoes = DataParser.parseVolcanoes(RemoteConfigHelper.getString("mirova_volcano_list_regex"), getDataString());
    }

    /**
     * Start to load the markers for all countries when the data has been
     * retrieved.
     */
    @Override
    protected void onDataShown()
    {
        // Plots every volcano whatever the spinner shows, because the Station argument is null.
        loadMarkers(null);
    }

    /**
     * Adjust the spinner's width depending on the current screen orientation
     * when the device is detected for being rotated.
     *
     * @param config Configuration
     */
    @Override
    public void onConfigurationChanged(Configuration config)
    {
        super.onConfigurationChanged(config);
        adjustSpinnerWidth(config);
    }

    /**
     * Populate the drop down menu with the list of countries loaded from the
     * stored list and adjust the spinner's width, if the menu has been created.
     *
     * @param menu     Menu
     * @param inflater MenuInflater
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        // The spinner is shown only when initData produced at least one entry.
        if (countries != null && countries.size() > 0)
        {
            MenuItem item = menu.findItem(ViewIds.menu_spinner);
            item.setVisible(true);
            countrySpinner = (ClickableSameItemSpinner) item.getActionView();
            if (countrySpinner != null && getActivity() != null)
            {
                countrySpinner.setAdapter(new CountryAdapter(getActivity(), LayoutIds.actionbar_spinner_item,
                        countries));
                countrySpinner.setApplySameItemMode(false);
                countrySpinner.setOnSpinnerItemSelectedListener(this, false);
                // Re-selecting the stored index restores the last country after the menu is
                // recreated, or the placeholder when nothing was picked.
                countrySpinner.setSelection(selectedIndex > -1 ? selectedIndex : 0);
                // Sizes the spinner for the current orientation right away, since
                // onConfigurationChanged only covers later rotations.
                adjustSpinnerWidth(getResources().getConfiguration());
            }
        }
        if (isAdded() && getActivity() != null)
        {
            legendMenuItem = menu.findItem(ViewIds.menu_icon1);
            legendMenuItem.setVisible(true);
            legendMenuItem.setTitle(StringIds2.legend);
            legendMenuItem.setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.map_legend));
        }
    }

    /**
     * Instantiate the view.
     *
     * @param inflater  LayoutInflater
     * @param container ViewGroup
     * @param icicle    Bundle
     * @return View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle icicle)
    {
        // mapView is kept so onViewCreated and the legend toggle can find child views in it.
        mapView = inflater.inflate(LayoutIds.map, container, false);
        return mapView;
    }

    /**
     * Show details when an info window has been clicked.
     *
     * @param m Marker
     */
    @Override
    public void onInfoWindowClick(Marker m)
    {
        // Looks up the Person for the tapped marker in the map built by loadMarkers.
        showVolcanoDetails((Person) markerVolcanoes.get(m));
    }

    /**
     * Respond to the user selection of the legends menu item.
     *
     * @param item MenuItem
     * @return boolean
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == ViewIds.menu_icon1)
        {
            View v = mapView.findViewById(ViewIds.legend_container);
            int px = DisplayMetricsUtils.dpToPx(requireActivity(), 5);
            // An x above 0 means the legend is shown at its margin, so it slides out; otherwise it
            // slides back in.
            if (v.getX() > 0f)
            {
                // Target x is minus the margin minus the width, fully off screen; e.g. margin 10px
                // and width 120px slides it to -130.
                v.animate().x(-px - v.getWidth()).setDuration(300).setListener(new AnimatorListenerAdapter()
                {

                    @Override
                    public void onAnimationEnd(Animator animator)
                    {
                        setItemEnabled(legendMenuItem, true, false);
                    }

                    @Override
                    public void onAnimationStart(Animator animator)
                    {
                        // The menu item is disabled while the slide runs so a second tap cannot
                        // start an overlapping animation.
                        setItemEnabled(legendMenuItem, false, false);
                    }
                }).start();
            }
            else
            {
                v.animate().x(px)
                        .setDuration(300)
                        .setListener(new AnimatorListenerAdapter()
                        {
                            @Override
                            public void onAnimationEnd(Animator animator)
                            {
                                setItemEnabled(legendMenuItem, true, false);
                            }

                            @Override
                            public void onAnimationStart(Animator animator)
                            {
                                setItemEnabled(legendMenuItem, false, false);
                            }
                        })
                        .start();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Disable the spinner and show a progress indicator if the data is being
     * fetched.
     *
     * @param menu Menu
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu)
    {
        super.onPrepareOptionsMenu(menu);
        // Disable the spinner while retrieving data.
        BackgroundTask task = getTask();
        // A rebuilt menu would re-enable the spinner, so a running fetch disables it again and
        // shows progress.
        if (task != null && task.getStatus() == BackgroundTask.RUNNING)
        {
            setSpinnerEnabled(false);
            showProgressDelayed(true);
        }
    }

    /**
     * When the fragment resumes, refresh the fragment.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        if (isReloadOnResume())
        {
            // The flag is cleared before reload so the reload happens once per request.
            setReloadOnResume(false);
            reload();
        }
    }

    /**
     * Initialize the view that is already created when the view is being
     * created.
     *
     * @param v View
     * @param b Bundle
     */
    @Override
    public void onViewCreated(View v, Bundle b)
    {
        super.onViewCreated(v, b);
        IconDrawable d = new IconDrawable(requireActivity(), IconIds.info_circle_solid, true, false);
        d.setColor(ContextCompat.getColor(requireActivity(), ColorRes.map_icon));
        d.setSize(17f);
        ImageButton info = v.findViewById(ViewIds.info);
        info.setImageDrawable(d);
        info.setVisibility(View.VISIBLE);
        info.bringToFront();
        // The info button opens the explanation dialog through showInfoDialog.
        info.setOnClickListener(this::showInfoDialog);
        // Setup legend view.
        FrameLayout legendContainer = mapView.findViewById(ViewIds.legend_container);
        // Clearing first keeps a recreated view from holding two legend views.
        legendContainer.removeAllViews();
        int m = DisplayMetricsUtils.dpToPx(requireActivity(), 5);
        // The legend is 60dp by 150dp with a 5dp margin, the same 5dp the toggle uses as its shown
        // x.
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(
                DisplayMetricsUtils.dpToPx(requireActivity(), 60),
                DisplayMetricsUtils.dpToPx(requireActivity(), 150));
        p.setMargins(m, m, m, m);
        legendView = new LabelScaleView(requireActivity());
        legendView.setLayoutParams(p);
        legendContainer.addView(legendView);
    }

    /**
     * Supplies the spinner rows; ArrayAdapter's default closed view and this drop-down view both
     * show Station.toString().
     */
    private class CountryAdapter extends ArrayAdapter
    {

        CountryAdapter(Context context, int resource, List objects)
        {
            super(context, resource, objects);
        }

        @Override
        public View getDropDownView(int position, View v, ViewGroup parent)
        {
            // A recycled row view is reused; a new one is inflated only when none is passed in.
            if (v == null)
            {
                v = requireActivity().getLayoutInflater().inflate(LayoutIds.actionbar_spinner_item, parent, false);
            }
            Station s = (Station) getItem(position);
            if (s != null)
            {
                TextView t = (TextView) v;
                if (t != null)
                {
                    t.setText(s.toString());
                }
            }
            return v;
        }
    }

}

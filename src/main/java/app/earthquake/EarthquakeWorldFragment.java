/*
 * Shows a list of recent worldwide earthquakes grouped under date header rows, with a magnitude
 * colour badge and a flag icon on each row. The initial list comes from the fragment arguments,
 * and pull-to-refresh runs a LoadTask that downloads the feed off the main thread and merges new
 * quakes onto the top of a copy of the list. On the main thread the task swaps that copy into the
 * shared earthquakes field, reapplies the current magnitude filter and sends markers to the map
 * tab. View setup runs 50 ms after onViewCreated, so every method touching the adapter has to cope
 * with it still being null.
 */
package app.earthquake;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.fragments.BaseFragment;

import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.StringIds2;
import app.resources.ViewIds;

import app.ui.FragmentTabAdapter;

import app.util.BundleUtils;
import app.util.DateUtils;
import app.util.Logs;
import app.util.MapUtils;
import app.util.PreferenceUtils;
import app.util.ResourceUtils;
import app.util.TextUtils2;
import app.util.ToastUtils;
import app.util.UiStyles;

import app.data.EarthquakeGeoJsonParser;

import app.http.HttpUtils;

import app.quake.Earthquake;

import services.RemoteConfigHelper;

import app.tasks.BackgroundTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.Future;

import org.evdavan.phivolcs.lib.model.EarthquakeWorldParcelable;
import org.evdavan.phivolcs.lib.model.MapEarthquakeInfoParcelable;

/**
 * Recent worldwide earthquakes parsed with
 * {@link EarthquakeGeoJsonParser EarthquakeGeoJsonParser}
 */
public class EarthquakeWorldFragment extends BaseFragment {

    /**
     * Built in setupView and rebuilt from earthquakes whenever a refresh adds items or the filter
     * changes.
     */
    private EarthquakeAdapter adapter;
    /**
     * loading is true from reloadEarthquakes until LoadTask.onPostExecute, and item clicks only
     * show a wait toast while it is set; footerHidden is only restored from saved state under the
     * "dontAddFooter" key.
     */
    private boolean loading,  footerHidden;
    private LoadTask loadTask;
    /**
     * Raw list of EarthquakeWorldParcelable without date headers, taken from the
     * "earthquakeWorldList" argument; it is replaced only on the main thread in onPostExecute.
     */
    private ArrayList earthquakes;
    private int totalCount;
    /**
     * Handle for the submitted task, kept so reloadEarthquakes can cancel a running load before it
     * starts another.
     */
    private Future loadFuture;


    /**
     * Last filter passed to filterByMagnitude, kept so it can be reapplied after a refresh; null
     * means no filter has been set yet.
     */
    private String magnitudeFilter;

    /**
     * Picks a badge colour from the magnitude band: 4.5 gives blue, 5.2 orange, 6.0 or more red,
     * and anything under 4 (including the -1 used for unparsable text) transparent.
     */
    private int magnitudeColor(float mag) {
        return mag >= 4f && mag < 5f ? ColorRes.blue : mag >= 5f && mag < 6f
            ? ColorRes.orange :
            mag >= 6f ? ColorRes.red : android.R.color.transparent;

    }


    /**
     * Works out which quake id should be stored as last viewed, using the alert filter preference;
     * it returns "" when the fragment is detached or the list is null or empty.
     */
    private String lastViewedId() {
        String id = "";
        if (isAdded() && getActivity() != null && earthquakes != null && !earthquakes.isEmpty()) {
            String magFilter = PreferenceUtils.getString(getActivity(), "eq_alert_filter",
                getActivity().getString(StringIds2.all));

            // A preference equal to the localized "all" string means no threshold, so the newest
            // (first) quake is used.
            if (magFilter.equals(getActivity().getResources().getString(StringIds2.all))) {
                magFilter = null;
            } else {
                // Strips everything but digits, dots and commas, so a value such as "M4.5+"
                // becomes "4.5" for parsing.
                magFilter = magFilter.replaceAll("[^\\d.,]+", "");
            }

            EarthquakeWorldParcelable firstEq = (EarthquakeWorldParcelable) earthquakes.get(0);
            if (magFilter == null) {
                id = firstEq.getId();
            } else {
                // "0" stays the result when no quake reaches the threshold.
                id = "0";

                // Takes the first quake in list order whose magnitude is at least the threshold; a
                // quake whose magnitude fails to parse is logged and skipped.
                for (Earthquake eq : (ArrayList<Earthquake>) earthquakes) {
                    try {
                        float magnitude = Float.parseFloat(eq.getMagnitude());
                        float magFilterFloat  = Float.parseFloat(magFilter);
                        if (magnitude >= magFilterFloat) {
                            id = eq.getId();
                            break;
                        }
                    } catch (Exception e) {
                        Logs.logError(getClass().getSimpleName(), e);
                    }

                }

            }
        }

        return id;
    }





    /**
     * Builds the list, adapter, refresh control and click handling once the deferred post runs;
     * the isAdded check covers the fragment being detached during the 50 ms delay.
     */
    private void setupView(final View view, Bundle savedInstanceState) {
        if (!isAdded()) return;

        Bundle b = getArguments();

        // The argument list is read only while earthquakes is still null and is then removed, so a
        // later setup does not load the original list again over newer data.
        if (earthquakes == null && b != null && b.containsKey("earthquakeWorldList")) {
            earthquakes = BundleUtils.getParcelableArrayList(b, "earthquakeWorldList", EarthquakeWorldParcelable.class);
            b.remove("earthquakeWorldList");
        }

        adapter = new EarthquakeAdapter(getActivity(), LayoutIds.earthquake_world_item, earthquakes);

        // Records the last viewed id as soon as the list is shown.
        PreferenceUtils.putString(getActivity(), "last_viewed_eq_world", lastViewedId());


        totalCount = earthquakes != null ? earthquakes.size() : 0;

        SwipeRefreshLayout refreshLayout = view.findViewById(ViewIds.srl_eql_world);
        // A swipe starts a fresh download through reloadEarthquakes.
        refreshLayout.setOnRefreshListener(() -> reloadEarthquakes());
        UiStyles.applyRefreshColors(refreshLayout);

        // Pull-to-refresh is disabled on the Today tab
        if (b != null ) {
            if (b.containsKey("today")) {
                refreshLayout.setEnabled(false);
            }
        }

        final ListView listView = view.findViewById(ViewIds.eq_world_list);
        listView.setAdapter(adapter);

        LinearLayout emptyView = view.findViewById(ViewIds.empty_view);
        if(emptyView != null) {
            listView.setEmptyView(emptyView);
        }


        // Header rows are disabled by isEnabled, so clicks arrive only for quake rows.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                if (loading) {
                    ToastUtils.showLongToast(EarthquakeWorldFragment.this, getString(StringIds2.loading) + " " + getString(StringIds2.pls_wait));
                } else {
                    try {
                        // The -1 here and the +1 inside getItem cancel out, so the item read is
                        // items.get(position), the row that was tapped; for example tapping
                        // position 1 in ["D1", a, b] gives a.
                        Earthquake eq = adapter.getItem(position - 1);
                        if (eq != null) {
                            Logs.logInfo(getClass().getSimpleName(), eq.getRegion());
                            // The parent fragment, when present, switches to the map and focuses
                            // the tapped quake by id.
                            EarthquakeTabsFragment t = ((EarthquakeTabsFragment) getParentFragment());
                            if(t != null) {
                                t.showOnMap(eq.getId());
                            }

                        }
                    } catch (Exception e) {
                        Logs.logError(getClass().getSimpleName(), e);
                    }

                }

            }

        });

        TextView headerText = view.findViewById(ViewIds.eq_world_header);
        headerText.setShadowLayer(1, 0, 0, Color.BLACK);

        // Restores the footer flag and the list scroll position saved by onSaveInstanceState.
        if (savedInstanceState != null) {
            Parcelable bundle;

            if (savedInstanceState.containsKey("dontAddFooter")) {
                footerHidden = savedInstanceState.getBoolean("dontAddFooter");
            }


            if (savedInstanceState.containsKey("list_view_state")) {
                try {
                    bundle = BundleUtils.getParcelable(savedInstanceState, "list_view_state", Parcelable.class);
                    if (bundle != null) {
                        listView.onRestoreInstanceState(bundle);
                    }
                    // The key is removed after use so the same scroll state is not applied again
                    // later.
                    savedInstanceState.remove("list_view_state");
                } catch (Exception ignore) {
                }
            }

        }

    }





    /**
     * Cancels a load that is still running so only one LoadTask writes results, then submits a new
     * one and marks the fragment as loading.
     */
    private void reloadEarthquakes() {
        if ((loadTask != null) && (loadTask.getStatus() == BackgroundTask.RUNNING)) {
            getTaskRunner().cancel(loadFuture, loadTask);
        }


        loadTask = new LoadTask();
        loading = true;
        loadFuture = getTaskRunner().submit(loadTask);
    }



    /**
     * Runs from the delayed post in onViewCreated.
     */
    private void setupViewDeferred(View view, Bundle savedInstanceState) {
        setupView(view, savedInstanceState);
    }


    /**
     * Shows only quakes at or above the numeric part of the filter, or the whole list for "all"; a
     * null filter, or a call before the list or adapter exists, changes nothing apart from storing
     * the value.
     */
    public void filterByMagnitude(String magnitude) {

        magnitudeFilter = magnitude;

        if(magnitudeFilter != null  && earthquakes != null && adapter != null) {
            // "all" is matched ignoring case and restores the full list, with date headers added
            // again by setItems.
            if(magnitudeFilter.equalsIgnoreCase("all")) {
                adapter.setItems(earthquakes);
                adapter.notifyDataSetChanged();
            } else {

                try {
                    // For example "5+" parses to 5.0, keeping quakes of 5.0 and 6.1 and dropping
                    // 4.9; if the filter or any magnitude fails to parse, the error is logged and
                    // the adapter keeps its previous items.
                    float magFilterFloat = Float.parseFloat(magnitudeFilter.replaceAll("[^\\d.,]+",""));
                    ArrayList eqs = new ArrayList<>();

                    for(EarthquakeWorldParcelable earthquake : (ArrayList<EarthquakeWorldParcelable>) earthquakes) {

                        float magnitude2 = Float.parseFloat(earthquake.getMagnitude());
                        if(magnitude2 >= magFilterFloat) {
                            eqs.add(earthquake);
                        }

                    }


                    // An empty filtered list shows the empty view, and hiding its error text keeps
                    // a simple no-match result from looking like a failed load.
                    if(eqs.isEmpty()) { // Hide the error text of the empty view
                        ListView listView =  rootView.findViewById(ViewIds.eq_world_list);
                        View text =  listView.getEmptyView().findViewById(ViewIds.list_view_empty_error);
                        if(text != null) {
                            text.setVisibility(View.GONE);
                        }
                    }

                    adapter.setItems(eqs);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    Logs.logError(getClass().getSimpleName(), e);
                }
            }

        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Makes the menu item with the id menu_icon2 visible while this fragment contributes to
        // the menu.
        menu.findItem(ViewIds.menu_icon2).setVisible(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept because filterByMagnitude, onSaveInstanceState and LoadTask later look
        // up views through it.
        rootView = inflater.inflate(LayoutIds.earthquake_world_list, container, false);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {


            // Saves the list scroll state under "list_view_state", which setupView reads back and
            // then removes.
            ListView listView = rootView.findViewById(ViewIds.eq_world_list);
            Parcelable listViewState = listView.onSaveInstanceState();
            outState.putParcelable("list_view_state", listViewState);


        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // The setup is posted to the main looper 50 ms later instead of running directly; the same
        // view and saved state are captured for that call.
        Handler handler = new Handler(Looper.getMainLooper());

        handler.postDelayed(() -> setupViewDeferred(view, savedInstanceState), 50);
    }

    // Downloads the feed and puts new earthquakes at the top of the list
    private class LoadTask extends BackgroundTask {

        /**
         * Holds the downloaded response text; null means the request failed and leads to the error
         * toast in onPostExecute.
         */
        private String url;
        /**
         * Set once any downloaded quake is inserted, and controls whether the list, the preference
         * and the adapter are updated.
         */
        private boolean anyAdded = false;
        /**
         * Every quake parsed from this download, copied as EarthquakeWorldParcelable; it is used
         * for the map markers and to detect an empty feed.
         */
        private ArrayList eqs;
        /**
         * Copy of earthquakes with the new quakes inserted, built on the background thread.
         */
        private ArrayList merged;


        @Override
        protected Object doInBackground() {

            // Fetches the feed from the "url" argument; requireArguments throws if the fragment
            // has no arguments.
            url = HttpUtils.getHttpRequest(requireArguments().getString("url"));

            if(url != null) {
                int startIdx = 0, endIdx = -1;
                // Start index 0 and end index -1 are passed to the parser.
                final ArrayList eqs2 = EarthquakeGeoJsonParser.getFeatures(url, startIdx, endIdx);
                eqs = new ArrayList<>();
                for(Earthquake e : (ArrayList<Earthquake>) eqs2) {
                    eqs.add(EarthquakeWorldParcelable.copyFrom(e));
                }

                EarthquakeWorldParcelable eq;
                // Working on a copy keeps the list used by the adapter untouched until the main
                // thread swaps it in.
                merged = earthquakes != null ? new ArrayList(earthquakes) : new ArrayList();


                // Inserts downloaded quakes at positions 0, 1, 2… in feed order and stops at the
                // first one already present, compared with contains; for example existing [C, D]
                // and feed [A, B, C, E] give [A, B, C, D], and E is not added.
                for (int i = 0; i < eqs.size(); i++) {

                    eq = (EarthquakeWorldParcelable) eqs.get(i);
                    if (merged.contains(eq)) {
                        break;
                    }

                    if (!anyAdded) {
                        anyAdded = true;
                    }

                    // This runs on the background thread on a copy, so the shared list is
                    // replaced only when onPostExecute runs on the main thread.
                    merged.add(i, eq);
                }


            }


            return null;
        }

        @Override
        protected void onPostExecute(Object data) {

            // A null response means the download failed, so only an error toast is shown and the
            // list stays as it was.
            if (this.url == null ) {
                try {
                    ToastUtils.showToast(EarthquakeWorldFragment.this, EarthquakeWorldFragment.this.requireActivity().getResources().getString(StringIds2.err_msg_problem), Toast.LENGTH_LONG);
                } catch (final Exception e) {
                    Logs.logError(getClass().getSimpleName(), e);
                }
            } else {
                // Updates the list and the last viewed id only when something new was inserted.
                if (anyAdded) {
                    earthquakes = merged;
                    // The last viewed id is recomputed against the new list, so the stored
                    // preference follows the newest matching quake.
                    PreferenceUtils.putString(getActivity(),  "last_viewed_eq_world",  lastViewedId());
                }
                if (adapter != null) {

                    boolean shouldNotifyDataSetChanged = false;
                    if (anyAdded) {
                        shouldNotifyDataSetChanged = true;
                        adapter.setItems(earthquakes);
                        // Reapplies the stored filter so the new rows respect it; when the filter
                        // is null this call returns without doing anything, and the notify below
                        // refreshes the list.
                        filterByMagnitude(magnitudeFilter);
                    }


                    // When the feed held no quakes and a filter is set, the adapter goes back to
                    // the full unfiltered list.
                    if(this.eqs != null && this.eqs.isEmpty() &&
                        TextUtils2.toSafeString(magnitudeFilter).length() > 0) {
                        adapter.setItems(earthquakes);
                        adapter.notifyDataSetChanged();
                    } else if(shouldNotifyDataSetChanged)  {
                        adapter.notifyDataSetChanged();
                    }


                }
                // Markers are added for every quake in this download, not only the newly inserted
                // ones.
                if (this.eqs != null && !this.eqs.isEmpty()) {
                    try {
                        // Grab existing map fragment
                        ViewPager2 pager = (ViewPager2) EarthquakeWorldFragment.this.rootView
                            .getParent().getParent().getParent();
                        // The map is taken from tab index 1 of the pager adapter; any cast failure
                        // or null fragment ends up in the catch, and the remaining markers are
                        // skipped.
                        FragmentTabAdapter pagerAdapter  = (FragmentTabAdapter) pager.getAdapter();

                        if (pagerAdapter != null) {
                            EarthquakeMapFragment map = (EarthquakeMapFragment)
                                pagerAdapter .getFragment(1);


                            for (Earthquake eq : (ArrayList<Earthquake>) eqs) {
                                // The time text is read as epoch milliseconds and converted with
                                // DateUtils.toDefaultZone before formatting.
                                Date earthquakeTime = DateUtils.toDefaultZone(new Date(Long.parseLong(eq.getTimeMillis())));

                                // Takes the text after the first " of " in the place.
                                int ofIndex = eq.getPlace().indexOf(" of ");
                                // For example a place of "10 km SW of Hilo, Hawaii" gives the
                                // region "Hilo, Hawaii", and a place without " of " is used whole.
                                String region = ofIndex >= 0
                                        ? eq.getPlace().substring(ofIndex + 4).trim() : eq.getPlace().trim();
                                // Builds the HTML popup label; the value from getSequenceNumber is
                                // shown as depth, and the location line joins getStartDateKey and
                                // getEndDateKey.
                                String infoText = "<b>" + region + "</b>" + "<br/><small><b>" +
                                        getString(StringIds2.time) + ":</b> " + DateUtils.formatDate(earthquakeTime,
                                        "MMM d, yyyy h:mm a 'UTC' Z") +
                                        "<br/><b>" + getString(StringIds2.magnitude) + ":</b> " + eq.getMagnitude() +
                                        ", <b>" + getString(StringIds2.depth) + ":</b> " + eq.getSequenceNumber() +
                                        "<br/><b>" + getString(StringIds2.location) + ":</b> " + eq.getStartDateKey() +
                                        ", " + eq.getEndDateKey() +
                                        "</small>";

                                MapEarthquakeInfoParcelable mapEq = new MapEarthquakeInfoParcelable();
                                mapEq.setName(eq.getId());
                                mapEq.setLabel(infoText);
                                // The marker's elevation carries the magnitude, and latitude and
                                // longitude are parsed from getStartDate and getEndDate, so any
                                // non-numeric value throws and stops the loop.
                                mapEq.setElevation(Float.parseFloat(eq.getMagnitude()));
                                mapEq.setLatitude(Double.parseDouble(eq.getStartDate()));
                                mapEq.setLongitude(Double.parseDouble(eq.getEndDate()));
                                map.addEarthquakeMarker(mapEq, true);
                            }
                        }

                    } catch (Exception e) {
                        Logs.logError(getClass().getSimpleName(), e);
                    }
                }
            }

            // Runs on success and on failure, so clicks work again and the refresh spinner stops;
            // refresh is also enabled here.
            loading = false;
            if (rootView != null) {

                final SwipeRefreshLayout refreshLayout = rootView.findViewById(ViewIds.srl_eql_world);
                if(refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                    refreshLayout.setEnabled(true);
                }

            }
        }
    }

    /**
     * Keeps its own items list with date header strings mixed in, and overrides getCount, getItem
     * and getView, so the ArrayAdapter base is created without data.
     */
    private class EarthquakeAdapter extends ArrayAdapter {

        /**
         * Mixed list of String headers and Earthquake rows, as produced by addDateHeaders.
         */
        private ArrayList items;
        private final int itemLayout;


        EarthquakeAdapter(final Context context, final int resourceId, final ArrayList items) {
            super(context, resourceId);

            itemLayout =  resourceId;
            setItems(items);
        }

        // Inserts a date header string before each group of earthquakes with the same date
        private ArrayList addDateHeaders(ArrayList items) {
            // A null or empty list is returned unchanged, and getCount then reports 0.
            if (items == null || items.size() == 0) return items;

            ArrayList newItems = new ArrayList(items.size());
            String currentDate = null;
            Earthquake a;
            for (int i = 0; i < items.size(); i++) {

                a = (Earthquake) items.get(i);

                // Starts a new header whenever the date differs from the previous quake's date, so
                // [a(D1), b(D1), c(D2)] becomes ["D1", a, b, "D2", c]; quakes with the same date
                // that are not next to each other get separate headers.
                if (i == 0 || (!a.getDate().equals(currentDate))) {
                    currentDate = a.getDate();
                    newItems.add(currentDate);
                }
                newItems.add(a);

            }

            return newItems;
        }

        @Override
        public EarthquakeWorldParcelable getItem(int position) {

            try {
                // Shifts by one to skip past the header; at the last index the +1 throws and the
                // fallback reads position itself, so in ["D1", a, b] getItem(0) gives a and
                // getItem(2) gives b.
                return (EarthquakeWorldParcelable) items.get(position + 1);
            } catch (Exception e) {
                return (EarthquakeWorldParcelable) items.get(position);
            }
        }

        /**
         * Every assignment adds date headers, so callers pass the raw quake list and never a list
         * that already has headers.
         */
        public void setItems(ArrayList items) {
            this.items = addDateHeaders(items);
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public boolean isEnabled(int position) {
            // String entries are headers and are therefore not clickable.
            return !(items.get(position) instanceof String);
        }

        @Override
        public View getView(int position, View view, final ViewGroup parent) {
            // Views are recycled between header and quake rows, so each branch below resets
            // visibility and background it may have inherited.
            View v = view;
            TextView textView, magnitudeTextView;
            View rowContainerView;
            boolean isHeader;

            if (v == null) {
                LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                Objects.requireNonNull(vi);
                v = vi.inflate(this.itemLayout, parent, false);

            }



            textView = v.findViewById(ViewIds.eq_world_header);
            rowContainerView = v.findViewById(ViewIds.eq_world_item);


            isHeader = false;
            if (items != null) {
                Object rowItem = items.get(position);

                if (rowItem instanceof String) {
                    isHeader = true;

                } else {

                    // Clears the header background that a recycled header view may still carry.
                    v.setBackgroundColor(Color.TRANSPARENT);

                    if (rowContainerView != null) {
                        rowContainerView.setVisibility(View.VISIBLE);
                    }

                    if (textView != null) {
                        textView.setVisibility(View.GONE);
                    }





                    if (rowItem instanceof Earthquake) {

                        Earthquake a = (Earthquake) rowItem;

                        magnitudeTextView = v.findViewById(ViewIds.eq_world_magnitude);


                        TextView loc_view = v.findViewById(ViewIds.eq_world_location);

                        // Uses the text after the first " of " in the place as the region, the
                        // same rule as the map label.
                        String region =  a.getPlace().contains(" of ") ? a.getPlace().substring(a.getPlace().indexOf(" of ") + 4).trim()  : a.getPlace();

                        // Flag icon
                        ImageView flag = v.findViewById(ViewIds.flag);
                        if(flag != null) {
                            String iso2;
                            // Takes the part after the last comma, so "Hilo, Hawaii" gives
                            // "Hawaii", as the name to look up.
                            String cityName = region.contains(",") ? region.substring(region.lastIndexOf(",")+1).trim() : region.trim();

                            iso2 = MapUtils.findCountryIso2ByName(cityName);
                            // Retries without the word "region", so "Fiji region" is looked up as
                            // "fiji".
                            if(iso2 == null && cityName.toLowerCase().contains("region")) {
                                iso2 = MapUtils.findCountryIso2ByName(cityName.toLowerCase().replaceAll("region", "").trim());
                            }


                            boolean isUnitedStatesRegion = false;
                            boolean useUnitedStatesFlag = PreferenceUtils.getBoolean(requireActivity(), "use_us_state_flag", false);



                            if(iso2 == null) {
                                // Falls back to a US state lookup, passing true as the second
                                // argument when the name is two characters such as "CA"; a match
                                // becomes the state's code in lower case if the
                                // "use_us_state_flag" preference is on, otherwise "us".
                                iso2 = TextUtils2.toSafeString(MapUtils.getStateAbbreviation(cityName, cityName.length() == 2));
                                isUnitedStatesRegion = iso2.length() > 0;
                                if(isUnitedStatesRegion) {
                                    if(useUnitedStatesFlag) {
                                        iso2 = iso2.toLowerCase();
                                    } else {
                                        iso2 = "us";
                                    }

                                } else {
                                    iso2 = null;
                                }

                            }

                            if(iso2 == null) {
                                // As a last attempt the name itself is passed to
                                // findCountryByIso2.
                                iso2 = MapUtils.findCountryByIso2(cityName);
                            }



                            // The code fills the {0} slot of a remote-config URL template, the
                            // state template only for a US state with the preference on; with no
                            // code at all the error icon URL is used.
                            String flagIconUrl =  iso2 != null
                                    ?  MessageFormat.format(
                                       RemoteConfigHelper.getString(isUnitedStatesRegion && useUnitedStatesFlag
                                           ? "flag_icon_us_states_url" : "flag_icon_countries_url"), iso2)
                                    : RemoteConfigHelper.getString("flag_icon_error_url");

                            // Glide loads the flag into the recycled ImageView and caches it on
                            // disk.
                            Glide.with(requireActivity())
                                .asBitmap()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .load(flagIconUrl)
                                .into(flag);
                        }



                        if (magnitudeTextView != null) {
                            // Clear out the compound drawable
                            magnitudeTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            magnitudeTextView.setText(ResourceUtils.fromHtmlText(a.getMagnitude()));

                            // Stays -1 when the magnitude text does not parse, which gives normal
                            // text and a transparent badge.
                            float magnitude = -1;

                            try {
                                magnitude = Float.parseFloat(a.getMagnitude());
                            } catch (Exception e) {
                                Logs.logError(getClass().getSimpleName(), e);
                            }
                            // Magnitude 4 and above gets bold white text on the coloured badge;
                            // lower values use black or white text to match night mode.
                            if (magnitude >= 4) {

                                magnitudeTextView.setTypeface(null, Typeface.BOLD);
                                magnitudeTextView.setTextColor(Color.WHITE);
                            } else {
                                magnitudeTextView.setTypeface(null, Typeface.NORMAL);
                                magnitudeTextView.setTextColor(ContextCompat.getColor(requireActivity(),
                                    (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
                                        ? ColorRes.white : ColorRes.black));
                            }
                            magnitudeTextView.setBackgroundResource(magnitudeColor(magnitude));
                        }


                        try {
                            // If building this text throws, the row shows only the date text.
                            loc_view.setText(a.getDateText() + " - " + region);
                        } catch (Exception e) {
                            loc_view.setText(a.getDateText());
                        }


                    }

                }






            }


            if (isHeader) {
                // Header rows use a dark gray chosen by the "dark_mode" preference and hide the
                // quake row part of the shared layout.
                v.setBackgroundColor(ContextCompat.getColor(
                    requireActivity(),  PreferenceUtils.getBoolean(requireActivity(), "dark_mode", false)
                        ? ColorRes.darkerGray : ColorRes.darkGray));

                if (rowContainerView != null) {
                    rowContainerView.setVisibility(View.GONE);
                }
                if (textView != null) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setShadowLayer(1, 0, 0, Color.BLACK);

                    textView.setText((String) items.get(position));
                }
            }


            return v;
        }
    }




}

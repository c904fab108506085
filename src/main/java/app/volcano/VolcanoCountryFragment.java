/*
 * Shows the stored Holocene volcano list grouped by country, one row per country, in a
 * pull-to-refresh list. reload submits a GroupVolcanoesTask, which reads pref "holocene" on the
 * main thread, parses and groups it in the background with groupByCountry, then stores the result
 * in countries and calls showList. Tapping a row turns that country's Catalog into JSON with
 * toMapData, writes it to pref "data" and starts ActivityVolcanoOfTheWorldMap, which reads it
 * back. The countries field outlives view recreation, so a rebuilt view can show it again without
 * regrouping.
 */
package app.volcano;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.data.VolcanoParser;
import app.fragments.BaseFragment;
import app.icons.IconIds;
import app.model.Catalog;
import app.model.Item;
import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.tasks.BackgroundTask;
import app.util.ImageUtils;
import app.util.Logs;
import app.util.PreferenceUtils;
import app.util.UiStyles;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import org.evdavan.phivolcs.lib.R;
import org.evdavan.phivolcs.lib.ui.ActivityVolcanoOfTheWorldMap;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Second tab of VolcanoTabs: the Holocene volcanoes kept by VolcanoOfTheWorldFragment (pref
 * "holocene"), grouped by country. Tapping a country stores its volcanoes in pref "data" and opens
 * them on ActivityVolcanoOfTheWorldMap.
 */
public class VolcanoCountryFragment extends BaseFragment {

    /**
     * Kept with task because cancelling through the task runner needs both the Future and the
     * task.
     */
    private Future future;
    private GroupVolcanoesTask task;
    /**
     * Grouped Catalogs sorted by name. It stays null until the first grouping succeeds, and a
     * failed grouping leaves the previous list in place.
     */
    private List countries;

    @Override
    public void onDetach() {
        // A grouping still running is cancelled so it does not finish against a detached fragment.
        // The task also checks getActivity before touching views.
        if (task != null && task.getStatus() == BackgroundTask.RUNNING) {
            getTaskRunner().cancel(future, task);
        }
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inherited rootView is what reload, showList and the task use to find views, so it
        // must be set here before any of them run.
        rootView = inflater.inflate(LayoutIds.list_view_with_progress, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ProgressBar progressBar = rootView.findViewById(ViewIds.progressbar);
        // Hidden at start; the task shows it only while a grouping runs.
        progressBar.setVisibility(View.GONE);

        SwipeRefreshLayout swipeRefreshLayout = view.findViewById(ViewIds.swipe_refresh);
        // A pull regroups the list already stored in preferences; it does not download anything.
        swipeRefreshLayout.setOnRefreshListener(this::reload);
        UiStyles.applyRefreshColors(swipeRefreshLayout);

        ImageView imageView = rootView.findViewById(ViewIds.logo);
        imageView.setImageResource(R.drawable.volcano);

        // An empty grouping also triggers a regroup, so a country-less result is grouped again
        // each time the view is created.
        if (countries == null || countries.isEmpty()) {
            reload();
        } else {
            showList();
        }
    }

    /**
     * Groups the stored Holocene list again. VolcanoOfTheWorldFragment calls this after it has
     * downloaded and stored a new list.
     */
    public void reload() {
        // Other code can call this before the view exists or after the fragment is detached, and
        // the task needs rootView and a context.
        if (rootView == null || !isAdded()) {
            return;
        }
        // Any running grouping is cancelled before a new one is submitted, so only one runs at a
        // time.
        if (task != null && task.getStatus() == BackgroundTask.RUNNING) {
            getTaskRunner().cancel(future, task);
        }
        task = new GroupVolcanoesTask(this);
        future = getTaskRunner().submit(task);
    }

    /**
     * Catalogs by country name, sorted by name, each with its volcanoes sorted by name.
     */
    static List groupByCountry(List volcanoes) {
        // Keys are each item's getStatus value, the same value toMapData writes as "country". For
        // example, items A "Chile", B "Japan" and C "Chile" give Chile [A, C] and Japan [B]. Empty
        // input gives an empty list.
        Map groups = new HashMap<>();
        for (final Item volcano : (List<Item>) volcanoes) {
            Catalog group = (Catalog) groups.get(volcano.getStatus());
            if (group == null) {
                group = new Catalog();
                group.setName(volcano.getStatus());
                groups.put(volcano.getStatus(), group);
            }
            group.addItem(volcano);
        }
        List grouped = new ArrayList(groups.values());
        // HashMap order is arbitrary, so the groups are sorted. compareTo is case-sensitive, so
        // upper-case names come before lower-case ones.
        grouped.sort((o1, o2) -> ((Catalog) o1).getName().compareTo(((Catalog) o2).getName()));
        for (final Catalog group : (List<Catalog>) grouped) {
            group.sortItems();
        }
        return grouped;
    }

    /**
     * The JSON read back by ActivityVolcanoOfTheWorldMap: the country name and one feature per
     * volcano, under the same keys as the detail screen's extras.
     */
    static String toMapData(Catalog country) throws Exception {
        // Each item becomes one feature whose keys are filled from the Item getters as written
        // below. A Chile Catalog with two items gives {"name":"Chile","features":[{…},{…}]}.
        JSONArray features = new JSONArray();
        for (final Item item : (List<Item>) country.getItems()) {
            JSONObject feature = new JSONObject();
            feature.put("id", item.getShelfCode());
            feature.put("name", item.getSortKey());
            feature.put("latitude", item.getReturnDate());
            feature.put("longitude", item.getRenewals());
            feature.put("country", item.getStatus());
            feature.put("region", item.getCopyNumber());
            feature.put("last_eruption", item.getBarcode());
            feature.put("volcano_type", item.getCallNumber());
            feature.put("rock_type", item.getSummary());
            feature.put("tectonic_setting", item.getNotes());
            feature.put("elevation", item.getHoldCount());
            feature.put("evidence_category", item.getReserveCount());
            feature.put("summary", item.getLocation());
            feature.put("image", item.getPublisherName());
            feature.put("description", item.getFormat());
            feature.put("users", item.getEdition());
            features.put(feature);
        }
        JSONObject data = new JSONObject();
        data.put("name", country.getName());
        data.put("features", features);
        return data.toString();
    }

    private void openCountryMap(int position) {
        // The position comes from a list click and is checked against the current list before it
        // is used.
        if (countries == null || position < 0 || position >= countries.size()) {
            return;
        }
        try {
            // The JSON must be stored before the activity starts because the map screen reads pref
            // "data". If either step throws, the error is logged and the map is not opened.
            PreferenceUtils.putString(requireContext(), "data", toMapData((Catalog) countries.get(position)));
            startActivity(new Intent(requireActivity(), ActivityVolcanoOfTheWorldMap.class));
        } catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }
    }

    private void showList() {
        // Nothing to show before the first grouping, or once the view is gone.
        if (countries == null || rootView == null) {
            return;
        }

        ImageView imageView = rootView.findViewById(ViewIds.logo);
        if (imageView != null) {
            // The logo acts as a placeholder and is visible only when there are no countries.
            imageView.setVisibility(countries.isEmpty() ? View.VISIBLE : View.GONE);
        }

        ListView listView = rootView.findViewById(ViewIds.list);
        // A new adapter is built over countries on each call, so the rows reflect the latest
        // grouping.
        listView.setAdapter(new CountryAdapter(requireActivity(), LayoutIds.volcano_local_item, countries));
        listView.setOnItemClickListener((parent, view, position, id) -> openCountryMap(position));
    }

    /**
     * One row per country: "name (number of volcanoes)" and an arrow.
     */
    private class CountryAdapter extends ArrayAdapter {

        /**
         * Kept because getView inflates the row layout itself.
         */
        private final int layoutRes;

        CountryAdapter(@NonNull Context context, int layoutRes, List items) {
            super(context, layoutRes, items);
            this.layoutRes = layoutRes;
        }

        @NonNull
        @Override
        public View getView(int position, View view, @NonNull ViewGroup parent) {
            // A recycled row view is reused, and a new one is inflated only when none is passed
            // in.
            View v = (view != null) ? view : LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
            Catalog country = (Catalog) getItem(position);
            if (country != null) {
                TextView textView = v.findViewById(ViewIds.title);
                // For example, Chile with 2 volcanoes shows "Chile (2)". MessageFormat formats the
                // count by locale, so 1234 may show as "1,234".
                textView.setText(MessageFormat.format("{0} ({1})", country.getName(), country.getItems().size()));
                ImageView imageView = v.findViewById(ViewIds.arrow);
                ImageUtils.setIconWithColor(VolcanoCountryFragment.this, IconIds.chevron_right_solid, 20.0F, true, false, imageView, ColorRes.list_arrow);
            }
            return v;
        }
    }

    /**
     * Parses and groups the stored list off the main thread.
     */
    private static class GroupVolcanoesTask extends BackgroundTask {

        /**
         * A weak reference, so a pending task does not keep a finished fragment in memory.
         */
        private final WeakReference fragmentRef;
        /**
         * Written on the main thread in onPreExecute and read in doInBackground. It stays null if
         * the fragment was already gone.
         */
        private String stored;

        GroupVolcanoesTask(VolcanoCountryFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        protected void onPreExecute() {
            VolcanoCountryFragment fragment = (VolcanoCountryFragment) fragmentRef.get();
            if (fragment == null || fragment.getActivity() == null) {
                return;
            }
            // The default "" applies when no Holocene list has been stored yet.
            stored = PreferenceUtils.getString(fragment.requireContext(), "holocene", "");

            SwipeRefreshLayout swipeRefreshLayout = fragment.rootView.findViewById(ViewIds.swipe_refresh);
            swipeRefreshLayout.setRefreshing(true);
            fragment.rootView.findViewById(ViewIds.progressbar).setVisibility(View.VISIBLE);
        }

        @Override
        protected Object doInBackground() {
            try {
                // Any parse or grouping exception is logged and turned into a null result.
                return groupByCountry(VolcanoParser.parseVolcanoes(stored));
            } catch (Exception e) {
                Logs.logError(getClass().getSimpleName(), e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            VolcanoCountryFragment fragment = (VolcanoCountryFragment) fragmentRef.get();
            if (fragment == null || fragment.getActivity() == null) {
                return;
            }

            SwipeRefreshLayout swipeRefreshLayout = fragment.rootView.findViewById(ViewIds.swipe_refresh);
            swipeRefreshLayout.setRefreshing(false);
            fragment.rootView.findViewById(ViewIds.progressbar).setVisibility(View.GONE);

            // A null result keeps the previous countries. showList still runs so the view matches
            // the current state.
            if (result != null) {
                fragment.countries = (List) result;
            }
            fragment.showList();
        }
    }
}

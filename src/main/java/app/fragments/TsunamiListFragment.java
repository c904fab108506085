/*
 * Downloads a tsunami listing page, parses it into records and shows them in a list grouped under
 * month headers, opening a detail page on tap. initData finds the page URL in the links JSON;
 * refreshList starts a TsunamiFetchTask that marks the UI busy, fetches and parses in
 * doInBackground, writes the result into the shared items field, and in onPostExecute clears the
 * busy state and calls showList. showList builds a TsunamiListAdapter whose rows mix header
 * strings with records. A tap inserts a TsunamiDetailFragment as page 1 of the enclosing
 * ViewPager2 and switches to it.
 */
package app.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import org.evdavan.phivolcs.lib.R;
import org.evdavan.phivolcs.lib.model.TsunamiParcelable;
import org.json.JSONArray;
import org.json.JSONObject;

import app.util.PreferenceUtils;
import app.util.ResourceUtils;
import app.util.UiStyles;
import app.util.NetworkUtils;
import app.util.BundleUtils;
import app.util.ImageUtils;
import app.util.FragmentUtils;
import app.util.Logs;
import app.util.ToastUtils;

import services.RemoteConfigHelper;

import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.StringIds2;
import app.resources.ViewIds;

import app.ui.FragmentTabAdapter;

import app.icons.IconDrawable;
import app.icons.IconIds;

import app.data.TsunamiTableParser;
import app.http.HttpUtils;
import app.quake.TsunamiEntry;

import app.tasks.BackgroundTask;

public class TsunamiListFragment extends BaseFragment {

    /**
     * Stays null if the links JSON lacks an entry with code "tsunami_local" or fails to parse; the
     * fetch task then requests a null URL.
     */
    private String tsunamiUrl;

    /**
     * Written by the fetch task and read by showList and showDetail; holds TsunamiParcelable
     * copies of the parsed entries, without header rows.
     */
    private List items;

    private TsunamiFetchTask loadTask;
    /**
     * Kept with loadTask so a running fetch can be cancelled through the task runner.
     */
    private Future loadFuture;

    @Override
    protected void initData() {
        if (getActivity() == null) return;
        try {
            var links = new JSONObject(FragmentUtils.getLinks()).getJSONArray("tsunami");
            JSONObject obj;
            for (int i = 0; i < links.length(); i++) {
                obj = links.getJSONObject(i);
                // Every entry is checked; if several match, the last one's request URL is kept.
                if (obj.getString("code").equals("tsunami_local")) {
                    tsunamiUrl = obj.getJSONObject("request").getString("url");
                }
            }
        } catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.list_view_with_progress, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Assign elements.
        var progressBar = rootView.findViewById(ViewIds.progressbar);
        // Hidden at first; onPreExecute shows it only while a fetch runs.
        progressBar.setVisibility(View.GONE);

        // Setup pull-to-refresh.
        var swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(ViewIds.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(this::refreshList);
        UiStyles.applyRefreshColors(swipeRefreshLayout);

        var imageView = (ImageView) rootView.findViewById(ViewIds.logo);
        imageView.setImageResource(R.drawable.wave);

        // Fetch remote data.
        if (savedInstanceState == null || !savedInstanceState.containsKey("list_view_state")) {
            // Without saved list state, data kept from earlier is reused and the network is hit
            // only when there is none.
            if (items == null || items.isEmpty()) {
                refreshList();
            } else {
                showList();
            }
        } else {
            showList();
            var listView = (ListView) rootView.findViewById(ViewIds.list);
            try {
                Bundle bundle = BundleUtils.getParcelable(savedInstanceState, "list_view_state", Bundle.class);
                if (bundle != null) {
                    listView.onRestoreInstanceState(bundle);
                }
            } catch (Exception ignored) {
                // Restoring the list position is optional.
            }
            // Clearing the bundle after the restore means the list position is applied once and is
            // not reapplied from this same bundle.
            savedInstanceState.clear();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (rootView != null) {
            ListView listView = rootView.findViewById(ViewIds.list);
            // Saves the scroll position under the key that onViewCreated checks to choose the
            // restore path over a new fetch.
            outState.putParcelable("list_view_state", listView.onSaveInstanceState());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDetach() {
        // Cancelling here stops a fetch that would otherwise write into a fragment no longer
        // attached.
        if (loadTask != null && loadTask.getStatus() == BackgroundTask.RUNNING) {
            getTaskRunner().cancel(loadFuture, loadTask);
        }
        super.onDetach();
    }

    private void refreshList() {

        // A fetch still running is cancelled first, so two fetches never run side by side from
        // here.
        if (loadTask != null && loadTask.getStatus() == BackgroundTask.RUNNING) {
            getTaskRunner().cancel(loadFuture, loadTask);
        }

        loadTask = new TsunamiFetchTask(this);
        loadFuture = getTaskRunner().submit(loadTask);

    }

    private static class TsunamiFetchTask extends BackgroundTask {

        /**
         * Weak so a pending fetch does not keep the fragment alive; each callback re-reads it and
         * stops if it is gone or detached.
         */
        private final WeakReference fragmentRef;

        TsunamiFetchTask(TsunamiListFragment fragment) {
            fragmentRef = new WeakReference(fragment);
        }

        @Override
        protected Object doInBackground() {
            TsunamiListFragment fragment = (TsunamiListFragment) fragmentRef.get();
            if (fragment == null || fragment.getActivity() == null) return null;
            try {
                var html = HttpUtils.getHttpRequest(fragment.tsunamiUrl);
                // A null response returns early, leaving items as the empty list set in
                // onPreExecute, which onPostExecute reports as no data.
                if (html == null) return null;
                List parsedDates = TsunamiTableParser.parseEarthquakes(html, RemoteConfigHelper.getString("jsoup_query_tsunami"));
                List tsunamis = new ArrayList();
                for (TsunamiEntry parsedDate : (List<TsunamiEntry>) parsedDates) {
                    // Each parsed entry is copied into a parcelable form so a single record can
                    // later go into the detail fragment's arguments.
                    tsunamis.add(TsunamiParcelable.copyFrom(parsedDate));
                }
                // Save data to fragment.
                fragment.items = tsunamis;
            } catch (Exception e) {
                Logs.logError(getClass().getSimpleName(), e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            TsunamiListFragment fragment = (TsunamiListFragment) fragmentRef.get();
            if (fragment == null || fragment.getActivity() == null) return;
            var swipeRefreshLayout = (SwipeRefreshLayout) fragment.rootView.findViewById(ViewIds.swipe_refresh);
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setEnabled(true);
            }

            var progressBar = fragment.rootView.findViewById(ViewIds.progressbar);
            progressBar.setVisibility(View.GONE);

            // An empty list (failed or empty fetch) shows a retry toast; a null list (task stopped
            // before onPreExecute set it) falls through to showList, which returns at once.
            if (fragment.items != null && fragment.items.isEmpty()) {
                ToastUtils.showLongToast(fragment, fragment.getString(StringIds2.no_data_available) + ". " + fragment.getString(StringIds2.msg_pls_try_again));
            } else {
                fragment.showList();
            }
        }

        @Override
        protected void onPreExecute() {
            TsunamiListFragment fragment = (TsunamiListFragment) fragmentRef.get();
            if (fragment == null || fragment.getActivity() == null) return;
            var swipeRefreshLayout = (SwipeRefreshLayout) fragment.rootView.findViewById(ViewIds.swipe_refresh);
            if (NetworkUtils.isNetworkAvailable(fragment.requireActivity())) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(true);
                    swipeRefreshLayout.setEnabled(false);
                }
                var progressBar = fragment.rootView.findViewById(ViewIds.progressbar);
                progressBar.setVisibility(View.VISIBLE);
                // Resetting to an empty list marks the fetch as started; doInBackground replaces
                // it only on success.
                fragment.items = new ArrayList();
            } else {
                swipeRefreshLayout.setRefreshing(false);
                ToastUtils.showLongToast(fragment, fragment.getString(StringIds2.no_internet));
                // Without a connection the task cancels itself before any request is made.
                fragment.getTaskRunner().cancel(fragment.loadFuture, this);
            }
        }
    }

    private void showList() {
        if (items == null || items.isEmpty()) return;
        // Disable swipe down refresh after list is shown
        var swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(ViewIds.swipe_refresh);
        // Once data is on screen pull-to-refresh is switched off, so the list is fetched at most
        // once per shown list.
        swipeRefreshLayout.setEnabled(false);

        var logo = (ImageView) rootView.findViewById(ViewIds.logo);
        if (logo != null) {
            logo.setVisibility(items.size() == 0 ? View.VISIBLE : View.GONE);
        }

        var adapter = new TsunamiListAdapter(requireActivity(), LayoutIds.tsunami_item, items);
        var listView = (ListView) rootView.findViewById(ViewIds.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> onListItemClick(adapter, parent, view, position, id));
    }

    private void onListItemClick(TsunamiListAdapter adapter, AdapterView parent, View view, int position, long id) {
        // The minus one cancels the plus one inside getItem, so this returns the row at the tapped
        // position itself; header rows never get here because isEnabled rejects them.
        showDetail(adapter.getItem(position - 1));
    }

    private void showDetail(TsunamiParcelable tsunamiParcelable) {
        // Before proceeding, check if this fragment still exists.
        if (rootView.getParent() == null) return;

        if (items == null || items.isEmpty()) return;
        if (tsunamiParcelable == null) {
            // No detail item found.
            return;
        }

        try {
            var bundle = new Bundle();
            bundle.putParcelable("tw", tsunamiParcelable);
            Fragment fragment = new TsunamiDetailFragment();
            fragment.setArguments(bundle);
            ViewPager2 viewPager = rootView.getRootView().findViewById(ViewIds.viewPager);
            // Keeps the list page and the inserted detail page alive while the user swipes between
            // them.
            viewPager.setOffscreenPageLimit(2);
            var adapter = (FragmentTabAdapter) viewPager.getAdapter();
            if (adapter != null) {
                // Index 1 puts the detail page directly after the list page.
                adapter.addFragmentAt(fragment, 1);

                // Select the detail page once the adapter has been updated.
                new Handler(Looper.getMainLooper()).post(() -> selectDetailPage(viewPager));
            }
        } catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }

    }

    private static void selectDetailPage(ViewPager2 viewPager) {
        viewPager.setCurrentItem(1);
    }

    /**
     * Rows are a mix of String month headers and entry objects built by buildRows, so positions
     * here do not match positions in the fragment's items.
     */
    protected class TsunamiListAdapter extends ArrayAdapter {

        private final int layoutRes;

        private List items;

        TsunamiListAdapter(Context context, int layoutRes, List items) {
            super(context, layoutRes);
            this.layoutRes = layoutRes;
            setItems(items);
        }

        // Inserts a "month year" header row before each new month.
        private List buildRows(List data) {
            // Null or empty input is returned as is, and getCount then reports 0.
            if (data == null || data.size() == 0) return data;
            var result = new ArrayList();
            String previousHeader = null;
            TsunamiEntry parsedDate;
            for (int i = 0; i < data.size(); i++) {
                parsedDate = (TsunamiEntry) data.get(i);
                // A header is added whenever month plus year differs from the previous entry's,
                // e.g. two entries of one month then one of the next give header, entry, entry,
                // header, entry: five rows for three entries. Entries are assumed already ordered
                // by month, or a month's header repeats.
                if (i == 0 || !(parsedDate.getMonth() + " " + parsedDate.getYear()).equals(previousHeader)) {
                    previousHeader = parsedDate.getMonth() + " " + parsedDate.getYear();
                    result.add(previousHeader);
                }
                result.add(parsedDate);
            }
            return result;
        }

        @Override
        public TsunamiParcelable getItem(int position) {
            // Offset by one; callers pass position - 1, as onListItemClick does.
            return (TsunamiParcelable) items.get((position + 1));
        }

        public void setItems(List items) {
            this.items = buildRows(items);
        }

        @Override
        public int getCount() {
            // Counts header rows as well as entries.
            return items != null ? items.size() : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Check if an existing view is being reused, otherwise inflate the view.
            View view = convertView;
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(layoutRes, parent, false);
            }

            var headerTextView = (TextView) view.findViewById(ViewIds.tsunami_world_header);
            var itemLayoutView = view.findViewById(ViewIds.tsunami_world_item);

            Object item;
            if (items != null) {
                item = items.get(position);

                // One layout serves both row kinds; the header and entry parts are shown or hidden
                // per row.
                if (item instanceof String) {

                    boolean darkMode = PreferenceUtils.getBoolean(requireActivity(), "dark_mode", false);
                    view.setBackgroundColor(ContextCompat.getColor(requireActivity(), darkMode ? ColorRes.darkerGray : ColorRes.darkGray));
                    itemLayoutView.setVisibility(View.GONE);
                    headerTextView.setVisibility(View.VISIBLE);
                    headerTextView.setShadowLayer(1.0F, 0.0F, 0.0F, Color.BLACK);
                    headerTextView.setText((String) item);

                } else {

                    // Reset needed because a recycled view may have been a header and would
                    // otherwise keep the header background.
                    view.setBackgroundColor(Color.TRANSPARENT);
                    itemLayoutView.setVisibility(View.VISIBLE);
                    headerTextView.setVisibility(View.GONE);

                    // Get the entry at this position.
                    var entry = (TsunamiEntry) item;

                    if (entry != null) {

                        // Get the elements.
                        var dateTimeTextView = (TextView) view.findViewById(ViewIds.tsunami_world_datetime);
                        var placeTextView = (TextView) view.findViewById(ViewIds.tsunami_world_location);
                        var arrowImageView = (ImageView) view.findViewById(ViewIds.arrow);

                        // Set logos
                        ImageUtils.setIconWithColor(TsunamiListFragment.this, IconIds.chevron_right_solid, 20.0F, true, false, arrowImageView, ColorRes.list_arrow);

                        // Populate the elements with the data.
                        if (null != dateTimeTextView) {
                            dateTimeTextView.setText(ResourceUtils.fromHtmlText(entry.getMonth() + " " + entry.getDay() + " " + entry.getDateText()));
                            dateTimeTextView.setCompoundDrawablePadding(20);
                            IconDrawable indicator = ImageUtils.createIconDrawable(getActivity(), IconIds.question_circle_solid, true, false, 16, "#f8ca24");
                            // Dates lacking AM or PM get the question icon on the right, as on the
                            // detail page.
                            dateTimeTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, entry.getDateText().contains("AM") || entry.getDateText().contains("PM") ? null : indicator, null);
                        }

                        if (null != placeTextView) {
                            placeTextView.setText(ResourceUtils.fromHtmlText(entry.getTimeZone()));
                        }
                    }
                }
            }

            // Return the completed view to render on screen.
            return view;
        }

        @Override
        public boolean isEnabled(int position) {
            // Header rows are not clickable, so taps reach only entry rows.
            return !(items.get(position) instanceof String);
        }
    }

}

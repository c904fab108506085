/*
 * Shows a paged list of local earthquake bulletins, grouped under day headers, with
 * pull-to-refresh, load-more on scroll and tap-to-open detail pages. The first page and the page
 * HTML arrive in the fragment arguments; setupView runs 50 ms after onViewCreated to build the
 * adapter, footer and listeners. Paging re-parses the stored html from loadedCount in
 * ShowMoreTask, while RefreshTask downloads fresh html and prepends only the quakes newer than the
 * current head. Both tasks update the shared localQuakes, loadedCount and adapter on the main
 * thread and record the newest bulletin id in preferences.
 */
package app.earthquake;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.core.AppConfig;

import app.fragments.BaseFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.Future;

import org.evdavan.phivolcs.lib.model.EarthquakeLocalParcelable;

import app.util.PreferenceUtils;
import app.util.DateUtils;
import app.util.Logs;
import app.util.BundleUtils;
import app.util.FragmentUtils;
import app.util.ResourceUtils;
import app.util.ImageUtils;
import app.util.TextUtils2;
import app.util.ToastUtils;
import app.util.UiStyles;

import app.resources.ColorRes;
import app.resources.ViewIds;
import app.resources.LayoutIds;
import app.resources.StringIds2;

import app.quake.Bulletin;
import app.data.EarthquakeHtmlParser;
import app.http.HttpUtils;
import app.icons.IconIds;
import app.ui.FragmentTabAdapter;
import services.RemoteConfigHelper;
import app.tasks.BackgroundTask;

public class EarthquakeLocalFragment extends BaseFragment {

    /**
     * Turns localQuakes into header and quake rows; it is rebuilt through setItems whenever the
     * list grows.
     */
    private EarthquakeListAdapter adapter;

    /**
     * Full page source that ShowMoreTask parses for later batches; RefreshTask replaces it with
     * each successful download.
     */
    private String html;

    /**
     * Inflated "show more" footer, kept so ShowMoreTask can remove it once paging ends.
     */
    private View footerView;

    /**
     * Bulletins shown so far, newest first; refreshes prepend to it and paging appends to it.
     */
    private ArrayList localQuakes;

    /**
     * Each task is kept with its Future so a new request can cancel one that is still running.
     */
    private RefreshTask refreshTask;
    private Future refreshFuture;
    private ShowMoreTask showMoreTask;
    private Future showMoreFuture;

    /**
     * True once paging reached the end; it is saved in onSaveInstanceState so a recreated view
     * adds no footer.
     */
    private boolean footerDisabled;
    /**
     * Set while a ShowMoreTask is running so the scroll listener does not start another.
     */
    private boolean loadingMore;
    /**
     * Number of quakes already parsed from html, used as the start index of the next batch.
     */
    private int loadedCount;

    public EarthquakeLocalFragment() {
       // empty constructor, needed for managed fragments
    }

    /**
     * Maps magnitude to a background: 4.0–4.99 blue, 5.0–5.99 orange, 6 and above red, anything
     * lower (including the -1 used for unknown) transparent; for example 5.3 gives orange.
     */
    private int magnitudeColor(final float magnitude) {
        if (magnitude >= 4 && magnitude < 5) return ColorRes.blue;
        else if (magnitude >= 5 && magnitude < 6) return ColorRes.orange;
        else if (magnitude >= 6) return ColorRes.red;
        else return android.R.color.transparent;
    }

    /**
     * Returns the id (the getImage value) of the newest bulletin that passes the alert filter
     * preference, or "0" when the fragment is detached or the list is null or empty.
     */
    private String latestQuakeId() {
        if (!isAdded() || getActivity() == null || localQuakes == null || localQuakes.isEmpty())
            return "0";

        final String filter = PreferenceUtils.getString(getActivity(),
            "eq_alert_filter", getActivity().getString(StringIds2.all));
        // A filter other than "all" keeps only digits, dots and commas, so a label such as
        // "Magnitude 4.5+" becomes "4.5".
        final String magFilter = filter.equals(getActivity().getResources().getString(StringIds2.all))
            ? null : filter.replaceAll("[^\\d.,]+", "");

        // With no magnitude filter the newest bulletin, at index 0, is the answer.
        final String lastViewedId = ((EarthquakeLocalParcelable) localQuakes.get(0)).getImage();
        if (magFilter == null)
            return lastViewedId;

        // Scans newest first and returns the first bulletin whose summary parses to at least the
        // filter; unparsable summaries are logged and skipped, and "0" results when none
        // qualifies.
        for (Bulletin bulletin : (ArrayList<Bulletin>) localQuakes) {
            try {
                final float mag = Float.parseFloat(bulletin.getSummary());
                if (mag >= Float.parseFloat(magFilter))
                    return bulletin.getImage();
            }
            catch (final Exception ex) {
                Logs.logError(getClass().getSimpleName(), ex);
            }
        }
        return "0";
    }

    /**
     * Builds the list UI from the arguments and any saved state; it returns at once when the
     * fragment was detached during the 50 ms delay.
     */
    private void setupView(final View view, final Bundle savedInstanceState) {
        if (!isAdded()) return;
        final Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("html")) {
                html = args.getString("html");
                // The html and the list are removed from the arguments once read; the null check
                // keeps a list already held in the field.
                args.remove("html");
            }
            if (localQuakes == null) {
                try {
                    localQuakes = (ArrayList) BundleUtils.getParcelableArrayList(args, "earthquakeLocalList",
                        EarthquakeLocalParcelable.class);
                    args.remove("earthquakeLocalList");
                }
                catch (final Exception ex) {
                    Logs.logError(getClass().getSimpleName(), ex);
                }
            }
        }
        adapter = new EarthquakeListAdapter(requireActivity(), LayoutIds.earthquake_local_item, localQuakes);
        // The newest id is stored as last viewed each time the list is set up.
        final String lastQuakeId = latestQuakeId();
        PreferenceUtils.putString(requireActivity(),
            "last_viewed_eq_loc", lastQuakeId);
        // Paging continues from the end of the first page, so loadedCount starts at its size.
        loadedCount = (localQuakes != null)? localQuakes.size() : 0;
        
        final SwipeRefreshLayout swipeRefreshLayout = view.findViewById(ViewIds.srl_eql_loc);
        swipeRefreshLayout.setOnRefreshListener(this::refreshLatest);
        UiStyles.applyRefreshColors(swipeRefreshLayout);

        // The "today" key only needs to be present; its value is not read.
        if (args != null && args.containsKey("today"))
            // if today's list, disable swipe to refresh
            swipeRefreshLayout.setEnabled(false);
        // Read before the footer check so that a list which reached its end is not given a footer
        // again.
        if (savedInstanceState != null && savedInstanceState.containsKey("dontAddFooter"))
            footerDisabled = savedInstanceState.getBoolean("dontAddFooter");
        final ListView listView = view.findViewById(ViewIds.eq_loc_list);
        // The footer appears only when the first page is full (at least MAX_LENGTH
        // rows), since a shorter page means there is nothing more to load. It is also skipped for
        // the refresh-disabled today list and once paging has reached the end.
        if (getActivity() != null && localQuakes != null && localQuakes.size() >= AppConfig.getInstance().MAX_LENGTH
            && listView.getFooterViewsCount() == 0 && !footerDisabled && swipeRefreshLayout.isEnabled()) {
            // Inflated against the decor view only for layout parameters; attachToRoot is false,
            // so it is added to the list alone.
            final LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
                Activity.LAYOUT_INFLATER_SERVICE);
            footerView = inflater.inflate(LayoutIds.listview_showmore,
                (ViewGroup) getActivity().getWindow().getDecorView(), false);
            footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
            listView.addFooterView(footerView);
            final ProgressBar progressBar = footerView.findViewById(ViewIds.progress);
            final Drawable indeterminateDrawable = progressBar.getIndeterminateDrawable();
            // The spinner is tinted white in night mode and black otherwise, following the system
            // UI mode rather than the dark_mode preference used by getView.
            progressBar.setIndeterminateDrawable(ImageUtils.tintDrawable(indeterminateDrawable,
                ContextCompat.getColor(requireActivity(), ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) ==
                    Configuration.UI_MODE_NIGHT_YES)? ColorRes.white : ColorRes.black)));
        }
        listView.setAdapter(adapter);

        // Load-more is wired only when refresh is enabled, so the today list never pages.
        if (swipeRefreshLayout.isEnabled()) {
            // if refresh layout is disabled, disable as well show more functionality
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(final AbsListView view, final int scrollState) {}

                @Override
                public void onScroll(final AbsListView view, final int visibleItem, final int visibleItemCount,
                                     final int totalItemCount) {
                    // Fires when the last row is visible; for example first visible 10, visible
                    // count 8 and total 18 meet the test, since 10 + 8 = 18.
                    if (visibleItem + visibleItemCount == totalItemCount && !loadingMore && localQuakes != null) {
                        // A show-more task still running is cancelled before a new one is
                        // submitted.
                        if (showMoreTask != null && showMoreTask.getStatus() == BackgroundTask.RUNNING)
                            getTaskRunner().cancel(showMoreFuture, showMoreTask);
                        showMoreTask = new ShowMoreTask(EarthquakeLocalFragment.this);
                        showMoreFuture = getTaskRunner().submit(showMoreTask);
                    }
                }
            });
        }

        final LinearLayout emptyView = view.findViewById(ViewIds.empty_view);
        TextView emptyTextView = null;
        if (emptyView != null) {
            listView.setEmptyView(emptyView);
            emptyTextView = emptyView.findViewById(ViewIds.list_view_empty_error);
            if (emptyTextView != null) emptyTextView.setText(getString(StringIds2.no_earthquake_found));
        }

        // For the today list the empty text is replaced with a today-specific message.
        if (args != null && args.containsKey("today")) {
            // today only quakes
            if (emptyTextView == null && emptyView != null)
                emptyTextView = emptyView.findViewById(ViewIds.list_view_empty_error);
            if (emptyTextView != null)
                emptyTextView.setText(getString(StringIds2.msg_no_earthquake_today));
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position,
                                    final long id) {
                if (getActivity() == null) return;
                Logs.logInfo(getClass().getSimpleName(), "clicked row: " + id + ", pos: " + position);

                try {
                    // the adapter's getItem is shifted by one, so this is the clicked row
                    final Bulletin bgs = adapter.getItem(position - 1);
                    // Bulletins whose id starts with FILE_PLACEHOLDER do not open a detail page.
                    if (bgs != null && !bgs.getImage().startsWith(AppConfig.getInstance().FILE_PLACEHOLDER)) {
                        if (adapter != null && adapter.getItem(position - 1) != null) {
                            // open the detail page in the ViewPager
                            final ViewPager2 viewPager2 = rootView.getRootView().findViewById(ViewIds.viewPager);
                            final FragmentTabAdapter homeFragmentPagerAdapter =
                                (FragmentTabAdapter) viewPager2.getAdapter();
                            if (homeFragmentPagerAdapter == null) return;
                            // add the detail fragment and activate it
                            final Bundle bundle = new Bundle();
                            // The detail URL is the remote-config base followed by the bulletin
                            // id.
                            bundle.putString("url", RemoteConfigHelper.getString("local_quake_detail_url") +
                                bgs.getImage());
                            bundle.putBoolean("new", true);
                            final Fragment fragment = new EarthquakeDetailFragment();
                            fragment.setArguments(bundle);

                            // The detail page is inserted at pager position 1 and shown at once.
                            homeFragmentPagerAdapter.addFragmentAt(fragment, 1);
                            viewPager2.setCurrentItem(1);
                        }
                    }
                }
                catch (Exception ex) {
                    Logs.logError(getClass().getSimpleName(), ex);
                }
            }
        });

        // restore state
        if (savedInstanceState != null) {
            // The footer flag is applied again after the listeners have been set up.
            if (savedInstanceState.containsKey("dontAddFooter")) {
                footerDisabled = savedInstanceState.getBoolean("dontAddFooter");
            }
            if (savedInstanceState.containsKey("html")) {
                html = savedInstanceState.getString("html");
            }
            // The saved scroll position is restored only after the adapter is set, so the list has
            // rows to scroll to; the key is removed afterwards so it is applied only once.
            if (savedInstanceState.containsKey("list_view_state")) {
                try {
                    final Parcelable state = BundleUtils.getParcelable(savedInstanceState, "list_view_state",
                        Parcelable.class);
                    if (state != null) listView.onRestoreInstanceState(state);
                    savedInstanceState.remove("list_view_state");
                }
                catch (final Exception ignored) {}
            }
        }
    }

    /**
     * Started by the swipe gesture; a refresh still running is cancelled first.
     */
    private void refreshLatest() {
        if (refreshTask != null && refreshTask.getStatus() == BackgroundTask.RUNNING)
            getTaskRunner().cancel(refreshFuture, refreshTask);
        refreshTask = new RefreshTask();
        refreshFuture = getTaskRunner().submit(refreshTask);
    }

    private void setupViewDelayed(final View view, final Bundle savedInstanceState) {
        setupView(view, savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.earthquake_local, container, false);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // Only the footer flag and the list scroll state are written here.
        outState.putBoolean("dontAddFooter", footerDisabled);
        if (rootView != null) {
            final ListView listView = rootView.findViewById(ViewIds.eq_loc_list);
            outState.putParcelable("list_view_state", listView.onSaveInstanceState());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // set up the list after a short delay
        new Handler(Looper.getMainLooper()).postDelayed(() -> setupViewDelayed(view, savedInstanceState), 50);
    }

    /**
     * The rows mix String day headers and bulletins, so getView and isEnabled switch on the
     * element type.
     */
    private class EarthquakeListAdapter extends ArrayAdapter {

        private final int layoutRes;
        // rows: day header strings followed by that day's bulletins
        private ArrayList items;

        EarthquakeListAdapter(final Context context, final int layoutRes, final ArrayList items) {
            super(context, layoutRes);
            this.layoutRes = layoutRes;
            setItems(items);
        }

        /**
         * Build earthquake row list. The object can be instance of {@code Bulletin} or {@code String}.
         *
         * A {@code String} demonstrate a date, the {@code Bulletin} following the date are the earthquakes
         * that occured within that day.
         *
         * @param items a list of {@code Bulletin}
         * @return a list of dates and earthquakes
         */
        private ArrayList buildRows(ArrayList items) {
            // A null or empty input is returned as it is; getCount then reports zero for null.
            if (items == null || items.size() == 0)
                return items;

            final ArrayList newItems = new ArrayList();
            String prevDate = null;
            for (int i = 0; i < items.size(); i++) {
                final Bulletin bulletin = (Bulletin) items.get(i);
                try {
                    // A header goes before the first bulletin, and before any later one whose
                    // non-empty start date differs from the last header and for which daysBetween
                    // with "dd MMM yyyy" returns a positive count. If parsing throws, the error is
                    // logged and the bulletin is added without a header.
                    if (i == 0 || bulletin.getStartDate().length() > 0 && !bulletin.getStartDate().equals(prevDate) && DateUtils.daysBetween(
                        bulletin.getStartDate(), prevDate, "dd MMM yyyy") > 0) {
                        prevDate = bulletin.getStartDate();
                        newItems.add(prevDate);
                    }
                }
                catch (final Exception ex) {
                    Logs.logError(getClass().getSimpleName(), ex);
                }
                newItems.add(bulletin);
            }
            return newItems;
        }

        @Override
        public EarthquakeLocalParcelable getItem(final int position) {
            // Offsets by one, so getItem(p) returns the row at p + 1; the click handler makes up
            // for this by passing position - 1.
            return (EarthquakeLocalParcelable) items.get(position + 1);
        }

        /**
         * Rebuilds the header and quake rows from the full list, so each call replaces every row.
         */
        public void setItems(final ArrayList items) {
            this.items = buildRows(items);
        }

        @Override
        public int getCount() {
            return (items != null) ? items.size() : 0;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            if (convertView == null)
                convertView = ((LayoutInflater) getContext().getSystemService(
                        Activity.LAYOUT_INFLATER_SERVICE)).inflate(layoutRes, parent, false);

            final TextView dateTextView = convertView.findViewById(ViewIds.eq_loc_header);
            final View contentView = convertView.findViewById(ViewIds.eq_loc_item);
            if (items != null) {
                // Views are recycled between header and quake rows, so each branch sets both the
                // visibility and the background again.
                final Object earthquakeInfo = items.get(position);
                // rendered as date row
                if (earthquakeInfo instanceof String) {
                    // The header shade follows the dark_mode preference.
                    convertView.setBackgroundColor(ContextCompat.getColor(requireActivity(),
                        PreferenceUtils.getBoolean(requireActivity(), "dark_mode", false)
                        ? ColorRes.darkerGray : ColorRes.darkGray));
                    contentView.setVisibility(View.GONE);
                    dateTextView.setVisibility(View.VISIBLE);
                    dateTextView.setShadowLayer(1, 0, 0, Color.BLACK);
                    dateTextView.setText((String) earthquakeInfo);
                }
                else {
                    convertView.setBackgroundColor(Color.TRANSPARENT);
                    contentView.setVisibility(View.VISIBLE);
                    dateTextView.setVisibility(View.GONE);

                    final Bulletin bulletin = (Bulletin) earthquakeInfo;
                    // eq row
                    if (bulletin != null) {
                        final TextView quakeInfo = convertView.findViewById(ViewIds.eq_loc_magnitude);
                        final TextView quakeInfo2 = convertView.findViewById(ViewIds.eq_loc_location);
                        if (quakeInfo != null) {
                            // A summary with no "." counts as an unknown magnitude: a yellow
                            // question icon, empty text and no colored background.
                            if (!bulletin.getSummary().contains(".")) {
                                if (getActivity() != null) {
                                    quakeInfo.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                        ImageUtils.createIconDrawable(getActivity(), IconIds.question_circle_solid,
                                            true, false, 16, "#f8ca24"),
                                            null);
                                }
                                quakeInfo.setTypeface(null, Typeface.NORMAL);
                                quakeInfo.setTextColor(ContextCompat.getColor(requireActivity(),
                                    ResourceUtils.getThemeTextColor(getContext())));
                                quakeInfo.setBackgroundResource(magnitudeColor(-1));
                                quakeInfo.setText("");
                            }
                            else {
                                quakeInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                quakeInfo.setText(ResourceUtils.fromHtmlText(bulletin.getSummary()));
                                float quakeValue;
                                try {
                                    // A summary that does not parse gets -1, which keeps normal
                                    // text and a transparent background.
                                    quakeValue = Float.parseFloat(bulletin.getSummary());
                                }
                                catch (Exception ex) {
                                    Logs.logError(getClass().getSimpleName(), ex);
                                    quakeValue = -1.0f;
                                }
                                // Magnitudes of 4 and above get bold white text to stand out on
                                // the colored background from magnitudeColor.
                                if (quakeValue >= 4) {
                                    quakeInfo.setTypeface(null, Typeface.BOLD);
                                    quakeInfo.setTextColor(Color.WHITE);
                                }
                                else {
                                    quakeInfo.setTypeface(null, Typeface.NORMAL);
                                    quakeInfo.setTextColor(ContextCompat.getColor(requireActivity(),
                                        ResourceUtils.getThemeTextColor(getContext())));
                                }
                                quakeInfo.setBackgroundResource(magnitudeColor(quakeValue));
                            }
                        }
                        if (quakeInfo2 != null) {
                            try {
                                // An empty date text adds a question icon; the substring below
                                // then throws and the catch clears the text.
                                if (bulletin.getDateText().length() == 0) {
                                    if (getActivity() != null) {
                                        quakeInfo2.setCompoundDrawablesWithIntrinsicBounds(
                                            ImageUtils.createIconDrawable(getActivity(), IconIds.question_circle_solid,
                                            true, false, 16, "#f8ca24"),
                                                null, null, null);
                                    }
                                }
                                // Date text is shortened to its first word, cut to 5 characters,
                                // and the rest of the text; for example "abcdefg hh:mm" gives
                                // "abcde hh:mm". Text with no space throws and leaves the row
                                // blank.
                                final String date = bulletin.getDateText().substring(0, bulletin.getDateText()
                                    .indexOf(" "));
                                final String date2 = date.length() > 5
                                    ? date.substring(0, 5) : date;
                                // The place is taken from the details after the first "of", so "5
                                // km N of Town" gives "Town"; with no "of", indexOf returns -1 and
                                // only the first character is dropped.
                                quakeInfo2.setText(date2 + " " + bulletin.getDateText().substring(bulletin
                                    .getDateText().indexOf(" ")).trim() + " - " + ResourceUtils.fromHtmlText(bulletin.getDetails().substring(
                                    bulletin.getDetails().indexOf("of") + 2).trim()));
                            }
                            catch (final Exception ex) {
                                quakeInfo2.setText("");
                            }
                        }
                    }
                }
            }
            return convertView;
        }

        //used to enable/disable listView items
        @Override
        public boolean isEnabled(final int position) {
            // Header rows return false, so they cannot be clicked or selected.
            return !((items.get(position) instanceof String));
        }
    }

    /**
     * Loads the next batch for paging; it holds the fragment through a weak reference and checks
     * it is still added at each step.
     */
    private static class ShowMoreTask extends BackgroundTask {

        private final WeakReference fragmentRef;
        private ArrayList results;
        /**
         * Set when a batch is empty or shorter than MAX_LENGTH, which means the html has no more
         * quakes.
         */
        private boolean reachedEnd;

        ShowMoreTask(final EarthquakeLocalFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        protected Object doInBackground() {
            final EarthquakeLocalFragment fragment = (EarthquakeLocalFragment) fragmentRef.get();
            // The parse runs off the main thread but reads the fragment's html and loadedCount
            // directly.
            if (!FragmentUtils.isFragmentAdded(fragment)) return null;
            // parse the next batch from the stored html
            Logs.logInfo(getClass().getSimpleName(), "show more starting at index: " +
                fragment.loadedCount);
            if (fragment.getArguments() == null) return null;

            try {
                // This filter comes from the "filter" argument, not from the alert preference used
                // by latestQuakeId.
                final String filter = TextUtils2.toSafeString(fragment.requireArguments().containsKey("filter")
                    ? fragment.requireArguments().getString("filter")
                    : fragment.getString(StringIds2.all));
                final String magFilter = filter.equals(fragment.getString(StringIds2.all))
                    ? null : filter.replaceAll("[^\\d.,]+", "");
                // This parses the next batch of up to MAX_LENGTH quakes from the
                // stored html, starting at loadedCount. With a count of 20 and 40 already loaded,
                // parsing starts at index 40.
                final ArrayList newQuakeList = EarthquakeHtmlParser.filterEarthquakes(fragment.html,
                    fragment.loadedCount, AppConfig.getInstance().MAX_LENGTH, null, magFilter);
                final ArrayList localQuakes = new ArrayList();
                for (Bulletin quake : (ArrayList<Bulletin>) newQuakeList)
                    localQuakes.add(EarthquakeLocalParcelable.copyFrom(quake));
                // results stays null if parsing throws, and onPostExecute then only clears
                // loadingMore.
                results = localQuakes;
            }
            catch (final Exception ex) {
                Logs.logError(getClass().getSimpleName(), ex);
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            final EarthquakeLocalFragment fragment = (EarthquakeLocalFragment) fragmentRef.get();
            if (!FragmentUtils.isFragmentAdded(fragment)) return;
            // Set before the background work starts, so further scroll callbacks do not queue a
            // second batch.
            fragment.loadingMore = true;
        }

        @Override
        protected void onPostExecute(final Object result) {
            final EarthquakeLocalFragment fragment = (EarthquakeLocalFragment) fragmentRef.get();
            if (!FragmentUtils.isFragmentAdded(fragment)) return;
            // Cleared first so that paging can resume even when the batch failed.
            fragment.loadingMore = false;
            if (results == null) return;
            if (results.size() == 0)
                // reached end
                reachedEnd = true;
            else {
                if (fragment.localQuakes != null) {
                    fragment.localQuakes.addAll(results);
                    // loadedCount grows by the batch size, so the next parse starts right after
                    // these quakes.
                    fragment.loadedCount += results.size();

                    if (fragment.adapter != null) {
                        fragment.adapter.setItems(fragment.localQuakes);
                        fragment.adapter.notifyDataSetChanged();
                    }

                    // A short batch ends paging; with a MAX_LENGTH of 20, a batch of 7 marks the
                    // end.
                    if (results.size() < AppConfig.getInstance().MAX_LENGTH)
                        reachedEnd = true;
                }
            }

            if (reachedEnd) {
                if (fragment.getView() == null) return;
                final ListView listView = fragment.getView().findViewById(ViewIds.eq_loc_list);
                if (listView != null) {
                    try {
                        // Removing the footer can throw if it was never added, so the error is
                        // ignored.
                        listView.removeFooterView(fragment.footerView);
                    }
                    catch (Exception ignored) {}
                    // Clearing the scroll listener and setting footerDisabled stops paging for
                    // this view and, through the saved state, for a recreated one.
                    listView.setOnScrollListener(null);
                    fragment.footerDisabled = true;
                }
            }
        }
    }

    /**
     * Inner class, so it reads and writes the fragment fields directly; it downloads the page
     * again and collects only the quakes newer than the current head.
     */
    private class RefreshTask extends BackgroundTask {
        private ArrayList newQuakes;
        @Override
        protected Object doInBackground() {
            if (getArguments() == null || localQuakes == null)
                return null;
            final Bundle args = requireArguments();
            // The html field is kept when the request fails, and onPostExecute then shows the
            // error.
            final String fetched = HttpUtils.getHttpRequest(args.getString("url"));
            // A failed download returns FALSE and leaves the previous html in place.
            if (fetched == null) return Boolean.FALSE;
            html = fetched;
            if (html != null) {
                final String filter = TextUtils2.toSafeString(args.containsKey("filter")
                    ? args.getString("filter") : getString(StringIds2.all));
                final String magFilter = filter.equals(getString(StringIds2.all))
                    ? null : filter.replaceAll("[^\\d.,]+", "");
                final ArrayList newQuakeList = EarthquakeHtmlParser.filterEarthquakes(html,
                    0, AppConfig.getInstance().MAX_LENGTH, null, magFilter);
                final ArrayList localQuakes = new ArrayList();
                for (Bulletin quake : (ArrayList<Bulletin>) newQuakeList)
                    localQuakes.add(EarthquakeLocalParcelable.copyFrom(quake));
                // find the current first quake in the fresh list
                int firstIndex = -1;
                if (EarthquakeLocalFragment.this.localQuakes.size() > 0) {
                    // get local latest quake id
                    final Bulletin lastViewedBulletin = (Bulletin) EarthquakeLocalFragment.this.localQuakes.get(0);
                    for (int i = 0; i < localQuakes.size(); i++) {
                        if (((EarthquakeLocalParcelable) localQuakes.get(i)).getImage().equals(lastViewedBulletin.getImage())) {
                            firstIndex = i - 1;
                            break;
                        }
                    }
                }
                // Nothing is added when the old head is first in the fresh page (index -1) or is
                // not in the first MAX_LENGTH parsed quakes at all.
                if (firstIndex > -1) {
                    // Trims the fresh list down to the quakes before the old head.
                    while (localQuakes.size() - 1 > firstIndex)
                        localQuakes.remove(localQuakes.size() - 1);
                    // The new quakes are merged on the main thread in onPostExecute.
                    if (localQuakes.size() > 0) newQuakes = localQuakes;
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(final Object result) {
            // The error toast is shown for a failed download or when html is still null.
            if (Boolean.FALSE.equals(result) || html == null) {
                if (getActivity() != null) {
                    try {
                        ToastUtils.showToast(EarthquakeLocalFragment.this, getActivity().getResources().
                                getString(StringIds2.err_msg_problem), Toast.LENGTH_LONG);
                    }
                    catch (final Exception ex) {
                        Logs.logError(getClass().getSimpleName(), ex);
                    }
                }
            }
            else {
                if (newQuakes != null && localQuakes != null) {
                    // New quakes go in front, keeping the list newest first.
                    localQuakes.addAll(0, newQuakes);
                    // the prepended quakes shift the show-more offset in the new html
                    loadedCount += newQuakes.size();
                    // update list adapter
                    if (adapter != null) adapter.setItems(localQuakes);
                    // save latest quake id
                    PreferenceUtils.putString(getActivity(), "last_viewed_eq_loc", latestQuakeId());
                }
                if (adapter != null) adapter.notifyDataSetChanged();
            }

            if (getView() == null) return;
            final SwipeRefreshLayout swipeRefreshLayout = getView().findViewById(ViewIds.srl_eql_loc);
            if (swipeRefreshLayout == null) return;
            // The spinner is stopped and the layout re-enabled after success or failure alike.
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setEnabled(true);
        }
    }

}

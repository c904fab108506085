/*
 * Shows a list of countries fetched as JSON from an address read in initData, with
 * pull-to-refresh, search suggestions and a detail page per country. loadData starts a
 * LoadWorldTask that downloads and parses the list off the main thread, marks each entry from
 * stored preferences, and hands the result back. showCountries then sorts that list and binds it
 * to a CountryAdapter that shares the same list object. Because of that, pin events, clicks and
 * suggestion clicks all read the one fragment-held list by position or name. The search box copies
 * the list into the suggestion provider's static fields on each text change.
 */
package app.covid;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.SearchView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.tasks.BackgroundTask;
import app.data.CovidJsonParser;
import app.fragments.BaseFragment;
import app.http.HttpUtils;
import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.StringIds2;
import app.resources.ViewIds;
import services.RemoteConfigHelper;
import app.ui.FragmentTabAdapter;
import app.ui.MessageDialog;
import app.util.BundleUtils;
import app.util.FragmentUtils;
import app.util.ImageUtils;
import app.util.Logs;
import app.util.NetworkUtils;
import app.util.PreferenceUtils;
import app.util.ToastUtils;
import app.util.UiStyles;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Future;

import org.evdavan.phivolcs.lib.R;
import org.evdavan.phivolcs.lib.provider.NcovSearchCountryProvider;
import org.evdavan.phivolcs.lib.ui.search.ActivitySearchCovidCountry;
import org.json.JSONObject;
import app.icons.IconIds;
import events.CountryPinBus;
import events.CountryPinListener;

public class CovidFragment extends BaseFragment implements CountryPinListener {
    /**
     * Created in onCreateOptionsMenu and read by the focus, query and suggestion listeners; stays
     * null until the menu is built.
     */
    private SearchView searchView;
    /**
     * The most recent fetch task, kept so a running one can be cancelled before a new one starts
     * or when the fragment detaches.
     */
    private LoadWorldTask loadTask;
    /**
     * Request address for the country list, filled by initData from the links JSON and passed to
     * the HTTP call in the task.
     */
    private String worldJson;
    /**
     * Raw list of CountryData; after showCountries it is the same object the adapter displays, so
     * its order is the on-screen order.
     */
    private List countries;
    /**
     * Created on the first query change and reused, so pending query posts can be removed before a
     * new one is posted.
     */
    private Handler handler;
    /**
     * Handle returned by the task runner for loadTask, passed back to it when cancelling.
     */
    private Future future;
    /**
     * Kept so a second help request can dismiss the dialog already open.
     */
    private MessageDialog infoDialog;

    public CovidFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.list_view_with_progress,
                container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registration is undone in onDetach.
        CountryPinBus.getInstance().register(this);
        ProgressBar progressBar = rootView.findViewById(ViewIds.progressbar);
        progressBar.setVisibility(View.GONE);

        SwipeRefreshLayout swipeRefresh = view.findViewById(ViewIds.swipe_refresh);
        // Every pull-to-refresh starts a fresh fetch through loadData.
        swipeRefresh.setOnRefreshListener(this::loadData);
        UiStyles.applyRefreshColors(swipeRefresh);

        ImageView logo = rootView.findViewById(ViewIds.logo);
        logo.setBackground(AppCompatResources.getDrawable(requireActivity(), R.drawable.virus));

        // Countries kept from an earlier view are reused, and a fetch happens only when there is
        // nothing kept. With saved list state, the scroll position is also restored and the
        // bundle cleared, so the key is not found in it again.
        if (countries == null || countries.isEmpty()) {
            loadData();
        } else {
            showCountries();
        }
        // The saved list state is applied after the adapter is set. That order matters because the
        // scroll state needs the rows in place.
        if (savedInstanceState != null && savedInstanceState.containsKey("list_view_state")) {
            ListView list = rootView.findViewById(ViewIds.list);
            list.onRestoreInstanceState(BundleUtils.getParcelable(savedInstanceState, "list_view_state", Parcelable.class));
            savedInstanceState.clear();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // rootView can be null when state is saved before a view was created. In that case nothing
        // is stored under the key that onViewCreated looks for.
        if (rootView != null) {
            ListView list = rootView.findViewById(ViewIds.list);
            Parcelable listViewState = list.onSaveInstanceState();
            outState.putParcelable("list_view_state", listViewState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCountryPinned(Object data) {
        // The event payload is matched by its text against each country name. Only the first match
        // changes, to status 0, which sorts it into the alphabetical group at the top.
        String countryName = data.toString();
        ListView countryList = rootView.findViewById(ViewIds.list);
        CountryAdapter countryAdapter = (CountryAdapter) countryList.getAdapter();
        for (CountryData cd : (List<CountryData>) countryAdapter.countries) {
            if (cd.getName().equals(countryName)) {
                cd.setStatus(0);
                break;
            }
        }
        // The sort runs in place on the adapter's list, so notifyDataSetChanged is enough to
        // redraw the new order without a new adapter.
        sortCountries(countryAdapter.countries);
        countryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCountryUnpinned(Object data) {
        String countryName = data.toString();
        ListView countryList = rootView.findViewById(ViewIds.list);
        CountryAdapter countryAdapter = (CountryAdapter) countryList.getAdapter();
        // Mirror of onCountryPinned: marks the first match unpinned (1) and re-sorts.
        for (CountryData cd : (List<CountryData>) countryAdapter.countries) {
            if (cd.getName().equals(countryName)) {
                cd.setStatus(1);
                break;
            }
        }
        sortCountries(countryAdapter.countries);
        countryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // menu_icon2 is the info item; onOptionsItemSelected opens the help dialog when it is
        // tapped.
        MenuItem item_help = menu.findItem(ViewIds.menu_icon2);
        item_help.setEnabled(true);
        item_help.setVisible(true);
        item_help.setTitle(StringIds2.info);
        ImageUtils.setIcon(this, IconIds.info_circle_solid,
                20, true, false, item_help);

        MenuItem item_search = menu.findItem(ViewIds.menu_icon1);

        item_search.setVisible(true);
        item_search.setTitle(StringIds2.search);
        ImageUtils.setIcon(this, IconIds.search_solid,
                20, true, false, item_search);

        // Any failure while building the search view is logged, and the menu stays usable without
        // search.
        try {
            item_search.setActionView(requireActivity().getLayoutInflater()
                    .inflate(LayoutIds.search_view, (ViewGroup) requireActivity().getWindow().getDecorView(), false));

            SearchManager searchManager = (SearchManager) requireActivity()
                    .getSystemService(Context.SEARCH_SERVICE);

            searchView = (SearchView) item_search.getActionView();
            if (searchView == null) {
                return;
            }
            // Suggestions come from the searchable setup declared for the search activity, so the
            // text typed here drives that provider's query.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(
                    new ComponentName(requireActivity(), ActivitySearchCovidCountry.class)));
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

                @Override
                public boolean onQueryTextChange(String query) {
                    if (countries == null) {
                        return false;
                    }

                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    } else {
                        handler = new Handler(Looper.getMainLooper());
                    }
                    handler.post(() -> submitQuery(query));
                    return false;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                // Hands the provider a copy of the current list, so later sorting in this fragment
                // does not change what the provider reads. It then re-applies the same text
                // without submitting.
                private void submitQuery(String query) {
                    NcovSearchCountryProvider.pendingSearch = true;
                    NcovSearchCountryProvider.countries = new ArrayList<>(countries);
                    if (handler != null) {
                        searchView.setQuery(query, false);
                    }
                }
            });

            searchView.setOnQueryTextFocusChangeListener(this::onSearchFocusChanged);

            searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
                @Override
                public boolean onSuggestionSelect(int position) {
                    return false;
                }

                @Override
                public boolean onSuggestionClick(int position) {
                    if (!isAdded()) {
                        return true;
                    }

                    Cursor cursor = searchView.getSuggestionsAdapter().getCursor();
                    // Column 1 holds the suggestion text. The placeholder shown when nothing
                    // matched is skipped, so tapping it only consumes the click.
                    if (cursor != null && cursor.getCount() != 0 &&
                            cursor.moveToPosition(position) &&
                            !cursor.getString(1).equals(getString(StringIds2.no_result))) {

                        searchView.setQuery("", false);
                        searchView.setIconified(true);

                        if (!isAdded() || countries == null) {
                            return true;
                        }
                        // The suggestion text is matched against each country's toString, and the
                        // first match opens at its index in the fragment's list. For example, a
                        // match at index 4 calls openCountry(4).
                        for (int i = 0; i < countries.size(); i++) {
                            CountryData country = (CountryData) countries.get(i);
                            if (country.toString().equals(cursor.getString(1))) {
                                openCountry(i);
                                return true;
                            }
                        }
                    }
                    return true;
                }
            });

            // While the search box is expanded, the info and overflow items are hidden; the close
            // listener below shows them again.
            searchView.setOnSearchClickListener(view1 -> hideSearchMenu(item_help, menu, view1));

            searchView.setOnCloseListener(() -> showSearchMenu(item_help, menu));

            EditText searchEditText = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
            // The key listener consumes every Enter event, so the edit text never acts on Enter
            // itself.
            searchEditText.setOnKeyListener((view12, keyCode, event) -> isEnterKey(view12, keyCode, event));

        } catch (Exception e) {
            Logs.logError(this.getClass().getSimpleName(), e);
        }
    }

    @Override
    public void onDetach() {
        // Only a task still running is cancelled; one that finished or never started is left
        // alone.
        if (loadTask != null && loadTask.getStatus() == BackgroundTask.RUNNING) {
            getTaskRunner().cancel(future, loadTask);
        }
        CountryPinBus.getInstance().unregister(this);
        super.onDetach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ViewIds.menu_icon2) {
            showHelpDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns false so SearchView still performs its default close behaviour after the items
     * reappear.
     */
    private static boolean showSearchMenu(MenuItem item_help, Menu menu) {
        item_help.setVisible(true);
        MenuItem item_overflow = menu.findItem(ViewIds.menu_overflow);
        if (item_overflow != null) {
            item_overflow.setVisible(true);
        }
        return false;
    }

    private static boolean isEnterKey(View v, int keyCode, KeyEvent event) {
        return event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }

    private static void hideSearchMenu(MenuItem item_help, Menu menu, View v) {
        item_help.setVisible(false);
        MenuItem item_overflow = menu.findItem(ViewIds.menu_overflow);
        if (item_overflow != null) {
            item_overflow.setVisible(false);
        }
    }

    /**
     * Cancelling the running task first means at most one fetch writes to countries at a time. The
     * new future replaces the old one so later cancels target the current task.
     */
    private void loadData() {
        if (loadTask != null && loadTask.getStatus() == BackgroundTask.RUNNING) {
            getTaskRunner().cancel(future, loadTask);
        }
        loadTask = new LoadWorldTask(this);
        future = getTaskRunner().submit(loadTask);
    }

    /**
     * Holds the fragment only weakly and checks it in each phase. A fragment that has gone away,
     * or lost its activity, makes that phase return without touching views.
     */
    private static class LoadWorldTask extends BackgroundTask {
        private final WeakReference fragmentRef;

        LoadWorldTask(CovidFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        protected void onPreExecute() {
            CovidFragment fragment = (CovidFragment) fragmentRef.get();
            if (fragment == null || fragment.getActivity() == null) {
                return;
            }
            SwipeRefreshLayout swipeRefresh = fragment.rootView.findViewById(ViewIds.swipe_refresh);
            // With no network, the spinner stops, a toast is shown and the task cancels itself
            // through the runner, so no fetch is attempted.
            if (!NetworkUtils.isNetworkAvailable(fragment.requireActivity())) {
                swipeRefresh.setRefreshing(false);
                ToastUtils.showLongToast(fragment, fragment.getString(StringIds2.no_internet));
                fragment.getTaskRunner().cancel(fragment.future, this);
                return;
            }
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(true);
                swipeRefresh.setEnabled(false);
            }
            ProgressBar progressBar = fragment.rootView.findViewById(ViewIds.progressbar);
            progressBar.setVisibility(View.VISIBLE);
            // countries becomes an empty list for the duration of the fetch. Meanwhile query
            // changes copy an empty list and openCountry returns early.
            fragment.countries = new ArrayList();
        }

        @Override
        protected Object doInBackground() {
            CovidFragment fragment = (CovidFragment) fragmentRef.get();
            if (fragment == null || fragment.getActivity() == null) {
                return null;
            }
            // Starts empty, so a null response returns an empty list. If parsing throws, the list
            // assigned so far is returned.
            List parsed = new ArrayList();
            try {
                String jsonString = HttpUtils.getHttpRequest(fragment.worldJson);
                if (jsonString == null) {
                    return parsed;
                }
                parsed = CovidJsonParser.parseCountries(jsonString);
                for (int i = 0; i < parsed.size(); i++) {
                    CountryData country = (CountryData) parsed.get(i);

                    int status = 1; //1 = unread
                    // Status comes from whether a preference keyed by "ncov " plus the name
                    // exists. For example, a stored "ncov Japan" gives Japan status 0 and puts it
                    // in the top group.
                    if (PreferenceUtils.contains(fragment.requireActivity(), "ncov " + country.getName())) {
                        status = 0; //0 = read
                    }
                    country.setStatus(status);
                }
            } catch (Exception e) {
                Logs.logError(this.getClass().getSimpleName(), e);
            }
            return parsed;
        }

        @Override
        protected void onPostExecute(Object result) {
            CovidFragment fragment = (CovidFragment) fragmentRef.get();
            if (fragment == null || fragment.getActivity() == null) {
                return;
            }
            // The result replaces countries even when it is empty. In the empty case the toast
            // below returns before showCountries, so any adapter bound earlier still shows the
            // previous list.
            fragment.countries = (List) result;
            SwipeRefreshLayout swipeRefresh = fragment.rootView.findViewById(ViewIds.swipe_refresh);
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
                swipeRefresh.setEnabled(true);
            }
            ProgressBar progressBar = fragment.rootView.findViewById(ViewIds.progressbar);
            progressBar.setVisibility(View.GONE);

            if (fragment.countries != null && fragment.countries.isEmpty()) {
                ToastUtils.showLongToast(fragment, fragment.getString(StringIds2.no_data_available) +
                        ". " + fragment.getString(StringIds2.msg_pls_try_again));
                return;
            }
            fragment.showCountries();
        }
    }

    private void showCountries() {
        // Nothing is bound for an empty or missing list, which is why onViewCreated can call this
        // safely.
        if (countries == null || countries.isEmpty()) {
            return;
        }

        SwipeRefreshLayout swipeRefresh = rootView.findViewById(ViewIds.swipe_refresh);
        // Pull-to-refresh is turned off once the list is shown; the task's completion step is
        // where it is turned back on.
        swipeRefresh.setEnabled(false);

        ImageView logo = rootView.findViewById(ViewIds.logo);
        if (logo != null) {
            // The early return above means the list is non-empty here, so this always hides the
            // logo.
            logo.setVisibility(countries.size() != 0 ? View.GONE : View.VISIBLE);
        }

        Collections.sort(countries, (a, b) -> compareForList((CountryData) a, (CountryData) b));

        ListView countryList = rootView.findViewById(ViewIds.list);
        // The adapter receives the fragment's own list rather than a copy, so index positions from
        // clicks map directly into countries.
        CountryAdapter countryAdapter = new CountryAdapter(
                requireActivity(), LayoutIds.covid_tracker_list_item, countries);
        countryList.setAdapter(countryAdapter);
        countryList.setOnItemClickListener((parent, view, position, id) ->
                onCountryClicked(parent, view, position, id));
    }

    /**
     * Orders by status ascending, so status 0 comes before status 1. Within status 0 it orders by
     * lower-cased name, and within the rest by rank. For example, (1, rank 3), (0, "Peru"), (0,
     * "chile"), (1, rank 1) sorts to chile, Peru, rank 1, rank 3.
     */
    private static int compareForList(CountryData a, CountryData b) {
        int result = a.getStatus().compareTo(b.getStatus());
        if (result != 0) {
            return result;
        }
        if (a.getStatus() == 0) {
            return a.getName().toLowerCase().compareTo(b.getName().toLowerCase());
        }
        return a.getRank().compareTo(b.getRank());
    }

    /**
     * Gives the same ordering as compareForList. sortCountries uses it after pin changes, so a
     * re-sorted list matches the order showCountries produces.
     */
    private static int compareForFilter(CountryData a, CountryData b) {
        int result = a.getStatus().compareTo(b.getStatus());
        if (result != 0) {
            return result;
        }
        if (a.getStatus() == 0) {
            return a.getName().toLowerCase().compareTo(b.getName().toLowerCase());
        }
        return a.getRank().compareTo(b.getRank());
    }

    private void showHelpDialog() {
        if (infoDialog != null) {
            infoDialog.dismiss();
        }
        infoDialog = new MessageDialog(requireActivity(),
                getString(StringIds2.info), getString(StringIds2.covid_help));
        infoDialog.show();
    }

    /**
     * Collapsing on focus loss returns the search item to its icon, which also fires the close
     * listener that restores the other menu items.
     */
    private void onSearchFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus) {
            searchView.setIconified(true);
        }
    }

    private void onCountryClicked(AdapterView<?> adapter, View view, int pos, long id) {
        openCountry(pos);
    }

    private void openCountry(int pos) {
        // A view with no parent is detached, so no detail page is opened from it.
        if (rootView.getParent() == null) {
            return;
        }
        if (countries == null || countries.isEmpty()) {
            return;
        }
        // pos indexes countries directly, which holds because the adapter shows this same list in
        // this order.
        CountryData country = (CountryData) countries.get(pos);
        if (country == null) {
            return;
        }
        Logs.logInfo(this.getClass().getSimpleName(), "pos: " + pos +
                ", country: " + country.getName());
        try {
            Bundle args = new Bundle();
            // The detail fragment receives the country's raw JSON, its rank as text and its name,
            // plus a flag set to true under "new".
            args.putString("json", country.getJson());
            args.putString("rank", String.valueOf(country.getRank()));
            args.putString("country", country.getName());
            args.putBoolean("new", true);

            CovidDetailFragment fragment = new CovidDetailFragment();
            fragment.setArguments(args);

            ViewPager2 viewPager = rootView.getRootView().findViewById(ViewIds.viewPager);
            FragmentTabAdapter viewPagerAdapter = (FragmentTabAdapter) viewPager.getAdapter();
            if (viewPagerAdapter == null) {
                return;
            }
            // The detail page is appended to the pager's adapter and the pager moves to page 1. If
            // the pager has no adapter, nothing is added.
            viewPagerAdapter.addFragment(fragment);
            viewPager.setCurrentItem(1);
        } catch (Exception e) {
            Logs.logError(this.getClass().getSimpleName(), e);
        }
    }

    private void sortCountries(List countries) {
        Collections.sort(countries, (a, b) -> compareForFilter((CountryData) a, (CountryData) b));
    }

    /**
     * Built without giving the list to the base class, so getItem and getCount are overridden to
     * read the held list instead.
     */
    private static class CountryAdapter extends ArrayAdapter {
        private final List countries;
        private final int layoutId;

        CountryAdapter(Context context, int layoutId, List countries) {
            super(context, layoutId);
            this.countries = countries;
            this.layoutId = layoutId;
        }

        @Override
        public CountryData getItem(int position) {
            return (CountryData) countries.get(position);
        }

        @Override
        public int getCount() {
            return countries != null ? countries.size() : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused when the list view passes one back; a new row is inflated only when
            // none is given.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(layoutId, parent, false);
            }
            CountryData country = getItem(position);
            if (country != null) {
                TextView txtCountry = convertView.findViewById(ViewIds.country);
                txtCountry.setText(country.getName());

                TextView txtTotalCases = convertView.findViewById(ViewIds.total_cases);
                // Formats the count with grouping separators for the default locale, so 1234567
                // shows as 1,234,567 in an English locale.
                String cases = String.format("%,d", country.getCases());
                txtTotalCases.setText(cases);

                TextView txtRank = convertView.findViewById(ViewIds.rank);
                txtRank.setText(String.valueOf(country.getRank()));

                ImageView arrow = convertView.findViewById(ViewIds.arrow);
                ImageUtils.setIconWithColor(getContext(), IconIds.chevron_right_solid,
                        20, true, false, arrow, ColorRes.list_arrow);

                ImageView flag = convertView.findViewById(ViewIds.flag);
                // The flag address is a remote-config template whose {0} is replaced by the
                // country's flag code.
                String url = MessageFormat.format(RemoteConfigHelper.getString("flag_icon_countries_url"), country.getFlagCode());
                // The tag records which address this row expects. A recycled row gets a new tag,
                // so a late result for its old address is ignored below.
                flag.setTag(url);
                Glide.with(getContext())
                        .asDrawable()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .load(url)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model,
                                             Target<Drawable> target, boolean isFirstResource) {
                                // Returning false lets Glide handle the failure in its usual way.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model,
                                             Target<Drawable> dataTarget, DataSource dataSource,
                                             boolean isFirstResource) {
                                return postDrawable(resource, model, dataTarget,
                                        dataSource, isFirstResource);
                            }

                            boolean postDrawable(final Drawable drawable, Object model, Target<Drawable> target,
                                                 DataSource dataSource, boolean isFirstResource) {
                                // The drawable is applied on the main thread, and only while the
                                // row's tag still equals this request's address. Returning false
                                // also lets Glide place the image through into(flag).
                                new Handler(Looper.getMainLooper()).post(() -> {
                                    if (url.equals(flag.getTag())) {
                                        setDrawable(flag, drawable);
                                    }
                                });
                                return false;
                            }

                            private static void setDrawable(ImageView imageView, Drawable drawable) {
                                imageView.setImageDrawable(drawable);
                            }
                        })
                        .into(flag);
            }
            return convertView;
        }
    }

    @Override
    protected void initData() {
        // Without an activity nothing is read, so worldJson keeps its previous value.
        if (getActivity() == null) {
            return;
        }
        try {
            // Expects the links JSON to contain an "ncov" object with a "world" string. If either
            // is missing, the error is logged and worldJson is left unchanged.
            JSONObject links = new JSONObject(FragmentUtils.getLinks());
            JSONObject ncov = links.getJSONObject("ncov");
            worldJson = ncov.getString("world");
        } catch (Exception e) {
            Logs.logError(this.getClass().getSimpleName(), e);
        }
    }
}

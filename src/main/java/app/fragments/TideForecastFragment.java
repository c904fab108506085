/*
 * Manages the watched tide cities: it lists them from WeatherDatabase, finds new ones through a
 * SearchView backed by suggestions, and refreshes outdated forecasts. onViewCreated builds the
 * list and, once per fragment instance, runs checkOutdatedCities, which may submit an UpdateTask
 * that shows a dialog, calls the forecast worker's update and redraws the rows. The cities
 * ArrayList is CityAdapter's backing list, so onCityAdded, the sort and the trash button all
 * change the same list the ListView shows. Adding a city to an empty list schedules the tide
 * forecast check from the next midnight, and removing the last city cancels it.
 */
package app.fragments;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.viewpager2.widget.ViewPager2;

import bg.RouteEntry;

import com.airbnb.lottie.LottieAnimationView;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.evdavan.phivolcs.lib.provider.TideForecastSearchCityProvider;
import org.evdavan.phivolcs.lib.scheduler.TideForecastCheckWorker;
import org.evdavan.phivolcs.lib.ui.ActivitySetting;
import org.evdavan.phivolcs.lib.ui.search.ActivityGetTideForecast;

import app.icons.IconIds;
import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.RawIds;
import app.resources.StringIds2;
import app.resources.ViewIds;
import app.ui.FragmentTabAdapter;
import app.util.DateUtils;
import app.util.ImageUtils;
import app.util.Logs;
import app.util.MapUtils;
import app.util.NetworkUtils;
import app.util.TextUtils2;

import services.RemoteConfigHelper;

import app.tasks.BackgroundTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import events.CityUpdateListener;
import events.RefreshListener;
import events.UpdateNotifier;

import weather.db.WeatherDatabase;

/**
 * Lists watched tide cities stored in WeatherDatabase. Search results open
 * ActivityGetTideForecast, and tapping a city adds TideCityFragment to the pager. New cities
 * arrive through UpdateNotifier.
 */
public class TideForecastFragment extends BaseFragment implements
        RefreshListener, CityUpdateListener {

    /**
     * Assigned in onCreateOptionsMenu; the list click handler collapses the search through this
     * reference.
     */
    private SearchView searchView;
    private Future checkFuture;
    /**
     * The same ArrayList instance handed to CityAdapter, so changes here show after
     * notifyDataSetChanged, and removals through the adapter change it too.
     */
    private ArrayList cities; // NOSONAR
    /**
     * Options menu saved by onCreateOptionsMenu; expandSearch reads it, so it must be set before
     * the empty view is tapped.
     */
    private Menu optionsMenu2; // NOSONAR
    private UpdateTask checkTask;     // NOSONAR
    /**
     * Created lazily on the first query change and reused to cancel pending delayed searches.
     */
    private Handler handler;
    /**
     * Dialog shown by UpdateTask while forecasts update; its onPostExecute dismisses and clears
     * it.
     */
    private AlertDialog updateDialog;
    /**
     * An instance field, so recreating the view on the same fragment instance does not run the
     * outdated check again.
     */
    private boolean initialLoadDone;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return rootView = inflater.inflate(LayoutIds.tide_forecast, container, false);
    }

    /**
     * Moves a calendar to the next local midnight and subtracts the start time. Example: at
     * 22:30:00.000 it adds a day, zeroes the time and returns 5,400,000 ms (1.5 h); at exactly
     * midnight it returns a full day, never zero.
     */
    private long millisUntilMidnight() {
        var now = Calendar.getInstance();
        var initial = now.getTimeInMillis();

        now.add(Calendar.DATE, 1);
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);

        var midnight = now.getTimeInMillis();
        return midnight - initial;
    }

    private void setupCityList() {
        // Without the root view or an attached activity, nothing is registered or built.
        if (null == rootView || getActivity() == null || !isAdded()) {
            return;
        }

        // Registers for onCityAdded; onDestroy removes the listener again.
        UpdateNotifier.getInstance().addListener(this);
        cities = WeatherDatabase.getInstance(getActivity()).queryTideCities(0, false);
        var empty = rootView.findViewById(ViewIds.emptyView);
        // The empty view starts visible, and after setEmptyView the ListView toggles it against
        // the list based on the adapter count.
        empty.setVisibility(View.VISIBLE);

        var emptyImg = (LottieAnimationView) empty.findViewById(ViewIds.list_view_empty_image);
        emptyImg.setAnimation(RawIds.lottie_tide);
        // Tapping the animation opens the search field through the saved menu.
        emptyImg.setOnClickListener(this::expandSearch);

        var emptyMsg = (TextView) empty.findViewById(ViewIds.list_view_empty_error);
        emptyMsg.setText(getString(StringIds2.add_city));
        emptyMsg.setVisibility(View.VISIBLE);

        var cityList = (ListView) rootView.findViewById(ViewIds.cities);
        cityList.setEmptyView(empty);
        cityList.setAdapter(new CityAdapter(getActivity(),
                LayoutIds.tide_forecast_item,
                cities));
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // Ignores taps while the root view is detached from any parent.
                if (null == rootView.getParent()) {
                    return;
                }

                Logs.logInfo(getClass().getSimpleName(),
                        "pos: " +
                                position +
                                ", cityId: " +
                                ((RouteEntry) cities.get(position)).getId() +
                                ", city: " +
                                ((RouteEntry) cities.get(position)).getCity());

                try {
                    if (null != searchView) {
                        // Collapses an open search before switching pages.
                        searchView.setIconified(true);
                    }

                    var args = new Bundle();
                    args.putLong("cityId", ((RouteEntry) cities.get(position)).getId());

                    var fragment = new TideCityFragment();
                    fragment.setArguments(args);

                    // Focus on TideCityFragment page.
                    var viewPager = (ViewPager2) rootView.getRootView().findViewById(ViewIds.viewPager);

                    // The pager is looked up from the window's root view, outside this fragment's
                    // own layout; without an adapter the tap adds nothing.
                    var adapter = (FragmentTabAdapter) viewPager.getAdapter();
                    if (null != adapter) {
                        adapter.addFragment(fragment);
                        // Page selection is posted so it runs after this click callback returns
                        // and the adapter has taken the new fragment; selectPage always switches
                        // to index 1.
                        new Handler(Looper.getMainLooper())
                                .post(() -> selectPage(viewPager));
                    }
                } catch (Exception e) {
                    Logs.logError(getClass().getSimpleName(), e);
                }
            }

            @SuppressWarnings("deprecation")
            private static void selectPage(View v) {
                var viewPager = (ViewPager2) v;
                viewPager.setCurrentItem(1);
            }
        });
    }

    /**
     * Expands the search by un-iconifying the action view's SearchView; optionsMenu2 must already
     * be set.
     */
    private void expandSearch(View v) {
        var search = (SearchView) optionsMenu2.findItem(ViewIds.menu_icon1).getActionView();
        if (null != search) {
            search.setIconified(false);
        }
    }

    /**
     * Losing focus collapses the search back to its icon.
     */
    private void onSearchFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            searchView.setIconified(true);
        }
    }

    /**
     * Hides the overflow item while search is open; showOverflowMenu brings it back on close.
     */
    private static void hideOverflowMenu(Menu menu, View v) {
        var overFlow = menu.findItem(ViewIds.menu_overflow);
        if (null != overFlow) {
            overFlow.setVisible(false);
        }
    }

    /**
     * Returns false so the SearchView still runs its default close handling.
     */
    private static boolean showOverflowMenu(Menu menu) {
        var overFlow = menu.findItem(ViewIds.menu_overflow);
        if (null != overFlow) {
            overFlow.setVisible(true);
        }
        return false;
    }

    /**
     * Consumes Enter on both key-down and key-up, so the text field never acts on it; other keys
     * pass through unhandled.
     */
    private static boolean isEnterKey(View v, int keyCode, KeyEvent event) {
        return event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Saved for expandSearch, which runs from the empty view outside the menu callbacks.
        optionsMenu2 = menu;

        final var searchItem = menu.findItem(ViewIds.menu_icon1);
        searchItem.setVisible(true);
        searchItem.setTitle(StringIds2.search);

        ImageUtils.setIcon(this, IconIds.search_solid, 20, true, false, searchItem);

        try {
            // The action view is inflated against the decor view only for layout params, without
            // attaching it.
            if (isAdded()) {
                var actionView = requireActivity()
                        .getLayoutInflater()
                        .inflate(LayoutIds.search_view,
                                (ViewGroup) requireActivity().getWindow().getDecorView(),
                                false);
                searchItem.setActionView(actionView);

                var manager = (SearchManager) requireActivity().getSystemService(Context.SEARCH_SERVICE);

                this.searchView = (SearchView) searchItem.getActionView();
                if (null == this.searchView || getActivity() == null) {
                    return;
                }

                // Suggestions and searches use the searchable configuration registered for
                // ActivityGetTideForecast.
                this.searchView
                        .setSearchableInfo(manager
                                .getSearchableInfo(new ComponentName(getActivity(),
                                                ActivityGetTideForecast.class)
                                )
                        );

                this.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextChange(String query) {
                        // Every keystroke cancels pending callbacks and schedules one run 300 ms
                        // later. Example: typing M, Ma and Man within 300 ms leaves only Man to
                        // run.
                        if (null != handler) {
                            handler.removeCallbacksAndMessages(null);
                        } else {
                            handler = new Handler(Looper.getMainLooper());
                        }

                        handler.postDelayed(() -> submitSearch(query), 300);

                        // Returning false lets the SearchView apply its own handling of the
                        // changed text.
                        return false;
                    }

                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        // Returning false keeps the SearchView's default submit behaviour.
                        return false;
                    }

                    private void submitSearch(String query) {
                        // Raises the provider's static flag, shared by every provider instance,
                        // before re-setting the same text without submitting it.
                        TideForecastSearchCityProvider.queryRequested = true;
                        searchView.setQuery(TextUtils2.toSafeString(query), false);
                    }
                });

                this.searchView
                        .setOnQueryTextFocusChangeListener(this::onSearchFocusChanged);

                searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
                    @Override
                    public boolean onSuggestionSelect(int position) {
                        return false;
                    }

                    @Override
                    public boolean onSuggestionClick(int position) {
                        // Every branch returns true, telling SearchView the click was handled so
                        // its default suggestion action never runs.
                        if (!isAdded()) {
                            return true;
                        }

                        var cursor = searchView
                                .getSuggestionsAdapter()
                                .getCursor();
                        // An empty or missing cursor, or a placeholder whose second column holds
                        // the no_result text, is ignored; that column is read from the cursor's
                        // current row before moving to the clicked position.
                        if (cursor == null || cursor.getCount() == 0 ||
                                cursor.getString(1)
                                        .equals(getString(StringIds2.no_result))) { // NOSONAR
                            return true;
                        }

                        if (!cursor.moveToPosition(position)) {
                            return true;
                        }

                        var entry = new RouteEntry();
                        // Columns 2, 3 and 4 hold city, country and city id for the chosen row.
                        entry.setCity(cursor.getString(2));
                        entry.setCountry(cursor.getString(3));
                        entry.setCityId(cursor.getString(4));
                        entry.setLastUpdate(new Date());

                        // Clears and collapses the search before leaving for the forecast
                        // activity.
                        searchView.setQuery("", false);
                        searchView.setIconified(true);
                        if (isAdded()) {
                            var args = new Bundle();
                            args.putString("city", entry.getCity());
                            args.putString("country", entry.getCountry());
                            args.putString("city_id", entry.getCityId());
                            // last_update travels as epoch milliseconds of the click time.
                            args.putLong("last_update", entry.getLastUpdate().getTime());

                            var intent = new Intent(getActivity(),
                                    ActivityGetTideForecast.class);
                            intent.putExtras(args);
                            startActivity(intent);
                        }
                        return true;
                    }
                });

                searchView.setOnSearchClickListener(v -> hideOverflowMenu(menu, v));
                searchView.setOnCloseListener(() -> showOverflowMenu(menu));
                ((EditText) searchView.findViewById(
                        androidx.appcompat.R.id.search_src_text)).setOnKeyListener(
                        (v, keyCode, event) -> isEnterKey(v, keyCode, event));
            }
        } catch (Exception e) {
            Logs.logError(getClass().getSimpleName(), e);
        }
    }

    @SuppressWarnings("unchecked")
    private void checkOutdatedCities() {
        // Nothing runs when detached, with no cities, or without a network.
        if (!isAdded() || cities == null || cities.isEmpty()) {
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            return;
        }

        for (var entry : (ArrayList<RouteEntry>) cities) {
            // The first city with a positive day difference since its last update submits an
            // UpdateTask and the loop stops there, so each call submits at most one task. Example:
            // with cities updated today and yesterday, the second one starts the task.
            if (DateUtils.safeDayDifference(new Date(), entry.getLastUpdate()) > 0) {
                // A still-running earlier task is cancelled before its references are replaced and
                // it can no longer be reached.
                if (null != checkTask && checkTask.getStatus() == BackgroundTask.RUNNING) {
                    getTaskRunner()
                            .cancel(checkFuture, checkTask);
                }

                checkTask = new UpdateTask(this);
                checkFuture = getTaskRunner().submit(checkTask);
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the addListener in setupCityList.
        UpdateNotifier.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupCityList();

        // Runs the outdated check only on the first view creation of this instance; onRefresh can
        // run it later.
        if (!initialLoadDone) {
            initialLoadDone = true;
            checkOutdatedCities();
        }
    }

    @Override @SuppressWarnings("unchecked")
    public void onCityAdded(Object obj) {
        // Ignores calls before the view exists or with anything other than a RouteEntry.
        if (rootView == null || !(obj instanceof RouteEntry)) {
            return;
        }

        var cityObj = (RouteEntry) obj;
        // The new city is stamped with the current time, so checkOutdatedCities treats it as
        // fresh.
        cityObj.setLastUpdate(new Date());

        var cityList = (ListView) rootView.findViewById(ViewIds.cities);
        var adapter = (CityAdapter) cityList.getAdapter();

        // Ensure city doesn't exist yet.
        for (int i = 0; i < adapter.getCount(); i++) {
            var found = (RouteEntry) adapter.getItem(i);
            if (null != found && found.getCity().equals(cityObj.getCity())) {
                return;
            }
        }

        // An empty adapter means no check is scheduled yet; the first one is set for the next
        // local midnight, for example 1.5 h away when a city is added at 22:30.
        if (adapter.getCount() == 0) {
            // List of cities is empty. Schedule the first check.
            final long interval = millisUntilMidnight();
            ActivitySetting.scheduleTideForecastCheck(requireActivity(), interval);
            Logs.logInfo(getClass().getSimpleName(),
                    "Scheduled to check on: " + new Date(System.currentTimeMillis() + interval));
        }

        // Add the city to database and update.
        WeatherDatabase.getInstance(getActivity())
                .insertTideCity(cityObj);
        // cities is the adapter's backing list, so adding, sorting and notifying update the
        // ListView directly.
        cities.add(cityObj);
        Collections.sort(cities, new CityComparator());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // A refresh only checks for outdated cities; the list is not re-read from the database.
        checkOutdatedCities();
    }

    /**
     * Sorts by RouteEntry.toString() using String.compareTo, which is case-sensitive, so every
     * uppercase letter sorts before any lowercase one.
     */
    private static class CityComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            return compareCities((RouteEntry) o1,
                    (RouteEntry) o2);
        }

        public int compareCities(RouteEntry o1, RouteEntry o2) {
            var city1 = o1.toString();
            var city2 = o2.toString();
            return city1.compareTo(city2);
        }
    }

    /**
     * Inner class, so its row handlers reach back into the fragment for the activity and the icon
     * helpers.
     */
    private class CityAdapter extends ArrayAdapter {

        CityAdapter(Context context, int resource, ArrayList list) {
            super(context, resource, list);
        }

        @NonNull
        @Override
        public View getView(int position,
                            @Nullable View view1,
                            @NonNull ViewGroup parent) {
            // Recycles the convert view when one is given, otherwise inflates a new row.
            final View view = view1 == null ? requireActivity()
                    .getLayoutInflater()
                    .inflate(LayoutIds.tide_forecast_item, parent, false) : view1;

            final var city = (RouteEntry) getItem(position);
            if (city != null) {
                var text = (TextView) view.findViewById(ViewIds.city);
                text.setText(MessageFormat.format("{0}, {1}", city.getCity(), city.getCountry()));

                // The country name is mapped to an ISO-2 code that fills {0} in the remote-config
                // flag URL template; a null code switches to the error flag URL.
                var code = MapUtils.findCountryIso2ByName(city.getCountry());
                var img = (ImageView) view.findViewById(ViewIds.flag);
                Glide.with(requireActivity())
                        .asDrawable()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .load(null != code
                                ? MessageFormat.format(RemoteConfigHelper.getString(
                                "flag_icon_countries_url"), code)
                                : RemoteConfigHelper.getString("flag_icon_error_url"))
                        .into(img);

                var trash = (ImageView) view.findViewById(ViewIds.trash);
                trash.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deleting from the database and then from the adapter also removes the
                        // city from cities, the shared backing list.
                        WeatherDatabase
                                .getInstance(getActivity())
                                .deleteTideCity(city);
                        CityAdapter.this.remove(city);

                        // Remove schedules if there are no watched cities.
                        if (CityAdapter.this.getCount() == 0) {
                            Logs.logInfo(getClass().getSimpleName(),
                                    "No cities. Schedules removed.");
                            ActivitySetting.cancelTideForecastCheck(requireActivity());
                        }
                    }
                });

                ImageUtils.setIconWithColor(TideForecastFragment.this,
                        IconIds.trash_alt_solid,
                        23,
                        true,
                        false,
                        trash,
                        ColorRes.list_trash);

                var expand = (ImageView) view.findViewById(ViewIds.view);
                ImageUtils.setIconWithColor(TideForecastFragment.this,
                        IconIds.chevron_right_solid,
                        25,
                        true,
                        false,
                        expand,
                        ColorRes.list_arrow);
            }
            return view;
        }
    }

    /**
     * Holds the fragment weakly and each callback rechecks it, so a closed fragment is not kept
     * reachable and gets no dialog or list updates.
     */
    private static class UpdateTask extends BackgroundTask {

        private final WeakReference fragmentRef;

        UpdateTask(TideForecastFragment tideForecastFragment) {
            this.fragmentRef = new WeakReference(tideForecastFragment);
        }

        @Override
        protected Object doInBackground() {
            var tideForecastFragment = (TideForecastFragment) fragmentRef.get();
            if (tideForecastFragment != null && tideForecastFragment.getActivity() != null) {
                TideForecastCheckWorker
                        .updateForecasts(
                                tideForecastFragment.getActivity(),
                                true);
                try {
                    // Adds a one-second pause after the update; an interrupt is only logged and
                    // the task still returns null.
                    TimeUnit.SECONDS.sleep(1);
                } catch (InterruptedException e) {
                    Logs.logError(getClass().getSimpleName(), e);
                }
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            var fragment = (TideForecastFragment) fragmentRef.get();
            if (null == fragment || fragment.getActivity() == null) {
                return;
            }

            // The layout is inflated against the decor view only for its layout params.
            var balloon = fragment.getActivity()
                    .getLayoutInflater()
                    .inflate(LayoutIds.updating,
                            (ViewGroup) fragment.getActivity().getWindow().getDecorView(),
                            false);
            // The dialog is stored on the fragment so onPostExecute can dismiss it.
            fragment.updateDialog = new AlertDialog.Builder(fragment.getActivity())
                    .setView(balloon)
                    .create();
            fragment.updateDialog.show();
        }

        @Override
        protected void onPostExecute(Object result) {
            var fragment = (TideForecastFragment) fragmentRef.get();
            if (fragment == null) {
                return;
            }

            if (fragment.updateDialog != null) {
                // dismiss can throw if the dialog's window is gone; the error is logged and the
                // reference is cleared either way.
                try {
                    fragment.updateDialog.dismiss();
                } catch (Exception e) {
                    Logs.logError(getClass().getSimpleName(), e);
                }
                fragment.updateDialog = null;
            }

            // Dialog cleanup runs even when detached, but the list redraw needs an attached
            // fragment.
            if (!fragment.isAdded()) {
                return;
            }

            try {
                // Redraws rows from the in-memory cities list without re-querying the database.
                var cityList = (ListView) fragment.rootView.findViewById(ViewIds.cities);
                ((CityAdapter) cityList.getAdapter()).notifyDataSetChanged();
            } catch (Exception e) {
                Logs.logError(getClass().getSimpleName(), e);
            }
        }
    }
}

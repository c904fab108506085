/*
 * Shows the user's saved cities with today's weather in a list, with a search action view for
 * adding cities and a background refresh. On view creation, loadCityList reads the cities from
 * WeatherDatabase into cityList, registers with the unit and city event buses, and builds a
 * CityWeatherAdapter over that same list, so adding, removing and sorting act on what the list
 * shows. On the first view creation, and on each onRefresh, UpdateWeatherTask runs if any city was
 * last updated on an earlier day. Clicking a search suggestion opens
 * ActivityGetWorldWeatherForecast, and a city added through onCityUpdated is stored, sorted in and
 * may start scheduled weather work. Removing the last city cancels that work.
 */
package app.weather;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;

import app.fragments.BaseFragment;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.evdavan.phivolcs.lib.provider.CityWeatherSearchCityProvider;
import org.evdavan.phivolcs.lib.scheduler.WeatherCheckWorker;
import org.evdavan.phivolcs.lib.ui.ActivitySetting;
import org.evdavan.phivolcs.lib.ui.search.ActivityGetWorldWeatherForecast;

import services.RemoteConfigHelper;

import app.util.DateUtils;
import app.util.FormatUtils;
import app.util.ImageUtils;
import app.util.Logs;
import app.util.NetworkUtils;
import app.util.PreferenceUtils;
import app.util.ResourceUtils;

import org.evdavan.phivolcs.R;

import app.icons.IconIds;

import app.ui.FragmentTabAdapter;

import weather.db.WeatherDatabase;

import app.tasks.BackgroundTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import model.CityWeather;
import model.DailyForecast;

import events.CityEventBus;
import events.CityUpdateListener;
import events.RefreshListener;
import events.TemperatureUnitChangeNotifier;

public class WorldWeatherFragment extends BaseFragment implements TemperatureUnitChangeNotifier.Listener, RefreshListener, CityUpdateListener {

    /**
     * Holds CityWeather items. ArrayAdapter keeps the list it is given, so after loadCityList this
     * is the adapter's own list. Changing it and calling notifyDataSetChanged updates the rows.
     */
    private ArrayList cityList;
    private SearchView searchView;
    /**
     * Kept on the fragment instance, not the view, so a recreated view does not trigger a second
     * automatic refresh.
     */
    private boolean initialLoadDone;
    private UpdateWeatherTask updateTask;
    /**
     * Handle returned by the task runner for updateTask. It is passed back to cancel the task when
     * a newer refresh replaces it.
     */
    private Future scheduledUpdate;
    private AlertDialog updateDialog;
    /**
     * Created on the first query change and reused, so each keystroke can drop the previous
     * pending search.
     */
    private Handler searchHandler;

    /**
     * Calculate next sync trigger time.
     */
    private long nextSlotMillis() {

        long ret = 0;
        Calendar currentTime = Calendar.getInstance();

        Calendar windowFrom = Calendar.getInstance();
        windowFrom.set(Calendar.MINUTE, 0);
        windowFrom.set(Calendar.SECOND, 0);
        windowFrom.set(Calendar.MILLISECOND, 0);
        windowFrom.set(Calendar.AM_PM, Calendar.AM);

        Calendar windowTo = Calendar.getInstance();
        windowTo.set(Calendar.MINUTE, 0);
        windowTo.set(Calendar.SECOND, 0);
        windowTo.set(Calendar.MILLISECOND, 0);
        windowTo.set(Calendar.AM_PM, Calendar.AM);

        // t walks 0, 3, 6, 9 for AM, then resets to 0 and walks again for PM. i stops the loop
        // after the eighth window, 9 PM.
        for (int i = 0, t = 0; t <= 12 && i != 8; t += 3, i++) {
            if (t == 12) {
                windowFrom.set(Calendar.AM_PM, Calendar.PM);
                windowTo.set(Calendar.AM_PM, Calendar.PM);
                t = 0;
            }
            windowFrom.set(Calendar.HOUR, t);
            // The 9 PM window would end at HOUR 12 PM, which is noon of the same day, so the end
            // is moved to midnight of the next day instead.
            if (t == 9 && windowFrom.get(Calendar.AM_PM) == Calendar.PM) {
                // Wrap to 12 AM next day.
                windowTo.add(Calendar.DATE, 1);
                windowTo.set(Calendar.HOUR, 0);
                windowTo.set(Calendar.AM_PM, Calendar.AM);
            } else {
                windowTo.set(Calendar.HOUR, t + 3);
            }
            if (currentTime.after(windowFrom) && currentTime.before(windowTo)) {
                // We found our window.
                ret = windowTo.getTimeInMillis();
                break;
            }
        }
        return ret;
    }

    /**
     * Needs rootView from onCreateView and an attached activity, or it does nothing. Each call
     * makes a new cityList and a new adapter from the database, so any changes held only in memory
     * are replaced.
     */
    private void loadCityList(boolean pushToBus) {

        if (rootView != null && getActivity() != null && isAdded()) {

            // Only onViewCreated passes true. Reloads pass false, so the listeners are registered
            // once per view and match the unregister calls in onDestroyView.
            if (pushToBus) {
                // Register for update events.
                TemperatureUnitChangeNotifier.getInstance().register(this);
                CityEventBus.getInstance().register(this);
            }

            View emptyView = rootView.findViewById(R.id.emptyView);
            // ListView.setEmptyView then shows or hides this view depending on whether the adapter
            // has rows.
            emptyView.setVisibility(View.VISIBLE);
            LottieAnimationView lav = emptyView.findViewById(R.id.list_view_empty_image);
            lav.setAnimation(R.raw.lottie_weather);

            lav.setOnClickListener(view -> {
                // Show search view.
                onSearchIconClick(view);
            });

            TextView tv = emptyView.findViewById(R.id.list_view_empty_error);
            tv.setText(getString(R.string.add_city));
            tv.setVisibility(View.VISIBLE);
            ListView lv = rootView.findViewById(R.id.list_city_weather);
            lv.setEmptyView(emptyView);

            cityList = WeatherDatabase.getInstance(getActivity()).queryWeatherbugCities(0L, true, false);
            CityWeatherAdapter adapter = new CityWeatherAdapter(getActivity(), R.layout.world_city_weather_item, cityList);
            lv.setAdapter(adapter);

            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView parent, View view, int position, long id) {

                    // A view that is no longer attached ignores the click.
                    if (rootView.getParent() == null) {
                        return;
                    }

                    Logs.logInfo(getClass().getSimpleName(), "pos: " + position
                            + ", cityId: " + ((CityWeather) cityList.get(position)).getCityId()
                            + ", city: " + ((CityWeather) cityList.get(position)).getCity()
                            + ", territory: " + ((CityWeather) cityList.get(position)).getTerritory());

                    try {
                        if (searchView != null) {
                            searchView.setIconified(true);
                        }

                        Bundle data = new Bundle();
                        data.putLong("cityId", ((CityWeather) cityList.get(position)).getCityId());

                        Fragment fragment = new WorldCityWeatherFragment();
                        fragment.setArguments(data);

                        // The pager lives in the activity's layout, not in this fragment, so it is
                        // looked up from the root of the view tree.
                        ViewPager2 viewPager = rootView.getRootView().findViewById(R.id.viewPager);
                        FragmentTabAdapter adapter1 = (FragmentTabAdapter) viewPager.getAdapter();

                        if (adapter1 != null) {
                            adapter1.addFragment(fragment);

                            // The page change is posted to a later pass of the main loop, after
                            // addFragment has returned, so index 1 refers to the page that was
                            // just added.
                            new Handler(Looper.getMainLooper()).post(() -> {
                                viewPager.setCurrentItem(1);
                            });
                        }
                    } catch (Exception ex) {
                        Logs.logError(getClass().getSimpleName(), ex);
                    }
                }
            });
        }
    }

    /**
     * Returns "day" only if there is a forecast and it has a non-empty day icon. Otherwise it
     * returns "night", including when the forecast is null. getView then uses this choice to pick
     * the icon, temperature and summary.
     */
    private String getDayPhase(DailyForecast dailyForecast) {

        return (dailyForecast != null && dailyForecast.getDayIcon().length() > 0) ? "day" : "night";
    }

    @Override
    public void onDataChanged(boolean pushToBus) {

        new Handler(Looper.getMainLooper()).post(() -> {
            reloadList();
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);

        // The generic menu_icon1 slot serves as the search action.
        MenuItem menuItemSearch = menu.findItem(R.id.menu_icon1);
        menuItemSearch.setVisible(true);
        menuItemSearch.setTitle(R.string.search);
        ImageUtils.setIcon(this,
                IconIds.search_solid,
                20.0F,
                true,
                false,
                menuItemSearch);

        try {
            if (isAdded()) {
                // The decor view only supplies layout parameters. Passing false means the search
                // view is not attached to it.
                menuItemSearch.setActionView(requireActivity().getLayoutInflater().inflate(R.layout.search_view,
                        (ViewGroup) requireActivity().getWindow().getDecorView(), false));

                // Associate searchable configuration with the SearchView
                SearchManager searchManager = (SearchManager) requireActivity().getSystemService(
                        Context.SEARCH_SERVICE);
                searchView = (SearchView) menuItemSearch.getActionView();

                if (searchView != null && getActivity() != null) {
                    // The searchable configuration and suggestions come from the
                    // ActivityGetWorldWeatherForecast component.
                    searchView.setSearchableInfo(
                            searchManager.getSearchableInfo(new ComponentName(getActivity(), ActivityGetWorldWeatherForecast.class)));

                    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                        @Override
                        public boolean onQueryTextChange(String query) {

                            // Debounce: set the provider flag 300 milliseconds after the last call,
                            // then send the query again so the provider answers it.
                            if (searchHandler != null) {
                                searchHandler.removeCallbacksAndMessages(null);
                            } else {
                                searchHandler = new Handler(Looper.getMainLooper());
                            }
                            searchHandler.postDelayed(() -> {
                                CityWeatherSearchCityProvider.pendingSearch = true;
                                searchView.setQuery(query, false);
                            }, 300L);
                            // Returning false lets SearchView go on with its default handling,
                            // such as updating suggestions.
                            return false;
                        }

                        @Override
                        public boolean onQueryTextSubmit(String text) {
                            return false;
                        }
                    });

                    searchView.setOnQueryTextFocusChangeListener((v, hasFocus) -> {
                        onQueryFocusChanged(v, hasFocus);
                    });

                    searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
                        @Override
                        public boolean onSuggestionSelect(int position) {
                            return false;
                        }

                        @Override
                        public boolean onSuggestionClick(int position) {
                            // Returning true consumes the click, so SearchView does not launch its
                            // default suggestion intent.
                            if (!isAdded()) {
                                return true;
                            }
                            Cursor cursor = searchView.getSuggestionsAdapter().getCursor();
                            if (cursor != null) {
                                // These checks read the clicked row. An empty cursor, or one
                                // whose column 1 holds the no-result text, is consumed without
                                // action.
                                if (cursor.getCount() == 0 || !cursor.moveToPosition(position) || cursor.getString(1).equals(getString(R.string.no_result))) {
                                    // Empty cursor or no result.
                                    return true;
                                }

                                // Suggestion columns 2 to 7 hold city, territory, country,
                                // location id, latitude and longitude as strings. Latitude and
                                // longitude are parsed to doubles.
                                if (cursor.moveToPosition(position)) {
                                    // Build the selected city from the suggestion row.
                                    CityWeather cityWeather = new CityWeather();
                                    cityWeather.setCity(cursor.getString(2));
                                    cityWeather.setTerritory(cursor.getString(3));
                                    cityWeather.setCountry(cursor.getString(4));
                                    cityWeather.setLocationId(cursor.getString(5));
                                    cityWeather.setLatitude(Double.parseDouble(cursor.getString(6)));
                                    cityWeather.setLongitude(Double.parseDouble(cursor.getString(7)));
                                    cityWeather.setLastUpdate(new Date());

                                    // The query is cleared and the view collapsed before the
                                    // activity starts, so the search is closed when the user
                                    // returns.
                                    searchView.setQuery("", false);
                                    // Reset.
                                    searchView.setIconified(true);

                                    if (isAdded()) {
                                        Bundle data = new Bundle();
                                        data.putString("city", cityWeather.getCity());
                                        data.putString("territory", cityWeather.getTerritory());
                                        data.putString("country", cityWeather.getCountry());
                                        data.putString("location_id", cityWeather.getLocationId());
                                        data.putDouble("latitude", cityWeather.getLatitude());
                                        data.putDouble("longitude", cityWeather.getLongitude());
                                        // The date goes in the bundle as epoch milliseconds,
                                        // because a Bundle cannot hold a Date.
                                        data.putLong("last_update", cityWeather.getLastUpdate().getTime());

                                        Intent intent = new Intent(getActivity(), ActivityGetWorldWeatherForecast.class);
                                        intent.putExtras(data);
                                        startActivity(intent);
                                    }
                                }
                            }
                            return true;
                        }

                    });

                    searchView.setOnSearchClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The overflow item is hidden while search is expanded and shown again
                            // by the close listener below.
                            hideOverflowMenu(menu, v);
                        }
                    });

                    searchView.setOnCloseListener(() -> {
                        // showOverflowMenu returns false, so SearchView still collapses in its
                        // usual way after the overflow item is restored.
                        return showOverflowMenu(menu);
                    });

                    EditText searchPlate = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
                    // Returning true consumes the key event. The Enter key is therefore swallowed
                    // on both key down and key up, while other keys go on to the text field.
                    searchPlate.setOnKeyListener((view, keyCode, event) -> isEnterKey(view, keyCode, event));
                }
            }
        } catch (Exception ex) {
            Logs.logError(getClass().getSimpleName(), ex);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Stored in the inherited rootView, which every other method uses to find its views and to
        // check that the view exists.
        rootView = inflater.inflate(R.layout.world_city_weather, container, false);

        return rootView;
    }

    private void onSearchIconClick(View view) {
        // optionsMenu stays null until the menu has been created. Until then, tapping the
        // empty-list animation does nothing.
        if (optionsMenu == null) {
            return;
        }
        MenuItem menuSearch = optionsMenu.findItem(R.id.menu_icon1);

        SearchView navigationSearchView = (SearchView) menuSearch.getActionView();
        if (navigationSearchView != null) {
            // Setting iconified to false expands the search view and gives it focus.
            navigationSearchView.setIconified(false);
        }
    }

    private void onQueryFocusChanged(View v, boolean hasFocus) {

        // When the field loses focus, the search collapses, which also fires the close listener
        // that restores the overflow item.
        if (!hasFocus) {
            searchView.setIconified(true);
        }
    }

    private static void hideOverflowMenu(Menu menu, View v) {

        MenuItem item = menu.findItem(R.id.menu_overflow);
        if (item != null) {
            item.setVisible(false);
        }
    }

    private static boolean showOverflowMenu(Menu menu) {

        MenuItem item = menu.findItem(R.id.menu_overflow);
        if (item != null) {
            item.setVisible(true);
        }
        return false;
    }

    private static boolean isEnterKey(View v, int keyCode, KeyEvent event) {

        return event.getKeyCode() == 66; // KeyEvent.KEYCODE_ENTER;
    }

    @Override
    public void onDestroyView() {

        // Unregister from update events.
        TemperatureUnitChangeNotifier.getInstance().unregister(this);
        // Matches the registration in loadCityList(true). Without it, these buses would keep
        // calling a fragment whose view is gone.
        CityEventBus.getInstance().unregister(this);

        // The update dialog belongs to the activity window, so it is closed together with this
        // view.
        if (updateDialog != null) {
            updateDialog.dismiss();
            updateDialog = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Load the list and register for update events.
        loadCityList(true);

        if (!initialLoadDone) {
            initialLoadDone = true;

            refreshWeatherIfDue();
        }
    }

    @Override
    public void onCityUpdated(Object object) {

        if (rootView == null) {
            return;
        }

        if (object instanceof CityWeather) {
            CityWeather cityWeather = ((CityWeather) object);
            cityWeather.setLastUpdate(new Date());

            ListView lv = rootView.findViewById(R.id.list_city_weather);

            CityWeatherAdapter adapter = (CityWeatherAdapter) lv.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                CityWeather item = (CityWeather) adapter.getItem(i);
                // Duplicates are matched by city name alone. A city with the same name but a
                // different territory or country is treated as already listed.
                if (item != null && item.getCity().equals(cityWeather.getCity())) {
                    // City already added to list!
                    return;
                }
            }

            // Weather work is scheduled only when this is the first city. removeCity cancels the
            // work again when the list becomes empty.
            if (adapter.getCount() == 0) {
                // Resync schedules.
                long nextSlot = nextSlotMillis();

                ActivitySetting.scheduleWeatherWork(requireActivity(), nextSlot);

                Logs.logInfo(getClass().getSimpleName(), "Scheduled to check on: " + new Date(nextSlot));
            }

            WeatherDatabase.getInstance(requireActivity()).insertWeatherbugCity(cityWeather);

            // cityList is the adapter's list, so adding and sorting here, then notifying, shows
            // the new row in sorted order.
            cityList.add(cityWeather);
            Collections.sort(cityList, new CityComparator());

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        refreshWeatherIfDue();
    }

    private void refreshWeatherIfDue() {

        // Nothing to refresh without an attached fragment, a loaded list and a network connection.
        if (!isAdded() || cityList == null || cityList.isEmpty()) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            return;
        }

        for (Iterator it = cityList.iterator(); it.hasNext(); ) {
            CityWeather cityWeather = (CityWeather) it.next();

            // The first city whose last update was on an earlier day starts a single task for all
            // cities, and the loop then stops.
            if (DateUtils.safeDayDifference(new Date(), cityWeather.getLastUpdate()) > 0) {
                // A task that is still running is cancelled and its dialog dismissed, so only the
                // newest task owns updateDialog.
                if (updateTask != null && updateTask.getStatus() == BackgroundTask.RUNNING) {
                    getTaskRunner().cancel(scheduledUpdate, updateTask);
                    if (updateDialog != null) {
                        updateDialog.dismiss();
                        updateDialog = null;
                    }
                }
                updateTask = new UpdateWeatherTask(this);
                scheduledUpdate = getTaskRunner().submit(updateTask);
                break;
            }
        }
    }

    private void reloadList() {
        loadCityList(false);
    }

    /**
     * The task is static and holds the fragment only through a WeakReference, so it does not keep
     * a destroyed fragment alive. Each callback therefore checks that the fragment and its
     * activity still exist. The progress dialog is shown in onPreExecute and dismissed in
     * onPostExecute.
     */
    private static class UpdateWeatherTask extends BackgroundTask {

        private final WeakReference fragmentRef;

        private final ArrayList cities;

        UpdateWeatherTask(WorldWeatherFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
            // The new list holds the same CityWeather objects that the adapter shows. This lets
            // the background loop change their data while a reload of cityList does not disturb
            // the loop.
            cities = new ArrayList(fragment.cityList);
        }

        @Override
        protected Object doInBackground() {
            WorldWeatherFragment fragment = (WorldWeatherFragment) fragmentRef.get();
            if (fragment == null || fragment.getActivity() == null) {
                return null;
            }

            // Fills in missing weather data in background.
            WeatherCheckWorker.updateWeather(fragment.getActivity(), false);

            // Copies the last update times and forecasts from the database into the listed
            // cities, so the same-day check in getView sees the fresh data.
            for (Iterator it = cities.iterator(); it.hasNext(); ) {
                CityWeather cityWeather = (CityWeather) it.next();
                cityWeather.setSavedData(
                        WeatherDatabase.getInstance(fragment.getActivity()).loadSavedData(cityWeather.getId()));
            }

            try {
                // Waits one second before returning, so onPostExecute and the dialog dismissal
                // come at least this long after the background work starts.
                TimeUnit.SECONDS.sleep(1);
            } catch (InterruptedException ex) {
                Logs.logError(getClass().getSimpleName(), ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object object) {
            WorldWeatherFragment fragment = (WorldWeatherFragment) fragmentRef.get();
            if (fragment == null || fragment.getActivity() == null) {
                return;
            }
            if (fragment.updateDialog != null) {
                fragment.updateDialog.dismiss();
                fragment.updateDialog = null;
            }

            // All rows are redrawn, so getView reads the saved data the background pass loaded
            // into the shared CityWeather objects.
            ListView lv = fragment.rootView.findViewById(R.id.list_city_weather);
            CityWeatherAdapter adapter = (CityWeatherAdapter) lv.getAdapter();
            adapter.notifyDataSetChanged();
        }

        @Override
        protected void onPreExecute() {
            WorldWeatherFragment fragment = (WorldWeatherFragment) fragmentRef.get();
            if (fragment == null || fragment.getActivity() == null) {
                return;
            }

            View progressView = fragment.getActivity().getLayoutInflater().inflate(R.layout.updating,
                    (ViewGroup) fragment.getActivity().getWindow().getDecorView(), false);

            fragment.updateDialog = new AlertDialog.Builder(
                    fragment.getActivity())
                    .setView(progressView)
                    .create();
            fragment.updateDialog.show();
        }
    }

    /**
     * An inner class, so its rows can use the fragment's activity, resources and preferences.
     */
    private class CityWeatherAdapter extends ArrayAdapter {

        CityWeatherAdapter(Context context, int resource, ArrayList cityList) {
            super(context, resource, cityList);
        }

        private void removeCity(CityWeather cityWeather, View clickedView) {

            // Deleted from the database first, then removed through the adapter. That also removes
            // it from cityList, because both use the same list, and it redraws the rows.
            WeatherDatabase.getInstance(getActivity()).deleteWeatherbugCity(cityWeather);
            remove(cityWeather);

            // The stored "my_weather_now" preference is cleared on every removal, whichever city
            // was removed.
            PreferenceUtils.remove(requireContext(), "my_weather_now");

            if (getCount() == 0) {
                Logs.logInfo(getClass().getSimpleName(), "No cities. Schedules removed.");
                ActivitySetting.cancelWeatherWork(requireActivity());
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused. Every field and the trash listener are set again below, so
            // a reused row never shows the previous city.
            if (convertView == null) {
                convertView = requireActivity().getLayoutInflater().inflate(R.layout.world_city_weather_item, parent, false);
            }

            CityWeather cityWeather = (CityWeather) getItem(position);
            if (cityWeather != null) {
                TextView tv = convertView.findViewById(R.id.city);
                tv.setText(MessageFormat.format("{0}, {1}", cityWeather.getCity(),
                        (cityWeather.getTerritory().length() > 0 ? cityWeather.getTerritory() + ", " : "") + cityWeather.getCountry()));

                TextView tvSummary = convertView.findViewById(R.id.summary);

                // Weather shows only for cities updated today. Older data shows the needs-sync
                // text.
                if (DateUtils.safeDayDifference(new Date(), cityWeather.getLastUpdate()) == 0) {

                    DailyForecast dailyForecast = cityWeather.getForecast();
                    String dayPhase = getDayPhase(dailyForecast);

                    try {

                        String icon = dayPhase.equals("day") ? dailyForecast.getDayIcon() : dailyForecast.getNightIcon();
                        ImageView iv = convertView.findViewById(R.id.icon);

                        // The icon URL comes from the remote-config pattern, with {0} replaced by
                        // the chosen icon name. Glide caches the image on disk.
                        Glide
                                .with(requireActivity())
                                .load(MessageFormat.format(RemoteConfigHelper.getString("my_weather_iconset_url"), icon))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(iv);

                        String tempUnit = PreferenceUtils.getString(getActivity(), "settings_weather_temp_unit", getString(R.string.celsius));
                        boolean isCelsius = tempUnit.equals(getString(R.string.celsius));

                        // Celsius values are formatted with no decimal places. Other units are
                        // converted to Fahrenheit. fromHtmlText turns the &deg; entity into the
                        // degree sign.
                        String summary = (isCelsius ? FormatUtils.formatDecimal(dayPhase.equals("day") ? dailyForecast.getDayTemp() : dailyForecast.getNightTemp(), 0) : FormatUtils.toFahrenheit(dayPhase.equals("day") ? dailyForecast.getDayTemp() : dailyForecast.getNightTemp())) + "&deg;";
                        summary += ", " + (dayPhase.equals("day") ? dailyForecast.getDaySummary() : dailyForecast.getNightSummary());
                        tvSummary.setText(ResourceUtils.fromHtmlText(summary));

                        ImageView iv2 = convertView.findViewById(R.id.view);
                        ImageUtils.setIconWithColor(
                                WorldWeatherFragment.this,
                                IconIds.chevron_right_solid,
                                25.0F,
                                true,
                                false,
                                iv2,
                                R.color.list_arrow);
                    } catch (Exception ex) {
                        Logs.logError(getClass().getSimpleName(), ex);
                        // Any failure while building the weather parts shows the needs-sync text
                        // in place of a partly filled row. This includes a missing forecast, which
                        // getDayPhase reports as "night".
                        tvSummary.setText(getResources().getString(R.string.needs_sync));
                    }
                } else {
                    tvSummary.setText(getResources().getString(R.string.needs_sync));
                }

                ImageView ivTrash = convertView.findViewById(R.id.trash);
                // The lambda captures this row's cityWeather. Because it is set again on every
                // bind, a recycled row removes the city it currently shows.
                ivTrash.setOnClickListener((view) -> {

                    removeCity(cityWeather, view);
                });
                ImageUtils.setIconWithColor(
                        WorldWeatherFragment.this,
                        IconIds.trash_alt_solid,
                        23.0F,
                        true,
                        false,
                        ivTrash,
                        R.color.list_trash);

            }
            return convertView;
        }
    }

    /**
     * Orders cities by their toString text, then by territory, then by country. Collections.sort
     * uses it to keep cityList in order after each addition.
     */
    public static class CityComparator implements Comparator {

        public int compareCities(CityWeather city1, CityWeather city2) {
            int retVal = city1.toString().compareTo(city2.toString());
            if (retVal == 0) {
                retVal = city1.getTerritory().compareTo(city2.getTerritory());
                if (retVal == 0) {
                    retVal = city1.getCountry().compareTo(city2.getCountry());
                }
            }
            return retVal;
        }

        @Override
        public int compare(Object obj1, Object obj2) {
            // The casts throw ClassCastException if the list holds anything other than
            // CityWeather.
            return compareCities((CityWeather) obj1, (CityWeather) obj2);
        }
    }
}

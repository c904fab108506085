/*
 * Robolectric tests of the world city weather screens. setUp resets the database singleton and
 * installs a test WorkManager. addCity searches "Paris", picks a suggestion, and runs the fetch
 * activity that the pick starts until that activity finishes. The tests cover adding, opening and
 * deleting cities, which enqueues and then cancels the unique "weather" work. They also cover
 * refreshing a stale city when the list opens, showing temperatures in Fahrenheit, and refreshing
 * a city through the menu.
 */
package app.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import org.evdavan.phivolcs.MainActivity;
import org.evdavan.phivolcs.TestSupport;
import org.evdavan.phivolcs.lib.ui.ActivityFragmentHolder;
import org.evdavan.phivolcs.lib.ui.search.ActivityGetWorldWeatherForecast;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.resources.ViewIds;
import model.CityWeather;
import model.DailyForecast;
import stubserver.DataServer;
import weather.db.WeatherDatabase;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSearchableManager.class)
public class WorldWeatherFragmentTest {
    private DataServer server;
    /**
     * Used both for the database and for WorkManager, and to read activities started on the
     * application.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer("server/weather");
        TestSupport.loadConfig();
        WeatherTestSupport.resetDatabase();
        app = RuntimeEnvironment.getApplication();
        // Lets WorkManager.getInstance work under Robolectric, so weatherWork can read the unique
        // work's state.
        WorkManagerTestInitHelper.initializeTestWorkManager(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void addCity(SearchView search, int row) {
        WeatherTestSupport.type(search, "Paris");
        WeatherTestSupport.pickSuggestion(search, row);
        // The pick starts the fetch activity through the application, so the started intent is
        // read from the application's shadow.
        Intent fetch = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityGetWorldWeatherForecast.class.getName(), fetch.getComponent().getClassName());
        // Building the activity from the intent runs the fetch; it finishes itself when done, and
        // the wait ends there.
        ActivityGetWorldWeatherForecast activity = Robolectric.buildActivity(ActivityGetWorldWeatherForecast.class, fetch).setup().get();
        TestSupport.idleUntil(activity::isFinishing);
    }

    private List<WorkInfo> weatherWork() throws Exception {
        // get() blocks until the work query answers; the list holds the entries for the unique
        // name "weather".
        return WorkManager.getInstance(app).getWorkInfosForUniqueWork("weather").get();
    }

    @Test
    public void searchAddOpenAndDeleteWorldCities() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WeatherTestSupport.showWindow(main);
        WeatherTestSupport.openFromDrawer(main, "World city weather");
        SearchView search = WeatherTestSupport.searchView(main);
        // Rows 1 and 0 of the same "Paris" results add two different cities.
        addCity(search, 1);
        addCity(search, 0);
        WeatherTestSupport.type(search, "Xyzq");
        search.getSuggestionsAdapter().getCursor().moveToFirst();
        assertEquals("No result", search.getSuggestionsAdapter().getCursor().getString(1));

        ListView list = main.findViewById(ViewIds.list_city_weather);
        assertEquals(Arrays.asList("Paris, Ile-de-France, France", "Paris, TX, Texas, United States"),
                WeatherTestSupport.rowTexts(list, ViewIds.city));
        assertEquals(Arrays.asList("21°, Sunny", "18°, Windy"), WeatherTestSupport.rowTexts(list, ViewIds.summary));
        // Adding cities leaves the unique "weather" work enqueued; get(0) reads its first entry.
        assertEquals(WorkInfo.State.ENQUEUED, weatherWork().get(0).getState());

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        TestSupport.idleUntil(() -> main.findViewById(ViewIds.tempAverage) != null);
        assertEquals("Paris, Ile-de-France, France", ((TextView) main.findViewById(ViewIds.city)).getText().toString());
        assertEquals("21°", ((TextView) main.findViewById(ViewIds.tempAverage)).getText().toString());
        assertEquals("Sunny, around 21C", ((TextView) main.findViewById(ViewIds.description)).getText().toString());
        // Two hourly and two daily entries come from the fixture forecast.
        assertEquals(2, ((RecyclerView) main.findViewById(ViewIds.hourForecast)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) main.findViewById(ViewIds.dayForecast)).getAdapter().getItemCount());

        // Row 1 is deleted before row 0, because after removing row 0 first the remaining city
        // would move to position 0 and index 1 would no longer exist.
        list.getAdapter().getView(1, null, list).findViewById(ViewIds.trash).performClick();
        list.getAdapter().getView(0, null, list).findViewById(ViewIds.trash).performClick();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, WeatherDatabase.getInstance(app).getWeatherbugCities().size());
        // With no cities left, the "weather" work is cancelled.
        assertEquals(WorkInfo.State.CANCELLED, weatherWork().get(0).getState());
    }

    @Test
    public void staleCityIsUpdatedWhenTheListOpens() throws Exception {
        CityWeather paris = new CityWeather();
        paris.setCity("Paris");
        paris.setCountry("France");
        paris.setLatitude(48.86);
        paris.setLongitude(2.35);
        // Last updated two days ago (2 × 24 × 3600 × 1000 = 172,800,000 ms) makes the city stale.
        paris.setLastUpdate(new Date(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L));
        DailyForecast snow = new DailyForecast();
        snow.setSummary("Snow");
        snow.setIcon("d13");
        snow.setTemperature(-2);
        paris.addDailyForecast(snow);
        // The stored snow forecast must never show; the list first says "Needs sync" and then
        // shows the server's fresh forecast.
        WeatherDatabase.getInstance(app).insertWeatherbugCity(paris);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WeatherTestSupport.openFromDrawer(main, "World city weather");
        TestSupport.idleUntil(() -> main.findViewById(ViewIds.list_city_weather) != null);
        ListView list = main.findViewById(ViewIds.list_city_weather);
        assertEquals(Arrays.asList("Needs sync"), WeatherTestSupport.rowTexts(list, ViewIds.summary));
        // The refresh runs after the list is shown, so the wait covers it until the summary
        // changes.
        TestSupport.idleUntil(() -> WeatherTestSupport.rowTexts(list, ViewIds.summary).get(0).startsWith("21"));
        assertEquals(Arrays.asList("21°, Sunny"), WeatherTestSupport.rowTexts(list, ViewIds.summary));
    }

    @Test
    public void fahrenheitUsersSeeConvertedTemperatures() throws Exception {
        // The app's default preferences file is the package name plus "_preferences"; commit
        // writes it before the activity reads it.
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit()
                .putString("settings_weather_temp_unit", "Fahrenheit").commit();
        CityWeather paris = new CityWeather();
        paris.setCity("Paris");
        paris.setCountry("France");
        DailyForecast today = new DailyForecast();
        today.setDate("2025-01-05");
        today.setDetail("Sunny, around 21C");
        today.setSummary("Sunny");
        today.setIcon("d01");
        // 21 °C converts to 21 × 9 / 5 + 32 = 69.8 °F, which is shown rounded as "70°".
        today.setTemperature(21);
        paris.addDailyForecast(today);
        WeatherDatabase.getInstance(app).insertWeatherbugCity(paris);

        Intent intent = new Intent(app, ActivityFragmentHolder.class)
                .putExtra("class", WorldCityWeatherFragment.class.getName()).putExtra("cityId", paris.getId());
        ActivityFragmentHolder holder = Robolectric.buildActivity(ActivityFragmentHolder.class, intent).setup().get();
        assertEquals("70°", ((TextView) holder.findViewById(ViewIds.tempAverage)).getText().toString());
        // The temperature inside the stored detail text is converted too, from "21C" to "70F".
        assertEquals("Sunny, around 70F", ((TextView) holder.findViewById(ViewIds.description)).getText().toString());
    }

    @Test
    public void refreshOfAStaleCityShowsTodaysWeatherAgain() throws Exception {
        CityWeather paris = new CityWeather();
        paris.setCity("Paris");
        paris.setCountry("France");
        paris.setLatitude(48.86);
        // No forecast is stored, so the temperature view starts hidden.
        paris.setLastUpdate(new Date(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L));
        WeatherDatabase.getInstance(app).insertWeatherbugCity(paris);

        Intent intent = new Intent(app, ActivityFragmentHolder.class)
                .putExtra("class", WorldCityWeatherFragment.class.getName()).putExtra("cityId", paris.getId());
        ActivityFragmentHolder holder = Robolectric.buildActivity(ActivityFragmentHolder.class, intent).setup().get();
        TextView temperature = holder.findViewById(ViewIds.tempAverage);
        assertEquals(View.GONE, temperature.getVisibility());

        // Clicking menu_icon1 starts the refresh; the temperature becomes visible once today's
        // forecast has arrived.
        shadowOf(holder).clickMenuItem(ViewIds.menu_icon1);
        TestSupport.idleUntil(() -> temperature.getVisibility() == View.VISIBLE);
        assertEquals("21°", temperature.getText().toString());
        assertEquals(2, ((RecyclerView) holder.findViewById(ViewIds.hourForecast)).getAdapter().getItemCount());
        // The refresh button stays, so the city can be refreshed again.
        assertTrue(shadowOf(holder).getOptionsMenu().findItem(ViewIds.menu_icon1).isVisible());
    }
}

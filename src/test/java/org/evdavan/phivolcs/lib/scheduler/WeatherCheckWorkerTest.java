/*
 * Schedules the weather work through ActivitySetting on WorkManager's test instance and releases
 * it with the TestDriver. It then reads back two stale cities from the database. The weather
 * folder has a forecast for Paris but not for Nowhere. Paris gets today's date, a Sunny daily
 * summary and two hourly entries. Nowhere keeps its two-day-old date and its old Snow forecast.
 */
package org.evdavan.phivolcs.lib.scheduler;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.TestDriver;
import androidx.work.testing.WorkManagerTestInitHelper;

import org.evdavan.phivolcs.TestSupport;
import org.evdavan.phivolcs.lib.ui.ActivitySetting;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.List;

import app.util.DateUtils;
import app.weather.WeatherTestSupport;
import model.CityWeather;
import model.DailyForecast;
import stubserver.DataServer;
import weather.db.WeatherDatabase;

@RunWith(RobolectricTestRunner.class)
public class WeatherCheckWorkerTest {
    /**
     * 2 × 24 × 3600 × 1000 = 172,800,000 ms; the L suffix makes the product a long.
     */
    private static final long TWO_DAYS = 2 * 24 * 3600 * 1000L;
    private DataServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer("server/weather");
        TestSupport.loadConfig();
        WeatherTestSupport.resetDatabase();
        app = RuntimeEnvironment.getApplication();
        WorkManagerTestInitHelper.initializeTestWorkManager(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Both cities share longitude 1, so latitude is the only coordinate that differs between them;
     * the old Snow summary marks a forecast that was not replaced.
     */
    private static CityWeather staleCity(String name, double latitude) {
        CityWeather city = new CityWeather();
        city.setCity(name);
        city.setLatitude(latitude);
        city.setLongitude(1);
        city.setLastUpdate(new Date(System.currentTimeMillis() - TWO_DAYS));
        DailyForecast old = new DailyForecast();
        old.setSummary("Snow");
        city.addDailyForecast(old);
        return city;
    }

    @Test
    public void scheduledWorkUpdatesStaleCitiesAndSkipsThoseWithoutForecast() throws Exception {
        WeatherDatabase db = WeatherDatabase.getInstance(app);
        db.insertWeatherbugCity(staleCity("Paris", 48.86));
        db.insertWeatherbugCity(staleCity("Nowhere", 1.5));

        // 3600_000L is one hour in ms, added to the current time.
        ActivitySetting.scheduleWeatherWork(app, System.currentTimeMillis() + 3600_000L);
        WorkInfo work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("weather").get().get(0);
        TestDriver driver = WorkManagerTestInitHelper.getTestDriver(app);
        driver.setAllConstraintsMet(work.getId());
        driver.setInitialDelayMet(work.getId());

        // The indexes rely on the list returning Nowhere first and Paris second.
        List<CityWeather> cities = db.getWeatherbugCities();
        CityWeather nowhere = cities.get(0);
        CityWeather paris = cities.get(1);
        assertEquals("Paris", paris.getCity());
        // A day difference of 0 means the run rewrote Paris's last update today.
        assertEquals(0, DateUtils.safeDayDifference(new Date(), paris.getLastUpdate()));
        assertEquals("Sunny", ((DailyForecast) paris.getDailyForecasts().get(0)).getDaySummary());
        assertEquals(2, paris.getHourlyForecasts().size());
        // Nowhere had no forecast to fetch, so both its date and its Snow summary stay as
        // inserted.
        assertEquals(2, DateUtils.safeDayDifference(new Date(), nowhere.getLastUpdate()));
        assertEquals("Snow", ((DailyForecast) nowhere.getDailyForecasts().get(0)).getDaySummary());
    }
}

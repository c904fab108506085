/*
 * Schedules the tide forecast check through ActivitySetting on WorkManager's test instance. The
 * TestDriver then meets the work's constraints and initial delay, which makes the worker run. Two
 * cities are stored as last updated two days ago, each with a single High tide. The test checks
 * which tide pages the worker requested from the stub server and in what order. It also checks
 * that both cities still carry their old date and tide afterwards.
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

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import app.util.DateUtils;
import app.weather.WeatherTestSupport;
import bg.RouteEntry;
import bg.TideEntry;
import bg.TideTable;
import stubserver.DataServer;
import weather.db.WeatherDatabase;

@RunWith(RobolectricTestRunner.class)
public class TideForecastCheckWorkerTest {
    private DataServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer("server/weather");
        TestSupport.loadConfig();
        // The weather database is reset before each test, so the two-city count below only sees
        // the cities this test inserts.
        WeatherTestSupport.resetDatabase();
        app = RuntimeEnvironment.getApplication();
        // The test WorkManager runs work on the calling thread, so the driver calls below return
        // only after the worker has finished.
        WorkManagerTestInitHelper.initializeTestWorkManager(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * urlId selects the page forecast_<urlId>.html, as the request list below shows. The date is 2
     * × 24 × 3600 × 1000 = 172,800,000 ms back, so an untouched city still reads two days old.
     */
    private static RouteEntry staleCity(String id, String name, String urlId) {
        RouteEntry city = new RouteEntry();
        city.setCityId(id);
        city.setCity(name);
        city.setCityUrlId(urlId);
        city.setLastUpdate(new Date(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L));
        TideEntry entry = new TideEntry();
        entry.setTide("High");
        TideTable table = new TideTable();
        table.getEntries().add(entry);
        city.getForecasts().add(table);
        return city;
    }

    /** A failed fetch skips the city; a page with tides stops the run (TableParser's blanked selectors). */
    @Test
    public void scheduledCheckLeavesCitiesWhoseForecastFails() throws Exception {
        WeatherDatabase db = WeatherDatabase.getInstance(app);
        db.insertTideCity(staleCity("3", "Bataan", "down"));
        db.insertTideCity(staleCity("7", "Manila", "manila"));

        ActivitySetting.scheduleTideForecastCheck(app, 1000L);
        // The check is unique work named tide_forecast, and its first WorkInfo supplies the id
        // that the driver needs.
        WorkInfo work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("tide_forecast").get().get(0);
        TestDriver driver = WorkManagerTestInitHelper.getTestDriver(app);
        driver.setAllConstraintsMet(work.getId());
        // Meeting the initial delay is what makes the test WorkManager run the worker, on this
        // thread.
        driver.setInitialDelayMet(work.getId());

        // Remote config and other fetches also reach the server, so only paths under /tide/ are
        // kept.
        List<String> fetched = server.requests().stream().map(DataServer.Request::pathAndQuery)
                .filter(path -> path.startsWith("/tide/")).collect(Collectors.toList());
        // down and manila map to their forecast pages and are requested in insert order, each
        // once.
        assertEquals(Arrays.asList("/tide/forecast_down.html", "/tide/forecast_manila.html"), fetched);
        List<?> cities = db.getTideCities();
        assertEquals(2, cities.size());
        for (Object city : cities) {
            // A day difference of 2 means this city's last update was not rewritten.
            assertEquals(2, DateUtils.safeDayDifference(new Date(), ((RouteEntry) city).getLastUpdate()));
            TideTable table = (TideTable) ((RouteEntry) city).getTideTables().get(0);
            assertEquals("High", ((TideEntry) table.getEntries().get(0)).getTide());
        }
    }
}

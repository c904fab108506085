/*
 * Robolectric tests of the tide forecast screen, opened from the main screen's drawer. Each test
 * starts a local data server from a folder, loads config, resets the weather database and installs
 * a test WorkManager, all through start. Picking a searched city starts an activity that fetches
 * the city's tide pages and finishes. The tests then check the toast, the server requests, the
 * saved cities, the city list and a unique background job named "tide_forecast". That job is
 * enqueued while cities are saved and cancelled once the last one is deleted.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import org.evdavan.phivolcs.MainActivity;
import org.evdavan.phivolcs.TestSupport;
import org.evdavan.phivolcs.lib.ui.search.ActivityGetTideForecast;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import app.resources.ViewIds;
import app.weather.ShadowSearchableManager;
import app.weather.WeatherTestSupport;
import stubserver.DataServer;
import weather.db.WeatherDatabase;

/**
 * The shadow of the searchable manager lets the SearchView offer suggestions under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSearchableManager.class)
public class TideForecastFragmentTest {
    /**
     * Set by start, so each test chooses which folder the server serves.
     */
    private DataServer server;
    private Application app;

    /**
     * The order matters: the server runs before config is loaded, and the database and WorkManager
     * are reset before any screen opens.
     */
    private void start(String folder) throws Exception {
        server = TestSupport.startServer(folder);
        TestSupport.loadConfig();
        WeatherTestSupport.resetDatabase();
        app = RuntimeEnvironment.getApplication();
        // Sets up WorkManager for tests, so getInstance returns a test instance whose job states
        // can be read.
        WorkManagerTestInitHelper.initializeTestWorkManager(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private MainActivity openTideScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The window is shown first, so the drawer and the search view behave as on screen.
        WeatherTestSupport.showWindow(main);
        WeatherTestSupport.openFromDrawer(main, "Tide forecast");
        return main;
    }

    private void pickCity(SearchView search, int row) {
        WeatherTestSupport.type(search, "Manila");
        WeatherTestSupport.pickSuggestion(search, row);
        // Robolectric records started activities but does not launch them, so the fetch activity
        // is built here from the intent the pick produced.
        Intent fetch = shadowOf(app).getNextStartedActivity();
        ActivityGetTideForecast activity = Robolectric.buildActivity(ActivityGetTideForecast.class, fetch).setup().get();
        // The activity finishes when its fetch is done; waiting for that means all its requests
        // have been made.
        TestSupport.idleUntil(activity::isFinishing);
    }

    private List<WorkInfo> tideWork() throws Exception {
        // get() blocks on the future; the unique work name leads to at most one job, the one read
        // at index 0.
        return WorkManager.getInstance(app).getWorkInfosForUniqueWork("tide_forecast").get();
    }

    /** TableParser's blanked selectors reject every forecast page that has tides, so a found city gets no tables. */
    @Test
    public void tideTablesOfAFoundCityAreNotParsed() throws Exception {
        start("server/weather");
        MainActivity main = openTideScreen();
        SearchView search = WeatherTestSupport.searchView(main);
        pickCity(search, 0);

        // The forecast page has tides, but no tables are parsed from it, so the screen reports no
        // result.
        assertEquals("Tide forecast no result", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().stream().anyMatch(r -> r.method().equals("POST")
                && r.pathAndQuery().equals("/tide/locations/manila/tides") && r.body().contains("Manila")));
        // The forecast page must be the last request, after the POST that looks up the city.
        assertEquals("/tide/forecast_manila.html", server.requests().get(server.requests().size() - 1).pathAndQuery());
        assertEquals(0, ((ListView) main.findViewById(ViewIds.cities)).getAdapter().getCount());
        // Nothing is saved or listed when the tables come out empty.
        assertEquals(0, WeatherDatabase.getInstance(app).getTideCities().size());

        WeatherTestSupport.type(search, "Xyzq");
        search.getSuggestionsAdapter().getCursor().moveToFirst();
        // An unknown name gives a single suggestion whose column 1 text is "No result".
        assertEquals("No result", search.getSuggestionsAdapter().getCursor().getString(1));
    }

    /** What still runs: a page without tide rows gives empty tables, and the city is saved, shown and deleted. */
    @Test
    public void cityWithoutTideRowsIsSavedOpenedAndDeleted() throws Exception {
        // The weather folder is copied into a fresh temporary directory, so one page can be
        // changed without touching the test resources.
        Path data = Files.createTempDirectory("tide");
        Path source = Paths.get("src/test/resources/server/weather");
        try (Stream<Path> files = Files.walk(source)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                // The relative path is resolved as a string, so the target ends up under the
                // temporary directory, with the same layout.
                Path target = data.resolve(source.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(file, target);
                }
            }
        }
        // writeString truncates the copied page, leaving tables with no tide rows, which parse to
        // empty tables.
        Files.writeString(data.resolve("tide/forecast_manila.html"),
                "<table class=today><tbody></tbody></table><table><tr><td class=day></td></tr></table>");
        start(data.toString());
        MainActivity main = openTideScreen();
        SearchView search = WeatherTestSupport.searchView(main);
        // Row 1 is picked first, yet the list shows Manila first and Manila Bay second.
        pickCity(search, 1);
        pickCity(search, 0);

        ListView list = main.findViewById(ViewIds.cities);
        assertEquals(Arrays.asList("Manila, Philippines", "Manila Bay, Philippines"), WeatherTestSupport.rowTexts(list, ViewIds.city));
        // Saving a city enqueues the unique tide job.
        assertEquals(WorkInfo.State.ENQUEUED, tideWork().get(0).getState());

        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        TestSupport.idleUntil(() -> main.findViewById(ViewIds.forecasts) != null);
        assertEquals("Manila Bay, Philippines", ((TextView) main.findViewById(ViewIds.header)).getText().toString());
        // The chosen city's screen shows a forecast list with two rows.
        assertEquals(2, ((ListView) main.findViewById(ViewIds.forecasts)).getAdapter().getCount());

        list.getAdapter().getView(0, null, list).findViewById(ViewIds.trash).performClick();
        // After the first delete the other city moves up to row 0, so row 0's view is fetched
        // again and its trash button clicked once more.
        list.getAdapter().getView(0, null, list).findViewById(ViewIds.trash).performClick();
        assertEquals(Collections.emptyList(), WeatherDatabase.getInstance(app).getTideCities());
        // Deleting the last city cancels the job.
        assertEquals(WorkInfo.State.CANCELLED, tideWork().get(0).getState());
    }
}

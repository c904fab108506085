/*
 * A Robolectric test of the local city weather screen. It searches for cities, adds two from the
 * suggestions, and checks the no-result row. It then opens one city's forecast, checking the
 * labels, the day list, the chart series and the request path, and finally deletes a city.
 * ShadowSearchableManager gives the SearchView a searchable config so that its suggestions come
 * from the app's provider. The database singleton is reset before each test so that a fresh
 * database is opened.
 */
package app.weather;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.anychart.AnyChartView;
import com.anychart.core.cartesian.series.Line;

import org.evdavan.phivolcs.MainActivity;
import org.evdavan.phivolcs.TestSupport;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import app.resources.ViewIds;
import stubserver.DataServer;
import weather.db.WeatherDatabase;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSearchableManager.class)
public class CitySearchFragmentTest {
    private DataServer server;

    @Before
    public void setUp() throws Exception {
        // Order: the server and config are ready before the database reset and before the activity
        // is built in the test.
        server = TestSupport.startServer("server/weather");
        TestSupport.loadConfig();
        WeatherTestSupport.resetDatabase();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void searchAddOpenAndDeleteLocalCities() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Must come before any typing, because the search field is only used once the window
        // counts as shown.
        WeatherTestSupport.showWindow(main);
        WeatherTestSupport.openFromDrawer(main, "Local city weather");
        SearchView search = WeatherTestSupport.searchView(main);
        WeatherTestSupport.type(search, "Cebu");
        // Each pick of a real suggestion adds that city to the list.
        WeatherTestSupport.pickSuggestion(search, 0);
        WeatherTestSupport.type(search, "Cebu");
        WeatherTestSupport.pickSuggestion(search, 1);
        WeatherTestSupport.type(search, "Xyzq");
        search.getSuggestionsAdapter().getCursor().moveToFirst();
        // Column 1 of the suggestion cursor holds the shown text; an unmatched query gives a
        // single "No result" row.
        assertEquals("No result", search.getSuggestionsAdapter().getCursor().getString(1));
        // Picking the "No result" row adds nothing, which is why the list still has two cities
        // below.
        WeatherTestSupport.pickSuggestion(search, 0);

        ListView list = main.findViewById(ViewIds.list_city_weather);
        assertEquals(Arrays.asList("Cebu City, Cebu", "Lapu-Lapu City, Cebu"), WeatherTestSupport.rowTexts(list, ViewIds.city));

        // Opens Lapu-Lapu City, row 1, by handing the list a freshly built row view for that
        // position.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        TestSupport.idleUntil(() -> main.findViewById(ViewIds.temp_mean) != null);
        assertEquals("Lapu-Lapu City, Cebu", ((TextView) main.findViewById(ViewIds.location)).getText().toString());
        assertEquals("29°C", ((TextView) main.findViewById(ViewIds.temp_mean)).getText().toString());
        RecyclerView days = main.findViewById(ViewIds.hourForecast);
        assertEquals(3, days.getAdapter().getItemCount());
        List<Line> series = ((AnyChartView) main.findViewById(ViewIds.chart)).getChart().getSeries();
        // Series 0 maps rainfall under "value" and series 1 maps mean temperature under "value2",
        // one point per forecast day.
        assertEquals(Arrays.asList(2.0, 4.0, 6.0), series.get(0).getMapping().getValues("value"));
        assertEquals(Arrays.asList(29.0, 30.0, 31.0), series.get(1).getMapping().getValues("value2"));
        // The last request asks for the opened city's forecast by its id, 102.
        assertEquals("/payong/10day_102.json", server.requests().get(server.requests().size() - 1).pathAndQuery());

        // Deleting row 0, Cebu City, must shrink both the shown list and the stored local cities
        // to one.
        list.getAdapter().getView(0, null, list).findViewById(ViewIds.trash).performClick();
        assertEquals(Arrays.asList("Lapu-Lapu City, Cebu"), WeatherTestSupport.rowTexts(list, ViewIds.city));
        assertEquals(1, WeatherDatabase.getInstance(main).getLocalCities().size());
    }
}

/*
 * Robolectric tests of WeatherForecastFragment hosted in ActivityFragmentHolder. The fragment is
 * chosen and fed its city through intent extras. A failed load and a body that is not a day list
 * must both show the retry toast, and a failed load must hide the progress bar. Decimal rainfall
 * and mean temperature must reach the label and the chart unrounded.
 */
package app.weather;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.anychart.AnyChartView;
import com.anychart.core.cartesian.series.Line;

import org.evdavan.phivolcs.TestSupport;
import org.evdavan.phivolcs.lib.ui.ActivityFragmentHolder;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.resources.ViewIds;
import stubserver.DataServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherForecastFragmentTest {
    private DataServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer("server/weather");
        TestSupport.loadConfig();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The "class" extra tells the holder which fragment to show, and "cityid" selects the fixture
     * the stub server serves as 10day_<id>.json.
     */
    private static ActivityFragmentHolder open(String cityId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityFragmentHolder.class)
                .putExtra("class", WeatherForecastFragment.class.getName())
                .putExtra("cityid", cityId).putExtra("location", "Nowhere, Cebu").putExtra("new", true);
        return Robolectric.buildActivity(ActivityFragmentHolder.class, intent).setup().get();
    }

    @Test
    public void failedForecastShowsTheRetryMessage() {
        // City 999 gives a forecast load that fails.
        ActivityFragmentHolder holder = open("999");
        // Waits for any toast at all, so a wrong message fails the assertion below instead of
        // leaving the wait hanging.
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No data available. Msg pls try again", ShadowToast.getTextOfLatestToast());
        // The progress bar must be gone after the failure.
        assertEquals(View.GONE, holder.findViewById(ViewIds.progressbar).getVisibility());
    }

    @Test
    public void forecastThatIsNotADayListShowsTheRetryMessage() {
        // 10day_104.json holds {"error":"bad request"}.
        open("104");
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No data available. Msg pls try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void decimalRainfallAndTemperatureAreShown() {
        // 10day_103.json has one day with 1.5 mm rainfall and a mean of 27.5.
        ActivityFragmentHolder holder = open("103");
        TestSupport.idleUntil(() -> holder.findViewById(ViewIds.temp_mean) != null);
        // 27.5 is shown as is, not rounded to a whole degree.
        assertEquals("27.5°C", ((TextView) holder.findViewById(ViewIds.temp_mean)).getText().toString());
        List<Line> series = ((AnyChartView) holder.findViewById(ViewIds.chart)).getChart().getSeries();
        // A single day gives exactly one point in each series.
        assertEquals(List.of(1.5), series.get(0).getMapping().getValues("value"));
        assertEquals(List.of(27.5), series.get(1).getMapping().getValues("value2"));
    }
}

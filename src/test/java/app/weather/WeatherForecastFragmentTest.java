package app.weather;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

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

    @Test
    public void failedForecastShowsTheRetryMessage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityFragmentHolder.class)
                .putExtra("class", WeatherForecastFragment.class.getName())
                .putExtra("cityid", "999").putExtra("location", "Nowhere, Cebu").putExtra("new", true);
        ActivityFragmentHolder holder = Robolectric.buildActivity(ActivityFragmentHolder.class, intent).setup().get();
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No data available. Msg pls try again", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, holder.findViewById(ViewIds.progressbar).getVisibility());
    }
}

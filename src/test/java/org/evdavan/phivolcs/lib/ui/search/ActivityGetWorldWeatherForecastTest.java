/*
 * Robolectric test for ActivityGetWorldWeatherForecast against the local weather server. It asks
 * for one place's forecast at two latitudes and reads the toast each run leaves. The fetch helper
 * starts the activity with the place extras and waits until it finishes, so each assertion sees
 * the outcome of a complete run.
 */
package org.evdavan.phivolcs.lib.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.evdavan.phivolcs.TestSupport;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.DataServer;

@RunWith(RobolectricTestRunner.class)
public class ActivityGetWorldWeatherForecastTest {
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
     * Only the latitude varies, and the other extras stay fixed, so any change in outcome comes
     * from the latitude.
     */
    private ActivityGetWorldWeatherForecast fetch(double latitude) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityGetWorldWeatherForecast.class)
                .putExtra("city", "Nowhere").putExtra("territory", "").putExtra("country", "Chad")
                .putExtra("latitude", latitude).putExtra("longitude", 1.0);
        ActivityGetWorldWeatherForecast activity = Robolectric.buildActivity(ActivityGetWorldWeatherForecast.class, intent).setup().get();
        TestSupport.idleUntil(activity::isFinishing);
        return activity;
    }

    @Test
    public void cityWithoutForecastOrCoordinatesShowsTheAppsMessages() {
        fetch(1.5);
        assertEquals("No data available Msg pls try again", ShadowToast.getTextOfLatestToast());
        // The server records every request, and this checks that a PUT to /wb/unit.json was among
        // them.
        assertTrue(server.requests().stream().anyMatch(r -> r.method().equals("PUT") && r.pathAndQuery().equals("/wb/unit.json")));

        // A second activity runs against the same server, and with latitude 0 the toast is "No
        // result" instead.
        fetch(0);
        assertEquals("No result", ShadowToast.getTextOfLatestToast());
    }
}

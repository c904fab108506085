/*
 * Robolectric test that opens the weather tracker from the main screen's drawer and checks its tab
 * titles. It then waits for the cyclone map page to draw the storms served by the local server and
 * counts the markers, circles, polygons and polylines. It also reads the names the screen stores
 * under "cyclone_alert_last".
 */
package tabs;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.android.material.tabs.TabLayout;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.LatLng;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient;

import org.evdavan.phivolcs.TestSupport;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.fragments.CycloneMapFragment;
import app.resources.ViewIds;
import stubserver.DataServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherTrackerTabsTest {
    private DataServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer("server/weather2");
        TestSupport.loadConfig();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void drawerOpensTheTrackerOnTheMapOfCurrentCyclones() {
        // Drawer.open starts MainActivity, taps the row and waits until the tracker's view exists.
        WeatherTrackerTabs tabs = Drawer.open("Weather tracker", WeatherTrackerTabs.class);

        TabLayout tabLayout = tabs.requireView().findViewById(ViewIds.tab);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            titles.add(String.valueOf(tabLayout.getTabAt(i).getText()));
        }
        // The titles are listed in tab order, so adding or moving a tab changes this list.
        assertEquals(Arrays.asList("Cyclone update", "Heatmaps", "Rain forecast", "Public alerts"), titles);

        // Bagong PAGASA (the default source): Ambo (3 pins, one without a wind radius: the eye) and Butchoy
        // (2 pins, both with a radius, at 08:00 and 12:00); the old storm is dropped.
        CycloneMapFragment cyclones = Drawer.page(tabs, CycloneMapFragment.class);
        // The map is drawn after the data arrives, so the test waits for the map and all 5 markers
        // (3 for Ambo and 2 for Butchoy).
        TestSupport.idleUntil(() -> cyclones.getMap() != null && cyclones.getMap().getMarkers().size() == 5);
        MapClient map = cyclones.getMap();
        // There is one circle per pin with a wind radius: 2 of Ambo's 3 pins plus both of
        // Butchoy's make 4.
        assertEquals(4, map.getCircles().size());
        // One buffer per cyclone, Butchoy's too though it has no eye.
        assertEquals(2, map.getPolygons().size());
        // The outline, then one track per cyclone in time order.
        assertEquals(3, map.getPolylines().size());
        // Index 1 is Ambo's track, because index 0 holds the outline.
        List<LatLng> ambo = map.getPolylines().get(1).getPoints();
        assertEquals(Arrays.asList(12.0, 12.8, 13.5), Arrays.asList(ambo.get(0).getLatitude(),
                ambo.get(1).getLatitude(), ambo.get(2).getLatitude()));
        // A delta of 0 asks for the exact longitude.
        assertEquals(129.0, ambo.get(0).getLongitude(), 0);
        // 12:00 is noon, after 08:00.
        List<LatLng> butchoy = map.getPolylines().get(2).getPoints();
        assertEquals(Arrays.asList(18.0, 18.6), Arrays.asList(butchoy.get(0).getLatitude(), butchoy.get(1).getLatitude()));
        // The cyclone names are joined by "|" in the same order as their tracks.
        assertEquals("Ambo|Butchoy", RuntimeEnvironment.getApplication().getSharedPreferences(
                RuntimeEnvironment.getApplication().getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .getString("cyclone_alert_last", ""));
    }
}

/*
 * Robolectric tests of the water level map, the second tab of the monitoring tab host, backed by a
 * local data server started from the "server/radar" folder for each test. Picking a region in the
 * action bar spinner posts it to the server and draws one marker per station from the reply.
 * Clicking a marker opens a balloon with the station's name, time and value. Picking "None" clears
 * the markers. A failed request leaves the map empty and shows a "no result" toast.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.evdavan.phivolcs.TestSupport;
import org.evdavan.phivolcs.lib.util.comp.ClickableSameItemSpinner;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.Marker;

import app.resources.StringIds2;
import app.resources.ViewIds;
import app.tabs.MonitoringTabs;
import stubserver.DataServer;

@RunWith(RobolectricTestRunner.class)
public class WaterLevelMapFragmentTest {
    private DataServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer("server/radar");
        TestSupport.loadConfig();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void optionPickPostsItAndShowsValueMarkersWithBalloons() {
        // Position 1 is the second tab; Screens.ready then waits for the map and the menu.
        WaterLevelMapFragment water = Screens.tab(Screens.open(MonitoringTabs.class), 1, WaterLevelMapFragment.class);
        Screens.ready(water);
        ClickableSameItemSpinner spinner = Screens.spinner(water);
        // "None" comes first, so entry 1 is Luzon and entry 2 is Visayas.
        assertEquals("[None, Luzon, Visayas]", DopplerFragmentTest.adapterItems(spinner));

        spinner.setSelection(1);
        // Two markers are expected for Luzon's stations in the served data.
        TestSupport.idleUntil(() -> water.map.getMarkers().size() == 2);
        // The POST body carries a form part named request and the lower-case region name.
        assertTrue(server.requests().stream().anyMatch(r -> r.method().equals("POST")
                && r.pathAndQuery().equals("/water_level.json") && r.body().contains("name=\"request\"")
                && r.body().contains("luzon")));
        Marker marikina = water.map.getMarkers().get(0);
        assertEquals(121.10, marikina.getPosition().getLongitude(), 1e-9);
        // performMarkerClick opens the info window, whose balloon view holds the marker's text.
        water.map.performMarkerClick(marikina);
        TextView balloon = water.map.getInfoWindowView().findViewById(ViewIds.balloon);
        // The balloon shows name, time and value on separate lines, the value with a mm suffix.
        assertEquals("Marikina\n2024-05-01 08:00\n15.2mm", balloon.getText().toString());

        spinner.setSelection(0);
        // Going back to "None" clears the markers at once.
        assertTrue(water.map.getMarkers().isEmpty());
    }

    @Test
    public void failedRequestSaysNoResult() {
        WaterLevelMapFragment water = Screens.tab(Screens.open(MonitoringTabs.class), 1, WaterLevelMapFragment.class);
        Screens.ready(water);
        // The server stops after the map is ready, so only the region request fails.
        server.stop();
        Screens.spinner(water).setSelection(2);
        String message = RuntimeEnvironment.getApplication().getString(StringIds2.no_result);
        TestSupport.idleUntil(() -> ShadowToast.showedToast(message));
        // A failed request adds no markers.
        assertTrue(water.map.getMarkers().isEmpty());
    }
}

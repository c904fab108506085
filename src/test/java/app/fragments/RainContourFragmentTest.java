/*
 * Robolectric tests of the rain contour tab, the second tab of the radar tab host, backed by a
 * local data server that each test starts from the "server/radar" folder and stops afterwards.
 * Each test opens the tab host, selects that tab and waits until both the map and the action bar
 * menu exist. It then picks entries in the menu's spinner and checks the ground overlay drawn on
 * the map, the request sent for it, or the toast shown when the request fails.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.evdavan.phivolcs.TestSupport;
import org.evdavan.phivolcs.lib.util.comp.ClickableSameItemSpinner;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.GroundOverlay;

import app.resources.StringIds2;
import app.tabs.RadarTabs;
import stubserver.DataServer;

@RunWith(RobolectricTestRunner.class)
public class RainContourFragmentTest {
    private DataServer server;

    @Before
    public void setUp() throws Exception {
        // The server is started before the config is loaded, and teardown stops it, so every test
        // gets a fresh request log.
        server = TestSupport.startServer("server/radar");
        TestSupport.loadConfig();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void contourPickShowsItsImageHalfSeeThroughOverItsBounds() {
        // Position 1 is the second tab; Screens.tab also waits until that page has rebuilt its
        // menu after the tab change.
        RainContourFragment contour = Screens.tab(Screens.open(RadarTabs.class), 1, RainContourFragment.class);
        Screens.ready(contour);
        // the map starts framed on the Philippines
        TestSupport.idleUntil(() -> contour.map.getLastCameraUpdate() != null);
        ClickableSameItemSpinner spinner = Screens.spinner(contour);
        // Index 0 is the "None" entry, so list index n picks the n-th contour day.
        assertEquals("[None, Day 1, Day 2]", DopplerFragmentTest.adapterItems(spinner));

        spinner.setSelection(1);
        TestSupport.idleUntil(() -> !contour.map.getGroundOverlays().isEmpty());
        GroundOverlay overlay = contour.map.getGroundOverlays().get(0);
        // A transparency of 0.5 draws the image half see-through; 4.5 is the southwest latitude
        // found in the served bounds.
        assertEquals(0.5f, overlay.getTransparency(), 0f);
        assertEquals(4.5, overlay.getBounds().getSouthwest().getLatitude(), 1e-9);
        assertNotNull(overlay.getImage());

        // the second item is posted with its data, and its bounds come as JSON text
        spinner.setSelection(2);
        // The non-empty check alone could pass on the overlay left from the Day 1 pick, so the
        // wait also asks for the northeast longitude expected for Day 2.
        TestSupport.idleUntil(() -> !contour.map.getGroundOverlays().isEmpty()
                && contour.map.getGroundOverlays().get(0).getBounds().getNortheast().getLongitude() == 126.0);
        // The request log must hold a POST to /contour2.json whose body carries a form part named
        // period.
        assertTrue(server.requests().stream().anyMatch(r -> r.method().equals("POST")
                && r.pathAndQuery().equals("/contour2.json") && r.body().contains("name=\"period\"")));
    }

    @Test
    public void failedRequestSaysNoRainContour() {
        RainContourFragment contour = Screens.tab(Screens.open(RadarTabs.class), 1, RainContourFragment.class);
        Screens.ready(contour);
        // The server is stopped only after the screen is ready, so loading works but the contour
        // request for the pick fails.
        server.stop();
        Screens.spinner(contour).setSelection(1);
        String message = RuntimeEnvironment.getApplication().getString(StringIds2.msg_no_rain_contour);
        TestSupport.idleUntil(() -> ShadowToast.showedToast(message));
        // A failed request must add no overlay.
        assertTrue(contour.map.getGroundOverlays().isEmpty());
    }
}

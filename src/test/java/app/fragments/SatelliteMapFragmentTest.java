/*
 * Robolectric tests of the satellite map page, which fetches a list of satellite images from a
 * local data server and offers them in the action bar spinner after a "None" entry. Picking an
 * image draws it as a ground overlay over its bounds, and picking "None" clears the map again.
 * When the list cannot be fetched, a toast reports no result and the spinner holds only the "None"
 * entry.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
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

import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.LatLngBounds;

import app.resources.StringIds2;
import app.tabs.SatelliteTabs;
import stubserver.DataServer;

@RunWith(RobolectricTestRunner.class)
public class SatelliteMapFragmentTest {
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
    public void listedImagePickShowsItOverItsBounds() {
        // This opens the page by tapping the "Satellite" row of the main screen's drawer, the path
        // a user takes.
        SatelliteMapFragment satellite = Screens.page(Screens.fromDrawer("Satellite", SatelliteTabs.class),
                SatelliteMapFragment.class);
        Screens.ready(satellite);
        ClickableSameItemSpinner spinner = Screens.spinner(satellite);
        // "none" from the options, then the listed images with a latest image; ComS RI is off
        TestSupport.idleUntil(() -> spinner.getCount() == 3);
        assertEquals("[None, Himawari, Himawari 9]", DopplerFragmentTest.adapterItems(spinner));
        // The list must be fetched exactly once, even though opening the page builds the menu.
        assertEquals(1, server.requests().stream().filter(r -> r.pathAndQuery().equals("/satellite.json")).count());

        spinner.setSelection(1);
        TestSupport.idleUntil(() -> !satellite.map.getGroundOverlays().isEmpty());
        LatLngBounds bounds = satellite.map.getGroundOverlays().get(0).getBounds();
        // The southwest longitude 110.0 and the northeast latitude 25.0 come from the bounds in
        // the served list.
        assertEquals(110.0, bounds.getSouthwest().getLongitude(), 1e-9);
        assertEquals(25.0, bounds.getNortheast().getLatitude(), 1e-9);

        spinner.setSelection(0);
        // Going back to "None" removes the overlay at once, with no wait for the main looper.
        assertTrue(satellite.map.getGroundOverlays().isEmpty());
    }

    @Test
    public void failedListSaysNoResult() {
        // The server stops before the page opens, so the very first list request fails.
        server.stop();
        SatelliteMapFragment satellite = Screens.page(Screens.open(SatelliteTabs.class), SatelliteMapFragment.class);
        String message = RuntimeEnvironment.getApplication().getString(StringIds2.no_result);
        TestSupport.idleUntil(() -> ShadowToast.showedToast(message));
        // The one entry left is "None".
        assertEquals(1, Screens.spinner(satellite).getCount());
    }
}

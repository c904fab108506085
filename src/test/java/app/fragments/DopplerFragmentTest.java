/*
 * Checks the Doppler page of RadarTabs against the radar fixtures. Picking a station in the
 * spinner requests that station's image, lays a ground overlay over the bounds in the reply and
 * shows the legend. Picking None clears the overlay and hides the legend. The failure tests use a
 * stopped server, and a reply without bounds from a hand-built fixture folder; each must toast "no
 * data" and leave the map empty. adapterItems is also used by FacilityMapFragmentTest.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.evdavan.phivolcs.TestSupport;
import org.evdavan.phivolcs.lib.util.comp.ClickableSameItemSpinner;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.LatLngBounds;

import app.resources.StringIds2;
import app.resources.ViewIds;
import app.tabs.RadarTabs;
import stubserver.DataServer;

@RunWith(RobolectricTestRunner.class)
public class DopplerFragmentTest {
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
    public void stationPickShowsTheRadarImageOverItsBoundsAndNoneClearsIt() {
        // The radar tabs are reached through the drawer row "Radars" before the Doppler page is
        // picked.
        DopplerFragment doppler = Screens.page(Screens.fromDrawer("Radars", RadarTabs.class), DopplerFragment.class);
        Screens.ready(doppler);
        ClickableSameItemSpinner spinner = Screens.spinner(doppler);
        assertEquals("[None, Tagaytay, Baler]", adapterItems(spinner));
        View legend = doppler.mapView.findViewById(ViewIds.legend);

        spinner.setSelection(1);
        // The overlay appears only after the async fetch, so the wait is for a non-empty overlay
        // list.
        TestSupport.idleUntil(() -> !doppler.map.getGroundOverlays().isEmpty());
        LatLngBounds bounds = doppler.map.getGroundOverlays().get(0).getBounds();
        // The overlay's southwest latitude 12.5 and northeast longitude 123.5 come from the
        // reply's bounds.
        assertEquals(12.5, bounds.getSouthwest().getLatitude(), 1e-9);
        assertEquals(123.5, bounds.getNortheast().getLongitude(), 1e-9);
        assertEquals(View.VISIBLE, legend.getVisibility());
        // The request body names the station's product.
        assertTrue(server.requests().stream().anyMatch(r -> r.body().contains("rd.tagaytay-cmax-rainrate")));

        spinner.setSelection(0);
        // This is asserted without a wait, so choosing None must clear the overlay during the
        // selection itself.
        assertTrue(doppler.map.getGroundOverlays().isEmpty());
        assertEquals(View.GONE, legend.getVisibility());

        spinner.setSelection(2);
        TestSupport.idleUntil(() -> !doppler.map.getGroundOverlays().isEmpty());
        assertTrue(server.requests().stream().anyMatch(r -> r.body().contains("rd.baler-cmax-rainrate")));
    }

    @Test
    public void failedRequestSaysNoDataAvailable() {
        DopplerFragment doppler = Screens.page(Screens.open(RadarTabs.class), DopplerFragment.class);
        Screens.ready(doppler);
        // The server is stopped only after the page is ready, so only the station request fails.
        server.stop();
        Screens.spinner(doppler).setSelection(1);
        String message = RuntimeEnvironment.getApplication().getString(StringIds2.no_data_available);
        TestSupport.idleUntil(() -> ShadowToast.showedToast(message));
        assertTrue(doppler.map.getGroundOverlays().isEmpty());
    }

    @Test
    public void replyWithoutBoundsSaysNoDataAvailable() throws Exception {
        // Builds a minimal server folder. It holds the copied config and a doppler.json whose
        // entry has an image link and a gif link but no bounds.
        Path folder = Files.createTempDirectory("radar");
        Files.copy(Paths.get("src/test/resources/server/radar/remote_config.json"), folder.resolve("remote_config.json"));
        Files.writeString(folder.resolve("doppler.json"),
                "{\"result\": {\"data\": {\"1\": {\"output_image_transparent_on_www\": \"http://SERVER/radar.png\"}},"
                + " \"gif\": \"http://SERVER/none.gif\"}}");
        // The server is restarted on the new folder and config reloaded, so the app reads from it.
        server.stop();
        server = TestSupport.startServer(folder.toString());
        TestSupport.loadConfig();
        DopplerFragment doppler = Screens.page(Screens.open(RadarTabs.class), DopplerFragment.class);
        Screens.ready(doppler);
        Screens.spinner(doppler).setSelection(1);
        String message = RuntimeEnvironment.getApplication().getString(StringIds2.no_data_available);
        TestSupport.idleUntil(() -> ShadowToast.showedToast(message));
        assertTrue(doppler.map.getGroundOverlays().isEmpty());
    }

    /**
     * Joins each item's string form as "[a, b, c]", the same shape as List.toString.
     */
    static String adapterItems(ClickableSameItemSpinner spinner) {
        StringBuilder items = new StringBuilder("[");
        for (int i = 0; i < spinner.getCount(); i++) {
            items.append(i > 0 ? ", " : "").append(spinner.getAdapter().getItem(i));
        }
        return items.append("]").toString();
    }
}

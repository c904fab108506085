/*
 * Checks the facility map page of MonitoringTabs against the radar fixtures. Picking Schools draws
 * two markers with icons, and clicking one shows its name in the balloon. Picking Health gets an
 * empty reply, which must show a combined "no data, please try again" toast and leave the spinner
 * enabled. Each test starts the server and loads config first, and stops the server afterwards.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
public class FacilityMapFragmentTest {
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
    public void facilityPickShowsItsPlacesWithIconsAndNameBalloons() {
        // The monitoring tabs are reached through the drawer row "Monitoring" before the facility
        // page is picked.
        FacilityMapFragment facilities = Screens.page(Screens.fromDrawer("Monitoring", MonitoringTabs.class),
                FacilityMapFragment.class);
        Screens.ready(facilities);
        ClickableSameItemSpinner spinner = Screens.spinner(facilities);
        assertEquals("[None, Schools, Health]", DopplerFragmentTest.adapterItems(spinner));

        spinner.setSelection(1);
        // Schools draws two markers. The one at latitude 10.30 is picked by exact comparison, and
        // get throws if it is missing.
        TestSupport.idleUntil(() -> facilities.map.getMarkers().size() == 2);
        Marker south = facilities.map.getMarkers().stream()
                .filter(m -> m.getPosition().getLatitude() == 10.30).findFirst().get();
        assertNotNull(south.getIcon());
        // The click opens the marker's info window, whose balloon text must be the facility's
        // name.
        facilities.map.performMarkerClick(south);
        TextView balloon = facilities.map.getInfoWindowView().findViewById(ViewIds.balloon);
        assertEquals("South School", balloon.getText().toString());
    }

    @Test
    public void emptyFacilitySaysNoDataAndFreesTheSpinner() {
        FacilityMapFragment facilities = Screens.page(Screens.open(MonitoringTabs.class), FacilityMapFragment.class);
        Screens.ready(facilities);
        ClickableSameItemSpinner spinner = Screens.spinner(facilities);
        // Index 2 is Health, whose reply holds no places.
        spinner.setSelection(2);
        String message = RuntimeEnvironment.getApplication().getString(StringIds2.no_data_available);
        // The toast joins the no-data message and the try-again message with ". ".
        TestSupport.idleUntil(() -> ShadowToast.showedToast(message + ". "
                + RuntimeEnvironment.getApplication().getString(StringIds2.msg_pls_try_again)));
        // The spinner must be enabled again after the empty reply.
        assertTrue(spinner.isEnabled());
    }
}

/*
 * Robolectric tests of the MIROVA map tab inside Monitoring. Each test starts a stub server with
 * the volcano fixtures, loads the config, builds MainActivity, and reaches the tab's map through
 * Screens.openMapTab. The first test drives the country spinner, the markers, the info window, the
 * web page the window opens, and the offline toast. The second test stops the server before
 * opening the tab, so the load fails and the no-result toast appears.
 */
package app.volcano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;



import org.evdavan.phivolcs.MainActivity;
import org.evdavan.phivolcs.TestSupport;
import org.evdavan.phivolcs.lib.ui.ActivityWebView;
import org.evdavan.phivolcs.lib.util.comp.ClickableSameItemSpinner;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.resources.StringIds2;
import app.resources.ViewIds;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient;
import stubserver.DataServer;

/** The MIROVA map: a tab of MonitoringTabs. */
@RunWith(RobolectricTestRunner.class)
public class MirovaMapTest {
    /**
     * A new server is made in every setUp, so no test sees another test's recorded requests.
     */
    private DataServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer("server/volcano");
        TestSupport.loadConfig();
        // Built last, once the server is running and the config is loaded.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Runs after every test, including failedLoadSaysNoResult, which has already stopped the
        // server itself.
        server.stop();
    }

    /** Opens Monitoring from the drawer, then its MIROVA tab; returns the tab's map. */
    private MapClient openMirova() {
        return Screens.openMapTab(activity, activity.getString(StringIds2.monitoring), activity.getString(StringIds2.mirova),
                MirovaMapFragment.class);
    }

    @Test
    public void countryMarkersOpenTheVolcanosImages() {
        MapClient map = openMirova();
        // Three markers means every volcano is on the map before any country filter is applied.
        TestSupport.idleUntil(() -> map.getMarkers().size() == 3);
        // Rebuilds the options menu so the country spinner gets created; the next line waits until
        // it appears in the view tree.
        activity.invalidateOptionsMenu();
        TestSupport.idleUntil(() -> Screens.find(activity.getWindow().getDecorView(), ClickableSameItemSpinner.class) != null);
        ClickableSameItemSpinner spinner = Screens.find(activity.getWindow().getDecorView(), ClickableSameItemSpinner.class);
        assertEquals("Philippines", spinner.getItemAtPosition(2).toString());
        // Picking "Philippines" at position 2 cuts the markers from 3 to 2.
        spinner.setSelection(2);
        assertEquals(2, map.getMarkers().size());
        // In this fixture, marker 1 of the filtered set is Taal, and its info window shows that
        // name in the balloon view.
        map.performMarkerClick(map.getMarkers().get(1));
        assertEquals("Taal", ((TextView) map.getInfoWindowView().findViewById(ViewIds.balloon)).getText().toString());
        map.performInfoWindowClick(map.getMarkers().get(1));

        // The info-window click only records an intent, so the web page activity is built from
        // that intent to check what the tap opened.
        ActivityWebView web = Robolectric.buildActivity(ActivityWebView.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("Taal (Philippines)", web.getSupportActionBar().getTitle().toString());
        String html = shadowOf((WebView) web.findViewById(ViewIds.webview)).getLastLoadDataWithBaseURL().data;
        // The latest image must carry the server's base URL, while the distance image is matched
        // only by its path.
        assertTrue(html, html.contains(server.baseUrl() + "mirova/273070_latest.jpg") && html.contains("mirova/273070_dist.jpg"));

        // Offline now, the info window of marker 0 only raises the no-internet toast.
        TestSupport.setOnline(false);
        map.performInfoWindowClick(map.getMarkers().get(0));
        assertEquals(activity.getString(StringIds2.no_internet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedLoadSaysNoResult() {
        // With the server already down, opening the tab cannot load the data, and the wait ends
        // once the no-result toast shows.
        server.stop();
        openMirova();
        TestSupport.idleUntil(() -> activity.getString(StringIds2.no_result).equals(ShadowToast.getTextOfLatestToast()));
    }
}

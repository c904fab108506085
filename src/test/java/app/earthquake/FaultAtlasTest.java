/*
 * Exercises the fault atlas screen end to end: the map of faults, cities and shelters, the
 * locate-me action fed a simulated GPS fix, and the fault finder web tab. A fresh stub server
 * starts before each test and stops after it. Fine location permission is granted before the
 * activity is built so the locate action can receive the fix.
 */
package app.earthquake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import org.evdavan.phivolcs.MainActivity;
import org.evdavan.phivolcs.TestSupport;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Collections;
import java.util.Map;

import app.fragments.WebPageFragment;
import app.resources.StringIds2;
import app.resources.ViewIds;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.Marker;
import stubserver.DataServer;

@RunWith(RobolectricTestRunner.class)
public class FaultAtlasTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private DataServer server;

    @Before
    public void setUp() throws Exception {
        server = QuakeData.serve();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds a GET for a missing image in which only isForMainFrame varies, so the test can tell a
     * failing subresource from a failing page.
     */
    private static WebResourceRequest request(boolean mainFrame) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse("http://localhost/missing.png"); }
            @Override public boolean isForMainFrame() { return mainFrame; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void atlasDrawsFaultsCitiesSheltersAndTheNearestOfEachFromHere() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        QuakeData.tapDrawer(activity, app.getString(StringIds2.atlas));
        TestSupport.idleUntil(() -> {
            FaultMapFragment fragment = QuakeData.find(activity.getSupportFragmentManager(), FaultMapFragment.class);
            // Waiting for three markers means the city and shelter data has been drawn, not just
            // the map created.
            return fragment != null && QuakeData.map(fragment) != null && QuakeData.map(fragment).getMarkers().size() == 3;
        });
        FaultMapFragment fragment = QuakeData.find(activity.getSupportFragmentManager(), FaultMapFragment.class);
        MapClient map = QuakeData.map(fragment);
        // Two fault polylines and three circles come with the loaded data.
        assertEquals(2, map.getPolylines().size());
        assertEquals(3, map.getCircles().size());

        // locate me: a fix in Pasig, between both faults
        fragment.onOptionsItemSelected(new RoboMenuItem(ViewIds.menu_icon2));
        shadowOf(Looper.getMainLooper()).idle();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(14.6);
        fix.setLongitude(121.0);
        fix.setAccuracy(50f);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // The fix adds a marker for here and two lines to the nearest fault and shelter, taking
        // markers from 3 to 4 and polylines from 2 to 4.
        TestSupport.idleUntil(() -> map.getMarkers().size() == 4 && map.getPolylines().size() == 4);
        // The new marker is added last, at index 3.
        Marker here = map.getMarkers().get(3);
        assertEquals(14.6, here.getPosition().getLatitude(), 1e-6);
        // The info window text names the nearest fault line and the nearest shelter, each followed
        // by a colon.
        String info = ((TextView) map.getInfoWindowView().findViewById(ViewIds.balloon)).getText().toString();
        assertTrue(info, info.contains(app.getString(StringIds2.nearest_fault_line) + ": ")
                && info.contains(app.getString(StringIds2.nearest_shelter) + ": "));

        // locating again redraws the two lines to the nearest shelter and fault instead of adding more
        fragment.onOptionsItemSelected(new RoboMenuItem(ViewIds.menu_icon2));
        shadowOf(Looper.getMainLooper()).idle();
        // Both counts stay at four, so the old marker and lines are replaced rather than added to.
        assertEquals(4, map.getMarkers().size());
        assertEquals(4, map.getPolylines().size());

        // the fault finder tab loads its page with the app's header
        WebPageFragment finder = QuakeData.find(activity.getSupportFragmentManager(), WebPageFragment.class);
        TestSupport.idleUntil(() -> QuakeData.findView(finder.requireView(), WebView.class) != null
                && shadowOf(QuakeData.findView(finder.requireView(), WebView.class)).getLastLoadedUrl() != null);
        WebView web = QuakeData.findView(finder.requireView(), WebView.class);
        // The page URL is the server base plus faultfinder.html, and X-Requested-With carries the
        // package name.
        assertEquals(server.baseUrl() + "faultfinder.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("org.evdavan.phivolcs", shadowOf(web).getLastAdditionalHttpHeaders().get("X-Requested-With"));

        // a failing image on the page leaves the page; only a failing page shows the error page
        shadowOf(web).getWebViewClient().onReceivedError(web, request(false), null);
        // After a subresource error nothing is loaded with a base URL; only the main-frame error
        // below loads the error page that way.
        assertNull(shadowOf(web).getLastLoadDataWithBaseURL());
        shadowOf(web).getWebViewClient().onReceivedError(web, request(true), null);
        assertNotNull(shadowOf(web).getLastLoadDataWithBaseURL());
    }
}

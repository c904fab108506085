/*
 * Checks the near-me earthquake screen. With fine location granted, MainActivity opens straight
 * onto that screen through the "default" extra. The test waits for the NearMeFragment and its map
 * client, feeds a simulated GPS fix, and then reads the markers that result. The stub server from
 * QuakeData.serve is started before each test and stopped after it. The map client must exist
 * before the fix is simulated, because the marker wait polls that same client.
 */
package app.earthquake;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import org.evdavan.phivolcs.MainActivity;
import org.evdavan.phivolcs.TestSupport;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.resources.StringIds2;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.Marker;
import stubserver.DataServer;

@RunWith(RobolectricTestRunner.class)
public class NearMeTest {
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

    @Test
    public void todaysQuakesWithinTheDistanceAroundTheFix() {
        // The permission is granted before the activity is built, so the screen already holds it
        // when it starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Intent start = new Intent(app, MainActivity.class).putExtra("default", app.getString(StringIds2.earthquake_near_me));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        // The fragment and its map client appear asynchronously. QuakeData.map returns null until
        // a MapHostFragment is attached, so both must be checked before anything reads the map.
        TestSupport.idleUntil(() -> {
            NearMeFragment fragment = QuakeData.find(activity.getSupportFragmentManager(), NearMeFragment.class);
            return fragment != null && QuakeData.map(fragment) != null;
        });
        // Looked up again outside the lambda, now that the wait guarantees neither step is null.
        MapClient map = QuakeData.map(QuakeData.find(activity.getSupportFragmentManager(), NearMeFragment.class));

        // a fix in Manila, 100 m accurate
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // The test can only place quakes by their distance from this fix, so changing these
        // coordinates changes which fixture quakes fall inside the radius.
        fix.setLatitude(14.6);
        fix.setLongitude(121.0);
        fix.setAccuracy(50f);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(fix);
        // Markers appear only after the fix is delivered and the quake data is fetched, so the
        // wait ends on the first marker.
        TestSupport.idleUntil(() -> !map.getMarkers().isEmpty());

        // Nasugbu (today, 70 km) is shown; Tokyo (today, 3000 km) and Manila (not today) are not
        Marker quake = map.getMarkers().get(0);
        // Index 0 must be the quake at latitude 14.2. Every later marker must sit at 14.6, the
        // fix's own latitude, so no other quake may be drawn.
        assertEquals(14.2, quake.getPosition().getLatitude(), 1e-6);
        for (Marker marker : map.getMarkers().subList(1, map.getMarkers().size())) {
            assertEquals(14.6, marker.getPosition().getLatitude(), 1e-6);
        }
        // The second-to-last request must be the country feed, which pins the order of the final
        // fetches after the fix.
        assertEquals("/country.json", server.requests().get(server.requests().size() - 2).pathAndQuery());
    }
}

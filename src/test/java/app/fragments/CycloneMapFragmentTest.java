/*
 * Checks the cyclone map, fed by the weather2 fixtures and hosted in ActivityFragmentHolder by
 * class name. The chosen source is stored in the default shared preference
 * pref_source_cyclone_update. setSource writes it before open, or mid-test together with
 * CycloneSourceChangeNotifier and a refresh. lastBody records the method and body of the last
 * request to a path, so tests can tell whether a source was posted or fetched with GET. The tests
 * cover circles, polylines, balloon text, switching sources and a failed fetch.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.Circle;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.Marker;

import org.evdavan.phivolcs.TestSupport;
import org.evdavan.phivolcs.lib.ui.ActivityFragmentHolder;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import app.resources.ViewIds;
import events.CycloneSourceChangeNotifier;
import stubserver.DataServer;

@RunWith(RobolectricTestRunner.class)
public class CycloneMapFragmentTest {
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

    private static void setSource(String source) {
        // commit writes synchronously, so the value is stored before the fragment reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_source_cyclone_update", source).commit();
    }

    private static CycloneMapFragment open() {
        // The class extra names the fragment to host. The lookup below expects the holder to add
        // it under the tag "fragment".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityFragmentHolder.class)
                .putExtra("class", CycloneMapFragment.class.getName()).putExtra("title", "Cyclone update");
        FragmentActivity activity = Robolectric.buildActivity(ActivityFragmentHolder.class, intent).setup().get();
        CycloneMapFragment map = (CycloneMapFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment");
        // This waits only for the map object; each test waits for its markers separately.
        TestSupport.idleUntil(() -> map.getMap() != null);
        return map;
    }

    /**
     * Scans every request and keeps the last match, so a later request to the same path wins.
     * Returns null if the path was never requested, and otherwise "METHOD body".
     */
    private String lastBody(String path) {
        String body = null;
        for (DataServer.Request request : server.requests()) {
            if (request.pathAndQuery().equals(path)) {
                body = request.method() + " " + request.body();
            }
        }
        return body;
    }

    @Test
    public void pagasaSourceIsPostedAndDrawnWithItsIconsColoursAndBalloons() {
        setSource("Cyclone update source pagasa");
        CycloneMapFragment fragment = open();
        MapClient map = fragment.getMap();
        // This source draws three markers.
        TestSupport.idleUntil(() -> map.getMarkers().size() == 3);
        String sent = lastBody("/cyclone/pagasa.json");
        // The body must be a POST carrying a form field named area and containing "par".
        assertTrue(sent, sent.startsWith("POST ") && sent.contains("name=\"area\"") && sent.contains("par"));

        // Only Carina's forecast pin has a radius: one circle of 120 km in the feed's colour.
        assertEquals(1, map.getCircles().size());
        Circle circle = map.getCircles().get(0);
        // The radius is 120000 metres, which is 120 km. The fill is red with alpha 75.
        assertEquals(120000, circle.getRadius(), 0);
        assertEquals(Color.argb(75, 255, 0, 0), circle.getFillColor());
        // The outline and one track per cyclone.
        assertEquals(3, map.getPolylines().size());

        Marker forecast = null;
        for (Marker marker : map.getMarkers()) {
            // Exact comparison works because the latitude is parsed from the same 16.0 value. If
            // no marker matches, forecast stays null.
            if (marker.getPosition().getLatitude() == 16.0) {
                forecast = marker;
            }
        }
        // The info-window adapter is called directly instead of clicking the marker.
        TextView balloon = map.getInfoWindowAdapter().getInfoWindow(forecast).findViewById(ViewIds.balloon);
        assertEquals("TS Carina\nJuly 21, 2099 8 AM\nCoordinates: 16.0, 126.0", balloon.getText().toString());
    }

    @Test
    public void aSourceChangeAppliesOnRefreshWithThatSourcesRequest() {
        CycloneMapFragment fragment = open();
        // With no source stored, the default source draws five markers.
        TestSupport.idleUntil(() -> fragment.getMap().getMarkers().size() == 5);

        // As the settings screen does: store the choice, then tell the map.
        setSource("Cyclone update source pagasa");
        CycloneSourceChangeNotifier.getInstance().notifyChanged("Cyclone update source pagasa");
        // menu_icon3 triggers the refresh that applies the newly stored source.
        fragment.onOptionsItemSelected(new RoboMenuItem(ViewIds.menu_icon3));
        TestSupport.idleUntil(() -> fragment.getMap().getMarkers().size() == 3);
        String sent = lastBody("/cyclone/pagasa.json");
        assertTrue(sent, sent.startsWith("POST ") && sent.contains("par"));

        // A source without a method of its own is fetched with a GET, not with PAGASA's POST.
        setSource("NOAH");
        CycloneSourceChangeNotifier.getInstance().notifyChanged("NOAH");
        fragment.onOptionsItemSelected(new RoboMenuItem(ViewIds.menu_icon3));
        // Waits until any request to down.json has been recorded, then checks its method.
        TestSupport.idleUntil(() -> lastBody("/cyclone/down.json") != null);
        assertTrue(lastBody("/cyclone/down.json").startsWith("GET "));
    }

    @Test
    public void aFailedFetchShowsNoResult() {
        setSource("NOAH");
        open();
        // With the NOAH source this fixture set yields no data, so the test waits for a toast with
        // the literal text "No result".
        TestSupport.idleUntil(() -> "No result".equals(ShadowToast.getTextOfLatestToast()));
    }
}

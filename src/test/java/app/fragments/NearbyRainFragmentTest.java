/*
 * Robolectric tests for the nearby-rain map tab, reached through the weather-tracker tabs while a
 * local data server runs. Before each test, LocationFinder's static instance field is cleared by
 * reflection. One test posts a location fix after the tab is open; another feeds a fix to the
 * finder before the tab opens. Both check the forecast-point markers, the user's marker, and the
 * texts in their info windows. A last test calls parseForecasts directly with inline JSON.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.Marker;

import org.evdavan.phivolcs.TestSupport;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.core.LocationFinder;
import app.resources.ViewIds;
import events.EventBus;
import stubserver.DataServer;
import tabs.Drawer;
import tabs.WeatherTrackerTabs;

@RunWith(RobolectricTestRunner.class)
public class NearbyRainFragmentTest {
    private DataServer server;

    @Before
    public void setUp() throws Exception {
        // A new app process: the location finder knows no fix yet (other tests in this JVM may
        // have left one).
        java.lang.reflect.Field finder = app.core.LocationFinder.class.getDeclaredField("instance");
        finder.setAccessible(true);
        // The field is static, so the target object passed is null.
        finder.set(null, null);
        server = TestSupport.startServer("server/weather2");
        TestSupport.loadConfig();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Markers can exist on the map without being visible, so only the visible ones are counted as
     * shown.
     */
    private static List<Marker> shown(MapClient map) {
        List<Marker> markers = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            if (marker.isVisible()) {
                markers.add(marker);
            }
        }
        return markers;
    }

    /**
     * Every TextView's text is followed by "|", collected depth-first. For example, a window
     * holding "Manila" and then "Likely - 3 PM (60%)" gives "Manila|Likely - 3 PM (60%)|". Views
     * that are neither a TextView nor a ViewGroup add nothing.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    @Test
    public void rainTabShowsForecastPointsWithTheirForecastsAndTheUser() {
        WeatherTrackerTabs tabs = Drawer.open("Weather tracker", WeatherTrackerTabs.class);
        TabLayout tabLayout = tabs.requireView().findViewById(ViewIds.tab);
        // The tab at index 2 is the rain tab.
        tabLayout.getTabAt(2).select();
        NearbyRainFragment rain = Drawer.page(tabs, NearbyRainFragment.class);
        // Manila and Cebu; the point without forecasts is left out.
        TestSupport.idleUntil(() -> rain.getMap() != null && shown(rain.getMap()).size() == 2);
        MapClient map = rain.getMap();

        Marker manila = null;
        for (Marker marker : map.getMarkers()) {
            // Exact double comparison works because the latitude comes straight from the server
            // data. If no marker matches, manila stays null.
            if (marker.getPosition().getLatitude() == 14.6) {
                manila = marker;
            }
        }
        map.performMarkerClick(manila);
        String window = texts(map.getInfoWindowView());
        // The last update and the source appear together in one TextView, separated by a newline.
        assertTrue(window, window.contains("Manila|") && window.contains("Likely - 3 PM (60%)|")
                && window.contains("Unlikely - 6 PM (20%)|") && window.contains("July 20, 2099 2 PM\nPAGASA|"));

        // A location fix adds the user's own marker.
        Location here = new Location("gps");
        here.setLatitude(14.5);
        here.setLongitude(121.05);
        // Posting to the EventBus delivers a fix without going through the LocationFinder.
        EventBus.getInstance().postLocation(here);
        TestSupport.idleUntil(() -> shown(map).size() == 3);
        Marker user = null;
        for (Marker marker : map.getMarkers()) {
            if (marker.getPosition().getLatitude() == 14.5) {
                user = marker;
            }
        }
        map.performMarkerClick(user);
        assertEquals("You are here|", texts(map.getInfoWindowView()));
    }

    @Test
    public void aLocationKnownBeforeTheTabOpensShowsTheUserWithTheForecasts() {
        // An earlier screen found the device in Davao, far from both forecast points.
        Application app = RuntimeEnvironment.getApplication();
        // The order is grant, start, then simulate: a fix simulated before the finder registers
        // with the shadow LocationManager would reach no listener.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationFinder.getInstance().start(app);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(7.07);
        fix.setLongitude(125.61);
        fix.setAccuracy(50f);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // The finder must hold the fix before the tab opens, which is the case this test covers.
        TestSupport.idleUntil(() -> LocationFinder.getInstance().getLastLocation() != null);

        WeatherTrackerTabs tabs = Drawer.open("Weather tracker", WeatherTrackerTabs.class);
        ((TabLayout) tabs.requireView().findViewById(ViewIds.tab)).getTabAt(2).select();
        NearbyRainFragment rain = Drawer.page(tabs, NearbyRainFragment.class);
        // Manila and Cebu show once their icons load; the user's marker is drawn with them.
        TestSupport.idleUntil(() -> rain.getMap() != null && shown(rain.getMap()).stream()
                .filter(marker -> marker.getPosition().getLatitude() != 7.07).count() == 2);
        TestSupport.idleUntilQuiet(rain.requireActivity());
        MapClient map = rain.getMap();
        Marker user = null;
        for (Marker marker : shown(map)) {
            if (marker.getPosition().getLatitude() == 7.07) {
                user = marker;
            }
        }
        assertNotNull("no marker where the device is", user);
        map.performMarkerClick(user);
        assertEquals("You are here|", texts(map.getInfoWindowView()));
    }

    @Test
    public void forecastPointsNeedAtLeastOneForecast() {
        NearbyRainFragment rain = new NearbyRainFragment();
        // Point A has one forecast and point B has an empty "data" array, so only A is kept.
        assertEquals(1, rain.parseForecasts("{\"data\": [{\"last_update\": \"\", \"source\": \"\", \"location\": \"A\","
                + " \"lat\": 1, \"lng\": 2, \"data\": [{\"percent_chance_of_rain\": 5, \"chance_of_rain\": \"Unlikely by\","
                + " \"icon\": \"\", \"time\": \"1 PM\"}]}, {\"last_update\": \"\", \"source\": \"\", \"location\": \"B\","
                + " \"lat\": 3, \"lng\": 4, \"data\": []}]}").size());
        // Input that is not JSON gives an empty list; no exception reaches the caller.
        assertEquals(0, rain.parseForecasts("not json").size());
    }
}

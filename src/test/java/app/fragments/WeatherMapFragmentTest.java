/*
 * Drives the third tab of the monitoring screen under Robolectric against a stub server serving
 * the radar folder, picking weather sources from the map's spinner. Each test opens the tab, waits
 * for it to be ready, selects a spinner position and then polls until markers or a toast appear,
 * because loading is asynchronous. One test zooms in until the readings show as two separate
 * markers and reads one marker's info balloon. The other checks that a source with no readings
 * shows a toast.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;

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

import dev.supasintatiyanupanwong.libraries.android.kits.maps.MapKit;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.Marker;

import app.resources.StringIds2;
import app.resources.ViewIds;
import app.tabs.MonitoringTabs;
import stubserver.DataServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherMapFragmentTest {
    /**
     * A new stub server is started for each test and stopped after it, so no test sees another
     * test's requests.
     */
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
    public void sourcePickShowsClusteredReadingsThatSplitWhenZoomedIn() {
        // Index 2 is the third tab of the monitoring tabs, and its fragment is cast to
        // WeatherMapFragment.
        WeatherMapFragment weather = Screens.tab(Screens.open(MonitoringTabs.class), 2, WeatherMapFragment.class);
        Screens.ready(weather);
        ClickableSameItemSpinner spinner = Screens.spinner(weather);
        // the stations of links.bagong_pagasa_weather_stations (remote weather_station_to_use)
        assertEquals("[None, Rainfall, Temperature]", DopplerFragmentTest.adapterItems(spinner));

        // Position 1 is Rainfall in the list asserted above; position 0 is None.
        spinner.setSelection(1);
        // Markers arrive asynchronously, so the test idles until at least one exists before it
        // moves the camera.
        TestSupport.idleUntil(() -> !weather.map.getMarkers().isEmpty());
        // Zoom 8 centred on 12.5 N, 122.5 E; after this the marker count must settle at exactly 2,
        // which is how the split is observed.
        weather.map.moveCamera(MapKit.getCameraUpdateFactory().newLatLngZoom(MapKit.newLatLng(12.5, 122.5), 8f));
        TestSupport.idleUntil(() -> weather.map.getMarkers().size() == 2);
        // The latitude is compared as an exact double, and get() throws if no marker has latitude
        // 10.31.
        Marker cebu = weather.map.getMarkers().stream()
                .filter(m -> m.getPosition().getLatitude() == 10.31).findFirst().get();
        weather.map.performMarkerClick(cebu);
        TextView balloon = weather.map.getInfoWindowView().findViewById(ViewIds.balloon);
        // The balloon holds the name, then a blank line, then one line for the type and one for
        // the value.
        assertEquals("Cebu\n\nType: Rainfall\nValue: 3.0", balloon.getText().toString());
    }

    @Test
    public void sourceWithoutReadingsSaysNoDataAvailable() {
        WeatherMapFragment weather = Screens.tab(Screens.open(MonitoringTabs.class), 2, WeatherMapFragment.class);
        Screens.ready(weather);
        // Position 2 is Temperature, the source this test expects to have no readings.
        Screens.spinner(weather).setSelection(2);
        String message = RuntimeEnvironment.getApplication().getString(StringIds2.no_data_available);
        // The expected toast is the no-data string and the try-again string joined by one space,
        // and the wait ends only once that toast has been shown.
        TestSupport.idleUntil(() -> ShadowToast.showedToast(message + " "
                + RuntimeEnvironment.getApplication().getString(StringIds2.msg_pls_try_again)));
    }
}

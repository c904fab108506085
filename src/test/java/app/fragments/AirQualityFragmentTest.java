/*
 * Checks the air-quality map against the radar fixtures. Opening the screen posts a view-area
 * request and draws a marker for each station that has an AQI, and tapping a marker shows a
 * balloon of pollutant values. With the config flag enabled, tapping tab 4 of MonitoringTabs shows
 * the ad-free notice. A stopped server ends in a "no result" toast with no markers. Each test
 * starts the server and loads config first, and stops the server afterwards.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.evdavan.phivolcs.TestSupport;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.Marker;

import app.core.AppConfig;
import app.resources.StringIds2;
import app.resources.ViewIds;
import app.tabs.MonitoringTabs;
import app.ui.LabelScaleView;
import stubserver.DataServer;

@RunWith(RobolectricTestRunner.class)
public class AirQualityFragmentTest {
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
    public void viewAreaRequestShowsAqiMarkersWithPollutantBalloons() {
        AirQualityFragment air = (AirQualityFragment) Screens.open(AirQualityFragment.class);
        Screens.ready(air);
        // The legend container's first child must be a LabelScaleView.
        assertTrue(((ViewGroup) air.mapView.findViewById(ViewIds.legend_container)).getChildAt(0) instanceof LabelScaleView);
        // the station without an AQI reading is left out
        TestSupport.idleUntil(() -> air.map.getMarkers().size() == 2);
        // The first air_quality.json request is taken, and get throws if none was made. Each
        // parameter must appear as a multipart form field written as name="param".
        String body = server.requests().stream().filter(r -> r.pathAndQuery().equals("/air_quality.json"))
                .findFirst().get().body();
        for (String param : new String[]{"lang", "standard", "center_lat", "center_lon", "span_lat", "span_lon"}) {
            assertTrue(param, body.contains("name=\"" + param + "\""));
        }

        // Index 1 is the Davao station, the second of the two markers.
        Marker davao = air.map.getMarkers().get(1);
        air.map.performMarkerClick(davao);
        View balloon = air.map.getInfoWindowView();
        assertEquals("AQI 120", ((TextView) balloon.findViewById(ViewIds.aqi)).getText().toString());
        assertEquals("Davao", ((TextView) balloon.findViewById(ViewIds.place)).getText().toString());
        assertEquals("30", ((TextView) balloon.findViewById(ViewIds.no2)).getText().toString());
        // A pollutant row can be hidden: the PM2.5 container is GONE in this balloon.
        assertEquals(View.GONE, balloon.findViewById(ViewIds.pm25_container).getVisibility());
    }

    @Test
    public void freeAppTabShowsTheAdFreeNotice() {
        // The flag is set before the tabs open, so the tap at index 4 sees it.
        AppConfig.getInstance().setEnabled(true);
        Screens.tapTab(Screens.open(MonitoringTabs.class), 4);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(StringIds2.available_ad_free),
                ((TextView) notice.findViewById(ViewIds.message)).getText().toString());
    }

    @Test
    public void failedRequestSaysNoResult() {
        // The server is stopped before the screen opens, so its first request fails.
        server.stop();
        AirQualityFragment air = (AirQualityFragment) Screens.open(AirQualityFragment.class);
        String message = RuntimeEnvironment.getApplication().getString(StringIds2.no_result);
        TestSupport.idleUntil(() -> ShadowToast.showedToast(message));
        assertTrue(air.map.getMarkers().isEmpty());
    }
}

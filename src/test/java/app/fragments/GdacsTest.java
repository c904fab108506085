/*
 * Checks the GDACS screens, reached through Screens.openMapTab on an activity built in setUp after
 * the volcano fixtures and config are loaded. On the alerts tab, icon markers show a balloon, and
 * an info-window click starts the report with a title and a url. On the layers tab, an
 * options-menu spinner picks layers: a data layer draws polygons, label markers and report
 * markers, and the refresh item re-fetches it, while tile layers add a single tile overlay backed
 * by image requests. A stopped server gives a toast in both tabs.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.evdavan.phivolcs.MainActivity;
import org.evdavan.phivolcs.TestSupport;
import org.evdavan.phivolcs.lib.util.comp.ClickableSameItemSpinner;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;
import java.util.stream.Collectors;

import app.resources.StringIds2;
import app.resources.ViewIds;
import app.volcano.Screens;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.Marker;
import stubserver.DataServer;

/** GDACS (AllAlertsTabs): the alerts tab (GdacsMapFragment) and the layers tab (IxvaDorFragment). */
@RunWith(RobolectricTestRunner.class)
public class GdacsTest {
    private DataServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer("server/volcano");
        TestSupport.loadConfig();
        // Built after loadConfig, so the activity starts with the fixture config in place.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private MapClient open(int tab, Class<? extends androidx.fragment.app.Fragment> page) {
        // Opens the drawer entry labelled gdacs, then the tab whose label comes from the given
        // string resource, and returns the map client of the page.
        return Screens.openMapTab(activity, activity.getString(StringIds2.gdacs), activity.getString(tab), page);
    }

    private static String balloon(MapClient map, Marker marker) {
        // Clicks the marker and then reads the shared info-window view, which at that point holds
        // this marker's balloon.
        map.performMarkerClick(marker);
        return ((TextView) map.getInfoWindowView().findViewById(ViewIds.balloon)).getText().toString();
    }

    private Marker markerAt(MapClient map, double latitude) {
        for (Marker marker : map.getMarkers()) {
            // Latitudes are compared exactly. The method throws rather than returning null when no
            // marker matches.
            if (marker.getPosition().getLatitude() == latitude) {
                return marker;
            }
        }
        throw new AssertionError("no marker at " + latitude);
    }

    @Test
    public void alertsShowIconMarkersThatOpenTheReport() {
        MapClient map = open(StringIds2.alerts, GdacsMapFragment.class);
        // The wait ends only when the set of marker latitudes is exactly these two values.
        TestSupport.idleUntil(() -> map.getMarkers().stream().map(m -> m.getPosition().getLatitude()).collect(Collectors.toSet())
                .equals(Set.of(13.257, 31.593)));
        Marker mayon = markerAt(map, 13.257);
        assertEquals("Volcano Mayon\nFrom: 2024-01-02\nTo: 2024-01-09", balloon(map, mayon));
        map.performInfoWindowClick(mayon);
        // The info-window click starts an activity, and getNextStartedActivity returns that intent
        // for checking.
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals("Volcano Mayon", report.getStringExtra("title"));
        assertEquals(server.baseUrl() + "gdacs/mayon_report.html", report.getStringExtra("url"));
    }

    @Test
    public void failedAlertsAskToTryAgain() {
        server.stop();
        open(StringIds2.alerts, GdacsMapFragment.class);
        // An empty answer: the data page's own "no result".
        TestSupport.idleUntil(() -> ShadowToast.showedToast(activity.getString(StringIds2.no_result)));
    }

    private ClickableSameItemSpinner layers() {
        // Rebuilding the options menu creates the spinner action view, which is then found by
        // searching the decor view.
        activity.invalidateOptionsMenu();
        TestSupport.idleUntil(() -> Screens.find(activity.getWindow().getDecorView(), ClickableSameItemSpinner.class) != null);
        return Screens.find(activity.getWindow().getDecorView(), ClickableSameItemSpinner.class);
    }

    @Test
    public void layerDrawsPolygonsLabelsAndReportMarkers() {
        MapClient map = open(StringIds2.all, IxvaDorFragment.class);
        ClickableSameItemSpinner spinner = layers();
        assertEquals("None", spinner.getItemAtPosition(0).toString());
        // The drop-down view is checked rather than the item's toString, because it shows the
        // earthquake label.
        assertEquals(activity.getString(StringIds2.earthquake), ((TextView) spinner.getAdapter().getDropDownView(1, null, spinner)).getText().toString());
        spinner.setSelection(1);
        // The earthquake layer draws three markers and two polygons.
        TestSupport.idleUntil(() -> map.getMarkers().size() == 3);
        assertEquals(2, map.getPolygons().size());
        assertEquals("Earthquake Mindanao\nFrom: 2024-03-01\nTo: 2024-03-02", balloon(map, markerAt(map, 6.5)));
        map.performInfoWindowClick(markerAt(map, 6.5));
        assertEquals(server.baseUrl() + "gdacs/eq_report.html", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        // The marker at 8.0 has no report, so its click shows report_not_available instead of
        // starting an activity.
        map.performInfoWindowClick(markerAt(map, 8.0));
        assertEquals(activity.getString(StringIds2.report_not_available), ShadowToast.getTextOfLatestToast());
        Marker label = markerAt(map, 7.0);
        map.performMarkerClick(label);
        // The label marker at 7.0 must not take over the info window when clicked.
        assertNotSame(label, map.getInfoWindowMarker());

        View refresh = activity.findViewById(ViewIds.menu_icon3);
        assertTrue(refresh.isShown() && refresh.isEnabled());
        // The request count is taken before the refresh, so the first new request sits at that
        // index and must be the layer's fetch.
        int requests = server.requests().size();
        shadowOf(activity).clickMenuItem(ViewIds.menu_icon3);
        TestSupport.idleUntil(() -> server.requests().size() > requests);
        assertEquals("/gdacs/earthquake.json", server.requests().get(requests).pathAndQuery());

        spinner.setSelection(2);
        // Switching to a tile layer removes the markers and adds one tile overlay, whose provider
        // must return a tile for x 0, y 0, zoom 1.
        assertEquals(0, map.getMarkers().size());
        assertEquals(1, map.getTileOverlays().size());
        assertTrue(map.getTileOverlays().get(0).getTileProvider().getTile(0, 0, 1) != null);
        assertTrue(server.requests().stream().anyMatch(r -> r.pathAndQuery().startsWith("/gdacs/wms.png?layers=volcano&bbox=-20037508.")));
        assertEquals("Daily cloud", spinner.getItemAtPosition(3).toString());
        spinner.setSelection(3);
        // Picking another tile layer still leaves exactly one overlay, replacing the previous one
        // rather than stacking on it.
        assertEquals(1, map.getTileOverlays().size());
    }

    @Test
    public void failedLayerSaysNoData() {
        open(StringIds2.all, IxvaDorFragment.class);
        ClickableSameItemSpinner spinner = layers();
        // The server is stopped only after the spinner exists, so only the layer fetch fails.
        server.stop();
        spinner.setSelection(1);
        TestSupport.idleUntil(() -> (activity.getString(StringIds2.no_data_available) + ". " + activity.getString(StringIds2.msg_pls_try_again))
                .equals(ShadowToast.getTextOfLatestToast()));
    }
}

/*
 * Robolectric tests for the public-alerts map, run against a local data server. One test reaches
 * it as a weather-tracker tab, the others host it directly. spinner() waits until the map and a
 * visible source spinner exist; every test calls it before acting. The tests cover the GeoJSON
 * alert areas drawn for a chosen source and their dialog, the lightning strikes that are clustered
 * until the map zooms in, and the toast shown when each fetch fails after the server is stopped.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.MapKit;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.Marker;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.data.geojson.GeoJsonFeature;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.data.geojson.GeoJsonLayer;

import org.evdavan.phivolcs.TestSupport;
import org.evdavan.phivolcs.lib.ui.ActivityFragmentHolder;
import org.evdavan.phivolcs.lib.util.comp.ClickableSameItemSpinner;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.resources.ViewIds;
import stubserver.DataServer;
import tabs.Drawer;
import tabs.WeatherTrackerTabs;

@RunWith(RobolectricTestRunner.class)
public class PublicAlertsFragmentTest {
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

    private static ClickableSameItemSpinner spinner(PublicAlertsFragment alerts) {
        // The spinner item can exist before it is visible, so visibility is part of the wait.
        TestSupport.idleUntil(() -> alerts.map != null && alerts.optionsMenu != null
                && alerts.optionsMenu.findItem(ViewIds.menu_spinner).isVisible());
        return (ClickableSameItemSpinner) alerts.optionsMenu.findItem(ViewIds.menu_spinner).getActionView();
    }

    private static PublicAlertsFragment open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityFragmentHolder.class)
                .putExtra("class", PublicAlertsFragment.class.getName()).putExtra("title", "Public alerts");
        FragmentActivity activity = Robolectric.buildActivity(ActivityFragmentHolder.class, intent).setup().get();
        return (PublicAlertsFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment");
    }

    @Test
    public void alertsTabDrawsTheChosenSourcesAreasAndShowsAnAreasAlert() {
        WeatherTrackerTabs tabs = Drawer.open("Weather tracker", WeatherTrackerTabs.class);
        ((TabLayout) tabs.requireView().findViewById(ViewIds.tab)).getTabAt(3).select();
        PublicAlertsFragment alerts = Drawer.page(tabs, PublicAlertsFragment.class);
        ClickableSameItemSpinner sources = spinner(alerts);
        assertEquals("Alerts", sources.getItemAtPosition(1).toString());
        sources.setSelection(1);
        // Choosing one source should produce exactly one GeoJSON layer.
        TestSupport.idleUntil(() -> alerts.map.getGeoJsonLayers().size() == 1);

        // The alert without shapes is left out; colour names and short forms are both read.
        GeoJsonLayer layer = alerts.map.getGeoJsonLayers().get(0);
        List<GeoJsonFeature> areas = new ArrayList<>();
        // The features are copied into a list so they can be counted and reached by index.
        layer.getFeatures().forEach(areas::add);
        assertEquals(2, areas.size());
        // An alpha of 77 out of 255 gives translucent fills; only the RGB parts differ between the
        // two areas.
        assertEquals(Color.argb(77, 0xff, 0x80, 0x00), areas.get(0).getPolygonStyle().getFillColor());
        assertEquals(Color.argb(77, 0xff, 0x88, 0x00), areas.get(1).getPolygonStyle().getFillColor());
        assertEquals("MultiPolygon", areas.get(1).getGeometry().getGeometryType());

        layer.performFeatureClick(areas.get(0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // All texts in the dialog's window are collected, so the check does not depend on specific
        // view ids.
        String shown = texts(dialog.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Heavy rainfall warning") && shown.contains("Orange warning. Details"));
    }

    private static String texts(android.view.View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    @Test
    public void lightningButtonShowsStrikesClusteredUntilZoomedIn() {
        PublicAlertsFragment alerts = open();
        // Called only for its wait, so that the lightning button is pressed on a ready map.
        spinner(alerts);
        alerts.requireView().findViewById(ViewIds.lightning).performClick();
        // Below zoom 12 the two strikes are drawn as one cluster; closer in, one marker each.
        TestSupport.idleUntil(() -> alerts.map.getMarkers().size() == 1);
        // Zoom 13 is past the zoom-12 threshold named above, so the cluster splits into one marker
        // per strike.
        alerts.map.moveCamera(MapKit.getCameraUpdateFactory().newLatLngZoom(MapKit.newLatLng(12, 122), 13f));
        TestSupport.idleUntil(() -> alerts.map.getMarkers().size() == 2);
        Marker strike = alerts.map.getMarkers().get(0);
        alerts.map.performMarkerClick(strike);
        TextView balloon = alerts.map.getInfoWindowView().findViewById(ViewIds.balloon);
        // Marker order is not fixed, so the expected balloon text is chosen by the strike's
        // latitude.
        assertEquals(strike.getPosition().getLatitude() == 14.6
                ? "Lightning type: CG\nAmplitude: -12 kA\nFlash type: negative\nDatetime: 2099-07-20 14:05"
                : "Lightning type: IC\nAmplitude: 8 kA\nFlash type: positive\nDatetime: 2099-07-20 14:06",
                balloon.getText().toString());
    }

    @Test
    public void failedFetchesShowTheirMessages() {
        PublicAlertsFragment alerts = open();
        // The spinner is obtained while the server is still up. Stopping the server then makes
        // both fetches below fail.
        ClickableSameItemSpinner sources = spinner(alerts);
        server.stop();
        alerts.requireView().findViewById(ViewIds.lightning).performClick();
        // Each failure is detected only by polling the text of the latest toast.
        TestSupport.idleUntil(() -> "No lightning forecast".equals(ShadowToast.getTextOfLatestToast()));
        sources.setSelection(1);
        TestSupport.idleUntil(() -> "Msg no public alert".equals(ShadowToast.getTextOfLatestToast()));
    }
}

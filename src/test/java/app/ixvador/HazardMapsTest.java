/*
 * Exercises the hazard maps screen, reached from the main drawer, against a stub server serving
 * the hazard folder. showTab selects a tab and polls until the tab's map client, options menu and
 * layer spinner are all ready. mapOf and spinnerOf dig those out of a page, and lastPath reads the
 * latest request the server saw. Tests pick layers and check tile overlays, legends, GeoJSON
 * layers, camera bounds, toasts and the exact tile URLs requested. tearDown closes the main screen
 * before it stops the server.
 */
package app.ixvador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import org.evdavan.phivolcs.TestSupport;
import org.evdavan.phivolcs.lib.R;
import org.evdavan.phivolcs.lib.util.comp.ClickableSameItemSpinner;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.fragments.BaseFragment;
import app.resources.StringIds2;
import app.resources.ViewIds;
import app.tabs.MainScreen;
import app.ui.MapHostFragment;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient;
import stubserver.DataServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HazardMapsTest {
    private DataServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer("server/hazard");
        TestSupport.loadConfig();
    }

    @After
    public void tearDown() {
        MainScreen.close();
        server.stop();
    }

    /** Shows the hazard tab at position and waits for its map and for its layers in the spinner. */
    private static Fragment showTab(Fragment tabs, int position, String firstLayer) {
        ((TabLayout) tabs.requireView().findViewById(ViewIds.tab)).getTabAt(position).select();
        Fragment page = tabs.getChildFragmentManager().getFragments().get(position);
        // The poll waits until the map host exists, the menu is built and spinner item 1 equals
        // firstLayer; position 0 is the entry that clears the layer, so a count above one means
        // the layers have loaded.
        TestSupport.idleUntil(() -> mapOf(page) != null && ((BaseFragment) page).getMenu() != null
                && spinnerOf(page).getCount() > 1 && spinnerOf(page).getItemAtPosition(1).toString().equals(firstLayer));
        return page;
    }

    private static MapClient mapOf(Fragment page) {
        Fragment host = page.getChildFragmentManager().findFragmentById(ViewIds.map);
        // Returns null until the map host fragment is attached, and showTab's poll treats null as
        // not ready.
        return host instanceof MapHostFragment ? ((MapHostFragment) host).getMapClient() : null;
    }

    private static ClickableSameItemSpinner spinnerOf(Fragment page) {
        // The spinner is the action view of the menu_spinner item in the page's options menu, not
        // part of the page layout.
        return (ClickableSameItemSpinner) ((BaseFragment) page).getMenu().findItem(ViewIds.menu_spinner).getActionView();
    }

    private String lastPath() {
        List<DataServer.Request> requests = server.requests();
        // Reads only the latest request, and throws if the server has seen none.
        return requests.get(requests.size() - 1).pathAndQuery();
    }

    @Test
    public void floodHazardLayerOverlaysWmsTilesWithLegend() {
        Fragment page = showTab(MainScreen.open("Hazard maps"), 0, "Flood year 5");
        ClickableSameItemSpinner spinner = spinnerOf(page);
        // Three entries: the clearing entry at position 0 and two flood layers.
        assertEquals(3, spinner.getCount());
        assertEquals("Flood year 100", spinner.getItemAtPosition(2).toString());
        ImageView legend = page.requireView().findViewById(ViewIds.legend);

        // The overlay and legend are checked right after the selection, with no idle wait.
        spinner.setSelection(1);
        MapClient map = mapOf(page);
        assertEquals(1, map.getTileOverlays().size());
        assertEquals(View.VISIBLE, legend.getVisibility());
        assertEquals(R.drawable.flood_legend, shadowOf(legend.getDrawable()).getCreatedFromResId());
        // the tile at x=1, y=0, zoom 1 is the north-east quarter of the world, in metres
        assertNotNull(map.getTileOverlays().get(0).getTileProvider().getTile(1, 0, 1));
        // Half the metre extent is about 20037508.34, so tile x=1, y=0 at zoom 1 spans 0 to
        // 20037508.347892 on both axes, written with six decimals as min x, min y, max x, max y.
        assertEquals("/tile.png?layer=flood5&bbox=0.000000,0.000000,20037508.347892,20037508.347892", lastPath());

        // Position 0 removes the overlay and sets the legend to GONE.
        spinner.setSelection(0);
        assertTrue(map.getTileOverlays().isEmpty());
        assertEquals(View.GONE, legend.getVisibility());
    }

    @Test
    public void landslideLayerHasItsLegendAndDegreeBounds() {
        Fragment page = showTab(MainScreen.open("Hazard maps"), 1, "Landslide hazard");
        spinnerOf(page).setSelection(1);
        ImageView legend = page.requireView().findViewById(ViewIds.legend);
        assertEquals(R.drawable.landslide_legend, shadowOf(legend.getDrawable()).getCreatedFromResId());
        // a 4326 template gets the corners of the north-west quarter in whole degrees, latitude first
        mapOf(page).getTileOverlays().get(0).getTileProvider().getTile(0, 0, 1);
        // Tile 0,0 at zoom 1 spans longitude -180 to 0 and latitude 0 to 85.051128, the Web
        // Mercator latitude limit; the bbox gives min latitude, min longitude, max latitude, max
        // longitude.
        assertEquals("/tile.png?layer=landslide&srs=4326&bbox=0.000000,-180.000000,85.051128,0.000000", lastPath());
    }

    @Test
    public void offlineLayerChoiceShowsNoInternet() {
        Fragment page = showTab(MainScreen.open("Hazard maps"), 2, "Advisory 1");
        // The tab is taken offline only after it has loaded, so only the layer choice meets the
        // missing connection.
        TestSupport.setOnline(false);
        spinnerOf(page).setSelection(1);
        // The toast is checked right away, and no overlay may have been added.
        assertEquals(page.getString(StringIds2.no_internet), ShadowToast.getTextOfLatestToast());
        assertTrue(mapOf(page).getTileOverlays().isEmpty());
    }

    @Test
    public void riverBasinDrawsItsGeoJsonAndFitsTheCamera() {
        Fragment page = showTab(MainScreen.open("Hazard maps"), 4, "Cagayan");
        MapClient map = mapOf(page);
        spinnerOf(page).setSelection(1);
        TestSupport.idleUntil(() -> !map.getGeoJsonLayers().isEmpty());
        // The camera is fitted to the drawn basin, and its north-east latitude shows which basin
        // was fitted.
        assertEquals(18.5, map.getLastCameraUpdate().getBounds().getNortheast().getLatitude(), 1e-9);

        // the second basin is posted with its data and header
        spinnerOf(page).setSelection(2);
        // The exact match on 16.6 tells the second basin's fit apart from the first one's, whose
        // north edge was 18.5.
        TestSupport.idleUntil(() -> !map.getGeoJsonLayers().isEmpty()
                && map.getLastCameraUpdate().getBounds().getNortheast().getLatitude() == 16.6);
        DataServer.Request request = server.requests().get(server.requests().size() - 1);
        assertEquals("POST", request.method());
        // The body must carry a field named basin and the text agno; on failure the body itself is
        // the assertion message.
        assertTrue(request.body(), request.body().contains("name=\"basin\"") && request.body().contains("agno"));
    }

    @Test
    public void emptyBasinShowsNoData() throws Exception {
        // Replaces the setUp server with one serving the hazard_failed folder and reloads the
        // config; tearDown then stops this new server.
        server.stop();
        server = TestSupport.startServer("server/hazard_failed");
        TestSupport.loadConfig();
        Fragment page = showTab(MainScreen.open("Hazard maps"), 4, "Empty");
        spinnerOf(page).setSelection(1);
        String noData = page.getString(StringIds2.no_data_available);
        // The test waits for the no-data toast, and after it the map must hold no GeoJSON layer.
        TestSupport.idleUntil(() -> noData.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(mapOf(page).getGeoJsonLayers().isEmpty());
    }
}

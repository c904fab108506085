/*
 * Tests the lava map, reached through the atlas drawer entry, against a stub server serving
 * volcano data. open serves a folder, loads the config, builds MainActivity and opens the lava
 * tab's map. It then rebuilds the options menu and waits for the layer spinner to appear in the
 * window. choose selects a spinner option by its text and waits for the expected number of
 * markers. Tests tap markers and info windows to check the balloon, the details dialog and the
 * details POST, plus the toasts for an empty list, a stopped server and details that lack a key.
 */
package app.volcano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import app.resources.StringIds2;
import app.resources.ViewIds;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.Marker;
import stubserver.DataServer;

/** The lava map: the last tab of the atlas (FaultFinderTabs). */
@RunWith(RobolectricTestRunner.class)
public class LavaMapTest {
    private DataServer server;
    private MainActivity activity;
    private ClickableSameItemSpinner spinner;
    /**
     * Map client of the lava tab, set by open; choose waits on its markers.
     */
    private MapClient map;

    @Before
    public void setUp() throws Exception {
        open("server/volcano");
    }

    /** Serves the folder and opens the lava map on it. */
    private void open(String folder) throws Exception {
        server = TestSupport.startServer(folder);
        TestSupport.loadConfig();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String lava = activity.getString(StringIds2.lava);
        map = Screens.openMapTab(activity, activity.getString(StringIds2.atlas), lava, VolcanoMapFragment.class);
        // Rebuilds the options menu, then searches the whole window, not the fragment's view, for
        // the spinner.
        activity.invalidateOptionsMenu();
        TestSupport.idleUntil(() -> Screens.find(activity.getWindow().getDecorView(), ClickableSameItemSpinner.class) != null);
        spinner = Screens.find(activity.getWindow().getDecorView(), ClickableSameItemSpinner.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void choose(String option, int markers) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (option.equals(spinner.getItemAtPosition(i).toString())) {
                spinner.setSelection(i);
                // Waits for exactly this many markers, so a count of 0 also waits for a choice
                // that clears the map.
                TestSupport.idleUntil(() -> map.getMarkers().size() == markers);
                return;
            }
        }
        // An option text not in the spinner fails the test instead of doing nothing.
        throw new AssertionError("no option " + option);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void tappedVolcanoShowsItsDetails() {
        choose("Inactive", 2);
        // A marker click shows the info window with its balloon, and an info window click then
        // fetches the details and opens a dialog.
        map.performMarkerClick(map.getMarkers().get(0));
        assertEquals("Cabalian", text(map.getInfoWindowView(), ViewIds.balloon));
        map.performInfoWindowClick(map.getMarkers().get(0));
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Cabalian", text(dialog.getWindow().getDecorView(), ViewIds.title));
        assertEquals("Southern Leyte, Region VIII", text(dialog.getWindow().getDecorView(), ViewIds.province_region));
        assertEquals("Elevation: 945", text(dialog.getWindow().getDecorView(), ViewIds.elevation));
        // For this volcano the latest eruption row is GONE.
        assertEquals(View.GONE, dialog.findViewById(ViewIds.latest_eruption).getVisibility());
        // Details are fetched by POST to detail.json, with vname in the query and the name in the
        // body as well.
        assertTrue(server.requests().stream().anyMatch(r -> r.method().equals("POST")
                && r.pathAndQuery().equals("/lava/detail.json?vname=Cabalian") && r.body().contains("Cabalian")));
    }

    @Test
    public void listShapesEmptyListAndNone() {
        choose("Active", 2);
        assertEquals(13.257, map.getMarkers().get(0).getPosition().getLatitude(), 1e-9);
        // An empty list clears the markers and shows the no-data toast followed by try again.
        choose("Potentially active", 0);
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(StringIds2.no_data_available) + ". " + activity.getString(StringIds2.msg_pls_try_again),
                ShadowToast.getTextOfLatestToast());
        choose("Active", 2);
        // None clears the map as well, after Active has filled it.
        choose("None", 0);
    }

    @Test
    public void failedDetailRequestSaysNoData() {
        choose("Inactive", 2);
        // Stopping the server after the markers have loaded makes only the detail request fail.
        server.stop();
        map.performMarkerClick(map.getMarkers().get(1));
        map.performInfoWindowClick(map.getMarkers().get(1));
        TestSupport.idleUntil(() -> activity.getString(StringIds2.err_msg_no_data).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void detailsLackingAKeySayNoDataAndTheNextTapFetchesAgain() throws Exception {
        // Copies only the files the lava tab needs into a temp folder, then writes a detail.json
        // with one key removed.
        Path source = Paths.get("src/test/resources/server/volcano");
        Path folder = Files.createTempDirectory("volcano");
        Files.createDirectories(folder.resolve("lava"));
        for (String file : new String[] {"remote_config.json", "lava/home.html", "lava/inactive.json"}) {
            Files.copy(source.resolve(file), folder.resolve(file));
        }
        // detail.json without "vd_inf_selev"
        Files.writeString(folder.resolve("lava/detail.json"), Files.readString(source.resolve("lava/detail.json"))
                .replace("\"vd_inf_selev\": \"945\", ", ""));
        // Replaces the setUp server with one serving the new folder.
        server.stop();
        open(folder.toString());
        choose("Inactive", 2);
        Marker cabalian = map.getMarkers().get(0);
        String noData = activity.getString(StringIds2.no_data_available);

        map.performMarkerClick(cabalian);
        for (int tap = 1; tap <= 2; tap++) {
            // Reset so that each tap's toast is seen on its own.
            ShadowToast.reset();
            map.performInfoWindowClick(cabalian);
            TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null || ShadowDialog.getLatestDialog() != null);
            // Details that lack a key open no dialog.
            assertNull(ShadowDialog.getLatestDialog());
            assertEquals(noData, ShadowToast.getTextOfLatestToast());
            // The number of detail requests equals the tap number, so the failed details were not
            // kept and each tap fetches them again.
            assertEquals(tap, server.requests().stream().filter(r -> r.pathAndQuery().startsWith("/lava/detail.json")).count());
        }
    }
}

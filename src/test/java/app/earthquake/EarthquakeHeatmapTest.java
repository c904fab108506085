/*
 * Drives the earthquake heatmap screen inside the full activity, against a local stub server. Each
 * test opens the screen from the drawer, waits for its map and period spinner, picks a period, and
 * then checks either the heatmap layer or the failure toast. Each test starts its own server, and
 * tearDown stops it.
 */
package app.earthquake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.evdavan.phivolcs.MainActivity;
import org.evdavan.phivolcs.TestSupport;
import org.evdavan.phivolcs.lib.util.comp.ClickableSameItemSpinner;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.resources.StringIds2;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.utils.heatmaps.HeatmapTileProvider;
import stubserver.DataServer;

@RunWith(RobolectricTestRunner.class)
public class EarthquakeHeatmapTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Assigned inside each test because the second test serves different files; tearDown stops
     * whichever server was started.
     */
    private DataServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Taps the drawer item, then waits until the fragment, its map and the spinner all exist,
     * since they appear asynchronously.
     */
    private ClickableSameItemSpinner open(MainActivity activity) {
        QuakeData.tapDrawer(activity, app.getString(StringIds2.earthquake_heatmap));
        TestSupport.idleUntil(() -> {
            EarthquakeHeatmapFragment fragment = QuakeData.find(activity.getSupportFragmentManager(), EarthquakeHeatmapFragment.class);
            return fragment != null && QuakeData.map(fragment) != null
                    && QuakeData.findView(activity.getWindow().getDecorView(), ClickableSameItemSpinner.class) != null;
        });
        return QuakeData.findView(activity.getWindow().getDecorView(), ClickableSameItemSpinner.class);
    }

    @Test
    public void periodDrawsItsQuakesAsHeatmap() throws Exception {
        server = QuakeData.serve();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ClickableSameItemSpinner spinner = open(activity);
        MapClient map = QuakeData.map(QuakeData.find(activity.getSupportFragmentManager(), EarthquakeHeatmapFragment.class));
        // The period spinner offers two entries.
        assertEquals(2, spinner.getCount());

        // Choosing entry 1 sends a heatmap.json request with a start parameter, which the last
        // assertion confirms.
        spinner.setSelection(1);
        TestSupport.idleUntil(() -> !map.getTileOverlays().isEmpty());
        // The heat layer is the first tile overlay; its data holds the two quake points, the first
        // at latitude 7.0.
        HeatmapTileProvider heat = (HeatmapTileProvider) map.getTileOverlays().get(0).getTileProvider();
        assertEquals(2, heat.getData().size());
        assertEquals(7.0, heat.getData().get(0).getLatitude(), 1e-6);
        assertTrue(server.requests().stream().anyMatch(r -> r.pathAndQuery().startsWith("/heatmap.json?start=")));
    }

    @Test
    public void failedPeriodSaysSo() throws Exception {
        // With this server setup the heatmap request fails, and the screen reports the failure
        // only by a toast.
        server = QuakeData.serve("heatmap.json", "detail/q02.html"); // answers 500
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        open(activity).setSelection(1);
        TestSupport.idleUntil(() -> app.getString(StringIds2.msg_no_earthquake_heatmap).equals(ShadowToast.getTextOfLatestToast()));
    }
}

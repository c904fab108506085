/*
 * Robolectric tests that open the heatmap screen against a local data server serving the
 * "server/weather2" responses, choose a map from the options-menu spinner, and check the tile URL
 * and the legend it produces. Each test starts the server and loads the config before anything
 * else, and stops the server afterwards. open() must run first: it hosts the fragment, waits for
 * its map and options menu, and keeps the spinner in a field. tileUrl() and legend() then read the
 * map's single tile overlay and the texts under the map.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.UrlTileProvider;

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

import java.util.ArrayList;
import java.util.List;

import app.resources.ViewIds;
import events.TemperatureUnitChangeNotifier;
import stubserver.DataServer;

@RunWith(RobolectricTestRunner.class)
public class HeatmapFragmentTest {
    private DataServer server;
    private HeatmapFragment heatmap;
    private ClickableSameItemSpinner spinner;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test, with the config loaded only after it is up, so no state carries
        // over between tests.
        server = TestSupport.startServer("server/weather2");
        TestSupport.loadConfig();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * commit() writes synchronously, so the unit is stored before the fragment is opened or
     * notified.
     */
    private static void setUnit(String unit) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("settings_weather_temp_unit", unit).commit();
    }

    private void open() {
        // The holder activity builds the fragment named by the "class" extra, and the lookup below
        // finds it under the tag "fragment".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityFragmentHolder.class)
                .putExtra("class", HeatmapFragment.class.getName()).putExtra("title", "Heatmaps");
        FragmentActivity activity = Robolectric.buildActivity(ActivityFragmentHolder.class, intent).setup().get();
        heatmap = (HeatmapFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment");
        // The map and the options menu are set up asynchronously, so reading the spinner any
        // earlier would dereference null.
        TestSupport.idleUntil(() -> heatmap.map != null && heatmap.optionsMenu != null);
        spinner = (ClickableSameItemSpinner) heatmap.optionsMenu.findItem(ViewIds.menu_spinner).getActionView();
    }

    private String tileUrl() {
        // Exactly one overlay must be present; a stale overlay left behind after a switch would
        // fail here.
        assertEquals(1, heatmap.map.getTileOverlays().size());
        UrlTileProvider tiles = (UrlTileProvider) heatmap.map.getTileOverlays().get(0).getTileProvider();
        // Arguments are x=1, y=2, zoom=3, so the expected path ".../3/1/2.png" shows the URL is
        // built as zoom/x/y.
        return tiles.getTileUrl(1, 2, 3).toString();
    }

    /** The texts of the legend under the map: its labels, then its title. */
    private List<String> legend() {
        List<String> texts = new ArrayList<>();
        ViewGroup mapView = (ViewGroup) heatmap.requireView();
        for (int i = 0; i < mapView.getChildCount(); i++) {
            // Only LinearLayout children of the fragment's root are searched, so text elsewhere on
            // the map screen is ignored.
            if (mapView.getChildAt(i) instanceof LinearLayout) {
                collect(mapView.getChildAt(i), texts);
            }
        }
        return texts;
    }

    /**
     * Depth-first and in child order, so labels come out in layout order and the title last, as
     * the javadoc describes.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void aChosenMapShowsItsTilesAndLegend() {
        open();
        // Three entries: "None" at 0, as the last test relies on, then Rainfall and Temperature.
        assertEquals(3, spinner.getCount());
        assertEquals("Rainfall", spinner.getItemAtPosition(1).toString());
        spinner.setSelection(1);
        String url = tileUrl();
        // The "t=" value changes from request to request, so only the prefix and the trailing
        // token are checked. The URL is the failure message.
        assertTrue(url, url.startsWith(server.baseUrl() + "heatmap/rain24/3/1/2.png?t=") && url.endsWith("&token=tok"));
        assertEquals(List.of("1 mm", "50 mm", "Rainfall (rainfall)"), legend());
    }

    @Test
    public void temperatureFollowsTheUnitSetting() {
        setUnit("Fahrenheit");
        open();
        spinner.setSelection(2);
        assertTrue(tileUrl().contains("/heatmap/t2m_f/"));
        assertEquals(List.of("50", "104", "Temperature (F)"), legend());

        // As the settings screen does: store the unit, then tell the screens.
        setUnit("Celsius");
        TemperatureUnitChangeNotifier.getInstance().notifyChanged(true);
        // The reload after the notification is asynchronous, so the test polls until the Celsius
        // layer appears.
        TestSupport.idleUntil(() -> tileUrl().contains("/heatmap/t2m_c/"));
        assertEquals(List.of("10", "40", "Temperature (C)"), legend());

        // "None" leaves the map bare, also after a unit change.
        spinner.setSelection(0);
        TemperatureUnitChangeNotifier.getInstance().notifyChanged(true);
        // The test waits for the absence of any overlay, which it cannot poll for, so it lets the
        // activity go idle first.
        TestSupport.idleUntilQuiet(heatmap.requireActivity());
        assertEquals(0, heatmap.map.getTileOverlays().size());
        assertEquals(List.of(), legend());
    }
}

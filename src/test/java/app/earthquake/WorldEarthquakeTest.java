/*
 * Checks the world earthquake screen in EarthquakeTabsFragment, which has a list tab and a map tab
 * fed by the quake fixtures. The first test waits for three markers and a list adapter. It applies
 * the 4+ magnitude filter through the menu dialog, checks the list rows and marker visibility,
 * then clicks a row and expects the map tab with that marker's info window and camera. The second
 * test serves the fixtures with codes added, filters, runs the pull-to-refresh callback, and
 * checks that the filter still hides the low quake.
 */
package app.earthquake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import org.evdavan.phivolcs.MainActivity;
import org.evdavan.phivolcs.TestSupport;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import app.resources.StringIds2;
import app.resources.ViewIds;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.Marker;
import stubserver.DataServer;

@RunWith(RobolectricTestRunner.class)
public class WorldEarthquakeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private DataServer server;

    @Before
    public void setUp() throws Exception {
        server = QuakeData.serve();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The row at the position is built fresh and its eq_world_location text is read. Called on a
     * row without that view, it throws.
     */
    private static String location(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(ViewIds.eq_world_location)).getText().toString();
    }

    @Test
    public void worldListAndMapFilterByMagnitudeAndRowSelectsItsMarker() {
        Intent start = new Intent(app, MainActivity.class).putExtra("default", app.getString(StringIds2.earthquake_world));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        // Markers and the list adapter arrive asynchronously, so the wait covers all three markers
        // and a non-null adapter.
        TestSupport.idleUntil(() -> {
            EarthquakeMapFragment map = QuakeData.find(activity.getSupportFragmentManager(), EarthquakeMapFragment.class);
            ListView list = activity.findViewById(ViewIds.eq_world_list);
            return map != null && QuakeData.map(map) != null && QuakeData.map(map).getMarkers().size() == 3
                    && list != null && list.getAdapter() != null;
        });
        ListView list = activity.findViewById(ViewIds.eq_world_list);
        MapClient map = QuakeData.map(QuakeData.find(activity.getSupportFragmentManager(), EarthquakeMapFragment.class));
        // three quakes on three days, each under its date
        assertEquals(6, list.getAdapter().getCount());
        // With a date header before each quake, the rows are header 0, Davao 1, header 2, Taiwan
        // 3, header 4 and Ridgecrest 5.
        assertTrue(location(list, 1).endsWith(" - Davao, Philippines"));
        assertTrue(location(list, 5).endsWith(" - Ridgecrest, CA"));

        EarthquakeTabsFragment tabs = QuakeData.find(activity.getSupportFragmentManager(), EarthquakeTabsFragment.class);
        // After the filter, 4 rows remain: Ridgecrest and its date header drop out, leaving 2
        // headers and 2 quakes.
        filterFourPlus(tabs);
        assertEquals(4, list.getAdapter().getCount());
        // The filter hides markers rather than removing them. Index 2 is therefore still
        // Ridgecrest at longitude -117.6, now invisible, while index 0 stays visible.
        Marker ridgecrest = map.getMarkers().get(2);
        assertEquals(-117.6, ridgecrest.getPosition().getLongitude(), 1e-6);
        assertFalse(ridgecrest.isVisible());
        assertTrue(map.getMarkers().get(0).isVisible());

        // the Taiwan row (after its date header) shows its marker on the map tab
        list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
        ViewPager2 pager = tabs.requireView().findViewById(ViewIds.viewPager);
        // Page 1 of the pager is the map tab.
        assertEquals(1, pager.getCurrentItem());
        // Index 1 is the Taiwan marker. Its info window must be open and the camera centred on
        // latitude 24.5.
        assertSame(map.getMarkers().get(1), map.getInfoWindowMarker());
        assertEquals(24.5, map.getCameraPosition().getTarget().getLatitude(), 1e-6);
    }

    @Test
    public void refreshWithNewQuakesKeepsTheMagnitudeFilter() throws Exception {
        // today.json's quakes get codes, so all three count as new
        server.stop();
        // Each pair inserts a code field equal to the feature's id right after its "properties"
        // opening. Every fixture file containing n1, n2 or n3 is rewritten this way.
        server = QuakeData.serve("\"n1\", \"properties\": {", "\"n1\", \"properties\": {\"code\": \"n1\", ",
                "\"n2\", \"properties\": {", "\"n2\", \"properties\": {\"code\": \"n2\", ",
                "\"n3\", \"properties\": {", "\"n3\", \"properties\": {\"code\": \"n3\", ");
        Intent start = new Intent(app, MainActivity.class).putExtra("default", app.getString(StringIds2.earthquake_world));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        // The wait is for the unfiltered count of 6 rows before the filter is applied.
        TestSupport.idleUntil(() -> {
            ListView list = activity.findViewById(ViewIds.eq_world_list);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 6;
        });
        ListView list = activity.findViewById(ViewIds.eq_world_list);
        EarthquakeTabsFragment tabs = QuakeData.find(activity.getSupportFragmentManager(), EarthquakeTabsFragment.class);
        filterFourPlus(tabs);
        assertEquals(4, list.getAdapter().getCount());

        // the refresh brings Nasugbu 4.5, Tokyo 5.0 and Manila 3.0; Manila stays hidden
        EarthquakeWorldFragment fragment = QuakeData.find(activity.getSupportFragmentManager(), EarthquakeWorldFragment.class);
        // The url argument is changed before the refresh runs, so the refresh fetches today.json.
        fragment.requireArguments().putString("url", server.baseUrl() + "today.json");
        SwipeRefreshLayout refresh = fragment.requireView().findViewById(ViewIds.srl_eql_world);
        // Reflection reads SwipeRefreshLayout's private mListener field and calls onRefresh
        // directly. This runs the same callback a swipe would, without a gesture, and depends on
        // that field name in the library.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // The wait ends on any growth; the next assert then pins the final count at exactly 6.
        TestSupport.idleUntil(() -> list.getAdapter().getCount() > 4);
        assertEquals(6, list.getAdapter().getCount());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The row's text doubles as the failure message, so a failing row names itself.
            assertFalse(location(list, i), location(list, i).contains("Manila"));
        }
    }

    private static void filterFourPlus(EarthquakeTabsFragment tabs) {
        // menu_icon2 opens the filter dialog. Spinner index 3 selects 4+ and bSearch applies it,
        // so the index is tied to the order of the filter entries.
        tabs.onOptionsItemSelected(new RoboMenuItem(ViewIds.menu_icon2));
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(ViewIds.spFilter)).setSelection(3); // 4+
        dialog.findViewById(ViewIds.bSearch).performClick();
    }
}

/*
 * Robolectric tests of the "Volcanos of the world" screen, opened from the drawer. openList builds
 * MainActivity, taps the drawer row, and waits for the RecyclerView to lay out the expected number
 * of rows. The tests follow a tapped row to the feature activity and its text fields. They also
 * follow the country tab to the map activity, its markers and its info window, and use the spinner
 * to switch to the Pleistocene list. The last test checks behaviour with no network, first with no
 * stored list and then with one.
 */
package app.volcano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.evdavan.phivolcs.MainActivity;
import org.evdavan.phivolcs.TestSupport;
import org.evdavan.phivolcs.lib.ui.ActivityVolcanoOfTheWorldFeature;
import org.evdavan.phivolcs.lib.ui.ActivityVolcanoOfTheWorldMap;
import org.evdavan.phivolcs.lib.util.comp.ClickableSameItemSpinner;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.resources.StringIds2;
import app.resources.ViewIds;
import app.ui.MapHostFragment;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient;
import stubserver.DataServer;

@RunWith(RobolectricTestRunner.class)
public class WorldTest {
    /**
     * Started in setUp and stopped in tearDown; the offline test counts its requests.
     */
    private DataServer server;
    /**
     * Assigned by openList or directly in the offline test, not in setUp, so a test can go offline
     * before the activity exists.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer("server/volcano");
        TestSupport.loadConfig();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens "Volcanos of the world" from the drawer and waits for the list to show its rows. */
    private RecyclerView openList(int rows) {
        // Every call builds a new MainActivity, so the offline test's second openList opens the
        // screen from scratch.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.tapRow(activity.findViewById(ViewIds.left_drawer), activity.getString(StringIds2.volcanos_of_the_world));
        // The list view may not exist yet, or may not be a RecyclerView yet, right after the
        // drawer tap.
        TestSupport.idleUntil(() -> activity.findViewById(ViewIds.list) instanceof RecyclerView);
        RecyclerView list = activity.findViewById(ViewIds.list);
        // getChildCount counts only laid-out rows, so this works only while all expected rows fit
        // on screen.
        TestSupport.idleUntil(() -> list.getChildCount() == rows);
        return list;
    }

    /**
     * Throws if the id is missing or is not a TextView, which fails the test at that lookup.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void tappedVolcanoOpensWithItsFields() {
        RecyclerView list = openList(3);
        // Row 1 in the fixture order is Sakurajima.
        View row = list.getChildAt(1);
        assertEquals("Sakurajima", text(row, ViewIds.name));
        assertEquals("Japan", text(row, ViewIds.location));
        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        ActivityVolcanoOfTheWorldFeature feature = Robolectric.buildActivity(ActivityVolcanoOfTheWorldFeature.class, next).setup().get();
        String details = text(feature.getWindow().getDecorView(), ViewIds.details);
        // startsWith checks only the first four detail lines, so anything the screen adds after
        // them is not compared.
        assertTrue(details, details.startsWith("Country: Japan\nRegion: Kyushu\nLast Eruption: 4350 BCE\nVolcano Type: Stratovolcano"));
        assertEquals("An island volcano.", text(feature.getWindow().getDecorView(), ViewIds.summary));
    }

    @Test
    public void countryTabOpensTheCountrysVolcanoesOnTheMap() {
        openList(3);
        ((TabLayout) activity.findViewById(ViewIds.tab)).getTabAt(1).select();
        // isShown requires the arrow and all its ancestors to be visible, so the wait ends only
        // when the country page is actually displayed.
        TestSupport.idleUntil(() -> activity.findViewById(ViewIds.arrow) != null && activity.findViewById(ViewIds.arrow).isShown());
        // The country ListView is reached by going two parents up from an arrow view, which
        // depends on the arrow sitting directly inside the row's root.
        ListView countries = (ListView) activity.findViewById(ViewIds.arrow).getParent().getParent();
        assertEquals("Japan (1)", text(countries.getChildAt(0), ViewIds.title));
        assertEquals("Philippines (2)", text(countries.getChildAt(1), ViewIds.title));
        // Position 1 is the "Philippines (2)" row; the same number is passed as the item id.
        countries.performItemClick(countries.getChildAt(1), 1, 1);

        ActivityVolcanoOfTheWorldMap map = Robolectric.buildActivity(ActivityVolcanoOfTheWorldMap.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        MapHostFragment host = (MapHostFragment) map.getSupportFragmentManager().findFragmentById(ViewIds.map);
        // The map client and its markers arrive after the activity is set up, so both are waited
        // for.
        TestSupport.idleUntil(() -> host.getMapClient() != null && host.getMapClient().getMarkers().size() == 2);
        MapClient client = host.getMapClient();
        assertEquals("Philippines (2)", map.getSupportActionBar().getTitle().toString());
        // A tolerance of 1e-9 compares the double latitude 14.002 without requiring exact
        // equality.
        assertEquals(14.002, client.getMarkers().get(1).getPosition().getLatitude(), 1e-9);
        client.performMarkerClick(client.getMarkers().get(1));
        assertEquals("Taal", text(client.getInfoWindowView(), ViewIds.name));
        client.performInfoWindowClick(client.getMarkers().get(1));
        Intent next = shadowOf(map).getNextStartedActivity();
        ActivityVolcanoOfTheWorldFeature feature = Robolectric.buildActivity(ActivityVolcanoOfTheWorldFeature.class, next).setup().get();
        String details = text(feature.getWindow().getDecorView(), ViewIds.details);
        // The string "unknown" stands in for a missing eruption date, and " - Eruption Observed"
        // follows it.
        assertTrue(details, details.contains("Last Eruption: " + map.getString(StringIds2.unknown) + " - Eruption Observed"));
    }

    @Test
    public void spinnerSwitchesToThePleistoceneList() {
        RecyclerView list = openList(3);
        ClickableSameItemSpinner spinner = Screens.find(activity.getWindow().getDecorView(), ClickableSameItemSpinner.class);
        // Selection 1 switches to the Pleistocene list, which has two rows.
        spinner.setSelection(1);
        TestSupport.idleUntil(() -> list.getChildCount() == 2);
        assertEquals("Anonymous Cone", text(list.getChildAt(0), ViewIds.name));
        list.getChildAt(0).performClick();
        ActivityVolcanoOfTheWorldFeature feature = Robolectric.buildActivity(ActivityVolcanoOfTheWorldFeature.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertTrue(text(feature.getWindow().getDecorView(), ViewIds.details).contains("Last Eruption: Pleistocene"));
    }

    @Test
    public void storedListServesOfflineAndWithoutOneSaysNoInternet() {
        // Going offline before any list has been fetched leaves nothing stored, so opening the
        // screen only shows the no-internet toast.
        TestSupport.setOnline(false);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.tapRow(activity.findViewById(ViewIds.left_drawer), activity.getString(StringIds2.volcanos_of_the_world));
        TestSupport.idleUntil(() -> activity.getString(StringIds2.no_internet).equals(ShadowToast.getTextOfLatestToast()));

        TestSupport.setOnline(true);
        // Going online once lets the list be fetched and stored.
        openList(3);
        TestSupport.setOnline(false);
        // The request count is taken after going offline, so the assertion below proves the
        // reopened list made no new requests.
        int requests = server.requests().size();
        assertEquals("Mayon", text(openList(3).getChildAt(0), ViewIds.name));
        assertEquals(requests, server.requests().size());
    }
}

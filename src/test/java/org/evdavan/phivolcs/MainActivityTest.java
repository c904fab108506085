/*
 * Robolectric tests of MainActivity against a stub data server, which is started from the
 * "server/main" folder before each test and stopped after it. Each test launches the activity and
 * waits for the fragment tagged "fragment". It then drives the activity through drawer rows, the
 * back key, the options menu and dialogs. It checks which screen, started activity, stored
 * preference or dialog results. Drawer rows are found by the string form of each adapter item, so
 * the helpers depend on the items' text.
 */
package org.evdavan.phivolcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import org.evdavan.phivolcs.lib.ui.ActivityAbout;
import org.evdavan.phivolcs.lib.ui.ActivityFAQ;
import org.evdavan.phivolcs.lib.ui.ActivitySetting;

import app.fragments.ViewPagerFragment;
import app.resources.ViewIds;
import stubserver.DataServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A new server is started for each test and stopped in tearDown, so no server outlives its
     * test.
     */
    private DataServer server;
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer("server/main");
        TestSupport.loadConfig();
        app = RuntimeEnvironment.getApplication();
        // Mode 0 is MODE_PRIVATE. The name is the default preferences file, where the app's
        // default_update and last_new_update_shown values are asserted.
        prefs = app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * A null category leaves out the "default" extra, so the activity picks its start page itself.
     * The start fragment may only be added after setup() returns, so the method waits until the
     * fragment manager holds the tag "fragment".
     */
    private MainActivity launch(String category) {
        Intent intent = new Intent(app, MainActivity.class);
        if (category != null) {
            intent.putExtra("default", category);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TestSupport.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("fragment") != null);
        return main;
    }

    /** The screen a row opened: the first page of a page host, else the fragment itself. */
    private static String shownScreen(MainActivity main) {
        // This throws while no fragment is tagged yet, or while a page host has no child page yet.
        // everyDrawerRowOpensItsScreen treats that exception as "not shown yet".
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag("fragment");
        if (fragment instanceof ViewPagerFragment) {
            return fragment.getChildFragmentManager().getFragments().get(0).getClass().getSimpleName();
        }
        return fragment.getClass().getSimpleName();
    }

    /**
     * Scans the adapter in order and clicks the first item whose text equals the label, passing
     * the position as the id too. The row view is built fresh from the adapter, so a row scrolled
     * out of view can still be clicked. When nothing matches, the test fails with the label in the
     * message.
     */
    private static void tapRow(MainActivity main, String label) {
        ListView drawer = main.findViewById(ViewIds.left_drawer);
        Adapter adapter = drawer.getAdapter();
        for (int pos = 0; pos < adapter.getCount(); pos++) {
            if (label.equals(String.valueOf(adapter.getItem(pos)))) {
                drawer.performItemClick(adapter.getView(pos, null, drawer), pos, pos);
                return;
            }
        }
        throw new AssertionError("no drawer row " + label);
    }

    @Test
    public void everyDrawerRowOpensItsScreen() {
        // Registered before launch, so an https view intent sent by a row has an activity to
        // resolve to.
        TestSupport.addHandler(new Intent(Intent.ACTION_VIEW, Uri.parse("https://")), "browser");
        MainActivity main = launch(null);

        // LinkedHashMap keeps the rows in this order. Each expected name is what shownScreen
        // returns: the first page's class for a ViewPagerFragment host, otherwise the fragment's
        // own class.
        Map<String, String> rows = new LinkedHashMap<>();
        rows.put("Local city weather", "CitySearchFragment");
        rows.put("World city weather", "WorldWeatherFragment");
        rows.put("Weather tracker", "WeatherTrackerTabs");
        rows.put("Satellite", "SatelliteTabs");
        rows.put("Radars", "RadarTabs");
        rows.put("World", "WorldEarthquakeFragment");
        rows.put("Earthquake near me", "NearMeFragment");
        rows.put("Earthquake heatmap", "EarthquakeHeatmapFragment");
        rows.put("Local", "LocalEarthquakeFragment");
        rows.put("Covid tracker", "CovidFragment");
        rows.put("Gdacs", "AllAlertsTabs");
        rows.put("Tide forecast", "TideForecastFragment");
        rows.put("Tsunami", "TsunamiListFragment");
        rows.put("Volcano bulletin", "BulletinSelectFragment");
        rows.put("Atlas", "FaultFinderTabs");
        rows.put("Volcanos of the world", "VolcanoTabs");
        rows.put("Hazard maps", "HazardTabs");
        rows.put("Flood information", "FloodDamTabs");
        rows.put("Monitoring", "MonitoringTabs");
        rows.put("Moon phases", "MoonPhaseFragment");
        rows.put("Utilities", "UtilitiesFragment");
        for (Map.Entry<String, String> row : rows.entrySet()) {
            tapRow(main, row.getKey());
            // Keeps waiting while the old fragment is being replaced or the new host's pages are
            // not yet created; shownScreen throws in those states.
            TestSupport.idleUntil(() -> {
                try {
                    return row.getValue().equals(shownScreen(main));
                } catch (RuntimeException e) {
                    return false;
                }
            });
        }

        // "Wind" starts a separate activity instead of swapping the fragment, so the check reads
        // the intent queued on the application shadow.
        tapRow(main, "Wind");
        Intent wind = shadowOf(app).getNextStartedActivity();
        assertEquals("org.evdavan.phivolcs.lib.ui.ActivityLauncherWindQueryParam", wind.getComponent().getClassName());
    }

    @Test
    public void startPageComesFromTheChosenOrStoredCategory() {
        // The start page is stored before StartupActivity runs. MainActivity is then built from
        // the intent that StartupActivity started, so the shown page must come from the stored
        // "Earthquake world" choice.
        prefs.edit().putBoolean("has.json.settings", true).putString("default_update", "Earthquake world").commit();
        Robolectric.buildActivity(org.evdavan.phivolcs.lib.StartupActivity.class).setup();
        Intent handOver = shadowOf(app).getNextStartedActivity();
        MainActivity stored = Robolectric.buildActivity(MainActivity.class, handOver).setup().get();
        TestSupport.idleUntil(() -> stored.getSupportFragmentManager().findFragmentByTag("fragment") != null);
        assertEquals("WorldEarthquakeFragment", shownScreen(stored));

        // A "default" extra applies to this launch only: the stored choice stays "Earthquake
        // world".
        assertEquals("TsunamiListFragment", shownScreen(launch("Tsunami")));
        assertEquals("Earthquake world", prefs.getString("default_update", ""));

        // Not a pref_list label: the local quakes open and the stored choice is corrected.
        assertEquals("LocalEarthquakeFragment", shownScreen(launch("Radars")));
        assertEquals("Earthquake local", prefs.getString("default_update", ""));
    }

    @Test
    public void backStepsThePagesBackThenFinishes() {
        MainActivity main = launch(null);
        tapRow(main, "Utilities");
        TestSupport.idleUntil(() -> "UtilitiesFragment".equals(shownScreen(main)));
        Fragment host = main.getSupportFragmentManager().findFragmentByTag("fragment");
        ViewPager2 pager = host.getView().findViewById(ViewIds.viewPager);
        // The siren click adds a second page and moves the pager to index 1.
        host.getView().findViewById(ViewIds.siren).performClick();
        TestSupport.idleUntil(() -> pager.getCurrentItem() == 1);

        // The first back returns to page 0, drops the page count to 1 and keeps the activity. The
        // second back has no page left to step to, so the activity finishes.
        pressBack(main);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(1, pager.getAdapter().getItemCount());
        assertFalse(main.isFinishing());
        pressBack(main);
        assertTrue(main.isFinishing());
    }

    /**
     * Both the down and the up events are sent, because the activity handles back on the key up of
     * a tracked down. Idling the main looper then runs any work posted by that handling before the
     * asserts.
     */
    private static void pressBack(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void optionsMenuOpensSettingsAboutAndFaq() {
        MainActivity main = launch(null);
        // getNextStartedActivity takes queued intents in order, so each assert reads the intent of
        // the click just before it.
        shadowOf(main).clickMenuItem(ViewIds.menu_settings);
        assertEquals(ActivitySetting.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        shadowOf(main).clickMenuItem(ViewIds.menu_about);
        assertEquals(ActivityAbout.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        shadowOf(main).clickMenuItem(ViewIds.menu_faq);
        assertEquals(ActivityFAQ.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newsRowAndUpdateDialogFollowTheRemoteValues() {
        MainActivity main = launch(null);
        // Remote version 3.7 is newer than the installed 3.65: one update dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("New update available", ((TextView) update.findViewById(android.R.id.message)).getText().toString());
        // The negative button stores the offered version, 3.7, as last_new_update_shown; the
        // second launch below relies on this to show no dialog.
        update.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(3.7f, prefs.getFloat("last_new_update_shown", 0f), 0.001f);

        // The changed news text adds the row; the row opens the news.
        TestSupport.idleUntil(() -> hasRow(main, "Tap to read"));
        tapRow(main, "Tap to read");
        AlertDialog news = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) news.findViewById(ViewIds.news)).getText().toString().startsWith("Bulletins move to"));
        ((CheckBox) news.findViewById(ViewIds.check_box)).setChecked(true);
        news.cancel();
        TestSupport.idleUntil(() -> !hasRow(main, "Tap to read"));

        // Same news text and the version already offered: neither comes back.
        ShadowDialog.reset();
        MainActivity again = launch(null);
        // Waits for the second launch to settle, so a row or dialog that arrives late is not
        // missed by the absence checks.
        TestSupport.idleUntilQuiet(again);
        assertFalse(hasRow(again, "Tap to read"));
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    /**
     * Uses the same text match as tapRow without clicking. It returns false on an empty adapter,
     * so it can serve as a wait condition.
     */
    private static boolean hasRow(MainActivity main, String label) {
        Adapter adapter = ((ListView) main.findViewById(ViewIds.left_drawer)).getAdapter();
        for (int pos = 0; pos < adapter.getCount(); pos++) {
            if (label.equals(String.valueOf(adapter.getItem(pos)))) {
                return true;
            }
        }
        return false;
    }
}

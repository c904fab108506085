/*
 * Drives the startup flow on a Robolectric device against the server/start folder of the stub
 * server. On a first run, StartupActivity hands off to SplashActivity, which loads the settings
 * and starts StartupActivity again. That second pass shows the category buttons, and a tap opens
 * MainActivity and saves the chosen label under default_update. With the flag and a category
 * already stored, StartupActivity finishes at once and goes to MainActivity.
 */
package org.evdavan.phivolcs.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.evdavan.phivolcs.TestSupport;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.resources.StringIds2;
import app.resources.ViewIds;
import stubserver.DataServer;

@RunWith(RobolectricTestRunner.class)
public class StartupActivityTest {
    private DataServer server;
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer("server/start");
        app = RuntimeEnvironment.getApplication();
        // Package name plus _preferences is the name androidx PreferenceManager uses for the
        // default file, so this reads the same flags the app writes.
        prefs = app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstRunLoadsSettingsThenStoresTheChosenCategory() {
        Robolectric.buildActivity(StartupActivity.class).setup();
        // getNextStartedActivity pops the oldest started intent, so each call here reads the next
        // screen in the flow; the first one must be the splash.
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());

        SplashActivity splashActivity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        // The settings load runs off the main thread, so the main looper is idled until the splash
        // finishes itself; only then must has.json.settings be true.
        TestSupport.idleUntil(splashActivity::isFinishing);
        assertTrue(prefs.getBoolean("has.json.settings", false));

        // The finishing splash has started StartupActivity again, and building it from that intent
        // runs the flagged pass that shows the six category buttons.
        Intent again = shadowOf(app).getNextStartedActivity();
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class, again).setup().get();
        for (int id : new int[]{ViewIds.earthquake_near_me, ViewIds.world_city_weather, ViewIds.local,
                ViewIds.world, ViewIds.tsunami, ViewIds.volcano}) {
            assertTrue(startup.findViewById(id).isShown());
        }
        ((TextView) startup.findViewById(ViewIds.tsunami)).performClick();

        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals("org.evdavan.phivolcs.MainActivity", main.getComponent().getClassName());
        String tsunami = app.getString(StringIds2.tsunami);
        assertEquals(tsunami, main.getStringExtra("default"));
        // The choice is saved after the tap, not during it, so poll until default_update equals
        // the tsunami label; any other value ends the wait with a timeout AssertionError.
        TestSupport.idleUntil(() -> tsunami.equals(prefs.getString("default_update", "")));
    }

    @Test
    public void storedCategoryGoesStraightToTheMainScreen() {
        // commit writes synchronously, so both values are stored before the activity is created
        // and reads them.
        prefs.edit().putBoolean("has.json.settings", true).putString("default_update", "x").commit();
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        // setup runs create, start and resume; the activity is already finishing, so it never
        // stays on the category screen.
        assertTrue(startup.isFinishing());
        assertEquals("org.evdavan.phivolcs.MainActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}

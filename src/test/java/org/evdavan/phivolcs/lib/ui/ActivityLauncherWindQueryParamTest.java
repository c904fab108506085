/*
 * Robolectric tests for ActivityLauncherWindQueryParam, which builds an address on the local data
 * server and hands it on with ACTION_VIEW. The address's query carries the paid state, a key and
 * the wind options. One test sets those options through the real settings screen and reaches the
 * launcher from the main screen's drawer. The other starts the launcher directly with nothing set.
 */
package org.evdavan.phivolcs.lib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.preference.PreferenceFragmentCompat;

import org.evdavan.phivolcs.MainActivity;
import org.evdavan.phivolcs.TestSupport;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.AppConfig;
import app.resources.StringIds2;
import app.resources.ViewIds;
import stubserver.DataServer;

@RunWith(RobolectricTestRunner.class)
public class ActivityLauncherWindQueryParamTest {
    private DataServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Each test gets fresh utils content and a freshly loaded config.
        server = TestSupport.startServer("server/utils");
        TestSupport.loadConfig();
        // a browser: the device can open web pages
        TestSupport.addHandler(new Intent(Intent.ACTION_VIEW, Uri.parse("https://")), "browser");
    }

    @After
    public void tearDown() {
        // The second test sets the enabled flag, so it is restored here and later tests start from
        // the same AppConfig state.
        AppConfig.getInstance().setEnabled(true);
        server.stop();
    }

    @Test
    public void drawerOpensTheWindPageWithTheWindSettings() {
        // "paid" goes into the default preferences file (the package name plus "_preferences"),
        // and here that goes with free=false in the expected address.
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit().putBoolean("paid", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(ViewIds.menu_settings);
        ActivitySetting settings = Robolectric.buildActivity(ActivitySetting.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        PreferenceFragmentCompat page = ActivitySettingTest.page(settings);
        // The wind entry shows only because setUp registered an app that opens web pages.
        assertTrue(page.findPreference("wind").isVisible());
        // Each click flips a switch from off to on, which gives par=true and graticule=true below.
        page.findPreference("par").performClick();
        page.findPreference("graticule").performClick();
        // Entry 1 of the isolines list is stored as "pressure", as the expected query shows.
        ActivitySettingTest.choose(page, "isolines", 1);

        DrawerTaps.tap(main, app.getString(StringIds2.wind));
        // The drawer row starts the launcher with this intent, which is replayed to build it.
        Intent launcher = shadowOf(main).getNextStartedActivity();
        ActivityLauncherWindQueryParam wind = Robolectric.buildActivity(ActivityLauncherWindQueryParam.class,
                launcher).setup().get();
        Intent view = shadowOf(wind).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.baseUrl() + "windy/?free=false&windy_key=key1&par=true&graticule=true&isolines=pressure",
                view.getDataString());
        // The launcher only forwards the address, so it has finished once the view intent is sent.
        assertTrue(wind.isFinishing());
    }

    @Test
    public void freeUsersSendOnlyTheKeyAndPar() {
        AppConfig.getInstance().setEnabled(true);
        ActivityLauncherWindQueryParam wind = Robolectric.buildActivity(ActivityLauncherWindQueryParam.class).setup().get();
        // With no paid flag and no options touched, only free, windy_key and par=false appear, and
        // graticule and isolines are left out.
        assertEquals(server.baseUrl() + "windy/?free=true&windy_key=key1&par=false",
                shadowOf(wind).getNextStartedActivity().getDataString());
    }
}

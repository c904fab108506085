/*
 * Robolectric tests for ActivitySetting that drive its preference page through real dialogs. They
 * then read the stored values from the default shared preferences and the events that registered
 * listeners heard. All the listeners append to one list, so its order shows which settings
 * announce a change and in what order. The static helpers page, choose and type are shared with
 * other tests in the package. Each one waits for its fragment or dialog before touching it,
 * because Robolectric runs posted work only when the looper idles. The scheduling test uses
 * WorkManager's test helper instead of the screen.
 */
package org.evdavan.phivolcs.lib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.preference.PreferenceFragmentCompat;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import org.evdavan.phivolcs.MainActivity;
import org.evdavan.phivolcs.TestSupport;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.resources.StringIds2;
import app.resources.ViewIds;
import events.CalendarChangeNotifier;
import events.CycloneSourceChangeNotifier;
import events.EventBus;
import events.MapTypeListener;
import events.TemperatureUnitChangeNotifier;
import stubserver.DataServer;

@RunWith(RobolectricTestRunner.class)
public class ActivitySettingTest {
    private DataServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
    /**
     * Collects every event from the four listeners in the order they arrive. Each test instance
     * starts with a new, empty list.
     */
    private final List<Object> heard = new ArrayList<>();
    /**
     * The temperature listener adds the Boolean it receives: false after Fahrenheit is chosen and
     * true after Celsius.
     */
    private final TemperatureUnitChangeNotifier.Listener unit = heard::add;
    private final MapTypeListener mapType = () -> heard.add("map type");
    /**
     * The cyclone listener adds the source string it receives, which is compared with the PAGASA
     * label below.
     */
    private final CycloneSourceChangeNotifier.Listener cyclone = heard::add;
    private final CalendarChangeNotifier.Listener calendar = () -> heard.add("calendar");

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer("server/utils");
        TestSupport.loadConfig();
    }

    @After
    public void tearDown() {
        // The notifiers are shared singletons, so a listener left registered would keep hearing
        // events from later tests.
        TemperatureUnitChangeNotifier.getInstance().unregister(unit);
        EventBus.getInstance().unregister(mapType);
        CycloneSourceChangeNotifier.getInstance().unregister(cyclone);
        CalendarChangeNotifier.getInstance().unregister(calendar);
        server.stop();
    }

    @Test
    public void changesAreStoredAndReachTheScreensListeners() {
        TemperatureUnitChangeNotifier.getInstance().register(unit);
        EventBus.getInstance().register(mapType);
        CycloneSourceChangeNotifier.getInstance().register(cyclone);
        CalendarChangeNotifier.getInstance().register(calendar);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(ViewIds.menu_settings);
        ActivitySetting settings = Robolectric.buildActivity(ActivitySetting.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        PreferenceFragmentCompat page = page(settings);

        choose(page, "settings_weather_temp_unit", 1);
        // The unit change arrives after the click, so the test waits for it before going on.
        TestSupport.idleUntil(() -> heard.contains(false));
        assertEquals(app.getString(StringIds2.fahrenheit), prefs.getString("settings_weather_temp_unit", ""));
        choose(page, "map_type", 1);
        // Entry 1 of the map type list is stored as the int 2, not as its index.
        assertEquals(2, prefs.getInt("map_type", 0));
        choose(page, "pref_source_cyclone_update", 1);
        String pagasa = app.getString(StringIds2.cyclone_update_source_pagasa);
        assertEquals(pagasa, prefs.getString("pref_source_cyclone_update", ""));
        // One click turns the switch on, and it is this change that adds "calendar" to the heard
        // list.
        page.findPreference("southern_hemisphere").performClick();
        assertTrue(prefs.getBoolean("southern_hemisphere", false));
        // There is one event per change, in the order the settings were changed.
        assertEquals(List.of(false, "map type", pagasa, "calendar"), heard);

        // The config entry opens ActivityGetConfig instead of editing a value.
        page.findPreference("config").performClick();
        assertEquals(ActivityGetConfig.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void switchingBackToCelsiusIsStoredAndAnnounced() {
        TemperatureUnitChangeNotifier.getInstance().register(unit);
        PreferenceFragmentCompat page = page(Robolectric.buildActivity(ActivitySetting.class).setup().get());
        choose(page, "settings_weather_temp_unit", 1);
        TestSupport.idleUntil(() -> heard.contains(false));
        // Choosing index 0 after index 1 checks the way back, which must announce true.
        choose(page, "settings_weather_temp_unit", 0);
        TestSupport.idleUntil(() -> heard.contains(true));
        assertEquals(app.getString(StringIds2.celsius), prefs.getString("settings_weather_temp_unit", ""));
        assertEquals(List.of(false, true), heard);
    }

    @Test
    public void numbersAreKeptInTheirRange() {
        PreferenceFragmentCompat page = page(Robolectric.buildActivity(ActivitySetting.class).setup().get());
        // 7000 is above the range, so 5000 is stored, and it goes under "distance" rather than
        // under the preference's own key.
        type(page, "settings_distance", "7000");
        assertEquals(5000, prefs.getInt("distance", 0));
        // Text that is not a number leaves 5 stored in "tide_forecast_max_days".
        type(page, "tide_forecast_max_days", "two");
        assertEquals(5, prefs.getInt("tide_forecast_max_days", 0));
    }

    @Test
    public void windSettingsNeedAnAppThatOpensWebPages() {
        PreferenceFragmentCompat page = page(Robolectric.buildActivity(ActivitySetting.class).setup().get());
        // This test registers no browser handler, so the wind entry stays hidden.
        assertFalse(page.findPreference("wind").isVisible());
    }

    @Test
    public void weatherAndTideChecksAreScheduledAndCancelled() throws Exception {
        // Puts WorkManager in test mode so that enqueued work can be read back at once.
        WorkManagerTestInitHelper.initializeTestWorkManager(app);
        WorkManager work = WorkManager.getInstance(app);
        // The weather check is given a clock time a minute ahead, while the tide check is given a
        // bare 60,000.
        ActivitySetting.scheduleWeatherWork(app, System.currentTimeMillis() + 60_000);
        ActivitySetting.scheduleTideForecastCheck(app, 60_000);
        // Each unique work name holds one entry here, which is read at index 0.
        assertEquals(WorkInfo.State.ENQUEUED, work.getWorkInfosForUniqueWork("weather").get().get(0).getState());
        assertEquals(WorkInfo.State.ENQUEUED, work.getWorkInfosForUniqueWork("tide_forecast").get().get(0).getState());
        ActivitySetting.cancelWeatherWork(app);
        ActivitySetting.cancelTideForecastCheck(app);
        // After cancelling, the entry stays under its name with the state CANCELLED.
        assertEquals(WorkInfo.State.CANCELLED, work.getWorkInfosForUniqueWork("weather").get().get(0).getState());
        assertEquals(WorkInfo.State.CANCELLED, work.getWorkInfosForUniqueWork("tide_forecast").get().get(0).getState());
    }

    static PreferenceFragmentCompat page(ActivitySetting settings) {
        // The fragment is attached by a transaction that may still be pending after setup, so the
        // helper idles until a fragment sits in android.R.id.content.
        TestSupport.idleUntil(() -> settings.getSupportFragmentManager().findFragmentById(android.R.id.content) != null);
        return (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Taps the list setting and picks the entry at index in its dialog. */
    static void choose(PreferenceFragmentCompat page, String key, int index) {
        page.findPreference(key).performClick();
        // The entry's list dialog is an AndroidX AlertDialog, and it shows only after posted work
        // has run.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ListView list = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(list).performItemClick(index);
        // Waits for the dialog to close, which happens after the picked value is handed to the
        // preference.
        TestSupport.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // One more idle runs the work that the pick posted, so callers can read the stored value
        // right away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the text setting, types the text and presses OK. */
    static void type(PreferenceFragmentCompat page, String key, String text) {
        page.findPreference(key).performClick();
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // Uses the same wait as choose, this time for an edit-text dialog, and puts the text into
        // its android.R.id.edit field.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText(text);
        // Pressing OK is what commits the typed text, and the checks shown in
        // numbersAreKeptInTheirRange then apply to it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idleUntil(() -> !dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
    }
}

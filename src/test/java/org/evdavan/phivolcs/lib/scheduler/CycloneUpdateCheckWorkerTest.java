/*
 * Runs CycloneUpdateCheckWorker directly against the server/weather2 folder of the stub server,
 * after loading the served remote config. The tests check how the worker compares the fetched
 * cyclone names with the pipe-joined list stored under cyclone_alert_last. A fetched name missing
 * from that list posts one notification and rewrites the list. A fully known list, or a failed
 * fetch, posts nothing, and the work still returns success. The first test also follows the alert
 * into ActivityAlertView and waits for its cyclone map to draw.
 */
package org.evdavan.phivolcs.lib.scheduler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.work.ListenableWorker;
import androidx.work.testing.TestWorkerBuilder;

import org.evdavan.phivolcs.TestSupport;
import org.evdavan.phivolcs.lib.ui.ActivityAlertView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Executors;

import app.fragments.CycloneMapFragment;
import stubserver.DataServer;

@RunWith(RobolectricTestRunner.class)
public class CycloneUpdateCheckWorkerTest {
    private DataServer server;
    private Application app;
    private SharedPreferences prefs;
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer("server/weather2");
        // The worker reads its settings from remote config, so the served config is fetched and
        // activated once per test, before any check runs.
        TestSupport.loadConfig();
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * doWork is called directly, so it runs on the test thread and returns the final Result; any
     * notification is already posted when it returns.
     */
    private ListenableWorker.Result check() {
        return TestWorkerBuilder.from(app, CycloneUpdateCheckWorker.class, Executors.newSingleThreadExecutor())
                .build().doWork();
    }

    @Test
    public void aNewCycloneRaisesAnAlertThatOpensTheCycloneMap() {
        // Only Carina is known, so Dindo from the feed counts as new.
        prefs.edit().putString("cyclone_alert_last", "Carina").commit();
        // An earthquake alert made earlier holds an intent for the same screen.
        PendingIntent.getActivity(app, 0, new Intent(app, ActivityAlertView.class).putExtra("type", "earthquake"),
                PendingIntent.FLAG_IMMUTABLE);

        assertEquals(ListenableWorker.Result.success(), check());
        // The stored list now holds both fetched names, so a later run treats Dindo as known.
        assertEquals("Carina|Dindo", prefs.getString("cyclone_alert_last", ""));
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification alert = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Notify cyclone title", alert.extras.getString(Notification.EXTRA_TITLE));
        // PendingIntent matching ignores extras, so reusing the earlier earthquake PendingIntent
        // would leave its type extra here; the alert must carry cyclone instead.
        Intent open = shadowOf(alert.contentIntent).getSavedIntent();
        assertEquals("cyclone", open.getStringExtra("type"));

        // The alert opens the cyclone map on the PAGASA feed it checked.
        prefs.edit().putString("pref_source_cyclone_update", "Cyclone update source pagasa").commit();
        ActivityAlertView screen = Robolectric.buildActivity(ActivityAlertView.class, open).setup().get();
        // The alert screen holds a pager fragment tagged fragment, and its pages are child
        // fragments added after setup, hence the wait for a first child.
        Fragment pager = screen.getSupportFragmentManager().findFragmentByTag("fragment");
        TestSupport.idleUntil(() -> !pager.getChildFragmentManager().getFragments().isEmpty());
        CycloneMapFragment map = (CycloneMapFragment) pager.getChildFragmentManager().getFragments().get(0);
        // The map is ready once it exists and holds the three markers built from the served feed.
        TestSupport.idleUntil(() -> map.getMap() != null && map.getMap().getMarkers().size() == 3);
        // The PAGASA source is requested with method post, which reaches the map fragment through
        // its arguments.
        assertEquals("post", map.requireArguments().getString("method"));
    }

    @Test
    public void aNewCycloneWhoseNameIsPartOfAKnownOneRaisesAnAlert() {
        // Dindong is known and Dindo is not, although Dindo is part of Dindong. The alert shows
        // that names are matched whole, not by a substring test on the stored string.
        prefs.edit().putString("cyclone_alert_last", "Carina|Dindong").commit();
        assertEquals(ListenableWorker.Result.success(), check());
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        // The list is replaced, not merged, so Dindong drops out because the feed no longer has
        // it.
        assertEquals("Carina|Dindo", prefs.getString("cyclone_alert_last", ""));
    }

    @Test
    public void knownCyclonesAndAFailedFetchRaiseNoAlert() {
        prefs.edit().putString("cyclone_alert_last", "Carina|Dindo").commit();
        // Carina and Dindo are both known, so this run must post nothing.
        assertEquals(ListenableWorker.Result.success(), check());

        prefs.edit().putString("cyclone_alert_last", "").commit();
        // An empty list would make every name new, but with the server stopped the fetch fails, so
        // nothing is posted and the list stays empty.
        server.stop();
        assertEquals(ListenableWorker.Result.success(), check());

        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        assertEquals("", prefs.getString("cyclone_alert_last", ""));
    }
}

/*
 * Runs EarthquakeCheckWorker against the quake pages that QuakeData serves. It checks two markers
 * kept in the default preferences: last_viewed_eq_loc for the local feed, which holds page names
 * such as q01.html, and last_viewed_eq_world for the world feed. A newest quake that differs from
 * the stored marker and passes the eq_alert_filter magnitude posts one notification. The marker
 * then moves to that newest entry. With no marker stored, the check only records the newest entry.
 */
package org.evdavan.phivolcs.lib.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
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

import app.earthquake.QuakeData;
import app.resources.ViewIds;
import stubserver.DataServer;

/** Nothing in the app enqueues this worker, so the tests run it themselves. */
@RunWith(RobolectricTestRunner.class)
public class EarthquakeCheckWorkerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SharedPreferences prefs;
    private NotificationManager notifications;
    private DataServer server;

    @Before
    public void setUp() throws Exception {
        server = QuakeData.serve();
        prefs = app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ListenableWorker.Result check() {
        return TestWorkerBuilder.from(app, EarthquakeCheckWorker.class, Executors.newSingleThreadExecutor()).build().doWork();
    }

    @Test
    public void newQuakeOfTodayAlertsAndItsTapShowsTodaysFilteredList() {
        // q99.html is a marker the feed lacks, so q01.html, the newest entry, counts as new, and
        // the 4+ filter lets it through.
        prefs.edit().putString("last_viewed_eq_loc", "q99.html").putString("eq_alert_filter", "4+").commit();
        assertEquals(ListenableWorker.Result.success(), check());
        // The marker moves to the newest page, so the next check sees it as already viewed.
        assertEquals("q01.html", prefs.getString("last_viewed_eq_loc", ""));
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());

        Notification alert = shadowOf(notifications).getAllNotifications().get(0);
        Intent tap = shadowOf(alert.contentIntent).getSavedIntent();
        assertEquals(ActivityAlertView.class.getName(), tap.getComponent().getClassName());
        ActivityAlertView view = Robolectric.buildActivity(ActivityAlertView.class, tap).setup().get();
        // The list fills only after the screen loads the feed, so wait until its adapter has at
        // least one row.
        TestSupport.idleUntil(() -> {
            ListView list = view.findViewById(ViewIds.eq_loc_list);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0;
        });
        // today's header and the one quake of 4 or more
        assertEquals(2, ((ListView) view.findViewById(ViewIds.eq_loc_list)).getAdapter().getCount());
        // A screen opened from an alert must have pull-to-refresh turned off.
        assertTrue(!((SwipeRefreshLayout) view.findViewById(ViewIds.srl_eql_loc)).isEnabled());
    }

    @Test
    public void firstRunAndSeenQuakesRaiseNoAlert() {
        // No marker is stored, so the first check only records q01.html and posts nothing; the
        // second finds the same newest page and stays quiet too.
        check();
        assertEquals("q01.html", prefs.getString("last_viewed_eq_loc", ""));
        check();
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void worldLocationChecksTheWorldFeed() {
        // World switches the worker to the world feed and its own marker key, whose entries are
        // ids such as us1 rather than page names; the 5+ filter still lets one quake through.
        prefs.edit().putString("eq_alert_loc", "World").putString("eq_alert_filter", "5+").commit();
        check();
        assertEquals("us1", prefs.getString("last_viewed_eq_world", ""));
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }
}

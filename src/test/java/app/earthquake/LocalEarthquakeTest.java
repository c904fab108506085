/*
 * Drives the local earthquake list, which MainActivity shows on start, against a stub server. It
 * covers the list grouped by day, paging on scroll, pull to refresh, the detail page with its map,
 * sharing to a chooser and to Facebook, and the error and offline paths. openList builds the
 * activity and waits until the list adapter has rows; the activity field then holds it for the
 * test. Refresh is triggered by reading SwipeRefreshLayout's private listener by reflection and
 * calling it, as a swipe would.
 */
package app.earthquake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;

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
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Date;

import app.fragments.ErrorMessageFragment;
import app.fragments.MessageFragment;
import app.resources.ColorRes;
import app.resources.StringIds2;
import app.resources.ViewIds;
import app.util.DateUtils;
import dev.supasintatiyanupanwong.libraries.android.kits.maps.model.MapClient;
import stubserver.DataServer;

@RunWith(RobolectricTestRunner.class)
public class LocalEarthquakeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private DataServer server;
    /**
     * Set by openList, or directly by tests that build the activity themselves.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = QuakeData.serve();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ListView openList() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idleUntil(() -> {
            ListView list = activity.findViewById(ViewIds.eq_loc_list);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0;
        });
        return activity.findViewById(ViewIds.eq_loc_list);
    }

    /**
     * Asks the adapter for a fresh view with no recycled one, so its fields show that position's
     * data.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void drawerOpensTheListByDayThatShowsMoreAndRefreshes() throws Exception {
        ListView list = openList();
        // 20 quakes of three days, each day under its header, and the show-more footer
        assertEquals(24, list.getAdapter().getCount());
        // The first header is today's date in "dd MMM yyyy".
        assertEquals(DateUtils.formatDate(new Date(), "dd MMM yyyy"), text(row(list, 0), ViewIds.eq_loc_header));
        View first = row(list, 1);
        assertEquals("5.2", text(first, ViewIds.eq_loc_magnitude));
        // Magnitude 5.2 gets the orange background.
        assertEquals(ContextCompat.getColor(app, ColorRes.orange),
                ((ColorDrawable) first.findViewById(ViewIds.eq_loc_magnitude).getBackground()).getColor());
        assertTrue(text(first, ViewIds.eq_loc_location).endsWith("08:30 AM - Tandag (Surigao Del Sur)"));
        // Row 3 is already the second day's header, so today has two quakes, at rows 1 and 2.
        assertEquals("15 Jan 2024", text(row(list, 3), ViewIds.eq_loc_header));

        // scrolling to the end shows the last two quakes of the page
        list.setSelection(list.getCount() - 1);
        // Selecting the last row, the footer, loads more, and the adapter grows from 24 to 25.
        TestSupport.idleUntil(() -> list.getAdapter().getCount() == 25);

        // a refresh puts the newer quake on top
        EarthquakeLocalFragment fragment = QuakeData.find(activity.getSupportFragmentManager(), EarthquakeLocalFragment.class);
        // The fragment reads its url argument when refreshing, so changing it points the refresh
        // at the newer page.
        fragment.requireArguments().putString("url", server.baseUrl() + "local_newer.html");
        SwipeRefreshLayout refresh = activity.findViewById(ViewIds.srl_eql_loc);
        // mListener is private in SwipeRefreshLayout; calling it directly runs the refresh without
        // a gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // The count reaches 26 once the newer 4.8 quake sits on top, under the first header.
        TestSupport.idleUntil(() -> list.getAdapter().getCount() == 26);
        assertEquals("4.8", text(row(list, 1), ViewIds.eq_loc_magnitude));
        // The newest quake's page name is saved as last_viewed_eq_loc in the default shared
        // preferences.
        assertEquals("q00.html", app.getSharedPreferences(app.getPackageName() + "_preferences", 0)
                .getString("last_viewed_eq_loc", ""));
    }

    @Test
    public void failedRefreshStillLetsScrollingShowMore() throws Exception {
        ListView list = openList();
        // With the server stopped, the refresh fails and is reported by the err_msg_problem toast.
        server.stop();
        SwipeRefreshLayout refresh = activity.findViewById(ViewIds.srl_eql_loc);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        String problem = app.getString(StringIds2.err_msg_problem);
        TestSupport.idleUntil(() -> problem.equals(ShadowToast.getTextOfLatestToast()));

        // the page loaded before still has the last two quakes
        list.setSelection(list.getCount() - 1);
        // The failed refresh leaves the loaded page in place, so the footer still extends the list
        // to 25.
        TestSupport.idleUntil(() -> list.getAdapter().getCount() == 25);
    }

    @Test
    public void rowOpensTheDetailItsMapAndShares() {
        ListView list = openList();
        // Row 1 is the first quake, since row 0 is a header; clicking it requests detail/q01.html.
        list.performItemClick(row(list, 1), 1, 1);
        TestSupport.idleUntil(() -> activity.findViewById(ViewIds.earthquake_local_detail_tvLocation) != null);
        assertTrue(server.requests().stream().anyMatch(r -> r.pathAndQuery().equals("/detail/q01.html")));
        // The location line joins coordinates with degree signs to the distance and place text.
        assertEquals("12.10°N, 125.50°E - 020 km N 10° E of Tandag (Surigao Del Sur)",
                text(activity.getWindow().getDecorView(), ViewIds.earthquake_local_detail_tvLocation));
        assertEquals("Ms 5.2", text(activity.getWindow().getDecorView(), ViewIds.earthquake_local_detail_tvMagnitude));
        LinearLayout intensities = activity.findViewById(ViewIds.eq_loc_detail_llReportedIntensities);
        // The detail lists two reported intensities.
        assertEquals(2, intensities.getChildCount());

        // Tapping the map image opens EarthquakeMapFragment with one marker at the quake's
        // coordinates.
        activity.findViewById(ViewIds.earthquake_local_detail_ivMap).performClick();
        TestSupport.idleUntil(() -> {
            EarthquakeMapFragment map = QuakeData.find(activity.getSupportFragmentManager(), EarthquakeMapFragment.class);
            return map != null && QuakeData.map(map) != null && QuakeData.map(map).getMarkers().size() == 1;
        });
        MapClient map = QuakeData.map(QuakeData.find(activity.getSupportFragmentManager(), EarthquakeMapFragment.class));
        assertEquals(12.10, map.getMarkers().get(0).getPosition().getLatitude(), 1e-6);
        assertEquals(125.50, map.getMarkers().get(0).getPosition().getLongitude(), 1e-6);

        EarthquakeDetailFragment detail = QuakeData.find(activity.getSupportFragmentManager(), EarthquakeDetailFragment.class);
        // In the detail, menu_icon2 shares: it starts a chooser wrapping an intent whose text
        // holds the magnitude and coordinates and ends with the hashtag.
        detail.onOptionsItemSelected(new RoboMenuItem(ViewIds.menu_icon2));
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Ms 5.2 12.10°N, 125.50°E"));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("#EarthquakePH"));

        // The Facebook SDK is initialized and INTERNET granted before menu_icon1, so the share can
        // start FacebookActivity with a link to the detail page.
        FacebookSdk.sdkInitialize(app);
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        detail.onOptionsItemSelected(new RoboMenuItem(ViewIds.menu_icon1));
        Intent facebook = shadowOf(app).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), facebook.getComponent().getClassName());
        assertTrue(facebook.getExtras().toString().contains("link=" + server.baseUrl() + "detail/q01.html"));
    }

    @Test
    public void failedDetailSaysSo() {
        ListView list = openList();
        // Row 2 is the second quake of today; its detail does not load, and the toast joins two
        // messages with ". ".
        list.performItemClick(row(list, 2), 2, 2);
        String message = app.getString(StringIds2.no_data_available) + ". " + app.getString(StringIds2.msg_pls_try_again);
        TestSupport.idleUntil(() -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void brokenOrMissingPageShowsItsPage() throws Exception {
        server.stop();
        // When the list page itself fails, the screen shows ErrorMessageFragment.
        server = QuakeData.serve("local.html", "detail/q02.html"); // answers 500
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idleUntil(() -> QuakeData.find(activity.getSupportFragmentManager(), ErrorMessageFragment.class) != null);

        server.stop();
        // This second server setup leads to MessageFragment instead, so the two kinds of failure
        // reach different pages.
        server = QuakeData.serve("local.html", "gone.html");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idleUntil(() -> QuakeData.find(activity.getSupportFragmentManager(), MessageFragment.class) != null);
    }

    @Test
    public void offlineShowsTheMessageAndRetries() {
        // Going offline before the activity is built shows the no_internet message and a refresh
        // button; the texts are compared in upper case so the view's casing does not matter.
        TestSupport.setOnline(false);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idleUntil(() -> activity.findViewById(ViewIds.refresh) != null);
        assertEquals(app.getString(StringIds2.no_internet).toUpperCase(),
                text(activity.getWindow().getDecorView(), ViewIds.message).toUpperCase());
        TestSupport.setOnline(true);
        // Back online, the refresh button reloads the list to the same 24 rows as a first load.
        activity.findViewById(ViewIds.refresh).performClick();
        TestSupport.idleUntil(() -> {
            ListView list = activity.findViewById(ViewIds.eq_loc_list);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 24;
        });
    }
}

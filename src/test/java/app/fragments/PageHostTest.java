/*
 * Every test opens an ActivityFragmentHolder from an Intent and reads the first child fragment of
 * the hosted fragment, polling until it appears. Tests that need network responses start a local
 * server first, using the 404 or 500 fixture, and load the config afterwards. The offline test
 * also switches connectivity off before the page is opened.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.evdavan.phivolcs.TestSupport;
import org.evdavan.phivolcs.lib.ui.ActivityFragmentHolder;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.earthquake.LocalEarthquakeFragment;
import app.resources.StringIds2;
import app.resources.ViewIds;
import stubserver.DataServer;

/**
 * The page hosts: a page built by class name, and a content page that loads and shows an error
 * page whose refresh brings the content page back.
 */
@RunWith(RobolectricTestRunner.class)
public class PageHostTest {
    /**
     * This stays null in tests that start no server, so tearDown checks for null before stopping
     * it.
     */
    private DataServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * The "fragment" and "pageLimit" (1) extras are added only when a page class is given.
     */
    private static ActivityFragmentHolder open(String fragmentClass, String pageClass) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityFragmentHolder.class)
                .putExtra("class", fragmentClass).putExtra("title", "Title");
        if (pageClass != null) {
            intent.putExtra("fragment", pageClass).putExtra("pageLimit", 1);
        }
        return Robolectric.buildActivity(ActivityFragmentHolder.class, intent).setup().get();
    }

    private static Fragment page(ActivityFragmentHolder activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentByTag("fragment");
        FragmentManager children = host.getChildFragmentManager();
        // Returns null until a child is attached, so callers can poll on it.
        return children.getFragments().isEmpty() ? null : children.getFragments().get(0);
    }

    @Test
    public void showsThePageNamedByItsClass() {
        ActivityFragmentHolder activity = open(ViewPagerFragment.class.getName(), MoonPhaseFragment.class.getName());
        TestSupport.idleUntil(() -> page(activity) != null);
        assertTrue(page(activity) instanceof MoonPhaseFragment);
        // The hosted page receives its own class name back under "fragment" in its arguments.
        assertEquals(MoonPhaseFragment.class.getName(), page(activity).requireArguments().getString("fragment"));
        assertEquals("Title", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void aMissingPageSaysPageNotFound() throws Exception {
        server = TestSupport.startServer("server/framework404");
        TestSupport.loadConfig();
        ActivityFragmentHolder activity = open(LocalEarthquakeFragment.class.getName(), null);
        // Waits for the view as well, because the message is read from it.
        TestSupport.idleUntil(() -> page(activity) instanceof MessageFragment && page(activity).getView() != null);
        assertEquals(activity.getString(StringIds2.err_msg_page_not_found),
                ((TextView) page(activity).getView().findViewById(ViewIds.message)).getText().toString());
    }

    @Test
    public void aFailedLoadShowsAnErrorPageWhoseRefreshLoadsAgain() throws Exception {
        server = TestSupport.startServer("server/framework500");
        TestSupport.loadConfig();
        ActivityFragmentHolder activity = open(LocalEarthquakeFragment.class.getName(), null);
        TestSupport.idleUntil(() -> page(activity) instanceof ErrorMessageFragment && page(activity).getView() != null);

        Fragment errorPage = page(activity);
        // The request count is recorded before the refresh, so the next wait proves that a new
        // request was made.
        int requests = server.requests().size();

        errorPage.getView().findViewById(ViewIds.refresh).performClick();
        TestSupport.idleUntil(() -> server.requests().size() > requests);
        // The server still answers with an error, so a new error page replaces the old one.
        // Identity against the old page shows that a reload happened.
        TestSupport.idleUntil(() -> page(activity) instanceof ErrorMessageFragment && page(activity) != errorPage);
    }

    @Test
    public void offlineTheContentPageSaysSo() throws Exception {
        server = TestSupport.startServer("server/framework404");
        TestSupport.loadConfig();
        // Set before the page opens, so the first load already sees no connection.
        TestSupport.setOnline(false);
        ActivityFragmentHolder activity = open(LocalEarthquakeFragment.class.getName(), null);
        // The refresh button is used as a sign that the offline layout is in place.
        TestSupport.idleUntil(() -> page(activity) != null && page(activity).getView() != null
                && page(activity).getView().findViewById(ViewIds.refresh) != null);
        assertEquals(activity.getString(StringIds2.no_internet),
                ((TextView) page(activity).getView().findViewById(ViewIds.message)).getText().toString());
    }
}

/*
 * Robolectric tests of the Covid tracker screens against a stub data server. They cover the world
 * country list with pinned countries first, the country detail and its pin action, the search
 * suggestion provider fed from the list, the Philippines summary with its region spinner, and the
 * no-data toasts served by the failed set. Every test starts the server on the server/hazard set
 * and loads the config first. Afterwards it closes the main screen and stops the server. The
 * failed tests replace the server and load the config again before opening a screen.
 */
package app.covid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.evdavan.phivolcs.TestSupport;
import org.evdavan.phivolcs.lib.provider.NcovSearchCountryProvider;
import org.evdavan.phivolcs.lib.ui.ActivityFragmentHolder;
import org.evdavan.phivolcs.lib.util.comp.ClickableSameItemSpinner;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.fragments.BaseFragment;
import app.resources.StringIds2;
import app.resources.ViewIds;
import app.tabs.MainScreen;
import stubserver.DataServer;

@RunWith(RobolectricTestRunner.class)
public class CovidTest {
    private DataServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer("server/hazard");
        // Runs after the server starts; each test that restarts the server on another set calls it
        // again after the restart.
        TestSupport.loadConfig();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        MainScreen.close();
        server.stop();
    }

    /**
     * Asks the adapter for a fresh view of every row, with no view to reuse, so the names follow
     * the adapter's current data and not only the rows drawn on screen.
     */
    private static List<String> countries(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(ViewIds.country)).getText().toString());
        }
        return names;
    }

    /**
     * The pager's first child fragment is the country list page, and its rows can only be read
     * once the list has an adapter.
     */
    private static ListView countryList(Fragment pager) {
        ListView list = pager.getChildFragmentManager().getFragments().get(0).requireView().findViewById(ViewIds.list);
        TestSupport.idleUntil(() -> list.getAdapter() != null);
        return list;
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void pinnedCountriesComeFirstAndDetailPinsAnother() {
        // The file named after the package with "_preferences" is the default shared preferences
        // file. Key "ncov Brazil" set to true pins Brazil, so it is expected at the top. commit()
        // writes at once, so the flag is in place before the screen opens.
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit().putBoolean("ncov Brazil", true).commit();
        Fragment pager = MainScreen.open("Covid tracker");
        ListView list = countryList(pager);
        assertEquals(List.of("Brazil", "Japan", "Philippines"), countries(list));

        // Position 2 is Philippines, the third row; its detail is added as the pager's second
        // child fragment.
        list.performItemClick(null, 2, 2);
        TestSupport.idleUntil(() -> pager.getChildFragmentManager().getFragments().size() > 1);
        Fragment detail = pager.getChildFragmentManager().getFragments().get(1);
        // Waits for the menu as well as the view, since the pin item is taken from that menu
        // further down.
        TestSupport.idleUntil(() -> detail.getView() != null && ((BaseFragment) detail).getMenu() != null);
        assertEquals("Philippines", text(detail, ViewIds.country));
        // The rank differs from the list position: Philippines is the third row but shows rank 2.
        assertEquals("2", text(detail, ViewIds.rank));
        RecyclerView cards = detail.requireView().findViewById(ViewIds.recycler_view);
        assertEquals(18, cards.getAdapter().getItemCount());
        TextView firstValue = cards.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.stat);
        assertEquals("250", firstValue.getText().toString());

        // menu_icon2 is the pin action. With Brazil already pinned, the same ListView then lists
        // both pinned countries, Brazil and then Philippines, ahead of Japan.
        detail.onOptionsItemSelected(((BaseFragment) detail).getMenu().findItem(ViewIds.menu_icon2));
        assertEquals("Pinned to top.", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Brazil", "Philippines", "Japan"), countries(list));
    }

    @Test
    public void searchHandsTheListToTheSuggestionProvider() {
        Fragment pager = MainScreen.open("Covid tracker");
        countryList(pager);
        Fragment page = pager.getChildFragmentManager().getFragments().get(0);
        // The search field is the action view of the page's menu_icon1 item.
        SearchView search = (SearchView) ((BaseFragment) page).getMenu().findItem(ViewIds.menu_icon1).getActionView();
        search.setQuery("il", false);
        // Typing "il" sets the provider's static pendingSearch flag, and the test waits for it
        // before querying.
        TestSupport.idleUntil(() -> NcovSearchCountryProvider.pendingSearch);

        // The URI path is the suggestion path followed by the query text. Column 1 of each row
        // holds a country name. "il" occurs in Brazil and in Philippines but not in Japan, so
        // exactly those two come back.
        NcovSearchCountryProvider provider = Robolectric.setupContentProvider(NcovSearchCountryProvider.class);
        Uri base = Uri.parse("content://org.evdavan.phivolcs.covid_content_provider/" + SearchManager.SUGGEST_URI_PATH_QUERY);
        Cursor found = provider.query(Uri.withAppendedPath(base, "il"), null, null, null, null);
        List<String> names = new ArrayList<>();
        while (found.moveToNext()) {
            names.add(found.getString(1));
        }
        found.close();
        assertEquals(List.of("Brazil", "Philippines"), names);

        // the list is used up by one query; a query with no match answers "no result"
        NcovSearchCountryProvider.pendingSearch = true;
        NcovSearchCountryProvider.countries = new ArrayList<>(List.of("Japan"));
        // The seeded list holds only Japan, which "xyz" does not match, so the single row carries
        // the no_result text.
        Cursor none = provider.query(Uri.withAppendedPath(base, "xyz"), null, null, null, null);
        assertTrue(none.moveToFirst());
        assertEquals(app.getString(StringIds2.no_result), none.getString(1));
        none.close();
    }

    @Test
    public void failedWorldFeedShowsNoData() throws Exception {
        server.stop();
        // The failed set takes the server's place, and the config is reloaded so the next screen
        // uses it.
        server = TestSupport.startServer("server/hazard_failed");
        TestSupport.loadConfig();
        MainScreen.open("Covid tracker");
        String noData = app.getString(StringIds2.no_data_available);
        // Only the start of the toast is checked, since the world feed's toast may carry more text
        // after the no-data string.
        TestSupport.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(noData));
    }

    /** CovidPhFragment is opened through ActivityFragmentHolder: the detail never shows its menu item. */
    private FragmentActivity openPhilippines() {
        // The "class" extra names the fragment the holder shows; the test later finds it under the
        // tag "fragment".
        Intent intent = new Intent(app, ActivityFragmentHolder.class).putExtra("class", CovidPhFragment.class.getName());
        FragmentActivity activity = Robolectric.buildActivity(ActivityFragmentHolder.class, intent).setup().get();
        TestSupport.idleUntilQuiet(activity);
        return activity;
    }

    @Test
    public void philippinesSummaryShowsNewestDateThenFiveOlderOnes() {
        FragmentActivity activity = openPhilippines();
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("fragment");
        assertEquals("Philippines", text(page, ViewIds.region));
        // The summary shows the newest date, and the five rows below show the older days, newest
        // first, so row 0 is the day before.
        assertEquals("2024-03-01", text(page, ViewIds.as_of_date));
        assertEquals("4,139,700", text(page, ViewIds.total_cases));
        assertEquals("25%", text(page, ViewIds.critical_care_utilization_rate));
        android.view.ViewGroup rows = page.requireView().findViewById(ViewIds.item_container);
        assertEquals(5, rows.getChildCount());
        assertEquals("2024-02-29", ((TextView) rows.getChildAt(0).findViewById(ViewIds.region)).getText().toString());
        // The third older day shows "NDA" in place of a doubling time.
        assertEquals("NDA", ((TextView) rows.getChildAt(2).findViewById(ViewIds.doubling_time)).getText().toString());

        ClickableSameItemSpinner regions = (ClickableSameItemSpinner) ((BaseFragment) page).getMenu()
                .findItem(ViewIds.menu_spinner).getActionView();
        // Choosing spinner entry 1 starts a new fetch; the test checks the server's newest
        // request, which carries region=ncr.
        regions.setSelection(1);
        TestSupport.idleUntil(() -> server.requests().get(server.requests().size() - 1).pathAndQuery()
                .equals("/fassster.json?region=ncr"));
    }

    @Test
    public void failedPhilippinesSummaryShowsNoData() throws Exception {
        server.stop();
        server = TestSupport.startServer("server/hazard_failed");
        TestSupport.loadConfig();
        openPhilippines();
        // The whole toast is compared here: the no-data text and the swipe_to_refresh text, each
        // followed by a period.
        assertEquals(app.getString(StringIds2.no_data_available) + ". " + app.getString(StringIds2.swipe_to_refresh) + ".",
                ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Robolectric tests of the Flood information screen against the stub data server. Tab 0 lists
 * river basins under disabled region headers, and tab 1 lists dams. A basin row or dam row opens a
 * detail activity through ActivityFragmentHolder, a PDF row starts a viewer intent, and the dam
 * detail's chart item opens a Highcharts chart. Robolectric records each started activity rather
 * than launching it, and openStarted builds the holder from the newest record. With the failed
 * server set, the flood tab shows a no-data toast and the dam tab shows only its header.
 */
package app.cylanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.core.HIChartView;

import org.evdavan.phivolcs.TestSupport;
import org.evdavan.phivolcs.lib.ui.ActivityFragmentHolder;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import app.fragments.BaseFragment;
import app.resources.StringIds2;
import app.resources.ViewIds;
import app.tabs.MainScreen;
import stubserver.DataServer;

@RunWith(RobolectricTestRunner.class)
public class FloodDamTest {
    private DataServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer("server/hazard");
        TestSupport.loadConfig();
    }

    @After
    public void tearDown() {
        MainScreen.close();
        server.stop();
    }

    /** Shows the Flood information tab at position and waits for its list. */
    private static ListView showList(int position) {
        // Relies on the tab pages being the child fragments in tab order, so index position is the
        // selected tab's page.
        Fragment tabs = MainScreen.open("Flood information");
        ((TabLayout) tabs.requireView().findViewById(ViewIds.tab)).getTabAt(position).select();
        ListView list = tabs.getChildFragmentManager().getFragments().get(position).requireView().findViewById(ViewIds.list);
        TestSupport.idleUntil(() -> list.getAdapter() != null);
        return list;
    }

    private static String rowText(ListView list, int position) {
        // Builds a fresh view for the row and reads its title, so rows off screen can be read as
        // well.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(ViewIds.title)).getText().toString();
    }

    /** Opens the activity the app started last and waits until its fragment shows. */
    private static FragmentActivity openStarted() {
        // getNextStartedActivity takes the newest recorded intent off Robolectric's list, and the
        // holder activity is then built from that intent.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FragmentActivity activity = Robolectric.buildActivity(ActivityFragmentHolder.class, next).setup().get();
        TestSupport.idleUntilQuiet(activity);
        return activity;
    }

    private static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void floodRowOpensBasinDetailAndPdfRowOpensViewer() {
        ListView list = showList(0);
        ListAdapter adapter = list.getAdapter();
        // Five rows: region headers at 0 and 3, which cannot be clicked, and basins between and
        // after them.
        assertEquals(5, adapter.getCount());
        assertEquals("Luzon basins", rowText(list, 0));
        assertFalse(adapter.isEnabled(0));
        assertEquals("Agno", rowText(list, 1));
        assertEquals("Mindanao basins", rowText(list, 3));

        list.performItemClick(null, 1, 1);
        FragmentActivity detail = openStarted();
        // The text is trimmed because only the words count, not surrounding whitespace.
        assertEquals("Agno river: rising", text(detail, ViewIds.detail).trim());

        // Row 2 links to a PDF; it starts a VIEW intent whose data is the server's base URL plus
        // pampanga.pdf.
        list.performItemClick(null, 2, 2);
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals(server.baseUrl() + "pampanga.pdf", viewer.getDataString());
    }

    @Test
    public void pdfRowWithNoViewerAppDoesNotCrash() {
        ListView list = showList(0);
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // nothing resolves; the click must survive this and leave no started activity.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        list.performItemClick(null, 2, 2);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void damRowOpensDetailAndItsChart() {
        ListView list = showList(1);
        // Three dam rows, with Magat at 2. Row 1 is the dam the chart later titles Angat.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Magat", rowText(list, 2));

        list.performItemClick(null, 1, 1);
        FragmentActivity detail = openStarted();
        // The two observation columns are shown newest first, as month-day and time on separate
        // lines.
        assertEquals("Mar-01\n08:00", text(detail, ViewIds.observationTimeDate1));
        assertEquals("Feb-29\n06:00", text(detail, ViewIds.observationTimeDate2));
        assertEquals("210.5", text(detail, ViewIds.reservoirWaterLevel1));
        assertEquals("212.0", text(detail, ViewIds.normalHighWaterLevel));
        assertEquals("30.2", text(detail, ViewIds.estimateOutflow1));
        assertEquals("31.0", text(detail, ViewIds.estimateOutflow2));

        Fragment page = detail.getSupportFragmentManager().findFragmentByTag("fragment");
        MenuItem chartItem = ((BaseFragment) page).getMenu().findItem(ViewIds.menu_icon0);
        // The chart item must be visible on the dam detail; selecting it starts another holder
        // activity showing the chart view.
        assertTrue(chartItem.isVisible());
        page.onOptionsItemSelected(chartItem);
        HIChartView chart = openStarted().findViewById(ViewIds.high_chart);
        HIOptions options = chart.getOptions();
        assertEquals("Angat", options.getTitle().getText());
        List<HISeries> series = options.getSeries();
        assertEquals("rwl", series.get(0).getName());
        // The rwl series holds the water levels in category order; nhwl is the third series.
        assertEquals(Arrays.asList(210.5, 210.8), series.get(0).getData());
        assertEquals("nhwl", series.get(2).getName());
        assertEquals(Arrays.asList("3/1", "3/2"), options.getXAxis().get(0).getCategories());
    }

    @Test
    public void failedFloodPageShowsNoDataAndFailedDamPageOnlyItsHeader() throws Exception {
        server.stop();
        server = TestSupport.startServer("server/hazard_failed");
        TestSupport.loadConfig();
        String noData = RuntimeEnvironment.getApplication().getString(StringIds2.no_data_available);
        Fragment tabs = MainScreen.open("Flood information");
        // Only the start of the toast is checked, since text may follow the no-data string.
        TestSupport.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(noData));

        ((TabLayout) tabs.requireView().findViewById(ViewIds.tab)).getTabAt(1).select();
        ListView list = tabs.getChildFragmentManager().getFragments().get(1).requireView().findViewById(ViewIds.list);
        TestSupport.idleUntil(() -> list.getAdapter() != null);
        // The failed dam page keeps one row, the header titled with dam_water_level_update.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(RuntimeEnvironment.getApplication().getString(StringIds2.dam_water_level_update), rowText(list, 0));
    }
}

/*
 * Robolectric tests for the moon-phase month grid, opened from the drawer inside a view pager
 * while a local data server runs. Grid cells are reached by reflection on the ViewIds fields,
 * which are named prefix + row + column over a seven-column week. The first test follows a whole
 * interaction: it checks where the month starts and ends, presses a day to open the detail dialog,
 * steps to the next day, and moves to the next month. The second test checks the Monday-first
 * layout set from preferences.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import org.evdavan.phivolcs.TestSupport;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import app.resources.ViewIds;
import stubserver.DataServer;
import tabs.Drawer;

@RunWith(RobolectricTestRunner.class)
public class MoonPhaseFragmentTest {
    private DataServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer("server/weather2");
        TestSupport.loadConfig();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static MoonPhaseFragment open() {
        ViewPagerFragment pager = Drawer.open("Moon phases", ViewPagerFragment.class);
        // The page must be resumed, not just added, before its view and listeners can be used.
        TestSupport.idleUntil(() -> pager.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof MoonPhaseFragment && f.isResumed()));
        for (Fragment page : pager.getChildFragmentManager().getFragments()) {
            if (page instanceof MoonPhaseFragment) {
                return (MoonPhaseFragment) page;
            }
        }
        throw new AssertionError();
    }

    /** The view of the grid cell (row, column) with the given id prefix. */
    private static View cell(View root, String prefix, int index) throws Exception {
        // For example, index 16 gives row 16/7 = 2 and column 16%7 = 2, so the field is
        // "dayNumberLabel22". The cell's id is then read from the static field.
        return root.findViewById(ViewIds.class.getField(prefix + (index / 7) + (index % 7)).getInt(null));
    }

    private static MotionEvent touch(int action) {
        // Both the down time and the event time are now, at point (5, 5), with no meta state.
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 5, 5, 0);
    }

    @Test
    public void drawerOpensTheMonthGridAndADayTapShowsItsDetail() throws Exception {
        MoonPhaseFragment moon = open();
        View root = moon.requireView();
        GregorianCalendar first = new GregorianCalendar();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK counts Sunday as 1, so in a Sunday-first grid a month starting on Wednesday
        // (4) puts day 1 in column 3.
        int column = first.get(Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        assertEquals("1", ((TextView) cell(root, "dayNumberLabel", column)).getText().toString());
        assertEquals(String.valueOf(days), ((TextView) cell(root, "dayNumberLabel", column + days - 1)).getText().toString());
        // The first cell after the last day is kept in the layout but made INVISIBLE.
        assertEquals(View.INVISIBLE, cell(root, "dayNumberLabel", column + days).getVisibility());

        // Press day 15, release on the grid.
        View day = cell(root, "moonDayView", column + 14);
        // The press starts on the day's own listener and ends on the root's listener, the way a
        // real finger lifts over the grid; the dialog opens only after the release.
        shadowOf(day).getOnTouchListener().onTouch(day, touch(MotionEvent.ACTION_DOWN));
        shadowOf(root).getOnTouchListener().onTouch(root, touch(MotionEvent.ACTION_UP));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The same calendar is reused, and the expected title goes through the same
        // DateUtils.formatDate pattern as the screen.
        first.set(Calendar.DAY_OF_MONTH, 15);
        assertEquals(app.util.DateUtils.formatDate(first.getTime(), "MMMM d, yyyy"),
                ((TextView) dialog.findViewById(ViewIds.title)).getText().toString());
        String detail = ((TextView) dialog.findViewById(ViewIds.detail)).getText().toString();
        assertTrue(detail, detail.startsWith("Age: ") && detail.contains("Zodiac: "));
        assertTrue(detail, detail.contains("Ecliptic lat deg: ") && detail.contains("Ecliptic lon deg: "));
        assertTrue(((TextView) dialog.findViewById(ViewIds.phase_name)).getText().length() > 0);

        // The next-day arrow moves the dialog on by one day.
        dialog.findViewById(ViewIds.next).performClick();
        first.set(Calendar.DAY_OF_MONTH, 16);
        assertEquals(app.util.DateUtils.formatDate(first.getTime(), "MMMM d, yyyy"),
                ((TextView) dialog.findViewById(ViewIds.title)).getText().toString());
        dialog.dismiss();

        // The next-month button shows the following month.
        moon.onOptionsItemSelected(new RoboMenuItem(ViewIds.menu_icon2));
        // This moves from day 16, which exists in every month, so Calendar has no day to clamp.
        first.add(Calendar.MONTH, 1);
        // The expected heading uses the locale's best pattern for year and full month, so the test
        // holds in any default locale.
        assertEquals(DateFormat.format(DateFormat.getBestDateTimePattern(Locale.getDefault(), "yyyyMMMM"), first)
                .toString(), ((TextView) root.findViewById(ViewIds.month)).getText().toString());
    }

    @Test
    public void weekCanStartOnMonday() throws Exception {
        // The preference is stored before the grid is opened, so the grid is built Monday-first.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("week_monday", true).commit();
        View root = open().requireView();
        // The header cell with the sundayLabel id holds the first weekday, which is Monday here.
        // Upper-casing ignores case differences in the label.
        assertEquals("MON", ((TextView) root.findViewById(ViewIds.sundayLabel)).getText().toString().toUpperCase());
        GregorianCalendar first = new GregorianCalendar();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // (DAY_OF_WEEK + 5) % 7 maps Monday (2) to 0 and Sunday (1) to 6.
        int column = (first.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        assertEquals("1", ((TextView) cell(root, "dayNumberLabel", column)).getText().toString());
    }
}

/*
 * Opens the FAQ screen from MainActivity's menu and checks its eight topic tabs and the pages its
 * ViewPager2 shows. The first tab's page is titled with the topic and the FAQ label and lists two
 * entries. Selecting the last tab moves the pager to item 7, whose list shows three rows; the
 * first row holds a flashlight question and its answer. shownPage finds the pager's current
 * fragment through FragmentTabAdapter and waits until it is resumed before taking its view.
 */
package org.evdavan.phivolcs.lib.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.evdavan.phivolcs.MainActivity;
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
import app.ui.FragmentTabAdapter;
import stubserver.DataServer;

@RunWith(RobolectricTestRunner.class)
public class ActivityFAQTest {
    private DataServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer("server/utils");
        TestSupport.loadConfig();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void menuOpensTheQuestionsOfEachTopic() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(ViewIds.menu_faq);
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityFAQ faq = Robolectric.buildActivity(ActivityFAQ.class, intent).setup().get();

        TabLayout tabs = faq.findViewById(ViewIds.tlFaq);
        assertEquals(8, tabs.getTabCount());
        assertEquals(app.getString(StringIds2.earthquake), tabs.getTabAt(0).getText().toString());
        View page = shownPage(faq);
        assertEquals(app.getString(StringIds2.earthquake) + " " + app.getString(StringIds2.faq),
                ((TextView) page.findViewById(ViewIds.tvTitle)).getText().toString());
        // The adapter count is used, not the child count, so the two entries need not be laid out
        // yet.
        assertEquals(2, ((ListView) page.findViewById(ViewIds.faq_list)).getAdapter().getCount());

        // The pager follows the selected tab only after posted work runs, so the test waits until
        // the current item is 7.
        tabs.getTabAt(7).select();
        TestSupport.idleUntil(() -> ((ViewPager2) faq.findViewById(ViewIds.viewPager)).getCurrentItem() == 7);
        ListView list = shownPage(faq).findViewById(ViewIds.faq_list);
        // getChildCount counts only rows that are laid out, so wait until all three are drawn
        // before reading row 0.
        TestSupport.idleUntil(() -> list.getChildCount() == 3);
        assertEquals("How do I turn the flashlight off?",
                ((TextView) list.getChildAt(0).findViewById(ViewIds.question)).getText().toString());
        assertEquals("Tap the switch again or go back. Leaving the page turns the light off.",
                ((TextView) list.getChildAt(0).findViewById(ViewIds.answer)).getText().toString());
    }

    /** The FaqFragment view the pager shows now. */
    private static View shownPage(ActivityFAQ faq) {
        ViewPager2 pager = faq.findViewById(ViewIds.viewPager);
        // getFragment looks the page up by the pager's current position.
        Fragment page = ((FragmentTabAdapter) pager.getAdapter()).getFragment(pager.getCurrentItem());
        // requireView throws while the fragment has no view, so wait until the page is resumed.
        TestSupport.idleUntil(page::isResumed);
        return page.requireView();
    }
}

package org.evdavan.phivolcs.lib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.evdavan.phivolcs.MainActivity;
import org.evdavan.phivolcs.TestSupport;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.resources.StringIds2;
import app.resources.ViewIds;
import stubserver.DataServer;

@RunWith(RobolectricTestRunner.class)
public class ActivityAboutTest {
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
    public void menuOpensTheAboutPageWithItsLinks() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // clickMenuItem only records the intent the menu item starts, so the about screen is built
        // from that intent below.
        shadowOf(main).clickMenuItem(ViewIds.menu_about);
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityAbout about = Robolectric.buildActivity(ActivityAbout.class, intent).setup().get();

        ViewGroup page = about.findViewById(ViewIds.about);
        // The version row shows the version label, a space and 3.65.
        assertNotNull(find(page, app.getString(StringIds2.version) + " 3.65"));
        assertNotNull(find(page, app.getString(StringIds2.connect_with_us)));
        assertEquals(app.getString(StringIds2.about_details),
                ((TextView) about.findViewById(ViewIds.description)).getText().toString());

        ((View) find(page, app.getString(StringIds2.privacy_policy)).getParent()).performClick();
        // The privacy row starts an ACTION_VIEW intent whose data is the policy address.
        Intent link = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://policy.example/", link.getDataString());

        ((View) find(page, app.getString(StringIds2.copy_right)).getParent()).performClick();
        assertEquals(app.getString(StringIds2.copy_right), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Searches depth-first, children in order, and returns the first TextView whose text equals
     * the given string, or null if none does. contentEquals compares against the CharSequence from
     * getText, which need not be a String.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

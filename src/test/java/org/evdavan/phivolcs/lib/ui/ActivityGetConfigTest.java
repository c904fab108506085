/*
 * Robolectric tests that start ActivityGetConfig against the local data server and read back the
 * toast it leaves and the remote setting it stores. Each test waits until the activity finishes
 * before it asserts, because the download ends on its own schedule.
 */
package org.evdavan.phivolcs.lib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.evdavan.phivolcs.TestSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.resources.StringIds2;
import services.RemoteConfigHelper;
import stubserver.DataServer;

@RunWith(RobolectricTestRunner.class)
public class ActivityGetConfigTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void downloadsTheSettingsAndSaysSo() throws Exception {
        DataServer server = TestSupport.startServer("server/start");
        ActivityGetConfig activity = Robolectric.buildActivity(ActivityGetConfig.class).setup().get();
        TestSupport.idleUntil(activity::isFinishing);
        assertEquals(app.getString(StringIds2.downloading_successful), ShadowToast.getTextOfLatestToast());
        // Reading "0" back shows that the downloaded settings reached RemoteConfigHelper.
        assertEquals("0", RemoteConfigHelper.getString("menu_volcano_bulletin"));
        server.stop();
    }

    @Test
    public void saysSoWhenTheServerIsDown() throws Exception {
        // The server is started and stopped at once, so nothing is listening and the download must
        // fail.
        TestSupport.startServer("server/start").stop();
        ActivityGetConfig activity = Robolectric.buildActivity(ActivityGetConfig.class).setup().get();
        // The test waits for both a toast and finishing, so the assertion below never reads a
        // missing toast.
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null && activity.isFinishing());
        // Only the start of the text is compared, so any text after the problem message does not
        // matter.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(app.getString(StringIds2.err_msg_problem)));
    }
}

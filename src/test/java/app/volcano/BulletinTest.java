/*
 * Tests the volcano bulletin screens against a stub server. The drawer row opens a list of
 * volcanoes, and a volcano row opens that volcano's bulletin, parsed from the served pages. start
 * serves a folder, loads the config and builds MainActivity, so each test calls it first, and
 * tearDown stops that server. openBulletin waits for either the bulletin title or a toast, then
 * returns the title view, which is null when the bulletin did not open. Further tests cover the
 * menu's legend dialog and share actions, and the drawer row when remote config locks it with a
 * status message or hides it.
 */
package app.volcano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.FacebookSdk;

import org.evdavan.phivolcs.MainActivity;
import org.evdavan.phivolcs.TestSupport;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;

import app.resources.StringIds2;
import app.resources.ViewIds;
import stubserver.DataServer;

@RunWith(RobolectricTestRunner.class)
public class BulletinTest {
    private DataServer server;
    private MainActivity activity;

    /**
     * Starts a server on the folder, loads the config, then builds and resumes a new MainActivity;
     * tests call this before anything that uses server or activity.
     */
    private void start(String folder) throws Exception {
        server = TestSupport.startServer(folder);
        TestSupport.loadConfig();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps the drawer's volcano bulletin row, then the volcano's row of the bulletin list. */
    private TextView openBulletin(String volcano) {
        Screens.tapRow(activity.findViewById(ViewIds.left_drawer), activity.getString(StringIds2.volcano_bulletin));
        TestSupport.idleUntil(() -> activity.findViewById(ViewIds.vl_loc_select) != null);
        Screens.tapRow(activity.findViewById(ViewIds.vl_loc_select), volcano);
        // Either outcome ends the wait: the detail title for a bulletin that was parsed, or a
        // toast for a failure.
        TestSupport.idleUntil(() -> activity.findViewById(ViewIds.vl_loc_detail_tvTitle) != null
                || ShadowToast.getTextOfLatestToast() != null);
        return activity.findViewById(ViewIds.vl_loc_detail_tvTitle);
    }

    @Test
    public void drawerRowOpensTheBulletinOfTheTappedVolcano() throws Exception {
        start("server/volcano");
        assertEquals("Mayon Volcano Bulletin", openBulletin("Mayon Volcano").getText().toString());
        assertEquals("Alert Level Two", text(ViewIds.vl_loc_detail_tvDateTime));
        String body = text(ViewIds.vl_loc_detail_tvDesc);
        assertTrue(body, body.contains("Moderate unrest continues at Mayon.") && body.contains("Two volcanic earthquakes"));
        // No share text may end up in the bulletin body.
        assertTrue(body, !body.contains("share"));
    }

    @Test
    public void pageWithAKeywordIsReadFromItsIframe() throws Exception {
        start("server/volcano");
        assertEquals("Taal Volcano Bulletin", openBulletin("Taal Volcano").getText().toString());
        String body = text(ViewIds.vl_loc_detail_tvDesc);
        // The body must begin with the bulletin's first line, hold the gas and plume figures, and
        // leave out the word map.
        assertTrue(body, body.startsWith("Low level unrest.") && body.contains("Sulfur dioxide 500 tonnes")
                && body.contains("Plume 600 meters") && !body.contains("map"));
    }

    @Test
    public void failedResponseAsksToTryAgain() throws Exception {
        start("server/volcano");
        assertNull(openBulletin("Bulusan Volcano"));
        // Here the two strings are joined by a period and a space.
        assertEquals(activity.getString(StringIds2.no_data_available) + ". " + activity.getString(StringIds2.msg_pls_try_again),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuShowsTheAlertSignalLegendAndShares() throws Exception {
        start("server/volcano");
        openBulletin("Mayon Volcano");
        // menu_icon3 opens a dialog titled with the bulletin's name, with a WebView loaded from
        // HTML data.
        shadowOf(activity).clickMenuItem(ViewIds.menu_icon3);
        Dialog legend = ShadowDialog.getLatestDialog();
        assertEquals("Mayon Volcano Bulletin", ((TextView) legend.findViewById(ViewIds.title)).getText().toString());
        WebView page = legend.findViewById(ViewIds.webview);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Mayon volcano alert signal"));

        shadowOf(activity).clickMenuItem(ViewIds.menu_icon2);
        // Sharing goes through a chooser, and the send intent itself is the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(" #VolcanoPH"));

        // The Facebook SDK is initialised and internet permission granted before menu_icon1, which
        // must then start the Facebook activity.
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET);
        shadowOf(activity).clickMenuItem(ViewIds.menu_icon1);
        assertEquals("com.facebook.FacebookActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lockedRowShowsTheStatusAndHiddenRowIsGone() throws Exception {
        // A temp folder holding only a remote config lets the test set the menu values itself.
        Path folder = Files.createTempDirectory("config");
        Files.writeString(folder.resolve("remote_config.json"),
                "{\"menu_volcano_bulletin\": 1, \"menu_volcano_bulletin_status\": \"Bulletins resume soon\", \"links\": {}}");
        start(folder.toString());
        Screens.tapRow(activity.findViewById(ViewIds.left_drawer), activity.getString(StringIds2.volcano_bulletin));
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertNull(activity.findViewById(ViewIds.vl_loc_select));
        assertEquals("Bulletins resume soon", ((TextView) ShadowDialog.getLatestDialog().findViewById(ViewIds.message)).getText().toString());
        // Stops this server before start brings up a second one on the same folder.
        server.stop();

        // Value 2 removes the row from the drawer.
        Files.writeString(folder.resolve("remote_config.json"), "{\"menu_volcano_bulletin\": 2, \"links\": {}}");
        start(folder.toString());
        ListView drawer = activity.findViewById(ViewIds.left_drawer);
        for (int i = 0; i < drawer.getCount(); i++) {
            // No drawer item may equal the bulletin row's text.
            assertTrue(!activity.getString(StringIds2.volcano_bulletin).equals(String.valueOf(drawer.getItemAtPosition(i))));
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

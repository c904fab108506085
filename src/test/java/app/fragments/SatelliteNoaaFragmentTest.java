/*
 * Robolectric tests of the NOAA satellite tab, the third tab of the satellite tab host. On a
 * device that reports WebView support, picking a mode loads an HTML image player into a WebView.
 * The player lists the mode's frame images from the local data server and pulls in scripts and
 * styles from the app's assets. The play/pause and forward buttons then send JavaScript calls to
 * the page. When WebView support is missing, tapping the tab shows a "not supported" dialog
 * instead. The shared helper openTabs waits for the map page to fill the shared spinner first, so
 * each tab test starts from the same state.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.evdavan.phivolcs.TestSupport;
import org.evdavan.phivolcs.lib.util.comp.ClickableSameItemSpinner;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import app.resources.StringIds2;
import app.resources.ViewIds;
import app.tabs.SatelliteTabs;
import stubserver.DataServer;

@RunWith(RobolectricTestRunner.class)
public class SatelliteNoaaFragmentTest {
    /**
     * The application's package manager shadow is what the tests use to switch WebView support on
     * or off.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private DataServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer("server/radar");
        TestSupport.loadConfig();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void modePickPlaysItsFramesInThePlayerPage() throws Exception {
        // The tab checks this system feature; with it set, tapping the tab must not show a dialog.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true);
        Fragment tabs = openTabs();
        // tapTab sends the finger-up event that the tab's touch guards react to.
        Screens.tapTab(tabs, 2);
        assertNull(ShadowDialog.getLatestDialog());
        SatelliteNoaaFragment noaa = Screens.tab(tabs, 2, SatelliteNoaaFragment.class);
        ClickableSameItemSpinner spinner = Screens.spinner(noaa);
        // Eight entries: "None" and the modes offered by this tab.
        assertEquals(8, spinner.getCount());

        spinner.setSelection(1);
        // The player controls turn visible only once a mode's frames are loaded.
        View controls = noaa.rootView.findViewById(ViewIds.player_container);
        TestSupport.idleUntil(() -> controls.getVisibility() == View.VISIBLE);
        WebView page = noaa.rootView.findViewById(ViewIds.images);
        // The page is loaded through loadDataWithBaseURL; the wait lasts until the HTML mentions
        // the image player.
        TestSupport.idleUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL().data.contains("image_player"));
        ShadowWebView.LoadDataWithBaseURL loaded = shadowOf(page).getLastLoadDataWithBaseURL();
        // With the asset folder as the base URL, the page's relative "nooa/" paths resolve to
        // files shipped in the APK.
        assertEquals("file:///android_asset/", loaded.baseUrl);
        // Each frame name is joined to the server's base URL under frames/.
        assertTrue(loaded.data.contains("<img src=\"" + server.baseUrl() + "frames/img_1\"/>"));
        assertTrue(loaded.data.contains("<img src=\"" + server.baseUrl() + "frames/img_2\"/>"));
        // every script and style the page names is shipped
        for (String asset : new String[]{"jquery.min.js", "imageplayer.min.js", "player.js", "imageplayer.css"}) {
            assertTrue(loaded.data.contains("nooa/" + asset));
            // AssetManager.open throws if the file is absent, so this proves each named file
            // ships; close frees the stream.
            app.getAssets().open("nooa/" + asset).close();
        }

        View playPause = noaa.rootView.findViewById(ViewIds.playPause);
        // The player starts out playing, so the first click sends pause() and the second sends
        // play().
        playPause.performClick();
        assertEquals("javascript:pause()", shadowOf(page).getLastLoadedUrl());
        playPause.performClick();
        assertEquals("javascript:play()", shadowOf(page).getLastLoadedUrl());
        noaa.rootView.findViewById(ViewIds.forward).performClick();
        // Forward works by clicking the player's "next" link through jQuery.
        assertEquals("javascript:$('a.next').click()", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void missingFrameListSaysSatelliteFailed() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true);
        SatelliteNoaaFragment noaa = Screens.tab(openTabs(), 2, SatelliteNoaaFragment.class);
        // the server has no rgb_names.txt
        Screens.spinner(noaa).setSelection(2);
        String message = app.getString(StringIds2.satellite_failed);
        // The toast joins the failure text and the retry text with one space.
        TestSupport.idleUntil(() -> ShadowToast.showedToast(message + " " + app.getString(StringIds2.msg_pls_try_again)));
    }

    @Test
    public void withoutWebViewTheTabSaysNotSupported() {
        // With WebView reported as missing, the same tap must show a dialog instead of the player.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_WEBVIEW, false);
        Screens.tapTab(Screens.open(SatelliteTabs.class), 2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's title view holds the not_supported text.
        assertEquals(app.getString(StringIds2.not_supported), ((TextView) dialog.findViewById(ViewIds.title)).getText().toString());
    }

    /** The satellite tabs once the first tab has filled the shared spinner with its image list. */
    /** Opens the satellite tabs once the map page has filled the shared spinner (it fills it whenever its list arrives). */
    static Fragment openTabs() {
        Fragment tabs = Screens.open(SatelliteTabs.class);
        // page waits until the map page exists among the host's child fragments.
        ClickableSameItemSpinner spinner = Screens.spinner(Screens.page(tabs, SatelliteMapFragment.class));
        // Three entries ("None" and two images) show that the image list has arrived.
        TestSupport.idleUntil(() -> spinner.getCount() == 3);
        return tabs;
    }
}
